/*
 * Two running totals, duration and size, that dispatch passes to each event's matches call and
 * reads afterwards.
 */
package com.soltefen.mobile.service.handlers;

public final class SendStats {

    public long totalDuration;

    public long totalSize;
}
