package gr.norrinex.eslate.base;

import java.util.EventObject;

/**
 * Tells that a handle is disposed of; the source is the handle.
 */
public class HandleDisposalEvent extends EventObject
{
  /**
   * getSource returns the disposed handle. A null handle makes EventObject throw
   * IllegalArgumentException.
   */
  public HandleDisposalEvent(ESlateHandle handle)
  {super(handle);}
}
