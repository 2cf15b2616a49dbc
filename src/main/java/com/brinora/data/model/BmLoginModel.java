package com.brinora.data.model;

import java.util.ArrayList;

/**
 * Accounts of another domain's login that may be signed in here.
 */
public class BmLoginModel {
    /**
     * Gson fills these by field name, so the names must stay exactly as the reply's keys.
     */
    private String RESPONSECODE;
    private ArrayList<RESULT> RESULTS;

    public String getRESPONSECODE() {
        return RESPONSECODE;
    }

    public ArrayList<RESULT> getRESULTS() {
        return RESULTS;
    }

    /**
     * One account that may be signed in here.
     */
    public static class RESULT {
        private String MATRIID;
        private String PASSWORD;

        public String getMATRIID() {
            return MATRIID;
        }

        public String getPASSWORD() {
            return PASSWORD;
        }
    }
}
