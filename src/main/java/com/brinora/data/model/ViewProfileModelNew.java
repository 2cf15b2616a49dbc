package com.brinora.data.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's reply to a profile request (code 6). The sections that the profile shows as rows
 * hold each value as a row: "1" its label, "2" its value, "4" the id of the request that asks the
 * member to add it; the flags and the conversation are plain texts. Field names are the JSON keys.
 */
public class ViewProfileModelNew {

    /** A row of a profile section: "1" label, "2" value, "4" request id. */
    public static class Row extends LinkedHashMap<String, String> {
    }

    public String RESPONSECODE;
    public String ERRORDESC;
    /** "1" when the member may be asked to add a missing section. */
    public String REQUESTFLAG;
    /**
     * Every section is null unless the reply carries it. fetchValue covers only a missing row; for
     * MEMBERINFO.BASICDETAILS.NAME, both MEMBERINFO and BASICDETAILS must be checked first.
     */
    public MEMBERINFO MEMBERINFO;
    public MEMBERLIFESTYLEINFO MEMBERLIFESTYLEINFO;
    public MEMBERPHOTOINFO MEMBERPHOTOINFO;
    public MEMBERFAMILYINFO MEMBERFAMILYINFO;
    public LASTCONVERSATION LASTCONVERSATION;
    public MEMBERPARTNERINFO MEMBERPARTNERINFO;
    public SIMILARMATCHES SIMILARMATCHES;

    /** The value of a row, "" when there is none. */
    public static String fetchValue(Map<String, String> row) {
        // Example: {"1":"Height","2":"5 ft"} gives "5 ft"; {"1":"Height"} or a null row gives "".
        return row == null || row.get("2") == null ? "" : row.get("2");
    }

    /** The text, "" when there is none. */
    public static String fetchValue(String value) {
        return value == null ? "" : value;
    }

    public static class MEMBERINFO {
        public OPPOSITEMATRIID OPPOSITEMATRIID;
        public BASICDETAILS BASICDETAILS;
        public BASICINFORMATION BASICINFORMATION;
        public RESIDENCE RESIDENCE;
        public RELIGIOUSINFO RELIGIOUSINFO;
        public PROFESSIONALINFO PROFESSIONALINFO;
        public HABITS HABITS;
        public CONTACTDETAILS CONTACTDETAILS;
        public STATUS STATUS;
    }

    /** The member's id, and whether it (and the photo) is masked for this viewer ("0" not masked). */
    public static class OPPOSITEMATRIID {
        public String MATRIID;
        public String MASKEDMATRIID;
        public String ISMASK;
        public String ISMASKIMAGE;
    }

    public static class BASICDETAILS {
        /**
         * Any row whose key is absent stays null; read it through fetchValue.
         */
        public Row NAME, AGE, GENDER, HEIGHT, MARITAL_STATUS, MOTHERTONGUE, PROFILE_CREATED_BY, WEIGHT, BODY_TYPE, COMPLEXION, PHYSICAL_STATUS;
    }

    public static class BASICINFORMATION {
        public Row ABOUT_MYSELF;
    }

    public static class RESIDENCE {
        public Row RESIDING_CITY, RESIDING_STATE, COUNTRY, COUNTRYID, CITIZENSHIP;
    }

    public static class RELIGIOUSINFO {
        public Row RELIGION, CASTE, STAR, RAASI, GOTHRAM, DHOSAM;
    }

    public static class PROFESSIONALINFO {
        public Row EDUCATION, EDUCATION_DETAIL, EMPLOYED_IN, OCCUPATION, OCCUPATION_DETAIL, ANNUAL_INCOME;
    }

    public static class HABITS {
        public Row EATING_HABITS, DRINK, SMOKE;
    }

    public static class CONTACTDETAILS {
        public Row CONTACT_NUMBER, SEND_MAIL, CHAT_STATUS;
    }

    public static class MEMBERLIFESTYLEINFO {
        public Row HOBBIES_SELECTED, HOBBIES_OTHERS, MUSIC_SELECTED, SPORTS_SELECTED, FOOD_SELECTED, LANGUAGES_SELECTED, INTERESTS_SELECTED;
    }

    public static class MEMBERFAMILYINFO {
        public Row FAMILY_TYPE, FAMILY_STATUS, FAMILY_VALUE, FATHER_OCCUPATION, MOTHER_OCCUPATION, FAMILY_ORIGIN, BROTHERS, BROTHERS_MARRIED,
                SISTERS, SISTERS_MARRIED, ABOUT_FAMILY;
    }

    /** Flags and settings of the viewed member, each a text ("1" set, "0" not). */
    public static class STATUS {
        public String ONLINEFLAG;
        public String PAID_STATUS;
        public String PARENTCONTACT;
        public String PHOTO_SET_STATUS;
        public String PROTECT_PHOTO_SET_STATUS;
        public String SPECIAL_PRIV;
        public String HOROSCOPE_FEATURE;
        public String HOROSCOPE_AVAILABLE;
        public String HOROSCOPE_PROTECTED;
        public String BLOCKIGNORE;
        public String SHORTLISTED_STATUS;
        public String INTERESTFLAGS;
        public String RMNAME;
        public String RMDIDNUMBER;
        public String RMCODECOUNTRY;
        public String LAST_LOGIN;
        public String PHONE_PROTECTED;
        public String PUBLISH;
    }

    public static class MEMBERPHOTOINFO {
        /**
         * This section has its own RESPONSECODE and ERRORDESC, separate from the reply's top-level
         * pair; LASTCONVERSATION and SIMILARMATCHES do the same.
         */
        public String RESPONSECODE;
        public String ERRORDESC;
        public String PHOTOPATH;
        public String THUMBBIG;
        public String THUMBMEDIUM;
        public String THUMBSMALL;
        public String TOTALCOUNT;
        public String PHOTOREQUEST;
        /**
         * This is null unless the reply carries it.
         */
        public UNDERVALIDATION UNDERVALIDATION;
    }

    public static class UNDERVALIDATION {
        public String PHOTOPATH_450;
        public String CROP450;
    }

    public static class MEMBERPARTNERINFO {
        /**
         * The spelling BASICINFOMATION is the reply's key and differs from MEMBERINFO's
         * BASICINFORMATION; renaming it drops the value.
         */
        public BASICINFOMATION BASICINFOMATION;
        /**
         * These reuse the member-side key names but map to the PARTNER classes, whose rows differ
         * (HAVE_CHILDREN, SUBCASTE).
         */
        public PARTNERBASICDETAILS BASICDETAILS;
        public PARTNERRELIGIOUSINFO RELIGIOUSINFO;
        public PARTNERPROFESSIONALINFO PROFESSIONALINFO;
        public PARTNERRESIDENCE RESIDENCE;
        public PARTNERHABITS HABITS;
    }

    public static class BASICINFOMATION {
        public Row PARTNER_DESCRIPTION;
    }

    public static class PARTNERBASICDETAILS {
        public Row AGE, HEIGHT, MARITAL_STATUS, PHYSICAL_STATUS, MOTHERTONGUE, HAVE_CHILDREN;
    }

    public static class PARTNERRELIGIOUSINFO {
        public Row RELIGION, CASTE, SUBCASTE, STAR, DHOSAM;
    }

    public static class PARTNERPROFESSIONALINFO {
        public Row EDUCATION, OCCUPATION, ANNUAL_INCOME;
    }

    public static class PARTNERRESIDENCE {
        public Row COUNTRY, RESIDING_STATE, RESIDING_CITY, CITIZENSHIP;
    }

    public static class PARTNERHABITS {
        /**
         * The partner keys are DRINKING_HABITS and SMOKING_HABITS, not the DRINK and SMOKE of
         * HABITS.
         */
        public Row EATING_HABITS, DRINKING_HABITS, SMOKING_HABITS;
    }

    /** The last message or interest between the two members, and how many passed. */
    public static class LASTCONVERSATION {
        public String RESPONSECODE;
        public String ERRORDESC;
        /**
         * This is text and must be parsed before comparing.
         */
        public String COMMUNICATIONCOUNT;
        public LASTCOMMUNICATION LASTCOMMUNICATION;
    }

    public static class LASTCOMMUNICATION {
        public String MSGID;
        public String STATUS;
        public String MSG_TYPE;
        public String MSG_DET;
        public String MSGSENTREC;
        public String INT_READ_STATUS;
        public String DATE_SENT;
        public String DATE_RECEIVED;
        public String DATE_REPLIED;
        public String DATE_DECLINED;
        public String REPLIED_MESSAGE;
        public String MAIL_MESSAGE;
        public String DECLINE_REASON;
        public String NOCOMMNHISTORY;
        public String REQUESTID;
        public String REQSENTREC;
    }

    public static class SIMILARMATCHES {
        public String RESPONSECODE;
        public String TOTAL;
        /**
         * This is null when absent; TOTAL is text.
         */
        public List<SIMILARPROFILE> SIMILARPROFILES;
    }

    public static class SIMILARPROFILE {
        public String MATRIID;
        public String NAME;
        public String AGE;
        public String STATE;
        public String NORMAL_PHOTO;
        public String ISMASK;
    }
}
