/*
 * Stores the willing-to-marry switch state in Constants.regWillingToMarriKey: "2" when checked and
 * "1" when not, which the second page validates and reports.
 */
package com.brinora.ui.fragments;

import android.widget.CompoundButton;

import com.brinora.utils.Constants;

public final class WillingToMarryCheckListener implements CompoundButton.OnCheckedChangeListener{
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            Constants.regWillingToMarriKey = "2";

        }else {
            Constants.regWillingToMarriKey = "1";
        }
    }
}
