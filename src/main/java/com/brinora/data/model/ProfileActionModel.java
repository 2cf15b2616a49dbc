package com.brinora.data.model;

/** The backend's reply to an action on a profile (shortlist, undo, request, reminder): its status. */
public class ProfileActionModel {
    /**
     * Both of these stay null when the reply omits them.
     */
    public String RESPONSECODE;
    public String ERRORDESC;
}
