/*
 * Blocking FIFO shared by producer and worker threads; every method locks the queue, put wakes one
 * waiting get, and kill wakes all of them.
 */
package horst.webwindow.threads;

import java.util.Vector;

public class Queue {
    private Vector vector = new Vector();
    private boolean running = true;

    public synchronized void clear() {
        vector.removeAllElements();
    }

    /**
     * An interrupt is swallowed and waiting resumes; once kill has run this returns null.
     */
    public synchronized Object get() {
        while (running && vector.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }

        if (running) {
            Object item = vector.elementAt(0);

            vector.removeElementAt(0);
            return item;
        } else {
            return null;
        }
    }

    public synchronized void kill() {
        running = false;
        vector.removeAllElements();
        notifyAll();
        clear();
    }

    public synchronized void put(Object item) {
        vector.addElement(item);
        notify();
    }
}
