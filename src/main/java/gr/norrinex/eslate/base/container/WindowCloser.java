package gr.norrinex.eslate.base.container;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes the About dialog when its window is closed. */
class WindowCloser extends WindowAdapter
{
  final AboutDialog dialog;

  WindowCloser(AboutDialog dialog) {this.dialog=dialog;}

  /**
   * Dispose, not hide, so the closed dialog's native resources are released.
   */
  public void windowClosing(WindowEvent e) {dialog.dispose();}
}
