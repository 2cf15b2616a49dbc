package com.soltefen.mobile.model;

import com.soltefen.mobile.model.json.JsonSupplier;

import org.json.JSONObject;

/**
 * A description given as a ready JSON object; its text is the object's.
 */
public final class WrappedJsonProvider implements JsonSupplier {

    public JSONObject json;

    @Override
    public String toString() {
        return json.toString();
    }

    @Override
    public JSONObject newJson() {
        return json;
    }
}
