package gr.norrinex.eslate.base.container;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.Vector;

/**
 * A node of the bean inspector's tree: a bean (a component or a component inside it) and, once
 * found, its editable properties, each with an editor holding the value read from the bean.
 */
class BeanNode
{
  String name, description;
  boolean hasChildren, hasSubtree, isJavaComponent;
  boolean expanded=true;
  final Object bean;
  Vector<PropertyDescriptor> properties=new Vector<PropertyDescriptor>();
  Vector<PropertyEditor> editors=new Vector<PropertyEditor>();

  BeanNode(Object bean, String name)
  {this.bean=bean;
   this.name=name;
   // The bean's class is read here, so bean must not be null. A bean named "b" of class
   // javax.swing.JButton shows as "b (javax.swing.JButton)".
   description="("+bean.getClass().getName()+")";
   isJavaComponent=bean instanceof java.awt.Component;
  }

  boolean isExpanded() {return expanded;}

  public String toString() {return name+" "+description;}
}
