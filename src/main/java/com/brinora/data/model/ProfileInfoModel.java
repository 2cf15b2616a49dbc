package com.brinora.data.model;

/**
 * The logged-in member's own profile info (request code 5): the session's cookie values and
 * counters, the payment banner and the profile-completeness flags. The home screen keeps it in
 * HomeScreenActivity.profileInfo.
 */
public class ProfileInfoModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /**
     * Compare this as a number, because as text "10" sorts before "9".
     */
    public String ANDROIDBUILDVERSION;
    /**
     * COOKIEINFO starts non-null, but PAYMENTBANNERRESULT and PROFILECOMPLETENESS have no
     * initializer and stay null unless the reply carries them.
     */
    public COOKIEINFO COOKIEINFO = new COOKIEINFO();
    public PAYMENTBANNERRESULT PAYMENTBANNERRESULT;
    public PROFILECOMPLETENESS PROFILECOMPLETENESS;

    public static class COOKIEINFO {
        public String MATRIID;
        public String NAME;
        public String RELIGION;
        public String MOTHERTONGUE;
        public String MEMBERSHIPNAME;
        /**
         * The counters below are all text, such as "30", and must be parsed before any arithmetic;
         * each is null when absent.
         */
        public String VALIDDAYSLEFT;
        public String FREEDAYSLEFT;
        public String PAYMENTREDIRECTION;
        public String NUMBERSLEFT;
        public String PHOTOCOUNT;
        public String PHOTOSTATUS;
        public String PHOTOPENDINGVAL;
        public String PHOTOTHUMBURL;
        public String PROFILEBADGESTATUS;
        public String SAVEDSEARCHINFO;
        public String INTACCEPTREC;
        public String INTACCEPTSENT;
        public String MESSAGEDECLREC;
        public String MESSAGEDECLSENT;
        public String MESSAGEREADREC;
        public String MESSAGEREADSENT;
        public String MESSAGEREPLREC;
        public String MESSAGEREPLSENT;
        public String MESSAGEUNREADREC;
        public String MESSAGEUNREADSENT;
        public String MSGPMREPLIEDREC;
        public String MSGPMREPLIEDSENT;
        public String REQRECVPHOTOCNT;
        public String WHOSHORTLISTEDME;
        public String WHOVIEWEDME;
        /** The member's own profile, as the membership and chat screens show it. */
        public String AGE;
        public String HEIGHT;
        public String EDUCATION;
        public String OCCUPATION;
        public String CITY;
        public String STATE;
        public String COUNTRY;
    }

    public static class PAYMENTBANNERRESULT {
        public String SHOWUPGRADENOW;
        public String UPGRADECONTENT;
        /**
         * This can also be null, so reading OFFERDESCRIPTION needs a check at both levels.
         */
        public PAYMENTBANNER PAYMENTBANNER;
    }

    public static class PAYMENTBANNER {
        public String OFFERDESCRIPTION;
    }

    public static class PROFILECOMPLETENESS {
        public String PHOTO;
        public String HOROSCOPE;
        public String STAR;
        public String PP;
    }
}
