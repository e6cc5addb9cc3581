/*
 * A JPanel with no layout that holds a single view component and scrolls it by moving the view to
 * the negative of the scroll position. viewPos stores that position: setViewPosition updates it,
 * relocates the view and notifies listeners, and resizes notify them as well. paint fills the
 * background (or a fully transparent color) and paints the view directly, translated by the view's
 * bounds. getViewPosition and getViewRect return shared objects that each call overwrites, so a
 * caller must copy a result to keep it.
 */
package horst.webwindow.scrollpane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

public class Viewport extends JPanel implements ComponentListener {

  //--Attributes---------------------------------------------------------------

  boolean transparent=false;
  /**
   * Listeners are notified in the order they were added, and each one gets its own event object.
   */
  Vector viewportListeners;
  HScrollPane hscrollPane;
  Component view;
  Point viewPos;

  //---------------------------------------------------------------------------
  public Viewport() {
    viewportListeners = new Vector();
    viewPos = new Point();
    lastViewLocation = new Point();
    // With no layout and an empty doLayout, the view's bounds come only from HScrollPaneLayout's
    // setSize and setViewPosition's setLocation.
    setLayout(null);
    setBackground(Color.white);
    addComponentListener(this);
    useOffscreenBuffer = false;
  }

  public void addViewportListener(ViewportListener listener) {
    this.viewportListeners.addElement(listener);
  }

  public void componentHidden(ComponentEvent evt) {}

  public void componentMoved(ComponentEvent evt) {}

  //---------------------------------------------------------------------------

  public void componentResized(ComponentEvent evt) {
    // The offscreen image is created only when useOffscreenBuffer is true, and the constructor
    // sets it to false.
    if (useOffscreenBuffer) ensureOffscreenImage();
    fireViewportChangedEvent(ViewportEvent.RESIZE_EVENT);
  }

  //---------------------------------------------------------------------------

  public void componentShown(ComponentEvent evt) {}

  //---------------------------------------------------------------------------

  /**
   * Releases the view, the listeners, the scroll pane and the offscreen image.
   */
  void dereference() {
    // setView(null) also removes the current view from this panel.
    setView(null);
    viewportListeners.removeAllElements();
    hscrollPane=null;
    if(offscreenImage!=null) {
      offscreenImage.flush();
      offscreenImage=null;
    }
  }

  public void setTransparent(boolean t) {
    // Turning opacity off lets Swing paint whatever lies behind the viewport.
    setOpaque(!t);
    transparent=t;
    repaint();
  }

  //---------------------------------------------------------------------------

  public void doLayout() {
  }

  public Dimension getExtentSize() {
    return getSize();
  }

  public Component getView() {
    return view;
  }

  public Point getViewPosition() {
    // Returns the shared viewPosClone rather than viewPos itself. A caller can change the returned
    // point, as the layout does, without moving the view, and setViewPosition's equality check
    // still compares against the stored position.
    viewPosClone.x = viewPos.x;
    viewPosClone.y = viewPos.y;
    return viewPosClone;
  }

  public Rectangle getViewRect() {
    Dimension size = getSize();
    // The visible area in view coordinates: the scroll position plus the viewport's own size.
    viewRectClone.x = viewPos.x;
    viewRectClone.y = viewPos.y;
    viewRectClone.width = size.width;
    viewRectClone.height = size.height;
    return viewRectClone;
  }

  void fireViewportChangedEvent(int id) {
    Enumeration en = viewportListeners.elements();
    while (en.hasMoreElements()) {
      ViewportListener listener = ((ViewportListener) en.nextElement());
      listener.viewportChanged(new ViewportEvent(this,id));
    }
  }

  public void paint(Graphics g) {
    Dimension size = getSize();
    // An empty viewport paints nothing.
    if (size.width <=0 || size.height <=0) return;

    g.getClipBounds();
    if (view != null && view.isVisible()) {
      if(transparent) {
        // An alpha-0 fill leaves the pixels unchanged, so the content behind the viewport stays
        // visible.
        g.setColor(new Color(255,255,255,0));
      } else {
        g.setColor(getBackground());
      }
      g.fillRect(0,0,size.width,size.height);
      Rectangle clip = g.getClipBounds();
      Rectangle viewBounds = view.getBounds();
      Point viewLocation = view.getLocation();
      g.clipRect(clip.x,clip.y,size.width,size.height);
      // The view's bounds are negative when scrolled. For a view position of (0, 300), the view
      // sits at y = -300 and its painting shifts up by 300 pixels.
      g.translate(viewBounds.x,viewBounds.y);
      view.paint(g);
      lastViewLocation = viewLocation;
    }
  }

  /**
   * Returns how far one axis must move for a rectangle to become visible. A negative result moves
   * the view position forward, because scrollRectToVisible subtracts it. A rectangle fully inside,
   * or one covering the whole viewport, gives 0. A rectangle from 350 to 450 in a viewport from 0
   * to 400 gives -50.
   */
  int computeScrollDelta(int recBeginn,int recSize,int vpBeginn,int vpSize) {
    if (recBeginn >= vpBeginn && recBeginn + recSize <= vpBeginn + vpSize) return 0;

    if (recBeginn < vpBeginn && recBeginn + recSize > vpBeginn + vpSize) return 0; // Object groesser als viewport

    if (recBeginn > vpBeginn && recBeginn < vpBeginn + vpSize && recBeginn + recSize > vpBeginn + vpSize && recSize <= vpSize) {
      int delta = recBeginn + recSize - (vpBeginn + vpSize);
      return -delta;
    }

    // A rectangle that starts inside but is larger than the viewport is aligned to its start. A
    // rectangle at 100 of size 500 in a 400-pixel viewport at 0 gives -100.
    if (recBeginn > vpBeginn && recBeginn < vpBeginn + vpSize && recBeginn + recSize > vpBeginn + vpSize && recSize > vpSize) {
      int delta = recBeginn - vpBeginn;
      return -delta;
    }

    // A rectangle that starts before the viewport is aligned to its start: a rectangle at 50 with
    // the viewport at 200 gives +150.
    if (recBeginn < vpBeginn) {
      int delta = vpBeginn - recBeginn;
      return delta;
    }

    if (recBeginn < vpBeginn && recBeginn + recSize < vpBeginn) {
      int delta = vpBeginn - recBeginn;
      return delta;
    }

    // A rectangle beyond the end that fits is aligned to the end. A rectangle at 500 of size 100
    // with a 400-pixel viewport at 0 gives -200, so the visible area becomes 200 to 600.
    if (recBeginn >= vpBeginn + vpSize && recSize <= vpSize) {
      int delta = recBeginn - (vpBeginn + vpSize - recSize);
      return -delta;
    }

    if (recBeginn >= vpBeginn + vpSize && recSize > vpSize) {
      int delta = recBeginn - vpBeginn;
      return -delta;
    }

    return 0;
  }

  public void scrollRectToVisible(Rectangle contentsRect) {
    Component view = this.getView();
    if (view == null) return;
    Rectangle vr = this.getViewRect();
    int diffX = computeScrollDelta(contentsRect.x,contentsRect.width,vr.x,vr.width);
    int diffY = computeScrollDelta(contentsRect.y,contentsRect.height,vr.y,vr.height);

    if (diffX != 0 || diffY != 0) {
      Point vp = this.getViewPosition();
      // The new position is not clamped here, unlike HScrollPane.scrollTo.
      setViewPosition(vp.x - diffX,vp.y - diffY);
    }
  }

  public void setHScrollPane(HScrollPane sp) {
    hscrollPane = sp;
  }

  /**
   * Sets the view component.
   */
  public void setView(Component view) {
    // Any earlier view, and any other child, is removed first.
    this.removeAll();

    this.view = view;
    if (view != null) this.add(view);
  }

  void setViewPosition(int x,int y) {

    if (view != null) {
      // Returning early on an unchanged position means no event is fired, which ends the round
      // trip between this viewport, the pane and the layout.
      if (viewPos.x == x && viewPos.y == y) return;
      viewPos.x = x;
      viewPos.y = y;
      view.setLocation(-x,-y);
      fireViewportChangedEvent(ViewportEvent.VIEW_POSITION_CHANGED);
    }
  }

  //---------------------------------------------------------------------------

  void ensureOffscreenImage() {
    Dimension size = getSize();

    if (size.width > 0 && size.height > 0) {
      // The image is recreated only when it is missing or the size has changed, and never while
      // either dimension is zero.
      if (offscreenImage == null || size.width != offscreenImage.getWidth(this) || size.height != offscreenImage.getHeight(this)) offscreenImage = this.createImage(size.width,size.height);
    }
  }

  //---------------------------------------------------------------------------

  public void update(Graphics g) {
    // paint fills the whole area itself, so update skips the usual clear and just paints.
    paint(g);
  }

  //---------------------------------------------------------------------------

  Point viewPosClone = new Point();
  Rectangle viewRectClone = new Rectangle();
  Image offscreenImage;                        //Image that holds an offscreen...
  Point lastViewLocation;                      //Location of the view at the last paint
  boolean useOffscreenBuffer;                  //Flag to use offscreenBuffer
}
