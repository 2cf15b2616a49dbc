/*
 * Mutable holder of network and screenshot counters and running sums; toString formats the four
 * integer counters, leaving out screenshotRate.
 */
package com.soltefen.mobile.monitoring;

public final class PerformanceCounters
{

    public int netCounter;
    public int sumOfBitsPerMs;
    public int screenshotCounter;
    public int screenshotDurationSum;
    public float screenshotRate;

    @Override
    public final String toString() {
        return String.format("[netCounter=%d; sumOfBitsPerMs=%d; screenshotCounter=%d; screenshotDurationSum=%d]", netCounter, sumOfBitsPerMs, screenshotCounter, screenshotDurationSum);
    }
}
