import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;

/** The test applet: counts while it runs and shows its parameters; shows its status through the page. */
public class Counter extends Applet implements Runnable {
	public volatile int ticks;
	/**
	 * Volatile, so the counting thread sees stop() clear the flag.
	 */
	volatile boolean running;

	public void start() {
		running = true;
		showStatus("Counter started");
		new Thread(this).start();
	}

	public void stop() {
		running = false;
	}

	public void run() {
		while (running) {
			ticks++;
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void paint(Graphics g) {
		g.setColor("blue".equals(getParameter("color")) ? Color.blue : Color.black);
		g.drawString(getParameter("label") + ": " + ticks, 10, 30);
		// Minus one keeps the right and bottom edges inside the applet.
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
}
