/*
 * A Parcelable holding a Messenger built from an IBinder. Parceling writes only the binder, and
 * MessengerCreator reads it back into a new wrapper, so a round-tripped wrapper equals the
 * original.
 */
package app.messenger.ipc;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable wrapper for a Messenger; equality and hashing follow the underlying binder.
 */
public final class MessengerWrapper implements Parcelable {

  public static final Parcelable.Creator<MessengerWrapper> CREATOR = new MessengerCreator();
  public final Messenger messenger;

  public MessengerWrapper(IBinder binder) {
    messenger = new Messenger(binder);
  }

  @java.lang.Override
  public final boolean equals(java.lang.Object obj) {
    try {
      // Null yields false, and an object of another type is rejected through the caught
      // ClassCastException.
      if (obj != null) {
        IBinder thisBinder = messenger.getBinder();
        IBinder otherBinder = ((MessengerWrapper) obj).messenger.getBinder();
        return thisBinder.equals(otherBinder);
      }
      return false;
    } catch (java.lang.ClassCastException e) {
      return false;
    }
  }

  @java.lang.Override
  public final int hashCode() {
    // Hashing the binder keeps hashCode consistent with equals.
    return messenger.getBinder().hashCode();
  }

  @java.lang.Override
  public final void writeToParcel(android.os.Parcel parcel, int flags) {
    parcel.writeStrongBinder(messenger.getBinder());
  }

  @java.lang.Override
  public final int describeContents() {
    // Zero declares that the parcel contents carry no special objects such as file descriptors.
    return 0;
  }
}
