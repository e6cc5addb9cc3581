package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Esc released in the install dialog: releases its Cancel button, which then fires. */
class DialogCancelReleaseAction implements ActionListener
{
  final InstallComponentDialog dialog;

  DialogCancelReleaseAction(InstallComponentDialog dialog) {this.dialog=dialog;}

  /**
   * This fires the button only if DialogCancelAction armed the model first.
   */
  public void actionPerformed(ActionEvent e) {dialog.cancelButton.getModel().setPressed(false);}
}
