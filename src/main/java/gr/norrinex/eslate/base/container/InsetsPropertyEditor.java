/*
 * Keeps one Insets object that the four spinners change in place, one side each, firing a change
 * after every edit; values come in through setValue and go out through getValue only as copies.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * The editor of Insets properties: four spinners, top, left, bottom and right; each change is
 * told to the listeners as an "Insets" change.
 */
public class InsetsPropertyEditor extends PropertyEditorSupport
{
  Insets insets=new Insets(0,0,0,0);
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);
  Component targetComponent;
  JSpinner topSpinner=new JSpinner(), leftSpinner=new JSpinner(), bottomSpinner=new JSpinner(), rightSpinner=new JSpinner();
  JPanel panel=new JPanel(new GridLayout(1,4,3,0));

  public InsetsPropertyEditor()
  {NumericValueListener.listenTo(topSpinner,new InsetsTopListener(this));
   // The old insets are cloned before the side is changed; since the change happens in place, old
   // and new would otherwise be one object and PropertyChangeSupport would drop the event.
   // Example: left going from 0 to 4 fires (0,0,0,0) to (0,4,0,0).
   NumericValueListener.listenTo(leftSpinner,e -> {Insets old=(Insets)insets.clone(); insets.left=e.getValue(); changed(old);});
   NumericValueListener.listenTo(bottomSpinner,e -> {Insets old=(Insets)insets.clone(); insets.bottom=e.getValue(); changed(old);});
   NumericValueListener.listenTo(rightSpinner,e -> {Insets old=(Insets)insets.clone(); insets.right=e.getValue(); changed(old);});
   panel.add(topSpinner);
   panel.add(leftSpinner);
   panel.add(bottomSpinner);
   panel.add(rightSpinner);
  }

  private void changed(Insets old) {propertySupport.firePropertyChange("Insets",old,insets);}

  public boolean supportsCustomEditor() {return true;}
  public Component getCustomEditor() {return panel;}
  public Object getValue() {return insets.clone();}

  public void setValue(Object newValue)
  {if (!(newValue instanceof Insets)) return;
   // The insets are replaced before the spinners are set, so any listener that their changes reach
   // edits the new value.
   insets=(Insets)((Insets)newValue).clone();
   topSpinner.setValue(insets.top);
   leftSpinner.setValue(insets.left);
   bottomSpinner.setValue(insets.bottom);
   rightSpinner.setValue(insets.right);
  }

  /**
   * Listeners are held by this editor's own support, and setValue fires nothing to them.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {propertySupport.addPropertyChangeListener(l);}
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {propertySupport.removePropertyChangeListener(l);}
}
