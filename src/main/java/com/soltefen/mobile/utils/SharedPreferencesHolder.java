/*
 * Opens the app-private SharedPreferences of this name on construction; the context must be
 * non-null.
 */
package com.soltefen.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHolder {

    public final SharedPreferences preferences;

    public SharedPreferencesHolder(Context context) {
        preferences = context.getSharedPreferences("SoltefenConfiguration.xml", Context.MODE_PRIVATE);
    }
}
