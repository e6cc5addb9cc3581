package horst.webwindow;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class provides a splitter bar between Frames.
 *
 */
public class FrameSplitterBar extends Component implements MouseListener {
    /**
     * 0 moves the bar along x, between side-by-side frames; any other value moves it along y.
     */
    int orientation = 0;
    Window dragWindow;
    boolean splittable = true;
    int barSize = 3;

    public FrameSplitterBar(int orientation) {

        // The orientation of this splitter bar is either horizontal (0) or
        // vertical.
        this.orientation = orientation;

        // Set the look and feel of the split bar.
        setBackground(SystemColor.control);
        // Starts with the east-west cursor whatever the orientation; mouseEntered switches to
        // north-south for orientation other than 0.
        setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

        // Enable the mouse and mouse motion events of this Component.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);

        addMouseListener(this);
    }


    public int getBarSize() {
        return barSize;
    }


    /**
     * Created on the first drag event and disposed on release, so a non-null dragWindow means a
     * drag is in progress.
     */
    Window getDragWindow() {

        // The dragWindow is cached for the duration of a drag.
        if (dragWindow == null) {

            // Go up the Component tree to find the first Frame we can parent
            // our Window object to.
            Component cmp = this;
            while ((cmp = cmp.getParent()) != null && !(cmp instanceof Frame));

            if (cmp != null) {
                dragWindow = new Window((Frame)cmp);
            }
            else {
                // With no Frame ancestor the window has no owner.
                dragWindow = new Window((Frame)null);
            }

            // Make the window look nicer.
            dragWindow.setBackground(SystemColor.controlDkShadow);
        }

        return dragWindow;
    }


    public void mouseClicked(MouseEvent event) {
    }


    public void mouseEntered(MouseEvent event) {

        if (!splittable) return;

        if (orientation == 0) {
            setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        }
        else {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        }
    }


    public void mouseExited(MouseEvent event) {
    }


    public void mousePressed(MouseEvent event) {
    }


    /**
     * A release without a preceding drag leaves dragWindow null and does nothing.
     */
    public void mouseReleased(MouseEvent event) {

        if (!splittable) return;

        if (dragWindow != null) {

            FrameSplitterBar prevVert = null;
            FrameSplitterBar prevHorz = null;
            FrameSplitterBar nextHorz  = null;
            FrameSplitterBar nextVert  = null;

            // Adjust to the window position.
            Rectangle rectangle = getBounds();
            Container parent = getParent();
            Dimension _size = parent.getSize();
            Insets _insets = parent.getInsets();
            // getLocationOnScreen throws IllegalComponentStateException unless the parent is
            // showing.
            Point ppos = parent.getLocationOnScreen();

            if (parent instanceof FrameSetPanel) {
                // We need to find the neighbor Splitbars so the splitbars do not
                // overlap.
                prevHorz = ((FrameSetPanel)parent).getPreviousSplitter(this);
                nextHorz = ((FrameSetPanel)parent).getNextSplitter(this);
                prevVert  = prevHorz;
                nextVert  = nextHorz;
            }

            if (orientation == 0) {
                // Screen coordinates; neighbour and parent limits are applied here, and the result
                // is made parent-relative afterwards.
                int position = getLocationOnScreen().x + event.getX();

                // Make sure we do not let the drag window move past its
                // neighbor splitbars.
                if (prevHorz != null) {
                    Point point = prevHorz.getLocationOnScreen();
                    // Example: a previous bar at screen x 200 keeps the new position at 204 or
                    // more; a next bar at 400 caps it at 397.
                    if (position <= point.x + 3)
                        position = point.x + 3 + 1;
                }
                if (nextHorz != null) {
                    Point point = nextHorz.getLocationOnScreen();
                    if (position >= point.x)
                        position = point.x - 3;
                }

                // The parent limits are applied last, so they win over the neighbour limits.
                // Example: parent at screen x 100, width 600, bar width 3 gives a range of 100 to
                // 697.
                if (position < ppos.x + _insets.left) {
                    position = ppos.x + _insets.left;
                }
                else if (position > ppos.x + _size.width - rectangle.width) {
                    position = ppos.x + _size.width - rectangle.width;
                }
                // Back to parent coordinates: a screen position of 697 with the parent at 100
                // becomes 597.
                position -= ppos.x;

                setBounds(position, getBounds().y, rectangle.width, rectangle.height);
            }
            else {
                int position = getLocationOnScreen().y + event.getY();

                // Make sure we do not let the drag window move past its
                // neighbor splitbars.
                if (prevVert != null) {
                    Point point = prevVert.getLocationOnScreen();
                    if (position <= point.y + 3)
                        position = point.y + 3 + 1;
                }
                if (nextVert != null) {
                    Point point = nextVert.getLocationOnScreen();
                    if (position >= point.y)
                        position = point.y - 3;
                }

                if (position < ppos.y + _insets.top) {
                    position = ppos.y + _insets.top;
                }
                else if (position > ppos.y + _size.height - rectangle.height) {
                    position = ppos.y + _size.height - rectangle.height;
                }

                position -= ppos.y;

                setBounds(getBounds().x, position, rectangle.width, rectangle.height);
            }

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Clearing the cached window makes the next drag create a fresh one.
            dragWindow.dispose();
            dragWindow = null;

            // Force the Frameset to update its display.
            invalidate();
            // Makes the parent lay out again around the bar's new bounds.
            parent.invalidate();
            parent.validate();
        }
    }


    /**
     * Draws a raised edge: highlight on the top and left, shadow on the bottom and right, ending
     * at width - 1 and height - 1.
     */
    public void paint(Graphics graphics) {

        Dimension dimension = getSize();

        graphics.setColor(SystemColor.control);
        graphics.fillRect(0, 0, dimension.width, dimension.height);

        graphics.setColor(UtilBase.highlightColor);
        graphics.drawLine(0, 0,
                          dimension.width - 1, 0);
        graphics.drawLine(0, 0,
                          0, dimension.height - 1);

        graphics.setColor(UtilBase.shadowColor);
        graphics.drawLine(0, dimension.height - 1,
                          dimension.width - 1, dimension.height - 1);
        graphics.drawLine(dimension.width - 1, 0,
                          dimension.width - 1, dimension.height - 1);
    }


    protected void processMouseMotionEvent(MouseEvent event) {
        super.processMouseMotionEvent(event);

        if (!splittable) return;

        Rectangle rectangle = getBounds();
        Container parent = getParent();
        Dimension _size = parent.getSize();
        Insets _insets = parent.getInsets();
        Point ppos = parent.getLocationOnScreen();
        FrameSplitterBar prevVert = null;
        FrameSplitterBar prevHorz = null;
        FrameSplitterBar nextHorz  = null;
        FrameSplitterBar nextVert  = null;

        // The neighbours are looked up on every motion event, including plain moves.
        if (parent instanceof FrameSetPanel) {
            // We need to find the neighbor Splitbars so the splitbars do not
            // overlap.
            prevHorz = ((FrameSetPanel)parent).getPreviousSplitter(this);
            nextHorz = ((FrameSetPanel)parent).getNextSplitter(this);
            prevVert  = prevHorz;
            nextVert  = nextHorz;
        }

        // Only drags move the outline window; the bar itself moves on release.
        if (event.getID() == MouseEvent.MOUSE_DRAGGED) {

            // Start a drag operation.
            Window window = getDragWindow();

            if (orientation == 0) {

                int x = getLocationOnScreen().x + event.getX();
                int y = getLocationOnScreen().y;

                // Make sure we do not let the drag window move past its
                // neighbor splitbars.

                if (prevHorz != null) {

                    Point point = prevHorz.getLocationOnScreen();
                    if (x <= point.x + 3)
                        x = point.x + 3 + 1;
                }
                if (nextHorz != null) {

                    Point point = nextHorz.getLocationOnScreen();
                    if (x >= point.x)
                        x = point.x - 3;
                }

                if (x < ppos.x + _insets.left) {
                    x = ppos.x + _insets.left;
                }
                else if (x > ppos.x + _size.width - rectangle.width) {
                    x = ppos.x + _size.width - rectangle.width;
                }
                // The outline has the bar's own size and stays at the bar's screen y.
                window.setBounds(x, y, rectangle.width, rectangle.height);
            }
            else {

                int x = getLocationOnScreen().x;
                int y = getLocationOnScreen().y + event.getY();

                // Make sure we do not let the drag window move past its
                // neighbor splitbars.

                if (prevVert != null) {

                    Point point = prevVert.getLocationOnScreen();
                    if (y <= point.y + 3)
                        y = point.y + 3 + 1;
                }
                if (nextVert != null) {

                    Point point = nextVert.getLocationOnScreen();
                    if (y >= point.y)
                        y = point.y - 3;
                }

                if (y < ppos.y + _insets.top) {
                    y = ppos.y + _insets.top;
                }
                else if (y > ppos.y + _size.height - 3) {
                    y = ppos.y + _size.height - 3;
                }

                // For this orientation the outline spans the parent's full width and is 3 pixels
                // tall.
                window.setBounds(x, y, _size.width, 3);
            }

            // Shown only once per drag; later events just move it.
            if (!window.isVisible()) {
                window.setVisible(true);
            }
        }
    }


    public void setBarSize(int size) {
        barSize = size;
    }


    void setOrientation(int orient) {
        orientation = orient;
    }


    /**
     * Used to enable or disable the ability of the users to move the Frameset
     * splitbar. When the splitbar is not moveable, the look and feel of cursor
     * will be reset to the DEFAULT_CURSOR.
     */
    void setSplittable(boolean isSplittable) {
        // When false, every mouse handler returns before doing anything.
        splittable = isSplittable;
        if (splittable)
            setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        else
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }


    /**
     * An overload of the AWT setSize; it only sets barSize and does not resize the component.
     */
    void setSize(int frameBorderSize) {
        barSize = frameBorderSize;
    }
}
