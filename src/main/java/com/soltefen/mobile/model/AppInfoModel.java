package com.soltefen.mobile.model;

import com.soltefen.mobile.model.json.JsonSupplier;

import java.util.Map;

import org.json.JSONObject;

/**
 * Extra information attached to an event (a custom event's extras, a kept snapshot), as JSON.
 */
public final class AppInfoModel implements JsonSupplier {

    public final Object source;

    public AppInfoModel(Map map) {
        this.source = new JSONObject(map);
    }

    @Override
    public JSONObject newJson() {
        return (JSONObject) this.source;
    }
}
