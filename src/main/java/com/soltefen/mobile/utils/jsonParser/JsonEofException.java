/*
 * Thrown by JsonParser when a read would pass the input's end.
 */
package com.soltefen.mobile.utils.jsonParser;

import org.json.JSONException;

public final class JsonEofException extends JSONException {

    public JsonEofException(String message) {
        super(message);
    }
}
