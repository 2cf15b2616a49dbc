/*
 * Wraps an InputStream, counting every byte the caller reads and copying up to captureLimit of
 * them into memory. When a read returns -1 or the stream is closed, notifyCompleted passes the
 * captured bytes, the total count and the truncation flag to each PayloadSink in the listeners
 * list, once per stream. Reads, skips and marks go straight to the source; only read calls feed
 * the capture.
 */
package com.soltefen.mobile.event.network;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class TrackedInputStream extends InputStream {

    public static final Logger logger = LoggerFactory.getLogger(TrackedInputStream.class);
    public final InputStream source;
    public final ArrayList listeners;
    /**
     * Holds at most about captureLimit bytes; bytes skipped with skip are never seen here.
     */
    public final ByteArrayOutputStream captured;
    public final int captureLimit;

    public boolean completed;
    /**
     * Counts all bytes read, including those past the capture limit.
     */
    public long bytesRead;
    /**
     * Once true it stays true and no more bytes are captured.
     */
    public boolean truncated;

    public TrackedInputStream(InputStream source, int captureLimit) {
        this.listeners = new ArrayList(1);
        this.truncated = false;
        this.completed = false;
        if (source == null) {
            throw new NullPointerException("Internal InputStream can't be null");
        }
        this.captureLimit = captureLimit;
        this.source = source;
        this.captured = new ByteArrayOutputStream();
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    /**
     * Listeners are notified before the source is closed; failures there are logged, and the
     * source is still closed, with its IOException propagating.
     */
    @Override
    public void close() throws IOException {
        InputStream is = source;
        try {
            notifyCompleted();
            captured.close();
        } catch (Exception e) {
            logger.logException('e', "Failed closing stream", e);
        }
        is.close();
    }

    /**
     * A negative count (the -1 end-of-stream result) triggers completion; a count of 0 adds
     * nothing. The result of writeLimited becomes the truncated flag, which stops all later
     * captures once it turns true.
     */
    public void recordBytes(int offset, int bytesRead, byte[] buffer) {
        try {
            if (bytesRead > -1) {
                this.bytesRead += bytesRead;
                if (!truncated) {
                    truncated = DatabaseCursorUtils.writeLimited(buffer, offset, bytesRead, captureLimit,
                            captured, logger);
                }
            } else {
                notifyCompleted();
            }
        }catch (Exception e){
            logger.log('e',"Failed to write into internal in inputstream event!");
        }
    }

    /**
     * completed is set before any listener runs, so a later close does not notify again, even if a
     * listener threw; an exception stops the remaining listeners.
     */
    public void notifyCompleted() {
        if (!completed) {
            completed = true;
            try {
                byte[] capturedArray = DatabaseCursorUtils.toTrimmedByteArray(captured, truncated);
                ArrayList arrayList = listeners;
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object listener = arrayList.get(i);
                    i++;
                    ((PayloadSink) listener).onChunk(capturedArray, bytesRead, truncated);
                }
            } catch (Exception e) {
                logger.logException('e', "Failed handling on completed inputstream event", e);
            }

        }
    }

    @Override
    public boolean equals(Object obj) {
        return source.equals(obj);
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public void mark(int readLimit) {
        source.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return source.markSupported();
    }

    /**
     * With captureLimit 3, the fourth byte read finds 3 bytes captured, so it sets truncated and
     * is not stored, while bytesRead still reaches 4. If the write throws, the local flag stays
     * false and is written back as false.
     */
    @Override
    public int read() throws IOException {
        InputStream source = this.source;
        int oneByte = source.read();
        try {
            if (oneByte != -1) {
                this.bytesRead++;
                if (!truncated) {
                    int captureLimit = this.captureLimit;
                    ByteArrayOutputStream captured = this.captured;
                    boolean truncated = false;
                    try {
                        if (captured.size() < captureLimit) {
                            captured.write(oneByte);
                        } else {
                            truncated = true;
                        }
                    } catch (Exception e) {
                        logger.logException('e', "Failed writing to stream", e);
                    }
                    this.truncated = truncated;
                }
            } else {
                notifyCompleted();
            }
        }catch (Exception e){
            logger.log('e',"Failed to write internal oneByte in inputstream!");
        }

        return oneByte;
    }

    @Override
    public synchronized void reset() throws IOException {
        source.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return source.skip(byteCount);
    }

    @Override
    public String toString() {
        return source.toString();
    }

    /**
     * Same bookkeeping as the three-argument read, with the data starting at offset 0.
     */
    @Override
    public int read(byte[] bArr) throws IOException {
        InputStream source = this.source;
        int readSize = source.read(bArr);
        recordBytes(0, readSize, bArr);
        return readSize;
    }

    @Override
    public int read(byte[] bArr, int offset, int byteCount) throws IOException {
        InputStream source = this.source;
        int bytesRead2 = source.read(bArr, offset, byteCount);
        recordBytes(offset, bytesRead2, bArr);
        return bytesRead2;
    }
}
