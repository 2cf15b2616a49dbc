/*
 * Holds a branch contact response as public fields with no logic: countries, each with tagged
 * phone numbers, and office entries carrying address, city, state, coordinates, email and tagged
 * contact numbers, plus response and error codes.
 */
package com.brinora.data.model;

import java.util.List;

/**
 * branch details class model
 */

public class BranchListModel {

    public List<COUNTRYLIST> COUNTRYLIST;
    public OFFICEDET OFFICEDET;
    public String RESPONSECODE;
    public String ERRCODE;

    public static class COUNTRYLIST {

        public String NAME;
        public List<PHONELIST> PHONELIST;

    }

    public static class PHONELIST {

        public String PHONE;
        public String TAG;

    }

    public static class OFFICEDET {

        public List<OFFICEID> OFFICEID;

    }

    public static class OFFICEID {

        public List<CONTACTNO> CONTACTNO;
        public String ADDRESS;
        public String CONTACTEMAIL;
        public String CITY;
        public String LOCALITY;
        public String STATE;
        public String COUNTRY;
        /**
         * Coordinates are strings, so parse them before using them as numbers.
         */
        public String LATITUDE;
        public String LONGITUDE;

    }

    public static class CONTACTNO {

        public String TAG;
        public String PHONE;

    }


}
