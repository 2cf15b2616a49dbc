/*
 * Builds a custom event's JSON from caller attributes, then adds a name, a type label and optional
 * nested parameters.
 */
package com.soltefen.mobile.model;

import static com.soltefen.mobile.utils.JsonUtils.safePut;

import android.annotation.TargetApi;
import android.os.Build;

import com.soltefen.mobile.model.json.JsonSupplier;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class EventTypeModel implements JsonSupplier {

    public static final HashMap<Integer, String> TYPE_NAMES;

    static {
        TYPE_NAMES = new HashMap<>();
        TYPE_NAMES.put(0, "basic");
        TYPE_NAMES.put(1, "timer");
        TYPE_NAMES.put(2, "survey");
    }

    public final JSONObject json;

    @TargetApi(Build.VERSION_CODES.N)
    public EventTypeModel(String name, int type, HashMap attributes, HashMap parameters) {
        // Attributes are copied first, so "name" and "type" overwrite attribute entries that use
        // the same keys.
        json = CollectionUtils.isMapEmpty(attributes) ? new JSONObject() : new JSONObject(attributes);

        safePut("name", json, name);
        // Any code outside 0 to 2, such as 7, falls back to "basic". Map.getOrDefault needs API
        // level 24, which the annotation declares.
        safePut("type", json, TYPE_NAMES.getOrDefault(type, TYPE_NAMES.get(0)));
        if (parameters != null) {
            safePut("parameters", json, new JSONObject(parameters));
        }
    }

    @Override
    public final JSONObject newJson() {
        return json;
    }
}
