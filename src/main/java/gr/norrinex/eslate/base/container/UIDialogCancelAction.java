package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that is executed when the Cancel button is pushed.
 */
class UIDialogCancelAction implements ActionListener
{
  final UIDialog dialog;

  UIDialogCancelAction(UIDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The return code is set before dispose, so code reading it after the dialog closes sees 0.
    dialog.returnCode=0;
    dialog.dispose();
  }
}
