package gr.norrinex.eslate.base.container;

import java.beans.PropertyChangeSupport;

import javax.swing.JCheckBox;

/** The Boolean editor's check box (filled in by [desktop-properties]). */
class BooleanEditorComponent extends JCheckBox
{
  final PropertyChangeSupport changeSupport;

  BooleanEditorComponent(PropertyChangeSupport changeSupport) {this.changeSupport=changeSupport;}

  boolean getStatus() {return isSelected();}
  void setStatus(Boolean status) {setSelected(status.booleanValue());}
  void setStatus(boolean status) {setSelected(status);}
}
