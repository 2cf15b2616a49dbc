/*
 * Converts between org.json values and plain Java collections, and builds small JSON objects from
 * Android geometry and colour values. toMap and toList call each other to turn nested objects into
 * HashMaps and nested arrays into ArrayLists, and parseNestedJson and parseObject build on them.
 * The put and get helpers catch JSONException, log it, and then skip the value or return null.
 */
package com.soltefen.mobile.utils;

import android.graphics.Point;
import android.graphics.Rect;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    public static final Logger LOG = LoggerFactory.getLogger(JsonUtils.class);

    /**
     * Rewrites the map in place: each String value starting with "{" or "[" is replaced by its
     * parsed HashMap or ArrayList. A string that fails to parse, or that has leading whitespace,
     * stays as it was. Existing keys get new values, but no keys are added or removed.
     */
    public static void parseNestedJson(Map<String, Object> map) {
        for(String key:map.keySet()){
            Object value = map.get(key);
            if (value instanceof String) {
                try {
                    if (((String) value).startsWith("{")) {
                        map.put(key,toMap(new JSONObject((String)map.get(key))));
                    } else if (((String) value).startsWith("[")) {
                        map.put(key,toList(new JSONArray((String)map.get(key))));
                    }
                } catch (JSONException ignore) {
                }
            }
        }
    }

    /**
     * Produces {"x": point.x, "y": point.y}; on a JSONException the partly filled object is
     * returned after logging.
     */
    public static JSONObject pointToJson(Point point) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", point.x);
            json.put("y", point.y);
        } catch (JSONException e) {
            LOG.log('e', "Failed creating json point object", e);
        }
        return json;
    }

    /**
     * A colour as "#AARRGGBB"; null stays null.
     */
    public static String colorToJson(Integer color) {
        // E.g. 0xFFFF0000 gives "#FFFF0000"; %X prints a negative Integer in its unsigned hex
        // form, so alpha stays in front.
        return color == null ? null : String.format("#%08X", color);
    }

    /**
     * Maps left to x, top to y and the computed height and width to h and w; e.g. Rect(10, 20,
     * 110, 70) gives x 10, y 20, h 50, w 100. A null rect or a JSONException gives null.
     */
    public static JSONObject rectToJson(Rect rect) {
        if(rect == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("x", rect.left);
            json.put("y", rect.top);
            json.put("h",rect.height());
            json.put("w",rect.width());
        } catch (JSONException e) {
            LOG.log('e', "Failed creating json point object", e);
            json = null;
        }
        return json;
    }

    /**
     * Returns null after logging when getString throws, for instance because the key is absent.
     */
    public static String safeGetString(String key,JSONObject object) {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            LOG.log('e', "JsonUtils.safeGetString exception %s for object : %s; key :%s",e.getMessage(),object,key);
        }
        return null;
    }

    /**
     * A null value is skipped, so the key is left out rather than stored as null.
     */
    public static void safePut(String key, JSONObject jsonObject, Object value) {
        if (value == null) {
            return;
        }
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            LOG.log('e', "Failed insert value %s for key %s to object %s", e, value, key, jsonObject);
        }
    }

    /**
     * Recurses into nested arrays and objects; other values, including JSONObject.NULL, are copied
     * as they are. A JSONException from get reaches the caller.
     */
    public static ArrayList toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Parses the text as one JSON object; malformed text throws JSONException to the caller.
     */
    public static HashMap parseObject(String s) throws JSONException {
        return toMap(new JSONObject(s));
    }

    /**
     * Key order follows HashMap, not the source text.
     */
    public static HashMap toMap(JSONObject object) throws JSONException {
        HashMap map = new HashMap();

        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
