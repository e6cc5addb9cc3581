package horst.webwindow.scrollpane;

import java.awt.event.ActionEvent;

/**
 * Event sent to <code>ViewportListener</code>s when the viewport is
 * resized or its view position changes.
 */
public class ViewportEvent extends ActionEvent {

  public static final int RESIZE_EVENT=0;
  public static final int VIEW_POSITION_CHANGED=1;


  public ViewportEvent(Object source,int id) {
    super(source,id,"ViewportEvent");
  }
}
