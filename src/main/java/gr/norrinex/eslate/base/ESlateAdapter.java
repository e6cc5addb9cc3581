package gr.norrinex.eslate.base;

/**
 * An ESlateListener that does nothing, to be overridden where needed.
 */
public class ESlateAdapter implements ESlateListener
{
  /**
   * Ignores disposal. Subclasses override only what they need.
   */
  public void handleDisposed(HandleDisposalEvent e) {}
}
