package app.ui3;

/**
 * Runnable that lowers its thread to background priority before doing its work.
 */
public abstract class BackgroundRunnable implements Runnable {

    @Override
    public final void run() {
        // The priority applies to whichever thread runs this and stays lowered after doWork
        // returns.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        doWork();
    }

    /**
     * Does the work.
     */
    public abstract void doWork();

}
