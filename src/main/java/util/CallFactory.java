package util;

/**
 * Text joining helper: a prefix put before a value.
 */
public final class CallFactory {

    private CallFactory() {
    }

    /** prefix followed by value, e.g. concat(5, "0") gives "05". */
    public static String concat(Object value, String prefix) {
        // A null prefix or value becomes the text "null".
        return prefix + value;
    }
}
