/*
 * Each box starts with its flag's current value and writes into container.mwdProperties as soon as
 * it is toggled. Four boxes do so through lambdas; the other five use listener classes given this
 * dialog. The dialog has no cancel: a toggled flag stays toggled. applyMwdProperties runs as the
 * constructor's last step, after showDialog.
 */
package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The microworld properties dialog: one box per flag of the microworld's properties
 * (ESlateContainer.MwdProperties); a toggled box sets its flag at once. It shows itself, modal;
 * once it is closed, the window and the frames follow the flags (ESlateContainer.applyMwdProperties).
 */
class MwdPropertiesDialog2 extends JDialog
{
  /**
   * The container's own properties object, not a copy, so every toggle changes the container's
   * flags straight away.
   */
  final ESlateContainer.MwdProperties properties;
  JCheckBox infoControlBox, minimizeAllowedBox, resizableCheckBox, pinViewButton, storageAllowedButton,
            propertiesEditableBox, componentRemovableBox, componentFreezableBox, activationChangeableBox;

  MwdPropertiesDialog2(ESlateContainer container)
  {super(JOptionPane.getFrameForComponent(container),ESlateContainer.containerBundle.getString("MicroworldProperties"),true);
   ResourceBundle b=ESlateContainer.containerBundle;
   properties=container.mwdProperties;
   JPanel boxes=new JPanel(new GridLayout(0,1));
   // Each box opens showing its flag's current value.
   boxes.add(propertiesEditableBox=new JCheckBox(b.getString("PropertiesEditable"),properties.propertiesEditable));
   propertiesEditableBox.addActionListener(e -> properties.propertiesEditable=propertiesEditableBox.isSelected());
   boxes.add(componentRemovableBox=new JCheckBox(b.getString("ComponentRemovable"),properties.componentRemovable));
   componentRemovableBox.addActionListener(e -> properties.componentRemovable=componentRemovableBox.isSelected());
   boxes.add(componentFreezableBox=new JCheckBox(b.getString("ComponentFreezable"),properties.componentFreezable));
   componentFreezableBox.addActionListener(e -> properties.componentFreezable=componentFreezableBox.isSelected());
   boxes.add(activationChangeableBox=new JCheckBox(b.getString("ActivationChangeable"),properties.activationChangeable));
   activationChangeableBox.addActionListener(e -> properties.activationChangeable=activationChangeableBox.isSelected());
   boxes.add(infoControlBox=new JCheckBox(b.getString("InfoControl"),properties.infoControlEnabled));
   infoControlBox.addActionListener(new InfoControlListener(this));
   boxes.add(minimizeAllowedBox=new JCheckBox(b.getString("MinimizeAllowed"),properties.minimizeAllowed));
   minimizeAllowedBox.addActionListener(new MinimizeAllowedListener(this));
   boxes.add(resizableCheckBox=new JCheckBox(b.getString("MwdResizable"),properties.mwdResizable));
   resizableCheckBox.addActionListener(new MwdResizableListener(this));
   boxes.add(pinViewButton=new JCheckBox(b.getString("PinViewEnabled"),properties.pinViewEnabled));
   pinViewButton.addActionListener(new PinViewToggleAction(this));
   boxes.add(storageAllowedButton=new JCheckBox(b.getString("StorageAllowed"),properties.storageAllowed));
   storageAllowedButton.addActionListener(new StorageAllowedAction(this));
   JButton close=new JButton(b.getString("Close"));
   // Close only disposes the dialog; flags already toggled are kept.
   close.addActionListener(e -> dispose());
   JPanel panel=new JPanel(new BorderLayout(5,5));
   panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
   panel.add(boxes,BorderLayout.CENTER);
   panel.add(close,BorderLayout.SOUTH);
   // Enter presses Close.
   getRootPane().setDefaultButton(close);
   setContentPane(panel);
   pack();
   ESlateContainerUtils.showDialog(this,container,true);
   // The flags reach the window and the frames only at this step.
   container.applyMwdProperties();
  }

  /**
   * These setters write straight into the shared properties; nothing visible changes before
   * applyMwdProperties runs.
   */
  void setInfoControlEnabled(boolean enabled) {properties.infoControlEnabled=enabled;}
  void setMinimizeAllowed(boolean allowed) {properties.minimizeAllowed=allowed;}
  void setMwdResizable(boolean resizable) {properties.mwdResizable=resizable;}
  void setPinViewEnabled(boolean enabled) {properties.pinViewEnabled=enabled;}
  void setStorageAllowed(boolean allowed) {properties.storageAllowed=allowed;}
}
