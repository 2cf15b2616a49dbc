package com.soltefen.mobile.async;

import com.soltefen.mobile.exceptions.SdkAbortException;

/** A UI action the caller waited for failed on the UI thread. */
public final class UiActionException extends SdkAbortException {
}
