package streams;

import java.util.Collection;
import java.util.stream.Stream;

/**
 * Opens a stream over a collection.
 */
public final class StreamHelper {

    /**
     * A sequential stream; a null collection throws NullPointerException.
     */
    public static <T> Stream<T> stream(Collection<T> collection) {
        return collection.stream();
    }
}
