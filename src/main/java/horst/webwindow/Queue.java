/*
 * A first-in first-out queue over Vector. push appends, peek returns the head or null, and pop
 * removes the head.
 */
package horst.webwindow;

import java.util.Vector;

public class Queue extends Vector
{
	public boolean empty()
	{
		return (this.size() == 0);
	}
	
	public synchronized Object peek()
	{
		int len = size();
		
		if (len == 0){
      return null;
		}
    else{
			return firstElement();			
		}				
	}	

	public synchronized Object pop()
	{			
		Object item = peek();
		
		removeElementAt(0);
		
		return item;
	}

	public Object push(Object item)
	{		  
		addElement(item);
		return item;
	}
}
