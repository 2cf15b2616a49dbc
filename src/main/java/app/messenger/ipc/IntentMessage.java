/*
 * A SafeParcelable wrapper around an Intent. writeToParcel stores the intent as field 1 inside a
 * SafeParcel object header, and IntentMessageCreator reads it back by that same field id.
 */
package app.messenger.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentMessage extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<IntentMessage> CREATOR = new IntentMessageCreator();

  @NonNull
  public final Intent intent;

  public IntentMessage(@NonNull Intent intent) {
    this.intent = intent;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel out, int flags) {
    // beginObjectHeader returns the start position, and finishObjectHeader uses it to record the
    // object's length. The reader relies on that length to know where the object ends.
    int start = SafeParcelWriter.beginObjectHeader(out);
    // Field id 1 must match the case in IntentMessageCreator, or the intent would be skipped as an
    // unknown field.
    SafeParcelWriter.writeParcelable(out, 1, intent, flags, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
