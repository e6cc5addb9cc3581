package gr.norrinex.eslate.base.container;

import javax.swing.JCheckBox;
import javax.swing.JDialog;

/** The user interface preferences dialog (filled in by [desktop-dialogs]). */
class UIDialog extends JDialog
{
  int returnCode, preferenceIndex;
  JCheckBox primaryCheckBox=new JCheckBox(), secondaryCheckBox=new JCheckBox();
}
