package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The colour dialog's cancel button: the chosen colour is not taken. */
class ColorDialogListener implements ActionListener
{
  /**
   * The flag is static and shared by every ColorPropertyEditor.
   */
  public void actionPerformed(ActionEvent e) {ColorPropertyEditor.cancelled=true;}
}
