/*
 * Reads UTF-8 lines from a FileInputStream through an 8192-byte buffer, splitting on LF and
 * dropping a CR directly before it. pos and end mark the unread part of the buffer and carry over
 * between calls. Every access locks on the input stream, so one reader can be shared between
 * threads. readLine first scans the buffered bytes; if no LF is found, it copies them into a
 * growing stream and refills the buffer until an LF appears. close nulls the buffer, which
 * readLine then treats as closed.
 */
package text.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable {
    public final FileInputStream input;
    public byte[] buffer;
    public int pos, end;
    public final Charset charset;

    public LineReader(FileInputStream in, Charset charset) {
        // A null charset throws NullPointerException through throw null, and any charset other
        // than UTF-8 is refused.
        if (charset == null) {
            throw null;
        }
        if (charset.equals(StandardCharsets.UTF_8)) {
            this.input = in;
            this.charset = charset;
            buffer = new byte[8192];
            return;
        }
        throw new IllegalArgumentException("Unsupported encoding");
    }

    @Override
    public void close() throws IOException {
        synchronized (this.input) {
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }

    public String readLine() throws IOException {
        int i;
        synchronized (this.input) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only when everything in it has been consumed; end of file at
            // that point, with no pending bytes, raises EOFException.
            if (this.pos >= this.end) {
                i = this.input.read(this.buffer, 0, this.buffer.length);
                if (i == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = i;
            }
            i = this.pos;
            while (i != this.end) {
                if (this.buffer[i] == (byte) 10) {
                    int lineEnd;
                    // For the bytes "ab\r\n", the LF is at index 3 and the CR at index 2, giving
                    // lineEnd 2 and the line "ab". The i == pos test stops a bare LF from reading
                    // the byte before pos.
                    if (i == this.pos || this.buffer[i - 1] != (byte) 13) {
                        lineEnd = i;
                    } else {
                        lineEnd = i - 1;
                    }
                    String res = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return res;
                }
                i++;
            }
            // The size hint is the leftover bytes plus 80 for the rest of the line.
            ByteArrayOutputStream b = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override
                public String toString() {
                    int length = this.count;
                    // A CR can end one buffer while its LF starts the next, so the trailing CR is
                    // stripped here instead of in the scan.
                    if (length > 0 && this.buf[length - 1] == 13) {
                        length--;
                    }
                    try {
                        return new String(this.buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException ex) {
                        throw new AssertionError(ex);
                    }
                }
            };
            while (true) {
                b.write(this.buffer, this.pos, this.end - this.pos);
                // Setting end to -1 before the read means an IOException from read leaves pos >=
                // end, forcing a refill on the next call.
                this.end = -1;
                int read = this.input.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
                int i3 = 0;
                while (i3 != read) {
                    if (this.buffer[i3] == (byte) 10) {
                        // Because pos was just reset to 0, this skips an empty write when the LF
                        // is the first byte of the refill.
                        if (i3 != this.pos) {
                            b.write(this.buffer, this.pos, i3 - this.pos);
                        }
                        this.pos = i3 + 1;
                        return b.toString();
                    }
                    i3++;
                }
            }
        }
    }

}
