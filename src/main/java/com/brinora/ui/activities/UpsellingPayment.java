package com.brinora.ui.activities;

import base.BaseActivity;

/**
 * The add-on offer after a payment's card or bank was chosen (the payment screens' "from_upselling"
 * path). The payment screens read the add-on packs picked on it; no screen of this version opens it.
 */
public class UpsellingPayment extends BaseActivity {

    /** The add-on packs picked, as the payment requests send them ("id,id"); none until one is picked. */
    private static String addonPacks = "";

    /**
     * Never null: it starts empty and nothing here assigns it.
     */
    public static String getAddonPacks() {
        return addonPacks;
    }
}
