package com.soltefen.mobile.model;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import com.soltefen.mobile.model.json.JsonSupplier;

import java.util.Map;

import javax.inject.Provider;

import org.json.JSONObject;

/**
 * Extra information attached to an event (a custom event's extras, a kept snapshot), as JSON.
 */
public final class AppInfoModel implements JsonSupplier, Factory {

    public final Object source;

    public AppInfoModel(Map map) {
        this.source = new JSONObject(map);
    }

    public AppInfoModel(Provider source) {
        this.source = source;
    }

    /**
     * Valid only when built from a Map; the other constructor stores a non-JSONObject source.
     */
    @Override
    public JSONObject newJson() {
        return (JSONObject) this.source;
    }

    /**
     * Valid only when source is a Provider yielding a Context; a null package name throws
     * instead of returning null.
     */
    @Override
    public Object get() {
        String packageName = ((Context) ((Provider) this.source).get()).getPackageName();
        if (packageName == null) {
            final NullPointerException ex = new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            throw ex;
        }
        return packageName;
    }
}
