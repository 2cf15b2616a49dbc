/*
 * Declares a single accessor that implementations use to expose a text label.
 */
package app.core2;

public interface Labeled {
    String label();
}
