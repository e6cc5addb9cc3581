package gr.norrinex.eslate.base.container;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

/** Gives the bean information of the components' classes. */
class BeanInfoFactory
{
  /** Returns the BeanInfo of the class, or null when it cannot be introspected. */
  static BeanInfo getBeanInfo(Class c)
  {try {return Introspector.getBeanInfo(c);}
   catch (IntrospectionException e) {return null;}
  }
}
