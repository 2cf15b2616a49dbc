package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The application context the SDK set on start (also named ApplicationHolder, TraceRegistry),
 * held weakly for code that runs without one, e.g. in the job service.
 */
public final class ContextHolder {
    /**
     * Null until set. Because the reference is weak, get() may return null once the context has
     * been collected.
     */
    public static WeakReference<Context> contextReference;
}
