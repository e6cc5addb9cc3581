package gr.norrinex.eslate.base.container;

/** Performs an action for a ProxyActionListener. */
interface ActionHandler
{
  /**
   * Called with no event, so the handler holds whatever it acts on.
   */
  void performAction();
}
