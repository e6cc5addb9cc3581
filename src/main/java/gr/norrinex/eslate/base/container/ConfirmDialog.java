package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a text: OK is enabled only while the text is not blank, and confirms it; Cancel or Esc
 * leave the answer null. It shows itself, modal.
 */
class ConfirmDialog extends ButtonDialog
{
  JTextField textField=new JTextField(20);
  JButton okButton=new JButton(ESlateContainer.containerBundle.getString("OK"));
  String answer;

  ConfirmDialog(Component parent, String title, String message)
  {super(parent,title);
   textField.addKeyListener(new OKButtonKeyListener(this));
   // The answer is trimmed; for example, "  a b " becomes "a b".
   okButton.addActionListener(e -> {answer=textField.getText().trim(); dispose();});
   // Called once here so that OK starts disabled while the field is empty.
   setOKButtonStatus();
   getRootPane().setDefaultButton(okButton);
   JPanel buttons=new JPanel(new FlowLayout(FlowLayout.RIGHT));
   buttons.add(okButton);
   buttons.add(cancelButton);
   JPanel panel=new JPanel(new BorderLayout(5,5));
   panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
   panel.add(new JLabel(message),BorderLayout.NORTH);
   panel.add(textField,BorderLayout.CENTER);
   panel.add(buttons,BorderLayout.SOUTH);
   setContentPane(panel);
   pack();
   setLocationRelativeTo(parent);
   // The dialog is modal, so setVisible blocks and answer is settled when the constructor returns.
   setVisible(true);
  }

  /** Enables OK while the text is not blank. */
  void setOKButtonStatus() {okButton.setEnabled(textField.getText().trim().length()>0);}
}
