package com.soltefen.mobile.exceptions;

/**
 * Has no message; UiLatch throws it when a cancelled wait ends.
 */
public class SdkAbortException extends SoltefenException {
}
