/*
 * Runs submitted Runnables on a fixed set of worker threads started in the constructor, each
 * taking work from the shared Queue through getNextRunnable. run only enqueues; dereference flags
 * the workers to stop and wakes any blocked in the queue.
 */
package horst.webwindow.threads;

public class ThreadPool {
    private Queue queue = new Queue();
    private ThreadPoolThread[] threads;

    /**
     * With size 0 no worker exists, so queued work never runs.
     */
    public ThreadPool(int size) {
        threads = new ThreadPoolThread[size];

        for (int i = 0; i < size; i++) {
            threads[i] = new ThreadPoolThread(this);
            threads[i].start();
        }
    }

    public void dereference() {
        for (int i = 0; i < threads.length; i++) {
            threads[i].kill();
        }
        queue.kill();
    }

    public Runnable getNextRunnable() {
        return (Runnable) queue.get();
    }

    public void interruptThreads() {
        for (int i = 0; i < threads.length; i++) {
            threads[i].interrupt();
        }
    }

    public void run(Runnable runnable) {
        queue.put(runnable);
    }
}
