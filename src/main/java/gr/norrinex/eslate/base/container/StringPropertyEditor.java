/*
 * Edits a String property through a plain text field offered as the custom editor. setValue takes
 * only String input and fires no event, so null or other types leave the held value and the field
 * unchanged. Listeners go to a private PropertyChangeSupport, and the constructor hands this
 * editor to a key listener.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

import javax.swing.JTextField;

/**
 * An editor for string values.
 */

public class StringPropertyEditor extends PropertyEditorSupport
{
  JTextField textField;

  PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  String value;

  /**
   * Store for the old value.
   */
  String oldValue;

  public boolean supportsCustomEditor()
  {
    return true;
  }

  /**
   * Null reports that the value has no text form, so a property sheet must use the custom editor
   * instead.
   */
  public String getAsText()
    {return null;}

  public Component getCustomEditor()
  {
    return textField;
  }

  public Object getValue()
    {return value;}

  public void setValue(Object newValue)
  {
    if(newValue instanceof String)
    {
      value=(String)newValue;
      textField.setText(value);
    }
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener l)
    {changeSupport.removePropertyChangeListener(l);}

  public synchronized void addPropertyChangeListener(PropertyChangeListener l)
    {changeSupport.addPropertyChangeListener(l);}

  public StringPropertyEditor()
  {
    textField = new JTextField();
    textField.addKeyListener(new TextFieldKeyListener(this));
  }
}
