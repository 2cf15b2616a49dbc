/*
 * Holds one configured third-party rule: the url substring that selects it, its type, and its
 * request and response matchers. Each RuleMatcher keeps its attribute names and its json path both
 * as strings and as byte arrays in the platform default charset.
 */
package com.soltefen.mobile.event.process.handlers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;

public final class ThirdPartyRule {

    public final String urlMatcher;
    public final String type;
    public final Collection<RuleMatcher> requests;
    public final Collection<RuleMatcher> responses;

    public ThirdPartyRule(String urlMatcher, String type, ArrayList req, ArrayList res) {
        this.urlMatcher = urlMatcher;
        this.type = type;
        this.requests = req;
        this.responses = res;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "type=%s, urlMatcher=%s, requests=%s, responses=%s",
                type, urlMatcher, requests, responses);
    }

    public static final class RuleMatcher {
        public final String id;
        public final HashSet attributes;
        public final HashSet requestBytes;
        public final Stack<String> path;
        public final Stack<byte[]> responseBytes;

        public RuleMatcher(String id, Collection<String> attributes, Collection<String> jsonPath) {
            this.id = id;
            this.attributes = new HashSet<>(attributes);
            // attributes must be non-null. The string set drops duplicates, but the byte-array set
            // does not, because arrays compare by identity.
            requestBytes = new HashSet<>(attributes.size());
            Iterator<String> iterator = attributes.iterator();
            while (iterator.hasNext()) {
                requestBytes.add(iterator.next().getBytes());
            }
            path = new Stack<>();
            responseBytes = new Stack<>();
            // Without a json path both stacks stay empty. Otherwise the elements are added in the
            // given order, which leaves the last element on top.
            if (null != jsonPath) {
                for (String jsonElement : jsonPath) {
                    responseBytes.add(jsonElement.getBytes());
                }
                path.addAll(jsonPath);
            }
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(), "id=%s, attributes=%s, path=%s", id, attributes, path);
        }
    }
}
