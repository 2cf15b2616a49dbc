/*
 * Declares one integer accessor through which implementations expose a ratio value.
 */
package app.core2;

public interface Ratio {
    int value();
}
