package com.brinora.data.model;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The plans answer (request code 2014): the currency, the help line, the tabs (tab index -> name,
 * in order) with their hints, the plans, and the two sites a combo plan joins.
 */
public class PaymentPackagesType implements java.io.Serializable {
    public String RESPONSECODE, ERRORDESC, CURRENCY, PAYMENTASSISTANCE, TWINCBSDOMAIN, TWINBMDOMAIN, COMBOCBSDOMAIN;
    /** The sites a combo plan can be copied to: site key -> site name. */
    public LinkedHashMap<String, String> COMBOCBSCOPIEDDOMAIN;
    /**
     * LinkedHashMap keeps the tabs in insertion order, which is the order they are shown.
     */
    public LinkedHashMap<Integer, String> TABS = new LinkedHashMap<>();
    public LinkedHashMap<Integer, String> TABHINTS = new LinkedHashMap<>();
    public ArrayList<PaymentMembershipPlans> PACKAGES = new ArrayList<>();

    public String getCURRENCY() { return CURRENCY; }
    public String getTWINCBSDOMAIN() { return TWINCBSDOMAIN; }
    public String getTWINBMDOMAIN() { return TWINBMDOMAIN; }
    public String getCOMBOCBSDOMAIN() { return COMBOCBSDOMAIN; }
    /**
     * Returns null while the map is unset; otherwise a new JSONObject is built on every call.
     */
    public JSONObject getCOMBOCBSCOPIEDDOMAIN() {
        return COMBOCBSCOPIEDDOMAIN == null ? null : new JSONObject(COMBOCBSCOPIEDDOMAIN);
    }
}
