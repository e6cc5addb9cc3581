package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The install dialog's Cancel button: the dialog closes returning DIALOG_CANCELLED. */
class CancelButtonListener implements ActionListener
{
  final InstallComponentDialog dialog;

  CancelButtonListener(InstallComponentDialog dialog) {this.dialog=dialog;}

  public void actionPerformed(ActionEvent e)
  {dialog.returnCode=InstallComponentDialog.DIALOG_CANCELLED;
   dialog.dispose();
  }
}
