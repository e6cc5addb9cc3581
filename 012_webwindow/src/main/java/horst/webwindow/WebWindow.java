package horst.webwindow;

import java.awt.Adjustable;

/**
 * The web window component: an HTMLPane in a scroll pane (see WebWindowBase).
 */
public class WebWindow extends WebWindowBase {

   public WebWindow(boolean editable) {
      super(editable);
   }

   public WebWindow(boolean editable, Adjustable hBar, Adjustable vBar) {
      super(editable, hBar, vBar);
   }
}
