package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

/** The editor of Insets properties (filled in by [desktop-properties]). */
public class InsetsPropertyEditor extends PropertyEditorSupport
{
  Insets insets=new Insets(0,0,0,0);
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);
  Component targetComponent;
}
