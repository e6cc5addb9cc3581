/*
 * A lightweight AWT push button that paints either a text label or, when the label equals one of
 * four marker strings, a filled triangle, inside a box that sinks while pressed. Mouse button-one
 * presses and, when the shared respondToEnter flag is set, Enter keys set the pressed state and
 * repaint. The matching release repaints and calls fireAction, which builds an ActionEvent and
 * dispatches it through processEvent to the listeners chained with AWTEventMulticaster. Label
 * metrics are cached in lw, lh and descent, and a negative lw marks them stale until
 * calculateMetrics runs again from getPreferredSize or paint.
 */
package horst.webwindow.controls.o2;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;


public class O2Button extends Component
{

  public static final int CENTER = 1;
  public static final int LEFT = 0;
  public static final int RIGHT = 2;


  /**
   * A label exactly equal to one of these strings is drawn as a triangle instead of text;
   * parseTriangle maps down, left, right and up to triangle codes 1 to 4.
   */
  public static final String DOWN_TRIANGLE = "&dtrif;";
  public static final String LEFT_TRIANGLE = "&ltrif;";
  public static final String RIGHT_TRIANGLE = "&rtrif;";
  public static final String UP_TRIANGLE = "&utrif;";

  public O2Button()
  {
    this("", CENTER);
  }

  public O2Button(String label)
  {
    this(label, CENTER);
  }

  /**
   * Any alignment other than LEFT or RIGHT falls back to CENTER. The label must not be null,
   * because parseTriangle reads its length. Enabling the event masks lets the process methods
   * below receive focus, key and mouse events even with no listener registered.
   */
  public O2Button(String label, int alignment)
  {
    super();
    this.label = label;
    parseTriangle();
    this.alignment = (alignment == LEFT || alignment == RIGHT) ? alignment : CENTER;
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
    enableEvents(AWTEvent.KEY_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }




  public void addActionListener(ActionListener a)
  {
    actionListener = AWTEventMulticaster.add(actionListener, a);
  }

  private void calculateMetrics()
  {
    Font f = getFont();
    if (f == null)
      return;

    FontMetrics fm = getFontMetrics(getFont());

    lw = fm.stringWidth(label);
    lh = O2.getStringHeight(fm);
    descent = fm.getMaxDescent();
  }

  // A second click within the double-click interval fires no event unless twoClicksTwoEvents is set.
  private void fireAction()
  {
    long now = System.currentTimeMillis();

    if (twoClicksTwoEvents || now - lastFireActionTime > O2.getDoubleClickMS()) {
      processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
      lastFireActionTime = now;
    } else {
      // Resetting to 0 lets the click after a suppressed one fire: with a 500 ms interval, clicks
      // at 1000, 1200 and 1300 ms fire, stay silent, then fire because 1300 - 0 exceeds 500.
      lastFireActionTime = 0;
    }
  }

  public String getActionCommand()
  {
    // Triangle buttons with no command set report their marker string.
    return actionCommand != null ? actionCommand : label;
  }

  public int getAlignment()
  {
    return alignment;
  }

  public String getLabel()
  {
    return label;
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public int getPad()
  {
    return pad;
  }

  /**
   * Triangle buttons are square, e.g. lh 12 and pad 2 give 12 + 2*(1+2+1) = 20 by 20. Text buttons
   * add 2*(descent+pad+1) to both axes, so a 40 by 12 label with descent 3 and pad 2 gets 52 by
   * 24. If the metrics cannot be computed because there is no font, 14 by 14 is returned.
   */
  public Dimension getPreferredSize()
  {
    if (lw < 0) {
      calculateMetrics();
      if (lw < 0)
        return new Dimension(14, 14);
    }

    if (triangle > 0) {
      int s = lh + 2 * (1 + pad + 1);
      return new Dimension(s, s);
    } else {
      int aw = 2 * (descent + pad + 1);
      return new Dimension(lw + aw, lh + aw);
    }

  }

  public static boolean getRespondToEnter()
  {
    return respondImmediately;
  }

  public static boolean getTwoClicksTwoEvents()
  {
    return twoClicksTwoEvents;
  }

  public boolean isFocusTraversable()
  {
    return focusTraversable;
  }

  /**
   * Paints straight onto the component's Graphics instead of scheduling a repaint, so state
   * changes show at once; paint ignores the null Graphics returned while the component is not
   * displayable.
   */
  public void myRepaint()
  {
    Graphics g = getGraphics();
    paint(g);
    if (g != null)
      g.dispose();
  }

  public void needsToBeRecalculated()
  {
    // The next paint or getPreferredSize recomputes the metrics.
    lw = -1;
  }

  public void paint(Graphics g)
  {
    if (g == null)
      return;

    if (lw < 0) {
      calculateMetrics();
      if (lw < 0)
        return;
    }
    int w = getSize().width;
    int h = getSize().height;
    Color fg = getForeground();
    Color bg = getBackground();
    boolean en = isEnabled();


    O2.drawBox(g, 0, 0, w, h, !pressed, pad > 0, bg);
    // A pressed button shifts its content one pixel right and down along with the sunken box.
    int z = pressed ? 1 : 0;


    if (triangle > 0) {

      int x0 = z + 1 + (alignment == LEFT ? 1 + pad + 1 :
        (alignment == RIGHT ? w - 1 - pad - 1 - lh : (w - lh) / 2));
      int y0 = z + 1 + (h - lh) / 2;
      // With lh 12: b = 5, c = 10, t = 1 and d = 6, so the down triangle has points (x0, y0+1),
      // (x0+10, y0+1) and (x0+5, y0+6).
      int b = (lh - 2) / 2;
      int c = b + b;
      int t = (lh - 4 - b) / 2;
      int d = b + t;
      int[] xa = null, ya = null;
      g.setColor(en ? fg : Color.white);
      if (triangle == 1) {
        xa = new int[] { x0, x0 + c, x0 + b };
        ya = new int[] { y0 + t, y0 + t, y0 + d };
      } else if (triangle == 2) {
        xa = new int[] { x0 + t, x0 + d, x0 + d };
        ya = new int[] { y0 + b, y0, y0 + c };
      } else if (triangle == 3) {
        xa = new int[] { x0 + t, x0 + d, x0 + t };
        ya = new int[] { y0, y0 + b, y0 + c };
      } else if (triangle == 4) {
        xa = new int[] { x0, x0 + b, x0 + c };
        ya = new int[] { y0 + d, y0 + t, y0 + d };
      }
      g.fillPolygon(xa, ya, 3);
      g.drawPolygon(xa, ya, 3);
      // A disabled triangle is drawn twice, first in white and then in a darker background shade
      // offset one pixel up and left, leaving a white edge below and right.
      if (!en) {
        for (int i = 0; i < 3; i++) {
          --xa[i];
          --ya[i];
        }
        g.setColor(bg.darker());
        g.fillPolygon(xa, ya, 3);
        g.drawPolygon(xa, ya, 3);
      }

    } else {

      g.setFont(getFont());
      // LEFT places text descent + pad + 1 pixels from the left edge and RIGHT leaves the same
      // margin on the right.
      O2.drawString(g, label,
                    z + (alignment == LEFT ? descent + pad + 1 :
                         (alignment == RIGHT ? w - descent - lw - pad - 1 : (w - lw) / 2)),
                    z + (h + lh) / 2,
                    en, bg, fg);
    }
    if (focused) {
      // Dotted focus rectangle inset two pixels from each edge.
      O2.drawDottedRect(g, 2, 2, w - 5, h - 5);
    }
  }


  protected void processActionEvent(ActionEvent e)
  {
    if (actionListener != null) {
      if (e.getID() == ActionEvent.ACTION_PERFORMED)
        actionListener.actionPerformed(e);
    }
  }

  protected void processEvent(AWTEvent e)
  {
    if (e instanceof ActionEvent) {
      // fireAction hands its ActionEvent here directly, so listeners run synchronously on the
      // calling thread rather than through the event queue.
      processActionEvent((ActionEvent) e);
    } else {
      super.processEvent(e);
    }
  }

    public void processFocusEvent(FocusEvent e) {
	switch(e.getID()){
	case FocusEvent.FOCUS_GAINED:
	    if (!focused){
		focused = true;
		myRepaint();
	    }
	    break;
	case FocusEvent.FOCUS_LOST:
	    if (focused){
		focused = false;
		myRepaint();
	    }
	    break;
	}
	super.processFocusEvent(e);
    }

  public void processKeyEvent(KeyEvent e)
  {
    // Returning before super means a disabled button also keeps key events from any key listeners.
    if (!isEnabled())
      return;

    // Enter is handled only while the static flag shared by all buttons is set. A release fires an
    // action even if no press was seen.
    if (respondImmediately && e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (e.getID() == KeyEvent.KEY_PRESSED && !pressed) {
        if (!focused)
          requestFocus();
        pressed = true;
        myRepaint();
      }
      if (e.getID() == KeyEvent.KEY_RELEASED) {
        pressed = false;
        myRepaint();
        fireAction();
      }
    }
    super.processKeyEvent(e);
  }

  public void processMouseEvent(MouseEvent e)
  {
    if (!isEnabled())
      return;

    int id = e.getID();

    if (id == MouseEvent.MOUSE_PRESSED) {
      // Only presses without the middle or right button mask sink the button.
      if ((e.getModifiers() & InputEvent.BUTTON2_MASK) == 0 && (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0 && !pressed) {
        pressed = true;
        myRepaint();
        if (!focused)
          requestFocus();
      }
    } else if (id == MouseEvent.MOUSE_RELEASED) {
      if ((e.getModifiers() & InputEvent.BUTTON2_MASK) == 0 && (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0 && pressed) {
        pressed = false;
        myRepaint();
        if ((e.getModifiers() & InputEvent.BUTTON2_MASK) == 0 && (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0)
          fireAction();
      }
    } else if (id == MouseEvent.MOUSE_EXITED) {
      // Leaving the button while pressed cancels the click, since the later release finds pressed
      // cleared and fires nothing.
      if (pressed) {
        pressed = false;
        myRepaint();
      }
    }
    super.processMouseEvent(e);
  }

  public void processMouseMotionEvent(MouseEvent e)
  {
    if (!isEnabled())
      return;

    super.processMouseMotionEvent(e);
  }

  public void removeActionListener(ActionListener a)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, a);
  }

  public void setActionCommand(String s)
  {
    actionCommand = s;
  }

  public void setAlignment(int align)
  {
    align = align == LEFT || align == RIGHT ? align : CENTER;
    if (align != alignment) {
      alignment = align;
      myRepaint();
    }
  }

  public void setEnabled(boolean b)
  {
    // Clearing pressed keeps a button disabled mid-click from staying drawn sunken after it is
    // enabled again.
    if (b != isEnabled()) {
      super.setEnabled(b);
      pressed = false;
      myRepaint();
    }
  }

  public void setFocusTraversable(boolean b)
  {
    focusTraversable = b;
  }

  public void setFont(Font f)
  {
    // Fonts are compared by reference, so an equal but distinct Font still resets the metrics.
    if (f != getFont()) {
      lw = -1;
      super.setFont(f);
      myRepaint();
    }
  }

  public void setForeground(Color c)
  {
    if (c != getForeground()) {
      super.setForeground(c);
      myRepaint();
    }
  }

  public void setLabel(String s)
  {
    if (!s.equals(label)) {
      lw = -1;
      label = s;
      parseTriangle();
      myRepaint();
    }
  }

  private void parseTriangle()
  {
    if (label.length() != 0 && label.charAt(0) == '&') {
      // Any other label starting with an ampersand is drawn as text.
      triangle = label.equals(DOWN_TRIANGLE) ? 1 : (label.equals(LEFT_TRIANGLE) ? 2 : (label.equals(RIGHT_TRIANGLE) ? 3 : (label.equals(UP_TRIANGLE) ? 4 : 0)));
    } else
      triangle = 0;
  }

  public void setPad(int pad)
  {
    pad = O2.validatePad(pad);
    if (this.pad != pad) {
      this.pad = pad;
      myRepaint();
    }
  }

  public static void setRespondToEnter(boolean _respondImmediately)
  {
    respondImmediately = _respondImmediately;
  }

  public static void setTwoClicksTwoEvents(boolean _twoClicksTwoEvents)
  {
    twoClicksTwoEvents = _twoClicksTwoEvents;
  }

  /**
   * Component.update clears the background before painting; this override skips that clearing and
   * paints over the old image.
   */
  public void update(Graphics g)
  {
    paint(g);
  }


  private String label;
  private int alignment;
  private int pad = O2.getPad();

  private String actionCommand;
  private boolean pressed = false;
  private boolean focused = false;
  private int triangle;
  /**
   * lw is the label width in pixels; a negative value means all three metrics must be recomputed.
   */
  private int lw,
    lh,
    descent;
  private ActionListener actionListener;
  /**
   * Time of the last fired action in milliseconds, or 0 after a suppressed second click.
   */
  private long lastFireActionTime = 0;

  private  boolean focusTraversable = true;

  /**
   * Static, so setRespondToEnter and setTwoClicksTwoEvents change the behaviour of every button at
   * once.
   */
  private static boolean respondImmediately = false;
  private static boolean twoClicksTwoEvents = false;

}
