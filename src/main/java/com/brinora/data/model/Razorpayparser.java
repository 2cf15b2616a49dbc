package com.brinora.data.model;

/** The error description that the card checkout hands back when a payment fails ({"error": {"description": ...}}). */
public class Razorpayparser {
    /**
     * This is null when the payload has no "error" object; check it before reading description.
     */
    public Error error;

    public static class Error {
        public String code, description;
    }
}
