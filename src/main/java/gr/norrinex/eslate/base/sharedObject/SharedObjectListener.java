package gr.norrinex.eslate.base.sharedObject;

import java.util.EventListener;

/**
 * Listens to the changes of shared objects.
 */
public interface SharedObjectListener extends EventListener
{
  /**
   * Called once per change, in the order the listeners were connected.
   */
  void handleSharedObjectEvent(SharedObjectEvent soe);
}
