package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

import javax.swing.JTextField;

/**
 * The editor of Long properties: a text field whose number is taken on Enter or when it loses the
 * focus; a text that is not a long number is refused and the old value shown again.
 */
public class LongPropertyEditor extends PropertyEditorSupport
{
  JTextField textField=new JTextField();
  PropertyChangeSupport changeSupport=new PropertyChangeSupport(this);
  Long value;

  public LongPropertyEditor()
  {textField.setHorizontalAlignment(JTextField.RIGHT);
   textField.addActionListener(e -> checkValue());
   textField.addFocusListener(new LongEditorFocusListener(this));
  }

  public boolean supportsCustomEditor() {return true;}
  public Component getCustomEditor() {return textField;}
  public Object getValue() {return value;}

  public void setValue(Object newValue)
  {if (!(newValue instanceof Long)) return;
   value=(Long)newValue;
   textField.setText(value.toString());
  }

  /**
   * Listeners go to this editor's own support, so only checkValue's changes reach them; setValue
   * tells no one.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {changeSupport.addPropertyChangeListener(l);}
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {changeSupport.removePropertyChangeListener(l);}

  /** Takes the field's number as the value, telling of a change; else shows the old value again. */
  void checkValue()
  {Long oldValue=value;
   // Surrounding spaces are dropped. Text out of long's range is refused like any other
   // non-number.
   try {value=Long.valueOf(textField.getText().trim());}
   catch (NumberFormatException e)
   {textField.setText(oldValue==null?"":oldValue.toString());
    return;
   }
   // Taking the same number again fires nothing, since equal old and new values are not reported.
   changeSupport.firePropertyChange("Long",oldValue,value);
  }
}
