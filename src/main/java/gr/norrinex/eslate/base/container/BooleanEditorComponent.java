package gr.norrinex.eslate.base.container;

import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

/**
 * The Boolean editor's check box, labelled with its state; a click tells the editor's listeners
 * of the new state as a "Boolean" change.
 */
class BooleanEditorComponent extends JCheckBox
{
  final PropertyChangeSupport changeSupport;
  static final ResourceBundle bundle=ResourceBundle.getBundle("gr.norrinex.eslate.base.container.BooleanPropertyEditorBundle");

  BooleanEditorComponent(PropertyChangeSupport changeSupport)
  {this.changeSupport=changeSupport;
   // Starts unchecked, labelled with the bundle's "False" text.
   setStatus(false);
   addActionListener(e ->
   {setStatus(isSelected());
    // A click always flips the state, so the old value is the negation of the new one.
    changeSupport.firePropertyChange("Boolean",Boolean.valueOf(!isSelected()),Boolean.valueOf(isSelected()));
   });
  }

  boolean getStatus() {return isSelected();}
  void setStatus(Boolean status) {setStatus(status.booleanValue());}
  /**
   * The label is updated with the state on every change, whether from a click or from setStatus.
   */
  void setStatus(boolean status) {setSelected(status); setText(bundle.getString(status?"True":"False"));}
}
