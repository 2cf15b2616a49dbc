/*
 * Declares one callback that receives a non-null ConnectionResult.
 */
package api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public interface OnResultListener {
    void onResult(@NonNull ConnectionResult status);
}
