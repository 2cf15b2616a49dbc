/*
 * Holds device information as a JSON object plus a case-insensitive map of the same entries, and
 * putValue writes to both together. newJson hands out a few one-time keys once and then drops them
 * from the stored object, so the next call returns it without them.
 */
package com.soltefen.mobile.model;

import static com.soltefen.mobile.utils.JsonUtils.safePut;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.json.JsonSupplier;
import com.soltefen.mobile.service.configuration.ScaleQuality;
import com.soltefen.mobile.service.configuration.Version;
import com.soltefen.mobile.utils.NetworkUtils;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public final class DeviceModel implements JsonSupplier {

    public static final Logger LOGGER = LoggerFactory.getLogger(DeviceModel.class);
    public static final List<String> STRIPPED_KEYS = Arrays.asList("firstLaunch", "rooted", "firstLaunchAfterUpgrade", "referrerInfo");
    public final JSONObject json = new JSONObject();
    /**
     * Keys compare ignoring case, so "OSNAME" and "osName" share one entry. Entries stay here even
     * after newJson strips them from the JSON.
     */
    public final TreeMap<String, Object> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public NetworkUtils.NetworkType networkType;
    public int count;
    public int densityDpi;

    public DeviceModel() {
        putValue("osName", json, "Android");
        putValue("screenScale",json, 1);
    }

    // The stripped keys are returned once in a copy and then removed from the stored object
    @Override
    public final JSONObject newJson() {
        boolean clone = false;
        JSONObject json = this.json;
        for (String key : STRIPPED_KEYS) {
            if (this.json.has(key)) {
                // The copy is taken at the first stripped key found, before any removal, so it
                // holds every stripped key. If no stripped key exists, the stored object itself is
                // returned. If the copy fails, the stored object is returned after the keys are
                // removed.
                if (!clone) {
                    try {
                        json = new JSONObject(this.json.toString());
                    } catch (Exception e) {
                        json = this.json;
                    }
                    clone = true;
                }
                this.json.remove(key);
            }
        }
        return json;
    }

    public final void setFullAppVersion(long versionCode, String versionName) {
        // A name of "2.1" and a code of 45 give "2.1-45".
        String fullVersion = versionName + '-' + versionCode;
        putValue("fullAppVersion", json, fullVersion);
    }

    public final void setCompression(ScaleQuality scaleQuality) {
        JSONObject compressionJson = new JSONObject();
        safePut("scaleFactor", compressionJson, scaleQuality.getScaleFactor());
        safePut("quality", compressionJson, scaleQuality.getQuality());

        putValue("compressionValues", json, compressionJson);
    }

    /** The size the app's content is drawn at (a plugin's root view), in pixels. */
    public final void updateRenderSize(int width, int height) {
        putValue("renderWidth", json, width);
        putValue("renderHeight", json, height);
    }

    public final void putValue(String key, JSONObject json, Object value) {
        // A Version goes into the JSON as its source field but into the map as the Version object
        // itself.
        Object putVal = value instanceof Version ? ((Version) value).source : value;
        safePut(key, json, putVal);
        values.put(key, value);
    }

    @Override
    public final String toString() {
        return "Device";
    }
}
