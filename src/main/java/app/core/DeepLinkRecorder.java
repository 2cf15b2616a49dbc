/*
 * Stores the latest deep link as a URI string together with the time it was recorded. It also
 * answers whether such a record exists and whether it has outlived a configured timeout.
 * recordDeepLink writes both preference values, which hasRecordedTimestamp and isTimestampExpired
 * later read.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class DeepLinkRecorder {
    public final ServiceHost app;

    public DeepLinkRecorder(ServiceHost app) {
        this.app = app;
    }

    public final void recordDeepLink(Bundle bundle, String source) {
        ServiceHost app = this.app;
        String uri = null;
        PreferenceStore preferences = app.preferences;
        WorkerScheduler scheduler = app.scheduler;
        // Must be called on the worker thread; when the host is restricted, nothing is recorded.
        ServiceHost.requireComponent(scheduler);
        scheduler.checkOnWorkerThread();
        if (app.isRestricted()) {
            return;
        }
        // An empty bundle leaves uri null, so neither preference changes. An empty source becomes
        // "auto", so a bundle {id=7} with source "" yields "auto?id=7".
        if (!bundle.isEmpty()) {
            if (source.isEmpty()) {
                source = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(source);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            uri = builder.build().toString();
        }
        if (!TextUtils.isEmpty(uri)) {
            ServiceHost.requireInitialized(preferences);
            preferences.lastDeepLink.set(uri);
            ServiceHost.requireInitialized(preferences);
            LongPreference lastDeepLinkTime = preferences.lastDeepLinkTime;
            lastDeepLinkTime.set(System.currentTimeMillis());
        }
    }

    public final boolean hasRecordedTimestamp() {
        PreferenceStore preferences = this.app.preferences;
        ServiceHost.requireInitialized(preferences);
        return preferences.lastDeepLinkTime.get() > 0;
    }

    public final boolean isTimestampExpired() {
        if (hasRecordedTimestamp()) {
            ServiceHost app = this.app;
            long currentTimeMillis = System.currentTimeMillis();
            PreferenceStore preferences = app.preferences;
            ServiceHost.requireInitialized(preferences);
            long recordedAt = preferences.lastDeepLinkTime.get();
            // Expired only when the elapsed time strictly exceeds the timeout. Recorded at 1000,
            // now 5000, timeout 3000 gives 4000 > 3000, so true; with no recorded time the result
            // is false.
            if (currentTimeMillis - recordedAt > app.config.getLong(null, TargetPredicate.DEEP_LINK_TIMEOUT)) {
                return true;
            }
        }
        return false;
    }
}
