package com.brinora.data.model;

import java.util.ArrayList;

/**
 * The backend's reply to request 20088: what passed between the member and another one (interests
 * and mails), oldest first.
 */
public class CommunicationHistoryModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /**
     * Starts empty, so a reply without DATAS still gives a list to iterate.
     */
    public ArrayList<DATAS> DATAS = new ArrayList<>();

    public static class DATAS {
        /** "Interest" or "Mail". */
        public String MSGTYPE;
        /** "Sent" (by the member) or "Received". */
        public String SENTREC;
        public String MESSAGE;
        /** "0" pending, "1" accepted, "2" replied, "3" declined. */
        public String STATUS;
        public String DATE;
    }
}
