package api;

/**
 * Told when a login has completed.
 */
public interface LoginCallback {
    /**
     * Carries no result, so implementers learn only that login finished.
     */
    void onLoginComplete();
}
