/*
 * Holds an online-members response: counts as strings and a nested ONLINEUSERS group whose
 * PREFERREDMATCHES maps keys to lists of member entries. The nested classes are inner, so building
 * one in code needs an enclosing OnlineMemberModel.
 */
package com.brinora.data.model;

import java.util.List;

import androidx.collection.ArrayMap;

/**
 * Online member class Model
 */

public class OnlineMemberModel {

    public ONLINEUSERSINFO ONLINEUSERSINFO;
    public String ERRORDESC;
    public String RESPONSECODE;

    public class ONLINEUSERSINFO {
        public String PREFERREDMATCHESCOUNT;
        public String ONLINEUSERSCOUNT;
        public String BLH;
        public ONLINEUSERS ONLINEUSERS;
        public String SHORTLISTEDMEMBERSCOUNT;
        public String CONTACTEDMEMBERSCOUNT;

    }

    public class ONLINEUSERS {
        public PREFERREDMATCHES PREFERREDMATCHES;
    }

    /**
     * Is itself an ArrayMap and also has a map field of the same type; get and put on the object
     * use its own entries, while PREFERREDMATCHESDATA is a separate map, so read from whichever
     * one was filled.
     */
    public class PREFERREDMATCHES extends ArrayMap<String, List<PREFERREDMATCHESDATA>> {
        private static final long serialVersionUID = 1L;
        public ArrayMap<String, List<PREFERREDMATCHESDATA>> PREFERREDMATCHESDATA;
    }

    public class PREFERREDMATCHESDATA {
        public String DENOMINATION;
        public String CASTE;
        public String HEIGHTINCM;
        public String NAME;
        public String M;
        public String OCCUPATION;
        public String RELIGION;
        public String MATRIID;
        public String HEIGHTINFTCM;
        public String ONLINESTATUS;
        public String GROUPID;
        public String PAIDSTATUS;
        public String RESIDINGSTATE;
        public String PHOTOTHUMBSMALL;
        public String COUNTRY;
        public String AGE;
        public String PHOTOTHUMBNORMAL;
        public String HEIGHTINFT;
        public String EDUCATIONCATEGORY;
        public String MOTHERTONGUE;
        public String SHOWDELETE;
        public String SHOW;
    }

}
