package com.soltefen.mobile.view.hybrid;

import android.graphics.Point;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads values of the JSON events sent by the WebView bridge.
 */
public final class HybridJsonParser {
    public static final Logger logger = LoggerFactory.getLogger(HybridJsonParser.class);

    /**
     * Reads {@code {"x":..,"y":..}} under key; null when the key is absent.
     */
    public static Point readPoint(String key, JSONObject object) throws JSONException {
        if (!object.has(key)) {
            return null;
        }
        // A value that is not an object, or a point without integer x and y, throws JSONException.
        JSONObject point = object.getJSONObject(key);
        return new Point(point.getInt("x"), point.getInt("y"));
    }
}
