/*
 * Wraps one Activity in an immutable holder and rejects a null Activity at construction, so the
 * public field is never null.
 */
package api.internal;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(@NonNull Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }
}
