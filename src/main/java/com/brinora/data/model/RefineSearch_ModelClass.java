package com.brinora.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of the search form (reply 15): its key, label, whether it is offered ("1"), the list
 * it belongs to ("Filter" or "Refine") and its preselected values; the SEARCHPROMO field carries
 * the payment promotion instead.
 */
public class RefineSearch_ModelClass implements Serializable {
    public String mainKey;
    /**
     * The name is spelled "lable" here and in getLable.
     */
    public String lable;
    /**
     * "1" means the field is offered; compare it as text.
     */
    public String availability;
    public String model;
    /**
     * The list and the promotion start non-null, so a field without values has an empty list.
     */
    public ArrayList<RefineSearch_StateClass> refineSearch_StateClasses = new ArrayList<>();
    public PaymentSearchPromo paymentSearchPromo = new PaymentSearchPromo();

    public String getMainKey() {
        return mainKey;
    }

    public String getLable() {
        return lable;
    }

    public String getAvailability() {
        return availability;
    }

    public String getModel() {
        return model;
    }

    public ArrayList<RefineSearch_StateClass> getRefineSearch_StateClasses() {
        return refineSearch_StateClasses;
    }

    public PaymentSearchPromo getpaymentSearchPromo() {
        return paymentSearchPromo;
    }

    /** The payment promotion the search screen shows when SHOWPROMO is "1". */
    public static class PaymentSearchPromo implements Serializable {
        /**
         * Defaults to "0", so a field without a promotion shows none; the other texts default to
         * "" rather than null.
         */
        public String SHOWPROMO = "0";
        public String VARIATION = "";
        public String IMAGEURL = "";
        public String BUTTONNAME = "";
        public String PAYMENTREDIRECTION = "";
        public String TITLE = "";
        public String FREEDAYSLEFT = "";

        public String getShowPromo() {
            return SHOWPROMO;
        }

        public String getVARIATION() {
            return VARIATION;
        }

        public String getIMAGEURL() {
            return IMAGEURL;
        }

        public String getBUTTONNAME() {
            return BUTTONNAME;
        }

        public String getPAYMENTREDIRECTION() {
            return PAYMENTREDIRECTION;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getFREEDAYSLEFT() {
            return FREEDAYSLEFT;
        }
    }
}
