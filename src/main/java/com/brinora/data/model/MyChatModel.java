package com.brinora.data.model;

import java.util.ArrayList;

/** The backend's reply to the recent-chats request (2035): the last message of each chat. */
public class MyChatModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /**
     * Starts as an empty list, so a model never filled by a reply holds zero chats rather than
     * null.
     */
    public ArrayList<MESSAGE> MESSAGES = new ArrayList<>();

    public static class MESSAGE {
        /**
         * All values are text; UNREADMSGCOUNT such as "3" must be parsed before any arithmetic.
         */
        public String MESSAGE, DATESENT, UNREADMSGCOUNT, ISMASK;
        public MEMBERINFO MEMBERINFO = new MEMBERINFO();
    }

    /** The other member of the chat. */
    public static class MEMBERINFO {
        public String MATRIID, MASKEDMATRIID, NAME, GENDER, THUMBIMGS, PAID_STATUS;
    }
}
