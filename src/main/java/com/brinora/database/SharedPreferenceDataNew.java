package com.brinora.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference file for page and flow flags; each value is kept as its text.
 */
public class SharedPreferenceDataNew {

    /**
     * Renaming this file leaves every stored flag behind in the old file.
     */
    private static final String FILE_NAME = "CommunityMatrimonyFlags";
    private final SharedPreferences preferences;

    /**
     * Each call to the factory makes a new wrapper over the same named file.
     */
    private SharedPreferenceDataNew(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceDataNew sharedDataContextFile(Context context) {
        return new SharedPreferenceDataNew(context);
    }

    public void savePref_file_value(String key, Object value) {
        // Every value is stored as text, so true becomes "true" and null becomes "null". apply
        // writes in the background.
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    /** The stored text, or "" when the key was never saved. */
    public String getPref_file_value(String key) {
        return preferences.getString(key, "");
    }

    /** The stored text, or defaultValue when the key was never saved. */
    public Object getPref_file_value(String key, Object defaultValue) {
        // The stored value comes back as a String, so a saved 5 returns "5", not an Integer.
        return preferences.contains(key) ? preferences.getString(key, "") : defaultValue;
    }
}
