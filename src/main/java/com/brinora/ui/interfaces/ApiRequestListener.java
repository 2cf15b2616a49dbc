package com.brinora.ui.interfaces;

import retrofit2.Response;

/**
 * Answer of a request sent through RetrofitConnect, with the request code it was sent with.
 */
public interface ApiRequestListener {
    /**
     * requestCode is the code given to AddToEnqueue, which lets one listener tell its requests
     * apart.
     */
    void onReceiveResult(int requestCode, Response<?> response);

    void onReceiveError(int requestCode, String error);
}
