/*
 * Serializes an EventImpl to an Android Parcel and back, in one of two layouts chosen by the
 * event's encrypted flag. The full layout carries the raw payload bytes, the storage key and the
 * synchronous-send flag. The compact layout carries the label string in place of the payload. Both
 * start with a marker byte that CREATOR reads to pick the matching read method, and both end with
 * an optional visual-payload block written as a byte count followed by the bytes. Reads must
 * follow the write order field for field.
 */
package com.soltefen.mobile.event.process;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class EventParcel implements Parcelable {

    public final EventImpl event;
    
    public final static Logger logger = LoggerFactory.getLogger(EventParcel.class);

    public EventParcel(EventImpl event) {
        this.event = event;
    }
    
    /**
     * Rebuilds parcels written by writeToParcel: a marker byte of 1 selects the full layout and
     * any other value selects the compact one. Any exception while reading, such as an enum
     * ordinal out of range, is logged and yields a null result instead of propagating.
     */
    public static final Creator<EventParcel> CREATOR = new Creator<EventParcel>() {

        @Override
        public EventParcel createFromParcel(Parcel source) {
            try {
                if (source.readByte() == 1) { // full event
                    return readFullEvent(source);
                }
                else {
                    return readCompactEvent(source); // compact event
                }
            }
            catch (Exception e) {
                logger.log('e', "exception %s when creating event from parcel", e.getMessage());
            }
            return null;
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public static EventParcel readFullEvent(Parcel source) {
        
        String sessionId = source.readString();
        String integrationId = source.readString();
        String encryption = source.readString();
        String path = source.readString();
        // The event type travels as its enum ordinal, so writer and reader need the same
        // EventType2 constant order; an unknown ordinal throws, and CREATOR then returns null.
        EventType2 type = EventType2.values()[source.readInt()];
        // The explicit length lets the array be sized exactly, which Parcel.readByteArray needs
        // because it checks against the length it stored.
        int length = source.readInt();
        byte[] payload = new byte[length];
        source.readByteArray(payload);
        int eventNumber = source.readInt();
        int numEventsInRawQueue = source.readInt();
        // A zero length marks an absent visual payload: nothing else was written for it, so no
        // array is read and the wrapper stays null.
        length = source.readInt();
        byte[] blurred = null;
        if (length != 0) {
            blurred = new byte[length];
            source.readByteArray(blurred);
        }
        String storageKey = source.readString();
        byte pendingUpload = source.readByte();
        // The wrapper's type field holds the byte count, mirroring how the writers use it.
        ByteArrayWrapper wrapper = length != 0 ? new ByteArrayWrapper(blurred, length) : null;
        return new EventParcel(
                new EventImpl(sessionId, type, payload, wrapper, eventNumber, storageKey, path, encryption, numEventsInRawQueue, integrationId, pendingUpload == 1, null));
    }

    public static EventParcel readCompactEvent(Parcel source) {
        String sessionId = source.readString();
        String integrationId = source.readString();
        String encryption = source.readString();
        String path = source.readString();
        EventType2 type = EventType2.values()[source.readInt()];
        String label = source.readString();
        int eventNumber = source.readInt();
        int numEventsInRawQueue = source.readInt();
        int length = source.readInt();
        byte[] blurred = null;
        if (length != 0) {
            blurred = new byte[length];
            source.readByteArray(blurred);
        }

        ByteArrayWrapper wrapper = length != 0 ? new ByteArrayWrapper(blurred, length) : null;
        // Compact events are rebuilt with a label instead of payload bytes, and without a storage
        // key or upload flag.
        return new EventParcel(new EventImpl(sessionId, type, label,
                wrapper, eventNumber, path, encryption, numEventsInRawQueue, integrationId));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null session id is rejected before any byte is written, while errors from the chosen
        // writer are only logged, so the call does not throw for them.
        EventImpl event = this.event;
        event.getLabel();
        if (event.sessionId == null) {
            throw new IllegalArgumentException("An event must have at least a session id and a json description!");
        }
        try {
            if (event.encrypted) { // full event
                writeFullEvent(dest);
            }
            else {
                writeCompactEvent(dest); // compact event
            }
        }
        catch (Exception e) {
            logger.log('e', "exception %s when writing event to parcel", e.getMessage());
        }
    }

    /**
     * Writes marker 1 and then the full field sequence in the order readFullEvent consumes it; the
     * batch count written here is read back as the raw-queue count.
     */
    public void writeFullEvent(Parcel dest) {
        dest.writeByte((byte)1);
        EventImpl event = this.event;
        dest.writeString(event.sessionId);
        dest.writeString(event.integrationId);
        dest.writeString(event.encryption);
        dest.writeString(event.getPath());
        dest.writeInt(event.eventType.ordinal());
        byte[] bytes = event.getPayload();
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
        dest.writeInt(event.eventNumber);
        dest.writeInt(event.numEventsInBatch);
        ByteArrayWrapper wrapper = event.visualPayload;
        if (wrapper != null) {
            bytes = wrapper.bytes;
            // The wrapper's type field is the number of valid bytes, so only that prefix is sent:
            // a 4096-byte array with type 1500 writes 1500 and then 1500 bytes.
            int length = wrapper.type;
            dest.writeInt(length);
            dest.writeByteArray(bytes, 0, length);
        }
        else {
            dest.writeInt(0);
        }
        dest.writeString(event.storageKey);
        // Stored as a byte so the reader can restore the flag by comparing with 1.
        dest.writeByte((byte)(event.sendSynchronously ? 1 : 0));
    }

    /**
     * Writes marker 0 and the compact field sequence that readCompactEvent expects; the payload
     * bytes, storage key and send flag are left out.
     */
    public void writeCompactEvent(Parcel dest) {
        dest.writeByte((byte)0);
        EventImpl event = this.event;
        dest.writeString(event.sessionId);
        dest.writeString(event.integrationId);
        dest.writeString(event.encryption);
        dest.writeString(event.getPath());
        dest.writeInt(event.eventType.ordinal());
        dest.writeString(event.getLabel());
        dest.writeInt(event.eventNumber);
        dest.writeInt(event.numEventsInBatch);
        ByteArrayWrapper wrapper = event.visualPayload;
        if (wrapper != null) {
            byte[] bytes = wrapper.bytes;
            int length = wrapper.type;
            dest.writeInt(length);
            dest.writeByteArray(bytes, 0, length);
        }
        else {
            dest.writeInt(0);
        }
    }
}
