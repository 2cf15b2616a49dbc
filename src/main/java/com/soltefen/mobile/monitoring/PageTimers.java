/*
 * One stopwatch for the lifecycle phase and one for visibility.
 */
package com.soltefen.mobile.monitoring;

public final class PageTimers {

    public final StopWatch lifecycleTimer= new StopWatch();
    public final StopWatch visibilityTimer= new StopWatch();
}
