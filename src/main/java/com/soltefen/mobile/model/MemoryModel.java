/*
 * Packs total, used and free memory byte counts into a JSON object at construction; newJson
 * returns that same object on each call and toString returns its text.
 */
package com.soltefen.mobile.model;

import static com.soltefen.mobile.utils.JsonUtils.safePut;

import com.soltefen.mobile.model.json.JsonSupplier;

import org.json.JSONObject;

public final class MemoryModel implements JsonSupplier {

    public final JSONObject json = new JSONObject();

    public MemoryModel(int usedMemoryBytes, long totalMemoryBytes, long freeMemory) {
        safePut("totalMemoryBytes", json, totalMemoryBytes);
        safePut("usedMemoryBytes", json, usedMemoryBytes);
        safePut("freeMemoryBytes", json, freeMemory);
    }

    @Override
    public final JSONObject newJson() {
        return json;
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
