package com.brinora.data.model;

import java.util.ArrayList;

/**
 * Login answer: the member, the account(s) behind the login and the session's cookie values.
 */
public class LoginModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String MATRIID;
    public String COMMUNITYID;
    public String TOKENID;
    public String ACCOUNTTYPE;
    public String DVMAPPUPDATE;
    public String APPFORCEUPGRADE;
    public String SOCKETTIMEOUT;
    public String PAYMENTDASHBANNER;
    public ACCOUNTDETAILS ACCOUNTDETAILS;
    public COOKIEINFO COOKIEINFO;

    public static class ACCOUNTDETAILS {
        public ArrayList<ACCOUNTDETAIL> ACCOUNTDETAIL;
    }

    public static class ACCOUNTDETAIL {
        public String MATRIID;
        public String PASSWORD;
        public String SALT;
    }

    public static class COOKIEINFO {
        public String MATRIID;
        public String NAME;
        public String RELIGION;
    }
}
