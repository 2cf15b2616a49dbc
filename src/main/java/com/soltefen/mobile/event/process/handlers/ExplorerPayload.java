/*
 * Holds what ThirdPartyHandler extracted for a matched rule (the parameter maps, the rule type and
 * its url matcher) and renders it as a fresh JSON object each time newJson is called.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.model.json.JsonSupplier;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.soltefen.mobile.utils.JsonUtils.safePut;

public final class ExplorerPayload implements JsonSupplier {

    public final Collection<Map<String, Object>> parameters;
    public final String type;
    public final String urlMatcher;

    public ExplorerPayload(Collection<Map<String, Object>> parameters, String type, String urlMatcher) {
        this.parameters = parameters;
        this.type = type;
        this.urlMatcher = urlMatcher;
    }

    @Override
    public JSONObject newJson() {
        final JSONObject json = new JSONObject();
        final JSONArray array = new JSONArray();
        // Each map becomes one JSON object in the collection's iteration order, and parameters
        // must be non-null or this loop throws.
        for (Map<String, Object> parameter : parameters) {
            array.put(new JSONObject(parameter));
        }
        safePut("parameters", json, array);
        safePut("type", json, type);
        safePut("urlMatcher", json, urlMatcher);
        return json;
    }
}
