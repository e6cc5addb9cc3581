package gr.norrinex.eslate.base;

import gr.norrinex.eslate.base.sharedObject.SharedObjectListener;

import java.awt.Color;

/**
 * An input pin to which several shared objects may be connected.
 */
public class MultipleInputPin extends Pin
{
  /**
   * Adds no checks of its own. The Pin constructor validates every parameter.
   */
  public MultipleInputPin(ESlateHandle handle,String name,Color color,Class type,SharedObjectListener listener) throws InvalidPinParametersException
  {super(handle,name,color,type,listener);}
}
