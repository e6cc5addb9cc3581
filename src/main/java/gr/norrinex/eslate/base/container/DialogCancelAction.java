package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonModel;

/** Esc pressed in the install dialog: arms and presses its Cancel button. */
class DialogCancelAction implements ActionListener
{
  final InstallComponentDialog dialog;

  DialogCancelAction(InstallComponentDialog dialog) {this.dialog=dialog;}

  public void actionPerformed(ActionEvent e)
  {ButtonModel model=dialog.cancelButton.getModel();
   // Arming the model first lets the later release fire the button; a press alone would not fire
   // it.
   model.setArmed(true);
   model.setPressed(true);
  }
}
