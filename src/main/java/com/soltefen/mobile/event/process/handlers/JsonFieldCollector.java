/*
 * Acts as a JSON parser callback that collects byte ranges of values for a PatternMatcher while a
 * message body is parsed. onKey puts the start offset of each key that
 * PatternMatcher.containsPattern accepts into the owner's shared indices set. onValue runs the
 * same check with its own offset and length; when it passes, it appends a range to the caller's
 * pairs list and removes that offset from indices. Array callbacks are ignored.
 */
package com.soltefen.mobile.event.process.handlers;

import android.util.Pair;

import com.soltefen.mobile.event.network.HttpMessage;
import com.soltefen.mobile.utils.jsonParser.JsonParser;
import com.soltefen.mobile.utils.jsonParser.JsonHandler;
import com.soltefen.mobile.utils.jsonParser.JsonValueType;

import java.util.ArrayList;
import java.util.Collection;

public final class JsonFieldCollector implements JsonHandler {
    public final PatternMatcher owner;
    public final HttpMessage event;
    public final Collection ranges;
    public final ArrayList pairs;

    public JsonFieldCollector(PatternMatcher owner, HttpMessage event, Collection ranges, ArrayList pairs) {
        this.owner = owner;
        this.event = event;
        this.ranges = ranges;
        this.pairs = pairs;
    }

    @Override
    public final void onValue(JsonValueType parser, byte[] data, int start, int length, int from, int to) {
        HttpMessage event = this.event;
        Collection ranges = this.ranges;
        PatternMatcher owner = this.owner;
        boolean isTextAllowed = PatternMatcher.containsPattern(owner, start, event, length, ranges);
        if(isTextAllowed) {
            // The second parameter is taken as a length, so from 10 and to 5 give the range (10,
            // 15).
            Pair<Integer, Integer> range = new Pair<Integer, Integer>(from, from + to);
            pairs.add(range);
            owner.indices.remove(Integer.valueOf(start));
        }
    }


    @Override
    public final void onKey(int start, int length) {
        HttpMessage event = this.event;
        Collection ranges = this.ranges;
        PatternMatcher obfuscatorHandler = this.owner;
        boolean isTextAllowed = PatternMatcher.containsPattern(obfuscatorHandler, start, event, length, ranges);
        if(isTextAllowed) {
            obfuscatorHandler.indices.add(Integer.valueOf(start));
        }
    }

    @Override
    public final void onArrayValue(JsonValueType parser) {

    }
}
