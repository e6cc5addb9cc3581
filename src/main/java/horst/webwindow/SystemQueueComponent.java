package horst.webwindow;

import java.awt.AWTEvent;
import java.awt.Component;

 class SystemQueueComponent extends Component
 { 
  SystemQueueComponent(Runnable r)
  {		
  	super();

		enableEvents(10000L);

  	runnable = r; 
  }

	// runs the task on the event thread and keeps any exception it throws
	protected void processEvent(AWTEvent e)
	{
		// Locking on runnable stops two events from running it at once. Only Exception is stored
		// in failure, so an Error still propagates.
		synchronized (runnable)
		{
			try
			{
				runnable.run();
			} 
		  catch(Exception ie)
      { 
      	failure = ie; 
      }  
		} 
	}
  
  Runnable runnable;
  Exception failure;
}
