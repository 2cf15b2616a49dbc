package app.messenger.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class IntentMessage extends ParcelableBase {

  @NonNull
  public static final Parcelable.Creator<IntentMessage> CREATOR = new IntentMessageCreator();

  @NonNull
  public final Intent intent;

  public IntentMessage(@NonNull Intent intent) {
    this.intent = intent;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel out, int flags) {
    // Both the 20293 header tag and field id 1 must match what IntentMessageCreator reads.
    int start = ParcelWriter.beginObjectHeader(20293, out);
    ParcelWriter.writeParcelable(out, 1, intent, flags);
    ParcelWriter.finishObjectHeader(start, out);
  }
}
