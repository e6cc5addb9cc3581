package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * The editor of Border properties: a tab for each kind of border, each a border panel (bevel,
 * empty, matte, titled, spacing) that starts from the border given when it is of its kind. The
 * border of the tab chosen, as its panel changes it, is told to the listeners as a "Border" change.
 */
public class BorderPropertyEditor extends PropertyEditorSupport
{
  Border border;
  JTabbedPane tabs;
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);

  public boolean supportsCustomEditor() {return true;}
  public Object getValue() {return border;}
  public void setValue(Object newValue) {if (newValue instanceof Border) border=(Border)newValue;}

  /** Builds the tabs for the border given, the tab of its kind chosen. */
  public Component getCustomEditor()
  {if (tabs!=null) return tabs;
   tabs=new JTabbedPane();
   tabs.addTab("Bevel",new BevelBorderPanel(border instanceof BevelBorder?(BevelBorder)border:null));
   // Exact class match, because MatteBorder extends EmptyBorder. A matte border therefore starts
   // only the Matte tab.
   tabs.addTab("Empty",new EmptyBorderPanel(border!=null && border.getClass()==EmptyBorder.class?(EmptyBorder)border:null));
   tabs.addTab("Matte",new MatteBorderPanel(border instanceof MatteBorder?(MatteBorder)border:null));
   tabs.addTab("Titled",new TitledBorderPanel(border instanceof TitledBorder?(TitledBorder)border:null));
   tabs.addTab("Spacing",new SpacingPanel());
   Class[] kinds={BevelBorder.class,EmptyBorder.class,MatteBorder.class,TitledBorder.class};
   // A matte border is also an EmptyBorder, so the last matching kind in the array wins and the
   // Matte tab is chosen.
   for (int i=0;i<kinds.length;i++)
     if (border!=null && kinds[i].isInstance(border)) tabs.setSelectedIndex(i);
   for (int i=0;i<tabs.getTabCount();i++)
     tabs.getComponentAt(i).addPropertyChangeListener("Border",e -> changed((Border)e.getNewValue()));
   // Choosing a tab makes its panel's border the value, even before the border is edited.
   tabs.addChangeListener(e -> changed(borderOf((JPanel)tabs.getSelectedComponent())));
   return tabs;
  }

  /** The border of the panel. */
  static Border borderOf(JPanel panel)
  {if (panel instanceof BevelBorderPanel) return ((BevelBorderPanel)panel).bevelBorder;
   if (panel instanceof EmptyBorderPanel) return ((EmptyBorderPanel)panel).border;
   if (panel instanceof MatteBorderPanel) return ((MatteBorderPanel)panel).border;
   if (panel instanceof TitledBorderPanel) return ((TitledBorderPanel)panel).titledBorder;
   // Any other panel must be a SpacingPanel, or the cast throws ClassCastException.
   return ((SpacingPanel)panel).border;
  }

  private void changed(Border newBorder)
  {Border oldBorder=border;
   border=newBorder;
   // PropertyChangeSupport drops events whose old and new values are equal, so a returning
   // identical border is sent with a null old value.
   propertySupport.firePropertyChange("Border",oldBorder==newBorder?null:oldBorder,newBorder);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {propertySupport.addPropertyChangeListener(l);}
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {propertySupport.removePropertyChangeListener(l);}
}
