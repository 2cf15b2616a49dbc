/*
 * Rebuilds an IntentMessage by walking SafeParcel fields from the header up to the end position
 * that validateObjectHeader returns.
 */
package app.messenger.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        Intent intent = null;
        int validate = SafeParcelReader.validateObjectHeader(in);

        while (in.dataPosition() < validate) {
            int header = in.readInt();
            // Casting the header to char keeps its low 16 bits, which is where the field id is
            // compared.
            switch ((char) header) {
                case 1:
                    intent = SafeParcelReader.createParcelable(in, header, Intent.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped, so a parcel carrying extra fields still
                    // decodes.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Verifies the read position landed exactly on the recorded end of the object.
        SafeParcelReader.ensureAtEnd(in, validate);

        // If no field 1 was present, the message is built with a null intent.
        return new IntentMessage(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentMessage[size];
    }
}
