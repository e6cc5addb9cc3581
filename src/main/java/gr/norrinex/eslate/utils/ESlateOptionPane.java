package gr.norrinex.eslate.utils;

import javax.swing.JOptionPane;

/** The platform's option pane: JOptionPane's dialogs. */
public class ESlateOptionPane extends JOptionPane
{
}
