/*
 * Supplier that returns the same instance passed to its constructor on every get call. Equality
 * and hashing follow that instance, so two suppliers holding equal instances compare equal.
 */
package app.auth;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The type Constant supplier.
 *
 * @param <T> the type parameter
 */
public final class ConstantSupplier<T> implements Supplier<T>, Serializable {
    public final T instance;

    /**
     * Instantiates a new Constant supplier.
     *
     * @param instance the instance
     */
    public ConstantSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }

    @Override
    public String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }


    @Override
    public int hashCode() {

        Object[] objects = {instance};
        // Hashing a one-element array gives 31 plus the instance's hash code, so a null instance
        // hashes to 31.
        return Arrays.hashCode(objects);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier<?> that = (ConstantSupplier<?>) obj;
            Object thatInstance = that.instance;
            Object thisInstance = instance;
            // The identity test runs first, so the same object, or two null instances, matches
            // without calling equals.
            return thisInstance == thatInstance || thisInstance.equals(thatInstance);
        }
        return false;
    }

}
