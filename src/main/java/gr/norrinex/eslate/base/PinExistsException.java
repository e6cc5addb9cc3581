package gr.norrinex.eslate.base;

/**
 * Thrown when a pin is added to a component that has a pin of the same name.
 */
public class PinExistsException extends Exception
{
  /**
   * The message is the name of the pin that already exists.
   */
  public PinExistsException(String name)
  {super(name);}
}
