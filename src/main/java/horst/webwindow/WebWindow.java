package horst.webwindow;

import java.awt.Adjustable;

import javax.swing.JScrollBar;

/**
 * The web window component: an HTMLPane in a scroll pane (see WebWindowBase).
 */
public class WebWindow extends WebWindowBase {

   /** A web window with Swing scroll bars. */
   public WebWindow(boolean editable) {
      // Unlike WebWindowBase(boolean), this constructor uses Swing scroll bars rather than AWT
      // Scrollbars.
      this(editable, new JScrollBar(JScrollBar.HORIZONTAL), new JScrollBar(JScrollBar.VERTICAL));
   }

   public WebWindow(boolean editable, Adjustable hBar, Adjustable vBar) {
      super(editable, hBar, vBar);
   }
}
