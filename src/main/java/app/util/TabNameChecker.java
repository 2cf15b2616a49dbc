package app.util;

import android.content.Context;

/**
 * Compares a shown text, such as a button's label, with a string resource, ignoring case.
 */
public final class TabNameChecker {

    private TabNameChecker() {
    }

    public static boolean equalsString(Context context, int stringId, String text) {
        // A null text compares false; getString throws for an id that doesn't exist.
        return context.getString(stringId).equalsIgnoreCase(text);
    }
}
