package app.auth;

import java.io.Serializable;

/**
 * Optional.
 *
 * @param <T> the type parameter
 */
public abstract class Optional<T> implements Serializable {

    /**
     * Is present.
     *
     * @return the boolean
     */
    public abstract boolean isPresent();


    /**
     * Gets the value.
     *
     * @return the value
     */
    public abstract T get();
}
