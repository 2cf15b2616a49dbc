package com.soltefen.mobile.model;

import android.content.Context;

import api.WebViewRunnable;

import com.soltefen.mobile.model.json.JsonSupplier;

import com.google.android.gms.internal.measurement.z5_2;

import lazy.LazyValue;

import listener.IntValueListener;

import app.core.ContextHolder;

import org.json.JSONObject;

import splash.SplashState;

/**
 * The meaning of delegate depends on which interface method is called; each cast below assumes the
 * matching delegate type, and a mismatch throws ClassCastException.
 */
public final class WrappedJsonProvider implements JsonSupplier, IntValueListener, LazyValue {

    public final int kind;

    public Object delegate;

    public WrappedJsonProvider() {
        this.kind = 0;
    }

    public WrappedJsonProvider(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public String toString() {
        // Only kind 0 holds a JSONObject; other kinds use the default Object string.
        switch (this.kind) {
            case 0: {
                return ((JSONObject)this.delegate).toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public Object obtain() {
        final Context context = ((z5_2) ((WebViewRunnable) this.delegate).holder).a;
        return new ContextHolder(context);
    }

    @Override
    public void onValue(int n) {
        final SplashState state = (SplashState) this.delegate;
        state.value = n;
        state.update();
    }

    @Override
    public JSONObject newJson() {
        return ((JSONObject)this.delegate);
    }
}
