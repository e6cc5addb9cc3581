/*
 * Edits the grid settings in a modal dialog whose constructor blocks until it closes; the spinner
 * values and the picked colour stay in the dialog until OK copies them into the container's
 * gridSettings and repaints the desktop, while Cancel only disposes the dialog.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The grid dialog: the steps, colour and visibility of the desktop's grid. OK sets them on the
 * container, which draws the grid; Cancel leaves it as it was. It shows itself, modal.
 */
class GridDialog extends JDialog implements ActionHandler
{
  final ESlateContainer container;
  JSpinner stepXSpinner, stepYSpinner;
  JCheckBox visibleBox;
  JButton colorButton, okButton, cancelButton;
  Color color;

  /**
   * The parent owns the dialog and is what it is centred on; container is the one that receives
   * the settings.
   */
  GridDialog(int stepX, int stepY, Color color, boolean visible, ESlateContainer container, ESlateContainer parent)
  {super(JOptionPane.getFrameForComponent(parent),ESlateContainer.containerBundle.getString("PreferencesGrid"),true);
   ResourceBundle b=ESlateContainer.containerBundle;
   this.container=container;
   this.color=color;
   JPanel panel=new JPanel(new GridLayout(0,2,5,5));
   panel.add(new JLabel(b.getString("GridStepX")));
   // Steps run from 2 to 500; SpinnerNumberModel throws IllegalArgumentException if the step
   // passed in lies outside that range.
   panel.add(stepXSpinner=new JSpinner(new SpinnerNumberModel(stepX,2,500,1)));
   panel.add(new JLabel(b.getString("GridStepY")));
   panel.add(stepYSpinner=new JSpinner(new SpinnerNumberModel(stepY,2,500,1)));
   panel.add(visibleBox=new JCheckBox(b.getString("GridVisible"),visible));
   panel.add(colorButton=new JButton(b.getString("GridColor")));
   colorButton.setBackground(color);
   colorButton.addActionListener(e -> {
     // JColorChooser returns null when it is cancelled, in which case the previous colour is kept.
     Color c=JColorChooser.showDialog(this,b.getString("GridColor"),this.color);
     if (c!=null) colorButton.setBackground(this.color=c);
   });
   panel.add(okButton=new JButton(b.getString("OK")));
   okButton.addActionListener(new ProxyActionListener(this));
   panel.add(cancelButton=new JButton(b.getString("Cancel")));
   cancelButton.addActionListener(e -> dispose());
   // Pressing Enter activates OK.
   getRootPane().setDefaultButton(okButton);
   panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10,10,10,10));
   setContentPane(panel);
   pack();
   ESlateContainerUtils.showDialog(this,parent,true);
  }

  /** OK: the grid takes the dialog's settings and is drawn again. */
  public void performAction()
  {container.gridSettings.gridStepX=((Number)stepXSpinner.getValue()).intValue();
   container.gridSettings.gridStepY=((Number)stepYSpinner.getValue()).intValue();
   container.gridSettings.gridColor=color;
   container.gridSettings.gridVisible=visibleBox.isSelected();
   // Repainting makes the desktop draw the grid again from the new settings.
   container.desktop.repaint();
   dispose();
  }
}
