/*
 * Holds a membership response as public string fields and nested groups: SMS and mobile-number
 * counts, membership details with a list of package benefits, add-on plans grouped in a map, and a
 * higher-pack upgrade entry. Counts and flags are kept as text, so callers parse them, and
 * Integer.parseInt throws NumberFormatException on null or non-numeric values. The nested classes
 * are inner, not static, so creating one in code needs an enclosing instance, as in model.new
 * SMSNUMBECOUNT().
 */
package com.brinora.data.model;

import java.util.List;

import androidx.collection.ArrayMap;

/**
 * Membership Class Model
 */

public class MembershipDetailModel {

    public String PHSTARTDATE;
    public String PHEXPIRYDATE;
    public String ERRORDESC;
    public String RESPONSECODE;
    public String PAYMENTASSISTANCE;
    public SMSNUMBECOUNT SMSNUMBECOUNT;
    public MOBILENUMBECOUNT MOBILENUMBECOUNT;
    public MEMBERSHIPDETAILS MEMBERSHIPDETAILS;
    public ADDONPACKDET ADDONPACKDET;
    public HIGHERPACKUPGRADE HIGHERPACKUPGRADE;
    public String AMNUMBERSLEFT;
    public String AMTOTALMATCHNO;
    public String ADDONPACKFLAG;
    public String AMADDONFLAG;
    public String PHADDONFLAG;
    public String SETPHOTOSTATUS;


    public class SMSNUMBECOUNT {
        public String TOTALSMSNOS;
        public String SMSLEFT;
    }

    public class MOBILENUMBECOUNT {
        public String NUMBERSLEFT;
        public String TOTALPHONENOS;
    }

    public class MEMBERSHIPDETAILS {
        public String MATRIMONYID;
        public String PACKAGEMONTHS;
        public String PRODUCTID;
        public String REMAININGVALIDITYPERIOD;
        public String MEMBERSHIPEXPIREON;
        public String MEMBERSHIPTYPE;
        public String LASTRENEWED;
        public String AUTORENEW;
        public String AUTORENEWDESC;
        public String AUTORENEWDESC1;
        public String AUTORENEWPOPUPDESC;
        public String AUTORENEWPOPUPDESC1;
        public String AUTORENEWFLAG;
        /**
         * Null when not set, so check it before iterating.
         */
        public List<String> PACKAGEBENEFITS;
        public String ARBENEFITSTITLE;
        public String ARGAINTITLE;
        public String ARGAINDESC;

    }

    public class ADDONPACKDET {

        private static final long serialVersionUID = 1L;
        /**
         * ArrayMap orders entries by key hash, so iterating it does not follow the order in which
         * the plans were added.
         */
        public ArrayMap<String, List<ADDONPLANSDATA>> ADDONPLANSDATA;
    }

    public class ADDONPLANSDATA {

        public List<String> ADDONDESC;
        public String COUNT;
        public String VALIDDAYS;
        public String PRODUCT_ID;
        public String ADDONREFID;
        public String VALIDMONTHS;
        public String NAME;

    }

    public class HIGHERPACKUPGRADE {

        public String HIGHERPACKENABLE;
        public String HIGHERPACKPRODUCTID;
        public String OLDPRDPURCHASEAMOUNT;

    }
}
