/*
 * Adds to StatusHandler two abstract per-connection queries: an ApiFeature array and a hasFeature
 * boolean.
 */
package api.internal;

import availability.ApiFeature;

public abstract class FeatureCallHandler extends StatusHandler {
    public FeatureCallHandler(int i) {
        super(i);
    }

    public abstract ApiFeature[] getFeatures(ApiConnection connection);

    public abstract boolean hasFeature(ApiConnection connection);
}
