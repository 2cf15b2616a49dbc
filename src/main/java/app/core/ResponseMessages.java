package app.core;

import android.content.Context;

import com.brinora.helpers.Validations;

/**
 * The message to show for a server answer: the server's own text when it sent one, else the text
 * for its response code.
 */
public final class ResponseMessages {

    public static String getMessage(Context context, String responseCode, String errorDesc) {
        // Blank or whitespace-only text counts as absent. For example, "  " falls through to the
        // text for the response code.
        if (errorDesc != null && !errorDesc.trim().isEmpty()) {
            return errorDesc;
        }
        // A null code is mapped here, so pageValidation never receives null.
        return Validations.pageValidation(responseCode == null ? "" : responseCode);
    }

    /** The text for the response code. */
    public static String getMessage(Context context, String responseCode) {
        return getMessage(context, responseCode, null);
    }

    public static String pageValidation(Context context, String responseCode, String errorDesc) {
        return getMessage(context, responseCode, errorDesc);
    }
}
