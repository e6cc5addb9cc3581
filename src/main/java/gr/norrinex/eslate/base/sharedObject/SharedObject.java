package gr.norrinex.eslate.base.sharedObject;

import gr.norrinex.eslate.base.ESlateHandle;

import java.util.Vector;

/**
 * A value that a component shares with others: each change reaches the listeners of the pins it
 * is connected to.
 */
public abstract class SharedObject
{
  private ESlateHandle handle;
  /**
   * Duplicates are kept: a listener added twice hears each change twice.
   */
  private Vector listeners=new Vector();

  public SharedObject(ESlateHandle handle)
  {this.handle=handle;}

  /** Returns the handle of the component that owns this shared object. */
  public ESlateHandle getHandle(){return handle;}

  /** Called by Pin.connect: the listener then hears each change. */
  public void addSharedObjectListener(SharedObjectListener l){listeners.addElement(l);}

  /** Hands the event to each listener, in the order of connection. */
  protected void fireSharedObjectChanged(SharedObjectEvent soe)
  {Vector copy=(Vector)listeners.clone();
   // Loops over a copy, so listeners added during dispatch hear only later changes.
   for(int i=0;i<copy.size();i++) ((SharedObjectListener)copy.elementAt(i)).handleSharedObjectEvent(soe);
  }
}
