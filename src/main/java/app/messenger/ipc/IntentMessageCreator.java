package app.messenger.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IntentMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        Intent intent = null;
        int validate = ParcelReader.validateObjectHeader(in);

        // Reads field headers until the end offset given by the object header.
        while (in.dataPosition() < validate) {
            int header = in.readInt();
            // The low 16 bits of the header are the field id.
            switch ((char) header) {
                case 1:
                    intent = ParcelReader.createParcelable(in, header, Intent.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped so newer senders stay readable.
                    ParcelReader.skipUnknownField(header, in);
                    break;
            }
        }
        // Throws if reading overran the declared object size.
        ParcelReader.ensureAtEnd(validate, in);

        // If field 1 is absent, the intent is null despite the @NonNull field.
        return new IntentMessage(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentMessage[size];
    }
}
