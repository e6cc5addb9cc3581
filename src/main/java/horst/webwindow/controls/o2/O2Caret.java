/*
 * Blinks a text caret on one component by drawing a vertical line in XOR mode, where drawing the
 * same line again erases it. activate and deactivate act only for the component set with
 * setComponent, while run, executed on the thread given to setThread, flips the line every delay
 * milliseconds when the caret is active. run skips a blink while busy is set, and activate and
 * deactivate wait briefly for it to clear.
 */
package horst.webwindow.controls.o2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;


public class O2Caret implements Runnable
{

  public void activate(Component c, int x, int y1, int y2)
  {
    if (c != component)
      return;
    if (active)
      deactivate(c);
    if (busy)
      waitWhileBusy();

    busy = true;
    this.x = x;
    this.y1 = y1;
    this.y2 = y2;
    drawCaret();

    visible = active = true;
    busy = false;

  }


  public void deactivate(Component c) {
    if (c != component)
      return;
    if (!active)
      return;
    if (busy)
      waitWhileBusy();

    busy = true;
    if (visible) {
      drawCaret();
      visible = false;
    }

    active = false;
    busy = false;

  }

  private void drawCaret()
  {
    if (component == null)
      return;
    Graphics g = component.getGraphics();
    if (g == null)
      return;
    // Every call flips the line on or off, so visible must be toggled with each draw.
    g.setXORMode(Color.white);
    g.drawLine(x, y1, x, y2);
    if (Math.abs(y1 - y2) > 13)
      g.drawLine(x + 1, y1, x + 1, y2);
    g.setPaintMode();
    g.dispose();
  }

  public boolean getActive()
  {
    return active;
  }


  public Component getComponent()
  {
    return component;
  }


  public int getDelay()
  {
    return delay;
  }


  public Thread getThread() {
    return thread;
  }


  public void run() {

    while (true) {
      try {


	Thread.sleep(delay);


	if (active && !busy) {
	  busy = true;
	  drawCaret();
	  visible = !visible;
	  busy = false;
	}

      } catch (Throwable t) { }

    }

  }


  public void setComponent(Component c) {
    deactivate(component);
    component = c;
    if (thread != null)
      if (component == null)
	thread.suspend();
      else
	thread.resume();
  }


  public void setDelay(int delay)
  {
    this.delay = O2.minMax(1, 10000, delay);
  }


  public void setThread(Thread thread)
  {
    this.thread = thread;
  }

  private void waitWhileBusy()
  {
    // Waits at most delay/10 + 2 rounds, 52 for a delay of 500, then proceeds even if busy is
    // still set.
    for (int i = 0, n = delay / 10 + 2; busy && i < n; ++i)
      O2.sleep(10);
  }

  private boolean active = false;
  private boolean visible = false;
  private boolean busy = false;
  private boolean blinking = false;

  private int x, y1, y2;
  private int delay = 500;

  private Component component;
  private Thread thread;

}
