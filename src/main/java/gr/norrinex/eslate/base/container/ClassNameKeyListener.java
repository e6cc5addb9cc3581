package gr.norrinex.eslate.base.container;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Rechecks the install dialog's OK button after every key released in its class field. */
class ClassNameKeyListener extends KeyAdapter
{
  final InstallComponentDialog dialog;

  ClassNameKeyListener(InstallComponentDialog dialog) {this.dialog=dialog;}

  /**
   * Runs on key release, not press, so the field already holds the typed character.
   */
  public void keyReleased(KeyEvent e) {dialog.setOKButtonStatus();}
}
