/*
 * Contract for anything that produces a JSONObject on demand.
 */
package com.soltefen.mobile.model.json;

import org.json.JSONObject;

public interface JsonSupplier {
    JSONObject newJson();
}
