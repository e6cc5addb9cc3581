/*
 * Hands out pooled elements oldest first. getElement removes and returns the head, or null when
 * empty.
 */
package horst.webwindow;

import java.util.Vector;

public class ObjectPool
{
	void dereference()
	{	
		clearAll();
	}
	
	void clearAll()
	{		
		elements.removeAllElements();
		reserved.removeAllElements();
	}

	Element getElement()
	{
		Element element = null;

		if (elements.size() > 0){				
			element = (Element) elements.elementAt(0);
			elements.removeElementAt(0);
		}
		
		return element;
	}

	Vector elements = new Vector();
	Vector reserved = new Vector();
}
