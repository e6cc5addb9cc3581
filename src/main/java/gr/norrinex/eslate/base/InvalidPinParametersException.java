package gr.norrinex.eslate.base;

/**
 * Thrown when a pin is made with missing or wrong parameters.
 */
public class InvalidPinParametersException extends Exception
{
}
