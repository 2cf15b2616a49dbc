/*
 * Builds a session id at construction and stores it in a static field, so toString on any instance
 * returns the most recent id. Epoch seconds, milliseconds, a process-wide counter and the process
 * id are packed into ten bytes and converted with CommonUtils.toHex. The first 12 characters of
 * the hashed crashlytics install id are appended, and the result is uppercased: 12+4+4+12 = 32
 * characters.
 */
package app.ui3;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class SessionIdGenerator {


    public static String sessionId;
    public static final AtomicLong sequenceNumber = new AtomicLong(0L);


    public SessionIdGenerator(InstallIdProvider installations) {
        long currentMillis = new Date().getTime();
        long currentEpochSeconds = currentMillis / 1000L;

        long milliSeconds = currentMillis % 1000L;

        ByteBuffer timestampBuffer = ByteBuffer.allocate(4);
        // The seconds value is narrowed to int; ByteBuffer writes big-endian by default, so byte 0
        // is the most significant.
        timestampBuffer.putInt((int) currentEpochSeconds);
        timestampBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) timestampBuffer).position(0);
        byte[] timestampBytes = timestampBuffer.array();

        byte timestampBytes0 = timestampBytes[0];
        byte timestampBytes1 = timestampBytes[1];
        byte timestampBytes2 = timestampBytes[2];
        byte timestampBytes3 = timestampBytes[3];

        byte[] millisecondsBytes = toTwoBytes(milliSeconds);

        byte millisecondsBytes0 = millisecondsBytes[0];
        byte millisecondsBytes1 = millisecondsBytes[1];

        // incrementAndGet starts the counter at 1 and gives each construction in the process a new
        // count; only its low 16 bits are kept, so the bytes repeat after 65535 calls.
        byte[] sequenceBytes = toTwoBytes(sequenceNumber.incrementAndGet());

        byte sequenceBytes0 = sequenceBytes[0];
        byte sequenceBytes1 = sequenceBytes[1];

        // The pid is cut to a short before its two bytes are taken.
        byte[] pidBytes = toTwoBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byte pidBytes0 = pidBytes[0];
        byte pidBytes1 = pidBytes[1];

        Object[] objects = new Object[4];

        int objectsIndex = 0;
        byte[] bytes = {
                timestampBytes0, timestampBytes1, timestampBytes2, timestampBytes3,
                millisecondsBytes0, millisecondsBytes1, sequenceBytes0, sequenceBytes1,
                pidBytes0, pidBytes1
        };
        String installationId = CommonUtils.hash(installations.getInstallIds().crashlyticsInstallId);
        String hexBytes = CommonUtils.toHex(bytes);

        // The first 20 hex characters are split into pieces of 12, 4 and 4 and joined back in the
        // same order; the 12-character install hash prefix follows them.
        objects[objectsIndex++] = hexBytes.substring(0, 12);
        objects[objectsIndex++] = hexBytes.substring(12, 16);
        objects[objectsIndex++] = hexBytes.subSequence(16, 20);
        objects[objectsIndex++] =
                installationId.substring(0, 12);

        String format = "%s%s%s%s";
        sessionId =
                String.format(Locale.US, format, objects).toUpperCase(Locale.US);
    }

    /**
     * Casts to short, keeping the low 16 bits, and returns them big-endian; for example, 999 gives
     * bytes 0x03 and 0xE7, and 70000 gives 0x11 and 0x70.
     */
    public static byte[] toTwoBytes(long longValue) {
        final ByteBuffer byteBuffer = ByteBuffer.allocate(2);

        byteBuffer.putShort((short) longValue);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).position(0);

        return byteBuffer.array();
    }


    @Override
    public final String toString() {
        return sessionId;
    }

}
