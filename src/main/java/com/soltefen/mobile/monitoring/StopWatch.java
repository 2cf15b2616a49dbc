/*
 * Accumulating stopwatch: start resumes from the stored elapsed time by backdating startMillis,
 * and stop saves the total only while running.
 */
package com.soltefen.mobile.monitoring;

public final class StopWatch
{
    public long startMillis = 0;
    public long elapsedMillis = 0;
    public volatile boolean running = false;

    public final void stop() {
        if (running) {
            running = false;
            elapsedMillis = System.currentTimeMillis() - startMillis;
        }
    }

    public final void start() {
        running = true;
        startMillis = System.currentTimeMillis() - elapsedMillis;
    }
}
