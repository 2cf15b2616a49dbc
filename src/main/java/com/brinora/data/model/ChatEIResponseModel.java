package com.brinora.data.model;

/**
 * The backend's reply to a chat-request status request (2036): the request between the two
 * members, who received it, and when it was sent and answered.
 */
public class ChatEIResponseModel {
    /**
     * Gson fills these by name. A key the reply lacks stays null.
     */
    public String RESPONSECODE;
    public String ERRORDESC;
    public String STATUS;
    public String RECEIVER;
    public String DATE_SENT;
    public String DATE_REPLIED;
}
