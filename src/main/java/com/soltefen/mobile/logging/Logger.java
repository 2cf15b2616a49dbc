package com.soltefen.mobile.logging;

import android.util.Log;

/**
 * The SDK's logger over android.util.Log. Levels: 'd' debug, 'i' info, 'w' warning, 'e' error,
 * 's' messages meant for the integrating developer (shown as info).
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(char level, String format, Object... args) {
        print(level, format(format, args), null);
    }

    public void logException(char level, String format, Throwable t, Object... args) {
        print(level, format(format, args), t);
    }

    public void logThrowable(char level, String format, Throwable t, Object... args) {
        // Same as logException.
        logException(level, format, t, args);
    }

    static String format(String format, Object... args) {
        // With no args the format is returned as is, so a '%' in a plain message prints as
        // written.
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            // A format that does not fit its args logs the raw format instead of throwing.
            return format;
        }
    }

    void print(char level, String msg, Throwable t) {
        switch (level) {
            case 'd':
                Log.d(tag, msg, t);
                break;
            case 'w':
                Log.w(tag, msg, t);
                break;
            case 'e':
                Log.e(tag, msg, t);
                break;
            // 'i', 's' and any other char log at info.
            default:
                Log.i(tag, msg, t);
        }
    }
}
