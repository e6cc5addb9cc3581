package gr.norrinex.eslate.base;

/**
 * The entry point of the component platform: a part registers itself here and receives the
 * handle through which it takes part in a microworld.
 */
public class ESlate
{
  /**
   * Registers a part and returns its new handle.
   * @param part the component (usually an ESlatePart).
   */
  public static ESlateHandle registerPart(Object part)
  {return new ESlateHandle(part);}
}
