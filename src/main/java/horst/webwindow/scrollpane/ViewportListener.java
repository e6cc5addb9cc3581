package horst.webwindow.scrollpane;

import java.util.EventListener;

/**
 * Told by a Viewport when it is resized or its view position changes.
 */
public interface ViewportListener extends EventListener {
  /**
   * Called both when the viewport is resized and when its view position changes.
   */
  void viewportChanged(ViewportEvent event);
}
