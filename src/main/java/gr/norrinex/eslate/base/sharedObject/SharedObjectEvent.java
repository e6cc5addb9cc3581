package gr.norrinex.eslate.base.sharedObject;

import java.util.EventObject;
import java.util.Vector;

/**
 * Tells that a shared object has changed.
 */
public class SharedObjectEvent extends EventObject
{
  private SharedObject so;
  private Vector path;    //The path the change has come along, if given.

  /**
   * Leaves the path null.
   */
  public SharedObjectEvent(Object source,SharedObject so)
  {super(source);
   this.so=so;
  }

  public SharedObjectEvent(Object source,SharedObject so,Vector path)
  {this(source,so);
   // The Vector is kept by reference, so later changes to it show in the event.
   this.path=path;
  }

  /** The shared object itself is the source. */
  public SharedObjectEvent(SharedObject so,Vector path)
  {this(so,so,path);}

  /** Returns the shared object that has changed. */
  public SharedObject getSharedObject(){return so;}
}
