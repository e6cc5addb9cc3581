package gr.norrinex.eslate.base;

import gr.norrinex.eslate.base.sharedObject.SharedObject;
import gr.norrinex.eslate.base.sharedObject.SharedObjectListener;

import java.awt.Color;

/**
 * A pin of a component: it receives the changes of the shared objects of one type that are
 * connected to it and hands them to its listener.
 */
public class Pin
{
  /**
   * Package-visible, so ESlateHandle reads name directly when the pin is added.
   */
  ESlateHandle handle;
  String name;
  /**
   * Color is the only parameter that may be null.
   */
  Color color;
  Class type;
  /**
   * One listener serves every shared object connected to the pin.
   */
  SharedObjectListener listener;

  /**
   * @param type the class of the shared objects the pin accepts.
   * @exception InvalidPinParametersException if a parameter is missing or the type is not a
   * shared object class.
   */
  public Pin(ESlateHandle handle,String name,Color color,Class type,SharedObjectListener listener) throws InvalidPinParametersException
  {if(handle==null||name==null||type==null||!SharedObject.class.isAssignableFrom(type)||listener==null)
     throw new InvalidPinParametersException();
   this.handle=handle;
   this.name=name;
   this.color=color;
   this.type=type;
   this.listener=listener;
  }

  /**
   * Connects a shared object to this pin: from now on each of its changes reaches the pin's
   * listener.
   */
  public void connect(SharedObject so)
  {so.addSharedObjectListener(listener);
  }
}
