package gr.norrinex.eslate.base;

import java.util.EventListener;

/**
 * Listens to the life of a component's handle.
 */
public interface ESlateListener extends EventListener
{
  /** Called when the handle is disposed of, so that the component releases what it holds. */
  void handleDisposed(HandleDisposalEvent e);
}
