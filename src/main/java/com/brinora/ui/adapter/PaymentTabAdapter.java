/*
 * Builds one tab for each entry of a position-to-name map, and each tab shows a payment offers
 * fragment. The constructor turns the map's values, in insertion order, into upper-case titles,
 * and the length of that title array sets the tab count. Each getItem call creates a new fragment
 * from the tab position plus the shared map, plan list and banner data.
 */
package com.brinora.ui.adapter;

import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.ui.fragments.PaymentOffersFragment;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.cs;
import unnamed.cx;
import unnamed.db;

public class PaymentTabAdapter extends db {

    private LinkedHashMap<Integer, String> tabIndexNameMap;
    private List<PaymentMembershipPlans> paymentpackplans;
    private String[] paymentTITLES = null;
    private PaymentPackagesType paymentbanner_currency = null;
    private int i = 0;

    public PaymentTabAdapter(cx fragmentManager, List<PaymentMembershipPlans> paymentpackplans, LinkedHashMap<Integer, String> tabIndexNameMap, PaymentPackagesType paymentbanner_currency) {
        super(fragmentManager);
        try {
            this.paymentpackplans = paymentpackplans;
            this.paymentbanner_currency = paymentbanner_currency;
            this.tabIndexNameMap = tabIndexNameMap;
            paymentTITLES = new String[this.tabIndexNameMap.size()];
            // For example, the values "Gold" and "Silver" give the titles "GOLD" and "SILVER". The
            // array is rebuilt on each pass, and index i follows the map's iteration order.
            for (i = 0; i < tabIndexNameMap.size(); i++) {
                paymentTITLES[i] = tabIndexNameMap.values().toArray()[i].toString().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public cs getItem(int position) {
        return new PaymentOffersFragment(position, tabIndexNameMap, paymentpackplans, paymentbanner_currency);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return paymentTITLES[position];
    }

    @Override
    public int getCount() {
        return paymentTITLES.length;
    }
}
