/*
 * Edits a Short property through a right-aligned text field that serves as the custom editor.
 * setValue copies a Short into the field without notifying anyone. commitText parses the field's
 * text and fires a "Short" change to the listeners registered here, but only when the number
 * differs from the held one. The constructor hands this editor to key and focus listeners.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

import javax.swing.JTextField;

/**
 * An editor for short values.
 */

public class ShortPropertyEditor extends PropertyEditorSupport
{
  JTextField textField;

  PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  /**
   * The property value.
   *
   * @see #oldValue
   */
  Short value;

  /**
   * Store for the old value.
   */
  Short oldValue;

  public boolean supportsCustomEditor()
  {
    return true;
  }

  public Object getValue()
    {return value;}


  public void setValue(Object newValue)
  {
    if(newValue instanceof Short)
    {
      value=(Short)newValue;
      // The field is built in the constructor, so it exists before any setValue call.
      textField.setText(value.toString());
    }
  }

  public Component getCustomEditor()
    {return textField;}

  public synchronized void removePropertyChangeListener(PropertyChangeListener l)
    {changeSupport.removePropertyChangeListener(l);}

  public synchronized void addPropertyChangeListener(PropertyChangeListener l)
    {changeSupport.addPropertyChangeListener(l);}

  void commitText()
  {
    Short previous = value;     //The old value
    try
    {
      // Text such as "abc" or "40000", which is outside the Short range, throws before value is
      // reassigned, so the held value stays intact.
      value = new Short(textField.getText());
      // Re-entering the same number, e.g. "7" over 7, fires no event.
      if(value.equals(previous))
        return;

      oldValue = previous;
      changeSupport.firePropertyChange("Short", oldValue, value);
    }
    catch(Exception e)
    {
      // Puts back the last accepted text, or empty if no value was ever accepted.
      if(previous==null)
        textField.setText("");
      else
        textField.setText(previous.toString());
    }
  }

  public ShortPropertyEditor()
  {
    textField = new JTextField();
    textField.setHorizontalAlignment(JTextField.RIGHT);
    textField.addKeyListener(new EnterKeyListener(this));
    textField.addFocusListener(new ShortPropertyFocusListener(this));
  }
}
