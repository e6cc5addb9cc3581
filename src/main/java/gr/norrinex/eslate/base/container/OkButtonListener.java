package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The install dialog's OK button: the dialog closes returning DIALOG_OK. */
class OkButtonListener implements ActionListener
{
  final InstallComponentDialog dialog;

  OkButtonListener(InstallComponentDialog dialog) {this.dialog=dialog;}

  public void actionPerformed(ActionEvent e)
  {dialog.returnCode=InstallComponentDialog.DIALOG_OK;
   dialog.dispose();
  }
}
