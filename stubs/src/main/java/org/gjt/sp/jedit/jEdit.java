package org.gjt.sp.jedit;

/** Stand-in for the jEdit editor's entry point. */
public class jEdit
{
  /** Closes the buffer: the view no longer shows it, and a view left without a buffer closes. */
  public static boolean closeBuffer(View view, Buffer buffer)
  {if (view.getBuffer()==buffer)
   {view.setBuffer(null);
    view.setVisible(false);
   }
   return true;
  }
}
