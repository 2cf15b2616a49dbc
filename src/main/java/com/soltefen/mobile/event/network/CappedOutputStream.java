/*
 * Passes every write straight through to a wrapped stream while keeping an in-memory copy of only
 * the first bytes, up to a fixed limit. Each write method calls the target first, so if it throws,
 * neither the counter nor the copy changes. bytesWritten counts every byte sent to the target, and
 * limitReached records that the copy has stopped growing.
 */
package com.soltefen.mobile.event.network;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CappedOutputStream extends OutputStream {

    public final static Logger LOG = LoggerFactory.getLogger(CappedOutputStream.class);

    public final OutputStream target;
    public final ByteArrayOutputStream buffer;
    /**
     * Once true, both array write methods skip copying into buffer.
     */
    public boolean limitReached = false;
    public final int limit;

    public long bytesWritten;

    public CappedOutputStream(int limit, OutputStream target) {
        if (target == null)
            throw new NullPointerException("Internal InputStream can't be null");
        this.limit = limit;
        this.target = target;
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public void close() throws IOException {
        try {
            buffer.close();
        } catch (Exception e) {
            // A failure closing the buffer is only logged, so the target is still closed.
            LOG.logException('e', "Failed closing stream", e, new Object[0]);
        }
        target.close();
    }

    /**
     * Equality, hash code and text all delegate to the wrapped target.
     */
    @Override
    public boolean equals(Object o) {
        return target.equals(o);
    }

    @Override
    public void flush() throws IOException {
        target.flush();
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    @Override
    public String toString() {
        return target.toString();
    }

    @Override
    public void write(int i) throws IOException {
        target.write(i);
        bytesWritten += 1;
        boolean full = false;
        try {
            // Example: with limit 4, six single-byte writes leave four bytes buffered and
            // bytesWritten at 6, and limitReached is true from the fifth write on.
            if (buffer.size() < limit) {
                buffer.write(i);
            } else
                full = true;
        } catch (Exception e) {
            LOG.logException('e', "Failed writing to stream", e, new Object[0]);
        }
        limitReached = full;
    }

    @Override
    public void write(byte[] b) throws IOException {
        target.write(b);
        int ret = b.length;
        bytesWritten += ret;
        if (!limitReached)
            limitReached = StreamUtils.writeLimited(b, 0, ret, limit, buffer, LOG);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        target.write(b, off, len);
        bytesWritten += len;
        if (!limitReached)
            limitReached = StreamUtils.writeLimited(b, off, len, limit, buffer, LOG);
    }
}
