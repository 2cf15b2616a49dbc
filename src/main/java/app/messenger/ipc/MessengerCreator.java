/*
 * Recreates a MessengerWrapper from a parcel by reading back the single strong binder that
 * MessengerWrapper.writeToParcel stored.
 */
package app.messenger.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        return new MessengerWrapper(readStrongBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MessengerWrapper[i];
    }
}
