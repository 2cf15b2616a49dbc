/*
 * Holds a logger and a static, untyped cookie list that starts out null.
 */
package com.soltefen.mobile.service.cookies;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;

public final class CookieState {

    public static final Logger logger = LoggerFactory.getLogger(CookieState.class);

    public static ArrayList cookies;


}
