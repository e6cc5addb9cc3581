/*
 * Edits a Dimension with two spinners, one for the width and one for the height, placed in the
 * panel that the editor offers as its custom editor. setValue copies a Dimension in and sets both
 * spinners. Each spinner change updates its side of the stored Dimension and tells the listeners
 * the old and new sizes.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

import javax.swing.JSpinner;

/**
 * The editor of Dimension properties: spinners of the width and the height in a
 * DimensionEditorPanel; each change is told to the listeners as a "Dimension" change.
 */
public class DimensionPropertyEditor extends PropertyEditorSupport
{
  Dimension dimension=new Dimension();
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);
  JSpinner widthSpinner=new JSpinner(), heightSpinner=new JSpinner();
  DimensionEditorPanel panel=new DimensionEditorPanel(this,true);

  public DimensionPropertyEditor()
  {NumericValueListener.listenTo(widthSpinner,e -> {Dimension old=new Dimension(dimension); dimension.width=e.getValue(); changed(old);});
   NumericValueListener.listenTo(heightSpinner,e -> {Dimension old=new Dimension(dimension); dimension.height=e.getValue(); changed(old);});
   panel.setLayout(new GridLayout(2,1,0,5));
   panel.add(widthSpinner);
   panel.add(heightSpinner);
  }

  private void changed(Dimension old) {propertySupport.firePropertyChange("Dimension",old,dimension);}

  public boolean supportsCustomEditor() {return true;}
  public Component getCustomEditor() {return panel;}
  /**
   * Returns a copy, so a caller that changes it does not change the editor's size.
   */
  public Object getValue() {return new Dimension(dimension);}

  public void setValue(Object newValue)
  {if (!(newValue instanceof Dimension)) return;
   dimension=new Dimension((Dimension)newValue);
   widthSpinner.setValue(dimension.width);
   heightSpinner.setValue(dimension.height);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {propertySupport.addPropertyChangeListener(l);}
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {propertySupport.removePropertyChangeListener(l);}
}
