package com.brinora.utils;

import android.util.Log;

import retrofit2.Response;

/**
 * Records the errors that the screens catch, with the request they came from.
 */
public class ExceptionTrack {

    private static final String TAG = "ExceptionTrack";
    private static final ExceptionTrack INSTANCE = new ExceptionTrack();

    public static ExceptionTrack getInstance() {
        return INSTANCE;
    }

    public void TrackLog(Exception e) {
        Log.e(TAG, "caught", e);
    }

    public void TrackResponseCatch(Exception e, String requestCode, Response<?> response) {
        Log.e(TAG, "request " + requestCode + " answered " + (response == null ? "nothing" : response.code()), e);
    }

    public void GraphQlErrorsTrackLog(String error, String type, String request) {
        Log.e(TAG, type + " " + request + ": " + error);
    }
}
