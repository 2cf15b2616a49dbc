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

    public void FirebaseErrorsTrackLog(String error, String type, String request) {
        Log.e(TAG, type + " " + request + ": " + error);
    }

    /** An image (a member's photo) that could not be loaded, with the screen and its address. */
    public void TrackImageFailure(Exception e, String screen, String url) {
        Log.e(TAG, screen + " image " + url + " not loaded", e);
    }

    /** A request whose answer carried no usable status. */
    public void TrackFailureStatus(String requestCode, Response<?> response) {
        Log.e(TAG, "request " + requestCode + " failed: " + (response == null ? "no answer" : response.code() + " " + response.body()));
    }
}
