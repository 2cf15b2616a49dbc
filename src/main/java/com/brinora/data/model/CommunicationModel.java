package com.brinora.data.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The backend's reply to a mailbox request (received or sent mails, interests and requests): the
 * members of one page with the communication each had with the logged-in member.
 */
public class CommunicationModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String TOTALRESULTS;
    public ArrayList<PROFILEDETAIL> PROFILEDETAILS = new ArrayList<>();
    /** The members of a shortlisted-me or viewed-me page, which come in the matches format. */
    public SearchResultsModel.SEARCHRES SEARCHRES;
    /** The dashboard's profile-completion cards, built on the device. */
    private transient ArrayList<PROFILEDETAIL> profileComplete = new ArrayList<>();

    public ArrayList<PROFILEDETAIL> getProfileComplete() {
        return profileComplete;
    }

    public void setProfileComplete(ArrayList<PROFILEDETAIL> profileComplete) {
        this.profileComplete = profileComplete;
    }

    /** Fills PROFILEDETAILS from a page in the matches format (SEARCHRES), when one came. */
    public void setMatchesResult() {
        // With no matches-format page, this does nothing and PROFILEDETAILS stays as parsed.
        if (SEARCHRES == null || SEARCHRES.PROFILE == null) {
            return;
        }
        // Replaces the list, so any PROFILEDETAILS that came in the same reply are dropped.
        PROFILEDETAILS = new ArrayList<>();
        for (SearchResultsModel.PROFILE profile : SEARCHRES.PROFILE) {
            // THUMBMEDIUM is not copied and stays null. COMMUNICATION keeps its empty default.
            PROFILEDETAIL detail = new PROFILEDETAIL();
            detail.MATRIID = profile.MATRIID;
            detail.MASKEDMATRIID = profile.MASKEDMATRIID;
            detail.ISMASK = profile.ISMASK;
            detail.NAME = profile.NAME;
            detail.AGE = profile.AGE;
            detail.HEIGHT = profile.HEIGHT;
            detail.CASTE = profile.CASTE;
            detail.EDUCATION = profile.EDUCATION;
            detail.OCCUPATION = profile.OCCUPATION;
            detail.CITY = profile.CITY;
            detail.STATE = profile.STATE;
            detail.COUNTRY = profile.COUNTRY;
            detail.MARITALSTATUS = profile.MARITALSTATUS;
            detail.NOOFCHILDREN = profile.NOOFCHILDREN;
            detail.CHILDRENLIVINGSSTATUS = profile.CHILDRENLIVINGSSTATUS;
            detail.THUMBNAME = profile.THUMBNAME;
            detail.PROFILESTATUS = profile.PROFILESTATUS;
            detail.PROFILESHORTLISTED = profile.PROFILESHORTLISTED;
            detail.PHOTOREQUEST = profile.PHOTOREQUEST;
            PROFILEDETAILS.add(detail);
        }
    }

    /** One member of the list and the mail, interest or request between the two. */
    public static class PROFILEDETAIL {
        public String MATRIID, MASKEDMATRIID, ISMASK, NAME, AGE, HEIGHT, CASTE, EDUCATION, OCCUPATION, CITY, STATE,
                COUNTRY, MARITALSTATUS, NOOFCHILDREN, CHILDRENLIVINGSSTATUS, THUMBNAME, THUMBMEDIUM, PROFILESTATUS,
                PROFILESHORTLISTED, PHOTOREQUEST;
        /**
         * Starts non-null, so readers can reach COMMUNICATION.STATUS when the key is absent; it is
         * then null.
         */
        public COMMUNICATION COMMUNICATION = new COMMUNICATION();
        /** Set by the dashboard's cards, not sent by the backend. */
        public transient boolean isLoadMore, isAnimated;
        /**
         * Being transient also keeps Gson from trying to serialize the Bitmap.
         */
        public transient Bitmap imgBmp;
        public transient String profileCompleteDesc, profileCompleteAction;
    }

    /** The mail, interest or request: MSG_TYPE "1" mail, "2" interest; STATUS 0 pending, 1 accepted, 2 replied, 3 declined. */
    public static class COMMUNICATION {
        public String MSGID, OPPOSITE_MATRIID, MSG_TYPE, STATUS, MSG_DET, INT_DET, INT_READ_STATUS, REP_MSG, REP_DATE,
                DATE_REC, DATE_SENT, DATE_READ, DATE_DEC, REC_PENDING;
    }
}
