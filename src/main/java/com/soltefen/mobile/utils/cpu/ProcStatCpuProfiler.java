/*
 * Samples CPU time from /proc/stat and this process's /proc/<pid>/stat and turns the samples into
 * usage percentages. The constructor opens both files once. Each poll reads the first line of each
 * file and parses up to 18 space-separated numbers. It then stores a machine-wide total and the
 * process busy time into the next slot of an eight-entry ring, and rewinds the files.
 * getUsageHistory walks the ring and converts differences between slots into percentages clamped
 * to 0..100.
 */
package com.soltefen.mobile.utils.cpu;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

public final class ProcStatCpuProfiler implements CpuProfiler {

    public static final Logger log = LoggerFactory.getLogger(ProcStatCpuProfiler.class);

    public final boolean available;
    public final CpuSampleRing state = new CpuSampleRing();

    /**
     * Kept open and rewound after each poll instead of being reopened.
     */
    public RandomAccessFile statFile = null;
    public RandomAccessFile procFile = null;

    public final StringBuilder statBuffer = new StringBuilder(80);
    public final StringBuilder procBuffer = new StringBuilder(80);

    /**
     * Appends one line's bytes to buf without clearing it, and accepts LF, CR or CRLF as the
     * terminator. A lone CR is detected by reading one byte ahead and then seeking back to just
     * after the CR. At end of file it returns true only if something was read. Each byte is cast
     * to a char on its own.
     */
    public static boolean readLine(RandomAccessFile raf, StringBuilder buf) throws IOException {
        long savedPos = 0;
        boolean crFound = false;
        while (true) {
            int b = raf.read();
            switch (b) {
                case -1:
                    return buf.length() != 0;

                case '\n':
                    return true;

                case '\r':
                    // Are we already aware of a pending CR?
                    if (crFound) {
                        // If so, back up to just after the first CR and return the line
                        raf.seek(savedPos);
                        return true;
                    }
                    // otherwise, notice the CR
                    crFound = true;
                    // Save this position in case we need to back up
                    savedPos = raf.getFilePointer();
                    break;

                default:
                    // Are we aware of a pending CR?
                    if (crFound) {
                        // If so, the CR ended the line
                        // Seek back to just after the CR
                        raf.seek(savedPos);
                        // and return the line
                        return true;
                    }
                    buf.append((char) b);
                    break;
            }
        }
    }

    public final long[] statValues = new long[18];
    public final long[] procValues = new long[18];

    /**
     * Accumulates decimal digits and stores the number each time a space is reached, so v[j] holds
     * the j-th space-terminated word. Other characters are skipped, and a word without digits
     * stores 0. For "cpu  10 20", v[0]=0 and v[1]=0, then v[2]=10, and 20 is not stored because no
     * space follows it.
     */
    public static void parseStatValues(StringBuilder buf, long[] v) {
        long t = 0;
        for (int i = 0, j = 0; i < buf.length(); i++) {
            final char c = buf.charAt(i);
            if (Character.isDigit(c))
                t = (t * 10) + Character.getNumericValue(c);
            else if (c == ' ') {
                v[j] = t;
                if (++j >= 18)
                    return;
                t = 0;
            }
        }
    }

    /**
     * The do/while(false) lets the first failure break out; available becomes true only after both
     * files open, and a failed first open leaves procFile null.
     */
    public ProcStatCpuProfiler(String pid) {
        boolean ok = false;
        do {
            try {
                statFile = new RandomAccessFile("/proc/stat", "r");
            } catch (FileNotFoundException ex) {
                log.log('e', ex.getMessage(), ex);
                break;
            }

            try {
                procFile = new RandomAccessFile("/proc/" + pid + "/stat", "r");
            } catch (FileNotFoundException ex) {
                log.log('e', ex.getMessage(), ex);
                break;
            }

            ok = true;
        } while (false);
        available = ok;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    @Override
    public final List<Integer> getUsageHistory() {
        // Each call returns a new list built by iterating the ring.
        if (!available)
            return null;

        final List<Integer> usage = new ArrayList<Integer>();
        final CpuSampleRing state = this.state;
        for (Integer percent : state)
            usage.add(percent);
        return usage;
    }

    /**
     * Ring buffer of total CPU time and process CPU time samples.
     */
    public static final class CpuSampleRing implements Iterable<Integer> {

        final static int SAMPLE_CAPACITY = 8;

        public CpuSampleRing() {
            totals = new AtomicLongArray(SAMPLE_CAPACITY);
            busy = new AtomicLongArray(SAMPLE_CAPACITY);
            index = 0;
        }

        public AtomicLongArray totals;
        public AtomicLongArray busy;
        /**
         * Next slot poll will write; it wraps from 7 back to 0.
         */
        public int index;

        @Override
        public Iterator<Integer> iterator() {
            return new CpuSampleIterator();
        }

        public final class CpuSampleIterator implements Iterator<Integer> {

            public int slot;
            public int count;

            {
                // Iteration starts one slot past the write position and wraps; with index 3 it
                // compares slots (4,5), (6,7), (0,1) and (2,3).
                slot = index + 1;
                if (slot >= SAMPLE_CAPACITY)
                    slot = 0;
                count = 0;
            }

            @Override
            public boolean hasNext() {
                // count grows by two for each next call, so an iteration yields four values.
                return count < SAMPLE_CAPACITY;
            }

            @Override
            public Integer next() {
                final CpuSampleRing vs = CpuSampleRing.this;

                final long ta = vs.totals.get(slot);
                final long ba = vs.busy.get(slot);

                if (++slot >= SAMPLE_CAPACITY)
                    slot = 0;

                final long tb = vs.totals.get(slot);
                final long bb = vs.busy.get(slot);

                final long t = (tb - ta);
                // Unwritten slots hold 0, so equal totals give 0 rather than a division by zero;
                // totals 1000 to 1100 with busy 50 to 75 give 25.
                final float pct = t == 0 ? 0 : ((bb - ba) / (float) t) * 100f;
                final int result = (int) pct;

                if (++slot >= SAMPLE_CAPACITY)
                    slot = 0;

                count += 2;
                // Clamping keeps results in range when a slot holds the -1 stored for a failed
                // read.
                return result < 0 ? Integer.valueOf(0) : result > 100 ? Integer.valueOf(100) : Integer.valueOf(result);
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("remove");
            }
        }
    }

    @Override
    public void poll() {
        // Note "available" is not checked.
        try {
            final StringBuilder procBuffer = this.procBuffer;
            final RandomAccessFile procFile = this.procFile;
            final StringBuilder statBuffer = this.statBuffer;
            final RandomAccessFile statFile = this.statFile;

            // Read the CPU-wide statistics line
            long total = -1;
            final long[] statValues = this.statValues;
            // The "cpu" label and the double space fill v[0] and v[1], so indices 2 to 8 are user,
            // nice, system, idle, iowait, irq and softirq; total stays -1 when nothing was read.
            if (readLine(statFile, statBuffer)) {
                // Break that down into words
                parseStatValues(statBuffer, statValues);

                // Calculate the total CPU time, including idle time
                total = (statValues[2] + statValues[3] + statValues[4] + statValues[6] + statValues[7] + statValues[8]) +
                        statValues[5]; /* IDLE */
            }

            // Read the CPU usage for the process
            long busy = -1;
            long[] procValues = this.procValues;
            // Indices 13 and 14 are the 14th and 15th space-separated words, counting the pid as
            // the first.
            if (readLine(procFile, procBuffer)) {
                // Parse at most 18 values
                parseStatValues(procBuffer, procValues);

                // Sum the 'user' time and 'kernel' time.
                busy = (procValues[13] /* utime */ + procValues[14] /* stime */);
            }

            final CpuSampleRing state = this.state;
            // Stores even -1 values, then advances the write slot.
            state.totals.set(state.index, total);
            state.busy.set(state.index, busy);
            if (++state.index >= CpuSampleRing.SAMPLE_CAPACITY)
                state.index = 0;

        } catch (Throwable t) {
            log.log('e', t.getMessage(), t);
        } finally {
            // Runs after success or failure, so the next poll reads the first lines again into
            // empty buffers.
            try {
                statFile.seek(0);
                procFile.seek(0);
                statBuffer.setLength(0);
                procBuffer.setLength(0);
            } catch (IOException e) {
                log.log('e', e.getMessage(), e);
            }
        }
    }

}
