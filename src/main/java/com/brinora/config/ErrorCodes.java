/*
 * Numeric response codes held as String constants, so they must be compared with equals rather
 * than ==, plus one int constant.
 */
package com.brinora.config;

public class ErrorCodes {
    public static final String RESPONSE_CODE_200 = "200";
    public static final String RESPONSE_CODE_604 = "604";
    public static final String RESPONSE_CODE_607 = "607";
    public static final String RESPONSE_CODE_611 = "611";
    public static final String RESPONSE_CODE_612 = "612";
    public static final String RESPONSE_CODE_613 = "613";
    public static final String RESPONSE_CODE_614 = "614";
    public static final String RESPONSE_CODE_679 = "679";
    public static final String RESPONSE_CODE_608 = "608";
    public static final String RESPONSE_CODE_628 = "628";
    public static final String RESPONSE_CODE_680 = "680";

    /**
     * Unlike the codes above, this is an int, so it cannot be compared with them as a string.
     */
    public static final int RESPONSE_CODE_Undo = 2000;
}
