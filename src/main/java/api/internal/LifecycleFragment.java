/*
 * Declares what a lifecycle host offers: adding and looking up LifecycleCallbacks by string key
 * and class, returning its host Activity, and starting an activity for a result.
 */
package api.internal;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    void addCallback(@NonNull String str, @NonNull LifecycleCallback lifecycleCallback);

    Activity getHostActivity();

    LifecycleCallback getCallback(@NonNull Class cls, @NonNull String str);

    void startActivityForResult(@NonNull Intent intent, int i);
}
