package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

/**  A property editor, which provides a graphical editor for boolean
  *  properties.<P>
  *  The user interface is contained in class <code>BooleanEditorComponent</code>.
  *  This user interface component is used by class <code>BooleanPropertyEditor</code>
  *  in order to provide the custom editor for boolean properties.
  */
public class BooleanPropertyEditor  extends java.beans.PropertyEditorSupport {

  /**
   * Shared with the editor component at construction, so listeners added here receive the
   * component's change events.
   */
  PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  BooleanEditorComponent editor;
  /** Holds the current value of the property.
    */
  Boolean value;

  Boolean initialValue;

  public boolean supportsCustomEditor() {
    return true;
  }

  /**
   * Read back from the component, not from value, so user edits are returned even without a later
   * setValue.
   */
  public Object getValue() {
    return new Boolean(editor.getStatus());
  }
  public void setValue(Object newValue ) {
    // Null or non-Boolean values are ignored and leave the editor unchanged.
    if (!(newValue instanceof Boolean)) return;
    value = (Boolean) newValue;
    editor.setStatus( value );
  }
  public java.awt.Component getCustomEditor() {
    return editor;
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.removePropertyChangeListener(listener);
  }
  public synchronized void addPropertyChangeListener(PropertyChangeListener listener){
    changeSupport.addPropertyChangeListener(listener);
  }

  public BooleanPropertyEditor() {
    editor = new BooleanEditorComponent( changeSupport );
  }

}
