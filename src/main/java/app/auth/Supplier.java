package app.auth;

/**
 * Supplier interface.
 *
 * @param <T> the type parameter
 */
public interface Supplier<T> {

    /**
     * Get t.
     *
     * @return the t
     */
    T get();

}
