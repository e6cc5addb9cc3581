package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;

/** The editor of Color properties (filled in by [desktop-properties]). */
public class ColorPropertyEditor extends PropertyEditorSupport
{
  static JColorChooser colorChooser;
  static JDialog colorDialog;
  static boolean cancelled;
  Color color;
  ResourceBundle bundle;
  JButton colorButton=new JButton();
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);
}
