package com.soltefen.mobile.model;

import java.util.Collection;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * One raw-capture masking rule: the URLs it applies to, the body fields to mask in requests and
 * responses, the headers to drop and to mask, and the URL path parts and parameters to mask.
 */
public final class MaskingRule {

    /**
     * Requests whose URL matches this pattern are the ones this rule masks.
     */
    public final Pattern urlPattern;
    /**
     * Raw TreeSets holding the body field names to mask, kept in sorted order.
     */
    public final TreeSet requestBodyFields;
    public final TreeSet responseBodyFields;
    public final Collection<String> excludedHeaders;
    public final Collection<String> maskedHeaders;
    public final Collection<String> urlPathAndParams;

    /**
     * Stores the given collections themselves, not copies, so later changes to them change this
     * rule.
     */
    public MaskingRule(Pattern urlPattern, TreeSet requestBodyFields, TreeSet responseBodyFields,
                       Collection<String> excludedHeaders, Collection<String> maskedHeaders, Collection<String> urlPathAndParams) {
        this.urlPattern = urlPattern;
        this.requestBodyFields = requestBodyFields;
        this.responseBodyFields = responseBodyFields;
        this.excludedHeaders = excludedHeaders;
        this.maskedHeaders = maskedHeaders;
        this.urlPathAndParams = urlPathAndParams;
    }
}
