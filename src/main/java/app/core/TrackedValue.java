/*
 * Parcelable value holding a label, a count and a timestamp; it is created through
 * TrackedValueCreator and written field by field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackedValue extends dh.a_2 {
    public static final Parcelable.Creator<TrackedValue> CREATOR = new TrackedValueCreator();
    public final String label;
    public final long timestamp;
    public final int count;

    public TrackedValue(String label, int count, long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int h = dh.c_2.h(20293, parcel);
        // Fields are numbered 1 to 3, and the 8 and 4 declared for fields 2 and 3 match the long
        // and int written right after them, so these calls must keep their order.
        dh.c_2.e(parcel, 1, this.label);
        dh.c_2.j(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        dh.c_2.j(parcel, 3, 4);
        parcel.writeInt(this.count);
        dh.c_2.i(h, parcel);
    }
}
