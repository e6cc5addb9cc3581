package gr.norrinex.eslate.base.container;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

/** The font editor's dialog (filled in by [desktop-properties]). */
class FontEditorDialog extends JDialog
{
  JCheckBox boldBox=new JCheckBox(), italicBox=new JCheckBox();
  Font currentFont;
  JLabel previewLabel=new JLabel();
}
