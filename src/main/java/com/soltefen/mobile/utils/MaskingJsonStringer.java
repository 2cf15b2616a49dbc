package com.soltefen.mobile.utils;

import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Extends {@link org.json.JSONStringer} and overrides {@link JSONStringer#key(String)} and
 * {@link JSONStringer#value(Object)} to support JSON masking, such as key name aliasing,
 * value override and key exclude. Every time a key/value pair is added, the key is checked
 * for exclusion, aliasing and value override, and an excluded key/value pair is skipped entirely.
 * An overridden value replaces the given one before it is passed to the parent value method.
 */
public final class MaskingJsonStringer extends JSONStringer {

    public final Map<String, Object> values;
    public final Map<String, String> aliases;
    public final Collection<String> excludedKeys;
    public boolean hasOverride = false;
    public boolean skipValue = false;
    public Object overrideValue = null;

    public MaskingJsonStringer(Map<String, Object> values, Map<String, String> aliases, Collection<String>
            excludedKeys) {
        super();
        this.values = values;
        this.aliases = aliases;
        this.excludedKeys = excludedKeys;
    }

    @Override
    public JSONStringer key(String name) throws JSONException {
        // An excluded key writes nothing and marks the next value() to be dropped, so key and
        // value are skipped as a pair.
        if (excludedKeys.contains(name)) {
            skipValue = true;
            return this;
        }
        if (values.containsKey(name)) {
            hasOverride = true;
            overrideValue = values.get(name);
        }
        if (aliases.containsKey(name)) {
            // The alias changes only the name that is written. Exclusion and overrides are still
            // matched against the original key.
            return super.key(aliases.get(name));
        }
        return super.key(name);
    }

    @Override
    public JSONStringer value(Object value) throws JSONException {
        try {
            Object ret = hasOverride ? overrideValue : value;
            if (!skipValue) {
                return super.value(ret);
            } else {
                return this;
            }
        } finally {
            skipValue = false;
            hasOverride = false;
            overrideValue = null;
        }
    }
}
