package com.brinora.data.model;

import java.util.ArrayList;

/**
 * The rows of the privacy settings screen, built on the device from PrivacySettingsPreModel.
 */
public class PrivacySettingsModel {
    public ArrayList<PRIVACYDETAILS> PRIVACYDETAILS = new ArrayList<>();

    /** One setting: its title, the two choices' texts, the list text, the chosen value and whether it can be changed. */
    public static class PRIVACYDETAILS {
        /**
         * The initializer applies only to checkPrivacy; TITLE, RECOMMENDTEXT, ACCESSTEXT and
         * LISTTEXT start as null.
         */
        public String TITLE, RECOMMENDTEXT, ACCESSTEXT, LISTTEXT, checkPrivacy = "";
        /**
         * This is false until set, so a new row starts as not changeable.
         */
        public boolean ShowVisibility;
    }
}
