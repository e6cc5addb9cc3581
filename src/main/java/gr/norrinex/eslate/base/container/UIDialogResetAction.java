/*
 * Resets the UIDialog's choices when an action fires: it sets the preference index to 2 and
 * unchecks both check boxes.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that resets the choices of the UIDialog.
 */
class UIDialogResetAction implements ActionListener
{
  final UIDialog dialog;

  UIDialogResetAction(UIDialog dialog)
  {
    this.dialog = dialog;
  }


  public void actionPerformed(ActionEvent e)
  {  dialog.preferenceIndex=2;
     dialog.primaryCheckBox.setSelected(false);
     dialog.secondaryCheckBox.setSelected(false);
  }
}
