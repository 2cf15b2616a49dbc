/*
 * Holds one capture rule: the sampling threshold, accepted status codes, hosts, content types, URL
 * include and exclude patterns, and the largest payload to capture. Every field is final, and the
 * constructor stores the given collections as passed.
 */
package com.soltefen.mobile.event.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public final class FiltersModel {
    /**
     * Used as the capacity of the tracked stream when a connection wraps its input or error stream
     * for this rule.
     */
    public final int maxPayloadSize;
    /**
     * Compared with the sampling ratio in findMatchingModel; the exchange is kept only while that
     * ratio is below this value.
     */
    public final int sampleRate;
    /**
     * Empty means any status code is accepted.
     */
    public final Collection<Integer> statusCodes;
    public final Collection<String> hosts;
    public final Collection<String> contentTypes;
    public final Collection<Pattern> urlRegexToInclude;
    public final ArrayList urlRegexToExclude;

    public FiltersModel(int maxPayloadSize,
                 int sampleRate,
                 Collection<Integer> statusCodes,
                 Collection<String> hosts,
                 Collection<String> contentTypes,
                 List<Pattern> urlRegexToInclude,
                 ArrayList urlRegexToExclude) {
        this.maxPayloadSize = maxPayloadSize;
        this.sampleRate = sampleRate;
        this.statusCodes = statusCodes;
        this.hosts = hosts;
        this.contentTypes = contentTypes;
        this.urlRegexToInclude = urlRegexToInclude;
        this.urlRegexToExclude = urlRegexToExclude;
    }

    @Override
    public final String toString() {
        return "FiltersModel{" +
                "maxPayLoadSize=" + maxPayloadSize +
                ", sampleRate=" + sampleRate +
                ", statusCodes=" + statusCodes +
                ", hosts=" + hosts +
                ", contentTypes=" + contentTypes +
                ", urlRegexToInclude=" + urlRegexToInclude +
                ", urlRegexToExclude=" + urlRegexToExclude +
                "}";
    }
}
