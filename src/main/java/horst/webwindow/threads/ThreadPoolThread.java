package horst.webwindow.threads;

public class ThreadPoolThread extends Thread {
    private ThreadPool pool;
    private boolean running;

    public ThreadPoolThread(ThreadPool threadpool) {
        pool = threadpool;
        running = true;
        // a pane's loader does not keep the program running once its windows are gone
        setDaemon(true);
    }

    public void kill() {
        running = false;
        pool = null;
    }

    public void run() {
        ThreadPool threadpool = pool;
        while (running) {
            // Null is returned only after the queue is killed; run() on it then throws outside the
            // try and ends this thread.
            Runnable runnable = threadpool.getNextRunnable();

            try {
                // Exceptions from a task are swallowed so one failing task does not stop the
                // worker.
                runnable.run();
            } catch (Exception e) {
            }
        }
        pool = null;
    }
}
