package gr.norrinex.eslate.base.container;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/** The method listener dialog (filled in by [desktop-scripts]). */
class MethodListenerDialog extends JDialog
{
  JTextArea textArea=new JTextArea();
  JLabel positionLabel=new JLabel(), lineCountLabel=new JLabel();
  String lineCountPrefix="";
  JButton cutButton=new JButton(), copyButton=new JButton(), editButton=new JButton();
}
