/*
 * Keeps the edited point in a field that the spinners' listeners change in place. Each change
 * fires a "Point" event with a copy taken before the change as the old value. getValue and
 * setValue copy the point, so no outside Point is shared with the editor.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

import javax.swing.JSpinner;

/**
 * The editor of Point properties: spinners of x and y in a PointEditorPanel; each change is told
 * to the listeners as a "Point" change.
 */
public class PointPropertyEditor extends PropertyEditorSupport
{
  Point point=new Point();
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);
  JSpinner xSpinner=new JSpinner(), ySpinner=new JSpinner();
  PointEditorPanel panel=new PointEditorPanel(this,true);

  public PointPropertyEditor()
  {NumericValueListener.listenTo(xSpinner,e ->
   {Point old=new Point(point);
    // A copy is taken first, because point itself changes; old and new are distinct objects.
    point.x=e.getValue();
    propertySupport.firePropertyChange("Point",old,point);
   });
   NumericValueListener.listenTo(ySpinner,new PointYListener(this));
   panel.setLayout(new GridLayout(2,1,0,5));
   panel.add(xSpinner);
   panel.add(ySpinner);
  }

  public boolean supportsCustomEditor() {return true;}
  public Component getCustomEditor() {return panel;}
  public Object getValue() {return new Point(point);}

  public void setValue(Object newValue)
  {if (!(newValue instanceof Point)) return;
   point=new Point((Point)newValue);
   // A new x different from the spinner's value fires its listener, which sends a "Point" change.
   xSpinner.setValue(point.x);
   ySpinner.setValue(point.y);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {propertySupport.addPropertyChangeListener(l);}
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {propertySupport.removePropertyChangeListener(l);}
}
