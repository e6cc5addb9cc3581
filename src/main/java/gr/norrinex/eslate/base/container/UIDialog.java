package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The appearance dialog: the Desktop's look, the system's (primary box, preference 0), Nimbus
 * (secondary box, 1) or, with neither box, the one it started with (2). OK gives returnCode 1,
 * Cancel 0; Reset clears the boxes. It shows itself, modal.
 */
class UIDialog extends JDialog
{
  /**
   * Read when the class loads, so index 2 always returns to the look in use at that time, not the
   * current one.
   */
  static final String START_LOOK=UIManager.getLookAndFeel().getClass().getName();
  /**
   * Static, so the next dialog opens with the last applied choice. It is 2 until a look is
   * applied.
   */
  static int currentIndex=2;
  int returnCode, preferenceIndex=currentIndex;
  JCheckBox primaryCheckBox, secondaryCheckBox;

  UIDialog(Component parent)
  {super(JOptionPane.getFrameForComponent(parent),ESlateContainer.containerBundle.getString("MicroworldInterface"),true);
   ResourceBundle b=ESlateContainer.containerBundle;
   primaryCheckBox=new JCheckBox(b.getString("SystemLook"),preferenceIndex==0);
   secondaryCheckBox=new JCheckBox(b.getString("NimbusLook"),preferenceIndex==1);
   primaryCheckBox.addActionListener(e -> choose(primaryCheckBox,secondaryCheckBox,0));
   secondaryCheckBox.addActionListener(e -> choose(secondaryCheckBox,primaryCheckBox,1));
   JButton ok=new JButton(b.getString("OK")), reset=new JButton(b.getString("Reset")), cancel=new JButton(b.getString("Cancel"));
   ok.addActionListener(e -> {returnCode=1; dispose();});
   reset.addActionListener(new UIDialogResetAction(this));
   cancel.addActionListener(new UIDialogCancelAction(this));
   getRootPane().setDefaultButton(ok);
   JPanel panel=new JPanel(new GridLayout(0,1)), buttons=new JPanel(new FlowLayout(FlowLayout.RIGHT));
   panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
   panel.add(primaryCheckBox);
   panel.add(secondaryCheckBox);
   buttons.add(ok);
   buttons.add(reset);
   buttons.add(cancel);
   panel.add(buttons);
   setContentPane(panel);
   pack();
   setLocationRelativeTo(parent);
   // The dialog is modal, so the constructor returns only after the dialog closes. The caller can
   // read returnCode right after new.
   setVisible(true);
  }

  /** A box ticked unticks the other one; with neither ticked the preference is 2. */
  void choose(JCheckBox box, JCheckBox other, int index)
  {if (box.isSelected()) other.setSelected(false);
   // Unticking the ticked box leaves neither box ticked, so the preference goes back to 2.
   preferenceIndex=box.isSelected()?index:2;
  }

  /** Asks for the look in the dialog and gives it to the Desktop's window after OK. */
  static void chooseLookAndFeel(ESlateContainer container)
  {UIDialog dialog=new UIDialog(container);
   if (dialog.returnCode!=1) return;
   // Indexed by preferenceIndex: 0 is the system look, 1 is Nimbus, 2 is the starting look.
   String[] looks={UIManager.getSystemLookAndFeelClassName(),"javax.swing.plaf.nimbus.NimbusLookAndFeel",START_LOOK};
   try {UIManager.setLookAndFeel(looks[dialog.preferenceIndex]);}
   catch (Exception e) {return;}
   currentIndex=dialog.preferenceIndex;
   Component root=SwingUtilities.getRoot(container);
   // Redraws the whole window, or only the container when it has no root.
   SwingUtilities.updateComponentTreeUI(root==null?container:root);
  }
}
