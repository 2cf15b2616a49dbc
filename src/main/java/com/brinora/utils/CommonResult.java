package com.brinora.utils;

import retrofit2.Response;

/**
 * A request's outcome as its observers get it: the request code, the response, status 1 (success)
 * or 2 (error), and the error text.
 */
public class CommonResult {

    /**
     * All fields are final, so a result cannot change after it is built and handed to observers.
     */
    public final int reqType;
    public final Response<?> response;
    public final int status;
    public final String error;

    public CommonResult(int reqType, Response<?> response, int status, String error) {
        this.reqType = reqType;
        this.response = response;
        this.status = status;
        this.error = error;
    }
}
