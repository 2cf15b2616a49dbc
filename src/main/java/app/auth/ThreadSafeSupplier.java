/*
 * Memoizing supplier that marks completion by replacing its delegate with the shared SENTINEL.
 * After the first get this object no longer references the original delegate, and later calls
 * return the cached value without locking.
 */
package app.auth;

public final class ThreadSafeSupplier<T> implements Supplier<T> {

    public static final Supplier SENTINEL = () -> {
        throw new IllegalStateException();
    };
    public T value;
    public final Object lock = new Object();

    public volatile Supplier<T> delegate;

    public ThreadSafeSupplier(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {

        // A supplier constructed with SENTINEL itself skips computation and returns null from the
        // start.
        if (delegate != SENTINEL) {
            synchronized (lock) {
                if (delegate != SENTINEL) {
                    T t = delegate.get();
                    value = t;

                    // This is set after value, and the write is volatile, so any thread that sees
                    // SENTINEL also sees the cached value.
                    delegate = SENTINEL;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        Object delegate = this.delegate;
        if (delegate == SENTINEL) {
            delegate = "<supplier that returned " + value + ">";
        }
        return new StringBuilder("Suppliers.memoize(")
                .append(delegate)
                .append(")")
                .toString();
    }
}
