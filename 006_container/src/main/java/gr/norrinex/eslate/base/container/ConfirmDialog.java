package gr.norrinex.eslate.base.container;

import javax.swing.JDialog;

/** A confirmation dialog (filled in by [desktop-dialogs]). */
class ConfirmDialog extends JDialog
{
  void setOKButtonStatus() {}
}
