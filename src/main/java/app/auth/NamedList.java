package app.auth;

import java.util.Arrays;

/**
 * Builds a toString of the form {@code name{value, value}} from a linked list of values.
 */
public final class NamedList {

    /**
     * head is a sentinel that never holds a value. The first entry is head.next, and tail starts
     * at head so appends need no empty-list check.
     */
    public final Node head = new Node();
    public final String name;
    public Node tail = head;


    /**
     * A value in the list.
     */
    public static class Node {

        public Object value;
        public Node next;
    }

    /**
     * Instantiates a new toString helper.
     *
     * @param name the name
     */
    public NamedList(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(32);
        builder.append(name).append('{');
        // Empty before the first entry, so the output has no leading comma. An empty list prints
        // as "name{}".
        String separator = "";
        for (Node curr = head.next; curr != null; curr = curr.next) {
            Object value = curr.value;
            builder.append(separator);
            separator = ", ";
            // An array is wrapped in a one-element Object[] so deepToString handles any element
            // type, then the outer brackets are cut. For example, int[]{1, 2} gives "[[1, 2]]",
            // which is appended as "[1, 2]".
            if (value != null && value.getClass().isArray()) {
                Object[] stringified = {value};
                String arrayString = Arrays.deepToString(stringified);
                builder.append(arrayString, 1, arrayString.length() - 1);
            } else {
                builder.append(value);
            }
        }
        return builder.append('}').toString();
    }

}
