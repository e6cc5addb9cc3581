package gr.norrinex.eslate.base.container;

import java.awt.Point;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

import javax.swing.JSpinner;

/** The editor of Point properties (filled in by [desktop-properties]). */
public class PointPropertyEditor extends PropertyEditorSupport
{
  Point point=new Point();
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);
  JSpinner xSpinner=new JSpinner(), ySpinner=new JSpinner();
}
