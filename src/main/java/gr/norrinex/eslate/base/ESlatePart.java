package gr.norrinex.eslate.base;

/**
 * A component that takes part in a microworld through its handle.
 */
public interface ESlatePart
{
  /** Returns the handle the part got from ESlate.registerPart. */
  ESlateHandle getESlateHandle();
}
