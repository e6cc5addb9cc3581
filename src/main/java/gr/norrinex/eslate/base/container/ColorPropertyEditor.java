/*
 * Edits a Color property through a button whose background shows the current value; a click on it
 * goes to ColorChooserAction.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;

/**
 * The editor of Color properties: a button showing the colour, which opens the colour chooser
 * (ColorChooserAction); a colour chosen is told to the listeners as a "Color" change.
 */
public class ColorPropertyEditor extends PropertyEditorSupport
{
  /**
   * These are static, so every editor shares one chooser, one dialog and one cancel flag;
   * ColorDialogListener sets the flag.
   */
  static JColorChooser colorChooser;
  static JDialog colorDialog;
  static boolean cancelled;
  Color color;
  ResourceBundle bundle=ResourceBundle.getBundle("gr.norrinex.eslate.base.container.ColorPropertyEditorBundle");
  JButton colorButton=new JButton("...");
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);

  public ColorPropertyEditor()
  {colorButton.addActionListener(new ColorChooserAction(this));
  }

  public boolean supportsCustomEditor() {return true;}
  public Component getCustomEditor() {return colorButton;}
  public Object getValue() {return color;}

  /**
   * Anything that is not a Color, null included, is ignored and leaves the colour and the button
   * as they were.
   */
  public void setValue(Object newValue)
  {if (!(newValue instanceof Color)) return;
   color=(Color)newValue;
   colorButton.setBackground(color);
  }

  /**
   * Listeners are added to this editor's own support, not the superclass's, so a change reaches
   * them only when it is fired through propertySupport.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {propertySupport.addPropertyChangeListener(l);}
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {propertySupport.removePropertyChangeListener(l);}
}
