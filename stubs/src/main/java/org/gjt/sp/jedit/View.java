package org.gjt.sp.jedit;

import javax.swing.JPanel;

/** Stand-in for the jEdit editor's view: a component showing one buffer. */
public class View extends JPanel
{
  private Buffer buffer;

  public Buffer getBuffer() {return buffer;}
  public void setBuffer(Buffer buffer) {this.buffer=buffer;}
}
