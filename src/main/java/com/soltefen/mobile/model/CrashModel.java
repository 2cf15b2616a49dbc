/*
 * Builds a crash report as JSON once, in the constructor: the main thread's details, an array of
 * other threads and an ANR section when it applies. putIfPresent can add optional string fields
 * afterwards.
 */
package com.soltefen.mobile.model;

import static com.soltefen.mobile.utils.JsonUtils.safePut;

import android.text.TextUtils;

import com.soltefen.mobile.event.process.handlers.CrashHandler;
import com.soltefen.mobile.model.json.JsonSupplier;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashModel implements JsonSupplier {

    public final JSONObject json = new JSONObject();


    public CrashModel(String type, String detail, String stackTrace, String threadName, ArrayList<CrashHandler.ThreadInfo> threads,
                      long crashDuration, int sequenceCounter, boolean fatal) {

        safePut("type", json, type);
        safePut("detail", json, detail);
        safePut("stackTrace", json, stackTrace);
        safePut("name", json, threadName);
        safePut("crashDuration", json, crashDuration);
        safePut("isFatalException", json, fatal);

        // threads must be non-null because isEmpty is called on it directly. An empty list leaves
        // out "otherThreads", and each ThreadInfo becomes one object with name, state and
        // stackTrace.
        if (!threads.isEmpty()) {
            ArrayList<JSONObject> objects = new ArrayList<>();

            for (CrashHandler.ThreadInfo threadInfo : threads) {

                JSONObject object = new JSONObject();
                safePut("name", object, threadInfo.threadName);
                safePut("state", object, threadInfo.threadState);
                safePut("stackTrace", object, threadInfo.stackTrace);

                objects.add(object);
            }

            JSONArray jsonArray = new JSONArray(objects);
            safePut("otherThreads", json, jsonArray);
        }

        // Only a positive counter adds the nested section: 3 gives "anr": {"sequenceCounter": 3},
        // while 0 or a negative value adds nothing.
        if (sequenceCounter > 0) {
            JSONObject anrJson = new JSONObject();

            safePut("sequenceCounter", anrJson, sequenceCounter);
            safePut("anr", json, anrJson);
        }
    }


    @Override
    public final JSONObject newJson() {
        // Returns the live object, so later putIfPresent calls show up in it.
        return json;
    }

    public final void putIfPresent(String key, String value) {
        // Both key and value must be non-empty; an existing key such as "type" is overwritten.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            safePut(key, json, value);
        }
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
