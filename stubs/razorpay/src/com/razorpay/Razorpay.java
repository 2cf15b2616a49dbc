package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the card gateway's in-app checkout ("custom UI"), which is not served and is not
 * rebuilt (the served com.razorpay:checkout holds only its result listener): a payment's fields are
 * checked for what a payment needs, and a submitted payment always fails, as no gateway can be
 * reached here. Nobody is made paid through it.
 */
public class Razorpay {

    /** The error code of a payment that could not reach the gateway. */
    public static final int NETWORK_ERROR = 2;
    private static final String[] REQUIRED = {"amount", "currency", "method"};

    public Razorpay(Activity activity) {
    }

    /** Checks that the payment names its amount, currency and method. */
    public void validateFields(JSONObject payload, ValidationListener listener) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String field : REQUIRED) {
            if (payload == null || payload.optString(field).isEmpty()) {
                errors.put("field", field);
                errors.put("description", field + " is required");
            }
        }
        if (errors.isEmpty()) {
            listener.onValidationSuccess();
        } else {
            listener.onValidationError(errors);
        }
    }

    /** Submits the payment: the gateway can't be reached, so it fails. */
    public void submit(JSONObject payload, PaymentResultListener listener) {
        listener.onPaymentError(NETWORK_ERROR, "The payment gateway can't be reached");
    }
}
