package com.brinora.utils;

import com.brinora.BuildConfig;
import com.brinora.CommunityApplication;
import com.brinora.data.model.SearchResultsModel;

import java.util.ArrayList;

/**
 * Process-wide session state and settings that the screens share.
 */
public class Constants {

    public static final String SHARED_PREFE_FILE_NAME = "CommunityMatrimonyPrefs";
    public static final String SHARED_PREF_FILE_NAME_FIRST = "CommunityMatrimonyQuickTour";
    public static final String INAPP_API = "InAppApi";
    public static final String APP_NAME = "Community Matrimony";
    /** The app's type code and platform, sent with every request. */
    public static final String APP_TYPE = "1";
    public static final String DevicePlatform = "Android";
    public static final String AppVersion = BuildConfig.VERSION_NAME;

    public static String MATRIID = "";
    public static String TOKENID = "";

    public static String COMMUNITYID = "0";
    public static String USER_GENDER = "";
    public static String LOGIN_DOMAIN_NAME = "";
    public static String sFcmToken = "";
    /** Preference key of the member's phone-verified flag. */
    public static final String PHONE_VERIFIED = "PHONE_VERIFIED";
    /** The auth type a member starts with: a token. */
    public static int AUTHTOKEN = 1;
    public static String regCommunityKey = "";
    public static String regReligionKey = "";
    public static String trkReferrer = "";
    public static String trkUniqId = "";
    public static String osVersion = "";
    public static String deviceModel = "";
    public static String WEBVIEWURL = "";
    public static String PAYMENTDASHBANNER = "";
    public static int CHAT_SOCKET_TIMEOUT = 30;
    public static boolean isFromDeepLinking = false;
    /** The part of the app's name that the login title shows in its second colour. */
    public static String PrefixAppName = "Matrimony";
    /** A test build: the login form also asks for the web path to test against. */
    public static boolean testCheck = false;
    public static String referrerpage = "";
    public static int scrollPosition = 0;
    public static boolean isSelfProfile = false;
    public static boolean user_communication = true;
    public static boolean system_alerts = true;
    public static boolean payment = true;
    public static ArrayList<SearchResultsModel.PROFILE> alllistdata = new ArrayList<>();

    /**
     * Reports the analytics category a push or a deep link opened the app with; an absent
     * category ("null" or blank) is not reported.
     */
    public static void sendGAEvent(String category) {
        if (category == null || category.trim().isEmpty() || category.equals("null")) {
            return;
        }
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(CommunityApplication.getAppContext(),
                category, "Open", category, 1L);
    }
}
