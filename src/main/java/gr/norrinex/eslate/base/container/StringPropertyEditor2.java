/*
 * Edits a String property through a text field returned as the custom editor. The value is kept in
 * a field, and registered listeners go to a private PropertyChangeSupport. setValue takes only
 * String input and fires nothing, so null or other types are ignored. The constructor hands this
 * editor to both a key listener and a focus listener on the field.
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

public class StringPropertyEditor2 extends PropertyEditorSupport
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
   * Null here signals that no text form exists, which steers property sheets to getCustomEditor.
   */
  public String getAsText()
    {return null;}

  public Component getCustomEditor()
    {return textField;}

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

  public StringPropertyEditor2()
  {
    textField=new JTextField();
    textField.addKeyListener(new StringPropertyEditor2KeyListener(this));
    textField.addFocusListener(new StringPropertyEditor2FocusListener(this));
  }
}
