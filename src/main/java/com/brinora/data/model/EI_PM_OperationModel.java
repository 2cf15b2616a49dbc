package com.brinora.data.model;

/**
 * The backend's reply to an interest or mail operation (send, accept, decline, reply, undo): its
 * status and, for an interest, the ids of the messages it made.
 */
public class EI_PM_OperationModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /**
     * Null when the reply has no INTERESTSTATS key, so check it before reading MSGIDS.
     */
    public INTERESTSTATS INTERESTSTATS;

    public static class INTERESTSTATS {
        public String MSGIDS;
    }
}
