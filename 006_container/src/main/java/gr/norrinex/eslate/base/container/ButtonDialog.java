package gr.norrinex.eslate.base.container;

import javax.swing.JButton;
import javax.swing.JDialog;

/** A dialog with a cancel button (filled in by [desktop-dialogs]). */
class ButtonDialog extends JDialog
{
  JButton cancelButton=new JButton();

  JButton getCancelButton() {return cancelButton;}
}
