/*
 * Hands out a new, empty JSONObject on every call through one shared stateless instance.
 */
package com.soltefen.mobile.model.json;

import org.json.JSONObject;

public final class EmptyJsonSupplier implements JsonSupplier {
    public static final EmptyJsonSupplier INSTANCE = new EmptyJsonSupplier();

    @Override
    public final JSONObject newJson() {
        return new JSONObject();
    }
}
