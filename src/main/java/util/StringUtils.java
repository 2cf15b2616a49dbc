package util;

/** The message the mappers throw for a layout whose root tag does not match: the prefix, then the tag. */
public final class StringUtils {

    public static String buildMessage(Object tag, String prefix) {
        // A null tag appears as "null" in the message.
        return prefix + tag;
    }
}
