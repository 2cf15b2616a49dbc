package callstack;

/**
 * Tells how many frames of the current thread's stack belong to a class, so a re-entrant call can
 * be recognised.
 */
public final class RecursionGuard {

    public static int countFrames(String className) {
        int count = 0;
        // The trace also holds this method's own frames and the ones below it, which are counted
        // like any other.
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            // Matched exactly against the fully qualified name, so a nested class needs its $
            // form.
            if (className.equals(frame.getClassName())) {
                count++;
            }
        }
        return count;
    }
}
