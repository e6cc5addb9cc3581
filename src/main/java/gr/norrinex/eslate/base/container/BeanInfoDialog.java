package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The bean inspector of a component: a ComboTreeBox chooses the component or one of the components
 * inside it, the properties pane shows its properties, each in the editor found for its type, Apply
 * sets the edited values on it and Refresh reads its values again.
 */
class BeanInfoDialog extends JDialog
{
  /** The commands of the Apply and Refresh buttons. */
  static final int APPLY=6, REFRESH=7;

  /**
   * These registrations are global to PropertyEditorManager, so they apply to every user of it in
   * the JVM. Boxed and primitive types are both registered because a property's type may be
   * either.
   */
  static
  {PropertyEditorManager.registerEditor(Boolean.class,BooleanPropertyEditor.class);
   PropertyEditorManager.registerEditor(boolean.class,BooleanPropertyEditor.class);
   PropertyEditorManager.registerEditor(Short.class,ShortPropertyEditor.class);
   PropertyEditorManager.registerEditor(short.class,ShortPropertyEditor.class);
   PropertyEditorManager.registerEditor(Long.class,LongPropertyEditor.class);
   PropertyEditorManager.registerEditor(long.class,LongPropertyEditor.class);
   PropertyEditorManager.registerEditor(String.class,StringPropertyEditor.class);
   PropertyEditorManager.registerEditor(Color.class,ColorPropertyEditor.class);
   PropertyEditorManager.registerEditor(Insets.class,InsetsPropertyEditor.class);
   PropertyEditorManager.registerEditor(Point.class,PointPropertyEditor.class);
   PropertyEditorManager.registerEditor(Dimension.class,DimensionPropertyEditor.class);
   PropertyEditorManager.registerEditor(Font.class,FontPropertyEditor.class);
   PropertyEditorManager.registerEditor(Border.class,BorderPropertyEditor.class);
  }

  /** A node of the inspector's tree; its user object is a BeanNode. */
  static class TreeNode extends DefaultMutableTreeNode
  {
    /**
     * This field hides DefaultMutableTreeNode's own userObject. setUserObject changes only the
     * inherited one, not the one the inspector reads.
     */
    Object userObject;

    TreeNode(BeanNode node) {super(node); userObject=node;}
  }

  /** The pane of the selected bean's properties: the name and the editor of each. */
  class PropertiesPane extends JPanel
  {
    BeanNode node;

    PropertiesPane() {super(new GridBagLayout());}

    void setBeanNode(BeanNode node) {this.node=node;}

    /** Shows the node's properties in their editors; the edits made so far are dropped. */
    void refresh()
    {removeAll();
     // The pending edits belong to editors that are about to be replaced, so they are dropped with
     // them.
     edits.clear();
     GridBagConstraints c=new GridBagConstraints();
     c.fill=GridBagConstraints.HORIZONTAL;
     c.anchor=GridBagConstraints.NORTHWEST;
     c.insets=new Insets(1,3,1,3);
     // properties and editors are parallel lists: index i in one matches index i in the other.
     // With no node, only the filler below is added.
     for (int i=0;node!=null && i<node.properties.size();i++)
     {c.gridx=0; c.weightx=0;
      add(new JLabel(node.properties.get(i).getDisplayName()),c);
      c.gridx=1; c.weightx=1;
      add(editorComponent(node.properties.get(i),node.editors.get(i)),c);
     }
     // The filler takes all extra height, so the rows stay packed at the top.
     c.weighty=1;
     add(new JPanel(),c);
     // The layout must run again after removeAll and add, and the repaint clears the removed
     // components.
     revalidate();
     repaint();
    }
  }

  /**
   * Null until select finds a match. It keeps its previous value when no node matches.
   */
  TreeNode selectedNode;
  PropertiesPane propertiesPane=new PropertiesPane();
  /** The values edited and not applied yet, by property. */
  Hashtable<PropertyDescriptor,Object> edits=new Hashtable<PropertyDescriptor,Object>();
  final TreeNode root;
  final ComboTreeBox comboBox;

  /** An inspector of the component, with its properties shown. */
  BeanInfoDialog(ESlateContainer container, ESlateComponent component)
  {super(SwingUtilities.getWindowAncestor(container),
     ESlateContainer.containerBundle.getString("ComponentSettings")+" "+component.handle.getTitle());
   ResourceBundle b=ESlateContainer.containerBundle;
   // The tree is built once, so components added to the bean later are not listed.
   root=treeOf(component.handle.getComponent(),component.handle.getTitle());
   comboBox=new ComboTreeBox(new DefaultTreeModel(root));
   comboBox.addActionListener(e -> select(comboBox.getSelectedNode()));
   JPanel buttons=new JPanel();
   JButton apply=new JButton(b.getString("Apply")), refresh=new JButton(b.getString("Refresh"));
   apply.addActionListener(new BeanInfoApplyAction(this));
   refresh.addActionListener(new BeanInfoRefreshAction(this));
   buttons.add(apply);
   buttons.add(refresh);
   getContentPane().add(comboBox,BorderLayout.NORTH);
   getContentPane().add(new JScrollPane(propertiesPane),BorderLayout.CENTER);
   getContentPane().add(buttons,BorderLayout.SOUTH);
   // Selecting the root fills the pane when the dialog opens.
   select((BeanNode)root.userObject);
   // The dialog opens at 600 by 520 pixels.
   setSize(600,520);
   setLocationRelativeTo(container);
  }

  /** The tree of the bean and, for a container, of the components inside it. */
  static TreeNode treeOf(Object bean, String name)
  {BeanNode node=new BeanNode(bean,name);
   TreeNode treeNode=new TreeNode(node);
   // Every Swing component is a Container, so the recursion follows the whole component hierarchy.
   // An unnamed anonymous class gets an empty simple name.
   if (bean instanceof Container)
     for (Component c : ((Container)bean).getComponents())
       treeNode.add(treeOf(c,c.getName()==null?c.getClass().getSimpleName():c.getName()));
   // Set only after all children are added.
   node.hasChildren=treeNode.getChildCount()>0;
   return treeNode;
  }

  /** Makes the node the selected one and shows its properties. */
  void select(BeanNode node)
  {for (Enumeration e=root.preorderEnumeration();e.hasMoreElements();)
   {TreeNode treeNode=(TreeNode)e.nextElement();
    // Matches by identity. Each BeanNode sits in exactly one TreeNode.
    if (treeNode.userObject==node) selectedNode=treeNode;
   }
   // The refresh action runs here with a null event.
   new BeanInfoRefreshAction(this).actionPerformed(null);
  }

  /**
   * Performs a command on the selected bean: APPLY sets the edited values on it (a value it refuses
   * is left out), REFRESH drops them. The edits are forgotten either way.
   */
  static void performCommand(BeanInfoDialog dialog, int command)
  {if (command==APPLY && dialog.selectedNode!=null)
   {Object bean=((BeanNode)dialog.selectedNode.userObject).bean;
    // Edits are applied in Hashtable order, not display order. A setter that throws is printed,
    // and the other edits are still applied.
    for (Map.Entry<PropertyDescriptor,Object> e : dialog.edits.entrySet())
      try {e.getKey().getWriteMethod().invoke(bean,e.getValue());}
      catch (Exception ex) {System.err.println(e.getKey().getName()+": "+ex);}
    // Revalidate comes before repaint, so layout changes show in the repainted bean.
    if (bean instanceof JComponent) ((JComponent)bean).revalidate();
    if (bean instanceof Component) ((Component)bean).repaint();
   }
   // Cleared even when no node is selected.
   dialog.edits.clear();
  }

  /**
   * Finds the node's properties that can be read and written and have an editor (the one its
   * descriptor names, else the one registered for its type), with the values read from the bean.
   */
  void findBeanProperties(BeanNode node)
  {node.properties.clear();
   node.editors.clear();
   // A null BeanInfo leaves the node with no properties.
   BeanInfo info=BeanInfoFactory.getBeanInfo(node.bean.getClass());
   if (info==null) return;
   for (PropertyDescriptor descriptor : info.getPropertyDescriptors())
   {if (descriptor.getReadMethod()==null || descriptor.getWriteMethod()==null || descriptor.isHidden()) continue;
    // Any exception in this block skips only the current property.
    try
    {PropertyEditor editor=(descriptor.getPropertyEditorClass()!=null)?descriptor.createPropertyEditor(node.bean):PropertyEditorManager.findEditor(descriptor.getPropertyType());
     if (editor==null) continue;
     editor.setValue(descriptor.getReadMethod().invoke(node.bean));
     // A property with neither a custom editor nor a text form cannot be shown, so it is left out.
     if (!editor.supportsCustomEditor() && editor.getAsText()==null) continue;
     node.properties.add(descriptor);
     node.editors.add(editor);
    }
    catch (Exception e) {}
   }
  }

  /**
   * The editor's own component, or else a text field of its text form, which takes a text on Enter
   * or when left and shows the old text again when the editor refuses it. An edit is kept for Apply.
   */
  Component editorComponent(PropertyDescriptor descriptor, PropertyEditor editor)
  {if (editor.supportsCustomEditor() && editor.getCustomEditor()!=null)
   {editor.addPropertyChangeListener(e -> edits.put(descriptor,editor.getValue()));
    // The listener above stays on the editor and records each value change for Apply until refresh
    // replaces the editor.
    return editor.getCustomEditor();
   }
   JTextField field=new JTextField(editor.getAsText());
   // Text equal to the editor's current text is not recorded, so leaving an untouched field adds
   // no edit. A refused text brings back the editor's current text.
   Runnable commit=() ->
   {try
    {if (field.getText().equals(editor.getAsText())) return;
     editor.setAsText(field.getText());
     edits.put(descriptor,editor.getValue());
    }
    catch (IllegalArgumentException e) {field.setText(editor.getAsText());}
   };
   // Both Enter and focus loss commit, so typed text reaches the editor even without Enter.
   field.addActionListener(e -> commit.run());
   field.addFocusListener(new FocusAdapter() {public void focusLost(FocusEvent e) {commit.run();}});
   return field;
  }
}
