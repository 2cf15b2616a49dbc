/*
 * Masks sensitive parts of captured HTTP exchanges before they are attached to an event as a
 * network payload. evaluate handles only PayLoad events that are not third-party events. It
 * matches the exchange URL against the rules in maskingFilters and applies each matched rule in
 * turn. For each rule it masks named path and query values in the URL, masks or drops body content
 * through maskBodyFields, rewrites matching header values and removes excluded headers. Durations
 * over three minutes are replaced by -1 and noted as an event property. The result is rebuilt as a
 * new HttpExchange and wrapped in a NetworkEventModel capped at maxPayLoadSize. load supplies both
 * the rules and the size limit from configuration.
 */
package com.soltefen.mobile.event.process.handlers;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.network.HttpExchange;
import com.soltefen.mobile.event.network.HttpMessage;
import com.soltefen.mobile.event.network.PayloadFilter;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.MaskingRule;
import com.soltefen.mobile.model.NetworkEventModel;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.utils.ByteArrayUtils;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.RepeatedCharSequence;
import com.soltefen.mobile.utils.jsonParser.JsonEofException;
import com.soltefen.mobile.utils.jsonParser.JsonParser;
import com.soltefen.mobile.utils.jsonParser.JsonNotObjectException;


import java.util.ArrayList;
import java.util.Arrays;
import com.soltefen.mobile.model.PrefixedBytes;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

public final class PayLoadMaskingProcessor extends ChainedEventProcessor implements ConfigurableSettings {
    public static final Logger logger = LoggerFactory.getLogger(PayLoadMaskingProcessor.class);
    /**
     * Three minutes, which is 180000 ms; longer exchanges are treated as invalid timings.
     */
    public static final long maxDuration = TimeUnit.MINUTES.toMillis(3L);
    /**
     * The default is 4096; load overwrites it with rawCapture.maxPayLoadSize.
     */
    public int maxPayLoadSize = 4 * 1024;

    public Collection<String> urlPathAndParamsToMask = Collections.emptySet();

    /**
     * Holds the URL-keyed masking rules; load replaces its filters list.
     */
    public final PayloadFilter maskingFilters = new PayloadFilter();

    @Override
    public final ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType, EventInfo eventProperties, ActiveAnimationTracker tracker) {
        if (EventType.PayLoad == eventType && (eventProperties.eventType2 != EventType2.thirdPartyEvent)) {
            final HttpExchange pair = eventProperties.httpExchange;
            // Without a response there is nothing to mask or store, so the event is discarded.
            if ((pair == null) || (pair.response == null)) {
                logger.log('w', "Unexpected state: payload data is null for payload event");
                return ChainedEventProcessor.ProcessOutcome.Discard;
            }
            HttpMessage request = pair.request;
            HttpMessage response = pair.response;
            String url = pair.url;

            // Collect the masking rules whose URL pattern matches this request
            Logger filterLogger = PayloadFilter.LOGGER;
            // find() lets a rule's pattern match anywhere in the URL. A rule whose matching throws
            // is logged and skipped, and an empty URL matches no rule at all.
            List<MaskingRule> matchedRules;
            if (TextUtils.isEmpty(url)) {
                filterLogger.log('w', "filter out empty url =%s", url);
                matchedRules = Collections.emptyList();
            } else {
                List<MaskingRule> matches = new ArrayList<>();
                matchedRules = matches;
                ArrayList filters = maskingFilters.filters;
                for (int i = 0; i < filters.size(); i++) {
                    MaskingRule candidate = (MaskingRule) filters.get(i);
                    try {
                        Matcher matcher = candidate.urlPattern.matcher(url);
                        if (matcher != null && matcher.find()) {
                            filterLogger.log('d', "filter Payload event for matcher=%s", matcher);
                            matches.add(candidate);
                        }
                    } catch (Exception e) {
                        filterLogger.log('e', "failed to matches for url=%s", url);
                    }
                }
            }
            long duration = pair.duration;
            // For example, a 240000 ms exchange is logged as "Invalid Duration time
            // onPayloadEvent: 4", stored under PayLoadProcessor, and sent with duration -1.
            if (duration > maxDuration) {
                String invalidDurationTime = String.format(Locale.getDefault(), "Invalid Duration time onPayloadEvent: %d", TimeUnit.MILLISECONDS.toMinutes(duration));
                logger.log('e', invalidDurationTime);
                eventProperties.putProperty("PayLoadProcessor", invalidDurationTime);
                duration = -1L;
            }
            for (MaskingRule rule : matchedRules) {
                if (rule != null) {
                    Collection<String> paramsToMask = rule.urlPathAndParams;
                    // URL masking runs only when the rule names path or query keys and a URL
                    // exists.
                    if (!paramsToMask.isEmpty() && !TextUtils.isEmpty(url) && !CollectionUtils.isNullOrEmpty(paramsToMask)) {
                        try {
                            Uri parsedUri = Uri.parse(url);
                            if (parsedUri != null) {
                                Uri.Builder builder = parsedUri.buildUpon();
                                // The path is cleared and then rebuilt from the possibly masked
                                // segments below.
                                builder.path("");

                                // 1. Process Path Segments
                                List<String> pathSegments = new ArrayList<>(parsedUri.getPathSegments());
                                for (int i = 0; i < pathSegments.size(); i++) {
                                    String segment = pathSegments.get(i);
                                    for (String mask : paramsToMask) {
                                        if (segment.equalsIgnoreCase(mask)) {
                                            // The segment after a matched name holds its value; mask it and skip it
                                            if (i + 1 < pathSegments.size()) {
                                                String nextSegment = pathSegments.get(i + 1);
                                                int length = nextSegment.length();
                                                CharSequence charSequence = new RepeatedCharSequence('*', length);
                                                String maskedParameter = TextUtils.substring(charSequence, 0, length);
                                                pathSegments.set(i + 1, maskedParameter);
                                                i++;
                                            }
                                            break;
                                        }
                                    }
                                }
                                for (String pathSegment : pathSegments) {
                                    builder.appendPath(pathSegment);
                                }

                                // 2. Process Query Parameters
                                builder.clearQuery();
                                // Each name is re-added once with the first value that
                                // getQueryParameter returns. For example, token=abc becomes
                                // token=*** when "token" is listed, while other parameters keep
                                // their values.
                                Set<String> queryParameters = parsedUri.getQueryParameterNames();
                                for (String parameter : queryParameters) {
                                    String maskedParameter;
                                    String parameterValue = parsedUri.getQueryParameter(parameter);
                                    boolean shouldMask = false;
                                    for (String parameterToMask : paramsToMask) {
                                        if (parameter.equalsIgnoreCase(parameterToMask)) {
                                            shouldMask = true;
                                            break;
                                        }
                                    }
                                    if (shouldMask) {
                                        int length = parameterValue.length();
                                        CharSequence charSequence = new RepeatedCharSequence('*', length);
                                        maskedParameter = TextUtils.substring(charSequence, 0, length);
                                    } else {
                                        maskedParameter = parameterValue;
                                    }
                                    builder.appendQueryParameter(parameter, maskedParameter);
                                }

                                // 3. Build the URL
                                Uri maskedUri = builder.build();
                                if (maskedUri != null) {
                                    // url is carried over to the next matched rule, so several
                                    // rules build on one another's masking.
                                    url = maskedUri.toString();
                                }
                            }
                        } catch (Exception e) {
                            logger.log('e', "Error masking URL: " + e.getMessage());
                        }
                    }
                    // Masking request and response bodies
                    request = maskBodyFields(request, rule.requestBodyFields);
                    response = maskBodyFields(response, rule.responseBodyFields);
                    // Masking headers on a name match
                    maskHeaders(pair.request, rule);
                    maskHeaders(pair.response, rule);
                    removeExcludedHeaders(pair.request, rule);
                    removeExcludedHeaders(pair.response, rule);
                }
            }
            pair.url = url;
            // With no matching rule, only headers whose name is null are removed.
            if (matchedRules.isEmpty()) {
                removeExcludedHeaders(pair.request, null);
                removeExcludedHeaders(pair.response, null);
            }
            // The payload is built from the masked URL, bodies and the adjusted duration.
            HttpExchange maskedExchange = new HttpExchange(pair.url, pair.method, pair.statusCode, request, response, duration, pair.startTime);
            eventProperties.payload = new NetworkEventModel(maskedExchange, maxPayLoadSize);
        }
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }

    /**
     * If any field passes TypeOneModelPredicate, the body is dropped: the headers, truncation flag
     * and debug value are kept, with a null payload of size 0. Otherwise the fields that pass
     * TypeTwoModelPredicate are mapped by FieldExtractor. JsonParser walks the body with
     * JsonFieldCollector, which gathers byte ranges to mask. Those ranges are overwritten in place
     * with byte 48, so the body length never changes. An empty field set returns bodyData as it
     * is.
     */
    public static HttpMessage maskBodyFields(HttpMessage bodyData, TreeSet<String> fields) {
        if (!fields.isEmpty()) {
            // There are body fields that require dropping the whole body
            TypeOneModelPredicate typeOne = new TypeOneModelPredicate();
            Collection<String> typeOneFields = fields.isEmpty()
                    ? (fields instanceof List ? Collections.EMPTY_LIST : Collections.EMPTY_SET)
                    : (Collection<String>) (Collection) ((Collection<PrefixedBytes>) (Collection) fields).stream().filter(typeOne).collect(Collectors.toList());
            if (!typeOneFields.isEmpty()) {
                return bodyData == null ? null : new HttpMessage(bodyData.headers, null, 0L, bodyData.truncated, bodyData.debug);
            }
            // mask Json body only with specified keys inside fields
            TypeTwoModelPredicate typeTwo = new TypeTwoModelPredicate();
            typeOneFields = fields.isEmpty()
                    ? (fields instanceof List ? Collections.EMPTY_LIST : Collections.EMPTY_SET)
                    : (Collection<String>) (Collection) ((Collection<PrefixedBytes>) (Collection) fields).stream().filter(typeTwo).collect(Collectors.toList());
            if (!CollectionUtils.isNullOrEmpty(typeOneFields)) {
                typeOneFields = CollectionUtils.mapNonNull(typeOneFields, new FieldExtractor());
                if (!CollectionUtils.isNullOrEmpty(typeOneFields)) {
                    PatternMatcher tokenParser = new PatternMatcher();
                    ArrayList<Integer> keyOffsets = tokenParser.indices;
                    HttpMessage maskedData;
                    try {
                        // The offsets are cleared before parsing so that the end-of-input fallback
                        // reads only offsets from this body.
                        keyOffsets.clear();
                        if (!CollectionUtils.isNullOrEmpty(typeOneFields) && bodyData != null) {
                            byte[] body = bodyData.payload;
                            if (body != null) {
                                ArrayList<Pair<Integer, Integer>> indexesToMask = new ArrayList<>();
                                JsonParser parser = new JsonParser();
                                try {
                                    parser.parse(body, new JsonFieldCollector(tokenParser, bodyData, typeOneFields, indexesToMask));
                                } catch (JsonEofException e) {
                                    // On a parse error, mask from the value of the first recorded key to the end of the body
                                    if (!keyOffsets.isEmpty()) {
                                        int keyOffset = keyOffsets.get(0).intValue();
                                        if (keyOffset != -1) {
                                            // For example, a first key offset of 10 with ':' at 15
                                            // gives valueStart 16. For a 40-byte body this masks
                                            // bytes 16 up to 40. A colon at the last byte masks
                                            // nothing.
                                            int valueStart = ByteArrayUtils.indexOf(bodyData.payload, ":".getBytes(), keyOffset, bodyData.payload.length);
                                            if (valueStart != -1 && bodyData.payload.length > ++valueStart) {
                                                indexesToMask.add(new Pair<>(valueStart, bodyData.payload.length));
                                            }
                                        }
                                    }
                                }
                                if (!indexesToMask.isEmpty()) {
                                    for (Pair<Integer, Integer> indexToMask : indexesToMask) {
                                        Arrays.fill(bodyData.payload, indexToMask.first, indexToMask.second, (byte) 48);
                                    }
                                }
                            }
                        }
                        maskedData = bodyData;
                    } catch (JsonNotObjectException e) {
                        PatternMatcher.LOG.logException('e', "Error, cannot apply masking on String response body! ", e);
                        maskedData = bodyData;
                    } catch (Exception e) {
                        // On any other failure, the payload is replaced by the error text, and the
                        // debug value is set to -1.
                        PatternMatcher.LOG.logException('e', "Error while attempting to apply mask on payload fields values ", e);
                        byte[] params = ("Error while attempting to apply mask on payload fields values " + e.getMessage()).getBytes();
                        maskedData = new HttpMessage(bodyData.headers, params, bodyData.payloadSize, bodyData.truncated, -1);
                    }
                    if (maskedData != null) {
                        return maskedData;
                    }
                }
            }
        }
        return bodyData;
    }

    /**
     * rule must not be null, because its maskedHeaders are read before the message check. Names
     * match through contains on the rule's collection. Each value list is replaced by its
     * ZeroPaddingFunction mapping.
     */
    public static void maskHeaders(HttpMessage message, MaskingRule rule) {
        Collection<String> maskedHeaders = rule.maskedHeaders;
        if (message == null) {
            return;
        }
        Map<String, List<String>> headers = message.headers;
        if (CollectionUtils.isMapEmpty(headers) || CollectionUtils.isNullOrEmpty(maskedHeaders)) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null
                    && maskedHeaders.contains(entry.getKey())
                    && !CollectionUtils.isNullOrEmpty(entry.getValue())) {
                List<String> newValues = (List<String>) CollectionUtils.mapNonNull(entry.getValue(), new ZeroPaddingFunction());
                headers.put(entry.getKey(), newValues);
                logger.log('d', "Masked header %s from request", entry.getKey());
            }
        }
    }

    /**
     * A null rule removes only headers whose name is null. Removal goes through the iterator so
     * that the map can shrink during the loop.
     */
    public static void removeExcludedHeaders(HttpMessage message, MaskingRule rule) {
        if (message == null) {
            return;
        }
        Map<String, List<String>> headers = message.headers;
        if (CollectionUtils.isMapEmpty(headers))
            return;

        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String k = iterator.next();
            if ((k == null) || ((rule != null) && rule.excludedHeaders.contains(k))) {
                iterator.remove();
                logger.log('d', "Excluded header %s from request", k);
            }
        }
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.DEFAULT_KEYS;
    }

    @Override
    public final void load(Configuration config) {
        // The size limit comes from the rawCapture section, while the masking rules are parsed
        // from the full configuration.
        Configuration rawCapture = config.getSubConfiguration("rawCapture");
        maxPayLoadSize = (Integer) rawCapture.getValue(4 * 1024, "maxPayLoadSize");
        urlPathAndParamsToMask = rawCapture.getCollection(Collections.emptySet(), "urlPathAndParamsToMask");
        maskingFilters.filters = PayloadFilter.parseMaskingRules(config);
    }
}
