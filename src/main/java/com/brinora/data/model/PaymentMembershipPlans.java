package com.brinora.data.model;

/**
 * One membership plan of the plans answer (request code 2014, PaymentPackagesType.PACKAGES): its
 * name, validity, counts, rates and offer, benefits ("~"-separated, with their icon keys), the tab
 * it is listed under (TABINDEX) and how it is drawn (TEMPLATE: 0 a plan, 1 a 3/6-month pair, 2 a
 * combo of two sites).
 */
public class PaymentMembershipPlans implements java.io.Serializable {
    /**
     * Every value is text: RATE and OFFERRATE must be parsed before comparing them, and TEMPLATE
     * ("0", "1", "2") and TABINDEX are matched as strings. PACKAGEBENEFITS and PACKAGEBENEFITSICON
     * split on "~", so "A~B" gives two entries.
     */
    public String NAME, VALIDMONTHS, VALIDDAYS, PHONECOUNT, SMSCOUNT, OFFERAVAILABLE, RATE, OFFERRATE, PRODUCT_ID,
            NEWTAG, RECOMMENDTAG, RENEWALAMOUNT, RENEWALCONTENT, RATEPERMONTH, PACKAGEBENEFITS, PACKAGEBENEFITSICON,
            TABINDEX, TEMPLATE, RENEWALTILLUCONTENT, NOTE;

    /**
     * There are only getters; the public fields are written directly.
     */
    public String getNAME() { return NAME; }
    public String getVALIDMONTHS() { return VALIDMONTHS; }
    public String getVALIDDAYS() { return VALIDDAYS; }
    public String getPHONECOUNT() { return PHONECOUNT; }
    public String getSMSCOUNT() { return SMSCOUNT; }
    public String getOFFERAVAILABLE() { return OFFERAVAILABLE; }
    public String getRATE() { return RATE; }
    public String getOFFERRATE() { return OFFERRATE; }
    public String getPRODUCT_ID() { return PRODUCT_ID; }
    public String getNEWTAG() { return NEWTAG; }
    public String getRECOMMENDTAG() { return RECOMMENDTAG; }
    public String getRENEWALAMOUNT() { return RENEWALAMOUNT; }
    public String getRENEWALCONTENT() { return RENEWALCONTENT; }
    public String getRATEPERMONTH() { return RATEPERMONTH; }
    public String getPACKAGEBENEFITS() { return PACKAGEBENEFITS; }
    public String getPACKAGEBENEFITSICON() { return PACKAGEBENEFITSICON; }
    public String getTABINDEX() { return TABINDEX; }
    public String getTEMPLATE() { return TEMPLATE; }
    public String getRENEWALTILLUCONTENT() { return RENEWALTILLUCONTENT; }
    public String getNOTE() { return NOTE; }
}
