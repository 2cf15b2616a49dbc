package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.event.network.HttpExchange;
import com.soltefen.mobile.event.network.HttpMessage;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ByteArrayUtils;
import com.soltefen.mobile.utils.UrlParams;
import com.soltefen.mobile.utils.jsonParser.JsonHandler;
import com.soltefen.mobile.utils.jsonParser.JsonParser;
import com.soltefen.mobile.utils.jsonParser.JsonValueType;

import helpers.MapFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Extracts configured parameters from HTTP requests and responses, keyed by method; each resulting
 * map holds the matched attributes plus "rule_id".
 */
public final class NetworkParamsExtractor {

    public interface ParamParser {
        ArrayList<Map<String, Object>> extract(HttpExchange exchange, ThirdPartyRule rule);
    }

    public static final Logger log = LoggerFactory.getLogger(NetworkParamsExtractor.class);

    public final HashMap<String, ParamParser> parsers = new HashMap<>();

    /**
     * Values longer than this are cut. The query-string path keeps only 255 characters, for
     * example 300 becomes 255, while the JSON and form paths keep 256.
     */
    public int maxValueLength = 256;
    /**
     * Fixes the size of the key-path arrays, so JSON nested deeper than 20 keys overflows them in
     * onKey.
     */
    public int maxDepth = 20;

    public NetworkParamsExtractor(){
        parsers.put("GET", new GetParamParser());
        parsers.put("POST", new PostParamParser());
    }

    public final class GetParamParser implements ParamParser {
        @Override
        public final ArrayList<Map<String, Object>> extract(HttpExchange exchange, ThirdPartyRule rule) {
            String url = exchange.url;
            Collection<ThirdPartyRule.RuleMatcher> rules = rule.requests;
            ArrayList<Map<String, Object>> matchedData = new ArrayList<>();
            if(rules == null || rules.isEmpty())
                return matchedData;

            try{
                LinkedHashMap<String, String> urlParams = UrlParams.parseQuery(url);
                // A URL without a query yields an empty list, never null.
                if(urlParams.isEmpty())
                    return matchedData;
                for(ThirdPartyRule.RuleMatcher matcher : rules){
                    Map<String, Object> data = new HashMap<>();
                    for(String attribute : (Collection<String>) matcher.attributes){
                        if(urlParams.containsKey(attribute)){
                            String value = urlParams.get(attribute);
                            if(!TextUtils.isEmpty(value)) {
                                if (value.length() > maxValueLength) {
                                    value = value.substring(0, maxValueLength - 1);
                                }
                                data.put(attribute, value);
                            }
                        }
                    }
                    // Only rules that matched at least one non-empty attribute produce a record,
                    // so "rule_id" is never reported on its own.
                    if(!data.isEmpty()) {
                        data.put("rule_id", matcher.id);
                        matchedData.add(data);
                    }
                }
            }catch(Exception e){
                log.logException('e', "Unexpected error when parse queryString", e);
            }
            return matchedData;
        }
    }

    /**
     * Holds a single parser and listener, so calls on one instance must not overlap.
     */
    public final class PostParamParser implements ParamParser {
        public final JsonParser parser = new JsonParser();
        public final JsonPayloadListener listener = new JsonPayloadListener();

        @Override
        public final ArrayList<Map<String, Object>> extract(HttpExchange exchange, ThirdPartyRule rule) {
            ArrayList<Map<String, Object>> matchedResult = new ArrayList<>();
            Collection<Map<String, Object>> matched = null;
            Collection<ThirdPartyRule.RuleMatcher> requestRules = rule.requests;
            HttpMessage request = exchange.request;
            byte[] content;
            // The request is only examined when request rules are present and non-empty, whereas
            // response rules are only checked for null.
            if(requestRules != null && !requestRules.isEmpty() && request != null && (content = request.payload) != null){
                List<String> contentType = request.headers.get("Content-Type");
                Collection<Map<String, Object>> requestMatched = null;
                // Content-Type is matched by substring, so "application/json; charset=utf-8"
                // counts as JSON; JSON is tried before form encoding.
                if(listContains("json", contentType)){
                    requestMatched = parseJsonBody(requestRules, content);
                } else if(listContains("x-www-form-urlencoded", contentType)){
                    requestMatched = extractFormParams(requestRules, content);
                }
                if (requestMatched != null && !requestMatched.isEmpty()) {
                    matchedResult.addAll(requestMatched);
                }
            }
            Collection<ThirdPartyRule.RuleMatcher> responseRules = rule.responses;
            HttpMessage response = exchange.response;
            if(responseRules != null && response != null && (content = response.payload) != null){
                List<String> contentType = response.headers.get("Content-Type");
                if(listContains("json", contentType)){
                    matched = parseJsonBody(responseRules, content);
                } else if(listContains("x-www-form-urlencoded", contentType)){
                    matched = extractFormParams(responseRules, content);
                }

                if (matched != null && !matched.isEmpty()) {
                    matchedResult.addAll(matched);
                }
            }
            return matchedResult;
        }


        public final Collection<Map<String, Object>> parseJsonBody(Collection<ThirdPartyRule.RuleMatcher> rules, byte[] content){
            try {
                // Resets all listener state before each parse, since results from the previous
                // body would otherwise leak into this one.
                listener.rules = rules;
                listener.results.clear();
                listener.matched.clear();
                listener.depth = 0;
                parser.parse(content, listener);
                // Returns a live view of the listener's results, which the next parse clears; the
                // caller copies it with addAll before then.
                return listener.results.values();
            } catch (Exception e) {
                log.logException('e', "Unexpected error when parse payload", e);
            }
            return null;
        }
    }



    /**
     * True when any non-null header value contains the key; null or empty lists give false.
     */
    public static boolean listContains(String key, List<String> contentType) {
        if(contentType != null && !contentType.isEmpty()){
            for (String type : contentType) {
                if(type != null && type.contains(key)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tracks the key path as start and length offsets into the content per depth; onKey pushes a
     * key and onValue pops it.
     */
    public final class JsonPayloadListener implements JsonHandler {

        public final int[] starts;
        public final int[] lengths;
        public int depth;
        public Collection<ThirdPartyRule.RuleMatcher> rules;
        public final HashMap<Integer, Map<String, Object>> results;
        public final HashSet<Integer> matched;

        public JsonPayloadListener() {
            starts = new int[maxDepth];
            lengths = new int[maxDepth];
            depth = 0;
            this.results = new HashMap<>();
            this.matched = new HashSet<>();
        }

        @Override
        public final void onValue(JsonValueType state, byte[] content, int keyStart, int keyLength, int valueStart, int valueLength) {
            // Pops the key pushed for this value, so depth then equals the number of enclosing
            // keys.
            depth--;
            if(state.scalar) {
                ruleLoop:
                for (ThirdPartyRule.RuleMatcher rule : rules) {
                    if (rule.responseBytes.size() == depth) {
                        String id = rule.id;
                        // Once a rule's path has matched inside the current object, later values
                        // skip the byte comparison until the object ends and the set is cleared.
                        boolean matchedPrefix = matched.contains(rule.hashCode());
                        if (!matchedPrefix) {
                            // compare the key path collected so far with the rule path
                            Collection path = rule.responseBytes;
                            Logger pathLog = ByteArrayUtils.LOG;
                            if (path == null || path.size() == 0 || content == null || starts.length < depth || lengths.length < depth) {
                                pathLog.log('e', "wrong inputs, collection=%s, indexStart=%s, indexLength=%s, content=%s",
                                        path, starts, lengths, content);
                                continue;
                            }
                            if (path.size() != depth) {
                                continue;
                            }
                            Iterator iterator = path.iterator();
                            for (int i = 0; i < depth; i++) {
                                byte[] segment = (byte[]) iterator.next();
                                int start = starts[i];
                                // A key extending past the content aborts this rule only, not the
                                // other rules.
                                if (content.length < start + lengths[i]) {
                                    pathLog.log('e', "wrong input i=%d, content.length=%d, indexStart=%d, indexLength=%d",
                                            i, content.length, start, lengths[i]);
                                    continue ruleLoop;
                                }
                                // Compares the key bytes with the path segment; a segment of a
                                // different length never matches.
                                if (segment.length != lengths[i]) {
                                    continue ruleLoop;
                                }
                                for (int j = 0; j < lengths[i]; j++) {
                                    if (segment[j] != content[start + j]) {
                                        continue ruleLoop;
                                    }
                                }
                            }
                        }
                        // Marks the rule as matched even when no attribute is found in this key.
                        matched.add(rule.hashCode());
                        // the first rule attribute found inside the current key yields the key/value pair
                        Pair<String, String> param = null;
                        Iterator attributeIterator = rule.requestBytes.iterator();
                        while (attributeIterator.hasNext()) {
                            // The attribute only has to occur somewhere within the key, so "id"
                            // also matches a key such as "userId".
                            if (ByteArrayUtils.indexOf(content, (byte[]) attributeIterator.next(), keyStart, keyStart + keyLength) < 0) {
                                continue;
                            }
                            String value = new String(content, valueStart, valueLength);
                            if (value.length() > maxValueLength) {
                                value = value.substring(0, maxValueLength);
                            }
                            param = new Pair<>(new String(content, keyStart, keyLength), value);
                            break;
                        }
                        if (param != null) {
                            Integer ruleHashCode = rule.hashCode();
                            Map<String, Object> data = results.get(ruleHashCode);
                            if (data == null) {
                                data = MapFactory.mapOf("rule_id", id);
                                results.put(rule.hashCode(), data);
                            } else if (!matchedPrefix){
                                // an existing record was produced by an earlier match: keep it under
                                // another key and start a new record for this rule
                                results.put(rule.hashCode() + keyStart, data);
                                data = new HashMap<>();
                                data.put("rule_id", id);
                                results.put(rule.hashCode(), data);
                            }
                            // Converts the raw text according to the parser state before storing
                            // it, and a repeated key overwrites the earlier value.
                            data.put(param.first, state.parseValue(param.second));
                        }
                    }
                }
            } else {
                // A non-scalar value ends the current object context, so matched prefixes must be
                // checked again.
                matched.clear();
            }
        }

        /**
         * Writes at the current depth before incrementing; more than maxDepth open keys throws an
         * index exception.
         */
        @Override
        public final void onKey(int start, int length) {
            starts[depth] = start;
            lengths[depth++] = length;
        }

        @Override
        public final void onArrayValue(JsonValueType state) {
            if(!state.scalar){
                matched.clear();
            }
        }
    }

    public final ArrayList<Map<String, Object>> extractFormParams(Collection<ThirdPartyRule.RuleMatcher> rules, byte[] body) {
        ArrayList<Map<String, Object>> extracted = new ArrayList<>();
        if (rules != null && !rules.isEmpty() && body != null && body.length != 0) {
            try {
                for (ThirdPartyRule.RuleMatcher rule : rules) {
                    Map<String, Object> data = new HashMap<>();
                    for (byte[] key : (Collection<byte[]>) rule.requestBytes) {
                        // Value extraction is capped at maxValueLength; an empty result means the
                        // key is absent or has an empty value, and is skipped.
                        byte[] value = UrlParams.extractValue(body, key, maxValueLength);

                        if (value.length > 0) {

                            String strValue = new String(value);
                            if (strValue.length() > maxValueLength) {
                                strValue = strValue.substring(0, maxValueLength);
                            }

                            data.put(new String(key), strValue);
                        }
                    }
                    if (!data.isEmpty()) {
                        data.put("rule_id", rule.id);
                        extracted.add(data);
                    }
                }
            } catch (Exception t) {
                log.logException('e', "Unexpected error when parse queryString", t);
            }
        }
        return extracted;
    }

}
