/*
 * Calls a wrapped supplier at most once and caches its answer. get uses double-checked locking on
 * a dedicated lock object, and the volatile initialized flag is written after the value, so later
 * callers read the cached value without taking the lock.
 */
package app.auth;

import java.io.Serializable;

/**
 * Supplier that calls its delegate once and caches the result.
 *
 * @param <T> the type parameter
 */
public final class MemoizingSupplier<T> implements Supplier<T>, Serializable {

    public final Supplier<T> delegate;
    public transient volatile boolean initialized;
    public transient T value;
    public final transient Object lock = new Object();


    /**
     * Instantiates a new Memoizing supplier.
     *
     * @param delegate the delegate
     */
    public MemoizingSupplier(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (lock) {
                // The flag is checked again under the lock so that threads which raced past the
                // first test do not call the delegate a second time.
                if (!initialized) {
                    T t = delegate.get();
                    value = t;
                    // The flag is written after value; because it is volatile, a thread that reads
                    // true also sees the stored value.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        String delegate = "Suppliers.memoize(";
        // Once initialized, the text shows the cached value instead of the delegate, for example
        // Suppliers.memoize(<supplier that returned 5>).
        if (initialized) {
            delegate += ("<supplier that returned " + value + ">");
        } else {
            delegate += this.delegate;
        }

        String suffux = ")";

        return new StringBuilder()
                .append(delegate)
                .append(suffux)
                .toString();
    }

}
