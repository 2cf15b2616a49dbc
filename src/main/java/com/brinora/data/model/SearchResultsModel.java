/*
 * Holds one page of results as public String fields with no logic: totals, response and error
 * codes, the search time, and a SEARCHRES wrapper whose PROFILE list has one entry per member.
 * Unset fields stay null, so callers check SEARCHRES and PROFILE before iterating. The nested
 * classes are static, so they can be built without an enclosing instance.
 */
package com.brinora.data.model;

import java.util.List;

/**
 * A page of profiles from a search, a match list or the activity board.
 */

public class SearchResultsModel {

    public String TOTALRESULTS;
    public String RESPONSECODE;
    public String ERRORDESC;
    public SEARCHRES SEARCHRES;
    /** The search's time, sent again with its next pages (Constants.TimeStamp). */
    public String SRCHTIME;


    public static class SEARCHRES {

        /**
         * Null until assigned; an assigned empty list is a page with no profiles.
         */
        public List<PROFILE> PROFILE;

    }

    /**
     * Flags such as ONLINEFLAG, PHOTOAVAILABLE and PAIDSTATUS are text, and nothing here converts
     * or checks them.
     */
    public static class PROFILE {

        public String MATRIID;
        public String NAME;
        public String AGE;
        public String HEIGHT;
        public String DENOMINATION;
        public String RELIGION;
        public String PHOTOSTATUS;
        public String ONLINEFLAG;
        public String CASTE;
        public String SUBCASTE;
        public String EDUCATION;
        public String SOIC;
        public String OCCUPATION;
        public String CITY;
        public String STATE;
        public String MARITALSTATUS;
        public String COUNTRY;
        public String GENDER;
        public String NOOFCHILDREN;
        public String CHILDRENLIVINGSSTATUS;
        public String PHOTOAVAILABLE;
        public String PHONEVERIFIED;
        public String PAIDSTATUS;
        public String THUMBNAME;
        public String PACKAGETYPE;
        public String PROFILESTATUS;
        public String ONLINESTATUS;
        public String PROFILEHIGHLIGHTER;
        public String MIMASCORES;
        public String COUNT;
        public String PUBLISH;
        public String PRIVILAGE;
        public String PHOTOREQUEST;
        public String PROFILESHORTLISTED;
        public String MARKASVIEWED;
        public String PHOTOPROTECTED;
        public String LASTLOGIN;
        public String LASTCOMMUNICATION;
        public String MSGINT;
        public String STAR;
        /**
         * Stored beside MATRIID and ISMASK; nothing in this class chooses which ID to show.
         */
        public String MASKEDMATRIID;
        public String ISMASK;
        public String DATESHORLISTED;
        /** The last message between the two members, when the list shows one (mailbox). */
        public String MSGID;
        public String STATUS;
        public String OPPOSITEMATRIID;
        public String MSG_TYPE;
        public String MSGSENTREC;
        public String INT_READ_STATUS;

    }

}
