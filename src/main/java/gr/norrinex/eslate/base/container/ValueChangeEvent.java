package gr.norrinex.eslate.base.container;

import java.util.EventObject;

/**
 * An event that describes a change in an integer value.
 */

class ValueChangeEvent extends EventObject
{

	private int value, oldValue;

	/**
	 * Returns the old value.
	 * @return int The old value.
	 */

	public int getOldValue()
		{
		return oldValue;
		}

	/**
	 * Returns the new value.
	 * @return int The value.
	 */

	public int getValue()
		{
		return value;
		}

	/**
	 * Construct a new value change event.
	 * @param source - The source of the event.
	 * @param value - The value.
	 * @param oldValue - The old value.
	 */

	public ValueChangeEvent(Object source,int value,int oldValue)
		{
		super(source);
		// The constructor takes the new value first, then the old one: (source, 5, 3) describes a
		// change from 3 to 5.
		this.value=value;
		this.oldValue=oldValue;
		}
}
