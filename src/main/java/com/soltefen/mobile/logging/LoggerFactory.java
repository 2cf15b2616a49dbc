package com.soltefen.mobile.logging;

/**
 * Gives each SDK class its logger, tagged "Soltefen/" and the class's simple name.
 */
public final class LoggerFactory {
    public static Logger getLogger(Class<?> cls) {
        // Each call returns a new Logger; for example, AsyncExecutor gets the tag
        // "Soltefen/AsyncExecutor".
        return new Logger("Soltefen/" + cls.getSimpleName());
    }
}
