/*
 * On Esc, disposes the AboutDialog it was given, which closes it; the action event itself is
 * ignored.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes the About dialog on Esc. */
class EscapeKeyAction implements ActionListener
{
  final AboutDialog dialog;

  EscapeKeyAction(AboutDialog dialog) {this.dialog=dialog;}

  public void actionPerformed(ActionEvent e) {dialog.dispose();}
}
