/*
 * Lets the user pick a font in a modal dialog: the controls start from the given font, each edit
 * rebuilds currentFont and shows it in the preview, OK keeps it and Cancel clears it to null; the
 * caller reads currentFont after setVisible returns.
 */
package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The font editor's modal dialog: the font's name, size, bold and italic (FontStyleListener),
 * shown in a preview; currentFont is the font chosen, or null when the dialog is cancelled.
 */
class FontEditorDialog extends JDialog
{
  static final ResourceBundle bundle=ResourceBundle.getBundle("gr.norrinex.eslate.base.container.FontEditorDialog2Bundle");
  JCheckBox boldBox=new JCheckBox(bundle.getString("Bold")), italicBox=new JCheckBox(bundle.getString("Italic"));
  Font currentFont;
  JLabel previewLabel=new JLabel(bundle.getString("PreviewFont"),SwingConstants.CENTER);
  JComboBox nameBox=new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
  /**
   * Sizes run from 1 to 200 points in steps of 1.
   */
  JSpinner sizeSpinner=new JSpinner(new SpinnerNumberModel(12,1,200,1));

  FontEditorDialog(Component owner, Font font)
  {super(SwingUtilities.getWindowAncestor(owner),bundle.getString("ChooseFont"),ModalityType.APPLICATION_MODAL);
   // A null font starts the dialog from a plain 12-point Dialog font.
   currentFont=font==null?new Font("Dialog",Font.PLAIN,12):font;
   nameBox.setSelectedItem(currentFont.getFamily());
   sizeSpinner.setValue(currentFont.getSize());
   boldBox.setSelected(currentFont.isBold());
   italicBox.setSelected(currentFont.isItalic());
   previewLabel.setFont(currentFont);
   // Listeners are added only after the controls already hold the font's values, so loading those
   // values rebuilds nothing, and currentFont stays the given font until the user edits something.
   boldBox.addActionListener(new FontStyleListener(this));
   italicBox.addActionListener(new FontStyleListener(this));
   nameBox.addActionListener(e -> nameOrSizeChanged());
   sizeSpinner.addChangeListener(e -> nameOrSizeChanged());
   JPanel choices=new JPanel(new GridLayout(3,2,5,5));
   choices.add(new JLabel(bundle.getString("Name:")));
   choices.add(nameBox);
   choices.add(new JLabel(bundle.getString("Size:")));
   choices.add(sizeSpinner);
   choices.add(boldBox);
   choices.add(italicBox);
   JPanel buttons=new JPanel();
   JButton ok=new JButton(bundle.getString("OK")), cancel=new JButton(bundle.getString("Cancel"));
   ok.addActionListener(e -> dispose());
   // Null is the cancel signal that the caller checks for.
   cancel.addActionListener(e -> {currentFont=null; dispose();});
   buttons.add(ok);
   buttons.add(cancel);
   getContentPane().add(choices,BorderLayout.NORTH);
   getContentPane().add(previewLabel,BorderLayout.CENTER);
   getContentPane().add(buttons,BorderLayout.SOUTH);
   setSize(380,220);
   setLocationRelativeTo(owner);
  }

  /**
   * Keeps the current style, which only the style boxes change: a bold 12-point Serif whose size
   * is set to 14 becomes a bold 14-point Serif.
   */
  private void nameOrSizeChanged()
  {currentFont=new Font((String)nameBox.getSelectedItem(),currentFont.getStyle(),((Number)sizeSpinner.getValue()).intValue());
   previewLabel.setFont(currentFont);
  }
}
