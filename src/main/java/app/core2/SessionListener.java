/*
 * Callback for session lifecycle changes; implementers react to each transition separately.
 */
package app.core2;

public interface SessionListener {
    void onStart();
    void onStop();
    void onPause();
    void onResume();
}
