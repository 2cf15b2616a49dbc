/*
 * Creates a logger for this class each time a holder is constructed and exposes it as a field.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class LoggerHolder {

    public final Logger logger = LoggerFactory.getLogger(LoggerHolder.class);

    public LoggerHolder(){
    }
}
