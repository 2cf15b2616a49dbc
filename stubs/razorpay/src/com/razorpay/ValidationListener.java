package com.razorpay;

import java.util.Map;

/** Stand-in (see {@link Razorpay}): the outcome of checking a payment's fields. */
public interface ValidationListener {
    void onValidationSuccess();

    void onValidationError(Map<String, String> error);
}
