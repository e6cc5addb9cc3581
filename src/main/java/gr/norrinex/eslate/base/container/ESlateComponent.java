package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.base.ESlateHandle;

/**
 * A component installed in the container: its handle (whose component and title it shows) and the
 * internal frame that holds it.
 */
public class ESlateComponent
{
  ESlateHandle handle;
  ESlateInternalFrame frame;

  /**
   * Neither argument is checked; a null is stored as given.
   */
  ESlateComponent(ESlateHandle handle, ESlateInternalFrame frame)
  {this.handle=handle;
   this.frame=frame;
  }
}
