package com.soltefen.mobile.model;

import android.content.Context;

import api.WebViewRunnable;

import com.google.android.gms.internal.measurement.z5_2;

import com.soltefen.mobile.model.json.JsonSupplier;

import factory.ContextFactory;
import factory.ObjectFactory;

import java.util.Map;

import lazy.LazyValue;
import lazy.LazyValues;

import module.CombinedBinding;
import module.HolderBinding;

import org.json.JSONObject;

import source.HolderSource;

import supply.ObjectSource;

public final class AppInfoModel implements JsonSupplier, ObjectFactory {

    public final Object source;

    /**
     * Builds a cached chain of lazy values around the runnable, so each stage is created at most
     * once.
     */
    public AppInfoModel(z5_2 input) {
        final WebViewRunnable runnable = new WebViewRunnable(input);
        final LazyValue create = LazyValues.cached(new WrappedJsonProvider(2, runnable));
        final LazyValue create2 = LazyValues.cached(new HolderBinding(runnable, create));
        final LazyValue create3 = LazyValues.cached(new HolderSource(runnable));
        this.source = LazyValues.cached(new ContextFactory(LazyValues.cached(new CombinedBinding(create2, create3, runnable))));
    }
    public AppInfoModel(Map map) {
        this.source = new JSONObject(map);
    }

    public AppInfoModel(ObjectSource source) {
        this.source = source;
    }

    /**
     * Valid only when built from a Map; the other constructors store a non-JSONObject source.
     */
    @Override
    public JSONObject newJson() {
        return (JSONObject) this.source;
    }

    /**
     * Valid only when source is an ObjectSource yielding a Context; a null package name throws
     * instead of returning null.
     */
    @Override
    public Object get() {
        String packageName = ((Context) ((ObjectSource) this.source).get()).getPackageName();
        if (packageName == null) {
            final NullPointerException ex = new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            throw ex;
        }
        return packageName;
    }

}
