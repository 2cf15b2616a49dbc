/*
 * JsonParser throws this when the input's very first byte begins no value.
 */
package com.soltefen.mobile.utils.jsonParser;

import org.json.JSONException;

public final class JsonNotObjectException extends JSONException {
    public JsonNotObjectException(String message) {
        super(message);
    }
}
