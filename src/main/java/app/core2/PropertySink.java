/*
 * Callback that receives one named value per call.
 */
package app.core2;

public interface PropertySink{
    void accept(String key, Object value);
}
