package com.brinora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brinora.CommunityApplication;
import com.brinora.data.model.LoginModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;

/**
 * Steps that several screens share: login checks, the way home, tracking and stored filters.
 */
public class CommonServiceCodes {

    public static final int LOGIN_INVALID = 1;
    public static final int LOGIN_SINGLE = 2;
    public static final int LOGIN_MULTIPLE = 3;
    public static final int LOGIN_MOBILE_NOT_VERIFIED = 4;
    public static final int LOGIN_SUSPENDED = 5;

    private static final CommonServiceCodes INSTANCE = new CommonServiceCodes();

    public static CommonServiceCodes getInstance() {
        return INSTANCE;
    }

    /** Clears the stored refine and filter choices so that a new session starts without them. */
    public void resetFilterRefineData(Context context) {
        SharedPreferenceData.getInstance().removeFilterRefineData(context);
    }

    public void callRegTrackAPI(String os, String referrer, String page, String label, String value) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(CommunityApplication.getAppContext(),
                "Registration " + os, page, referrer + " " + label + " " + value, 1L);
    }

    /**
     * What a login answer allows: LOGIN_SINGLE or LOGIN_MULTIPLE (one or several accounts behind
     * the login), LOGIN_MOBILE_NOT_VERIFIED, LOGIN_SUSPENDED, or LOGIN_INVALID for any other
     * answer; message is the text that the caller shows for it.
     */
    public int checkNormalLoginValidity(Context context, String message, int status, LoginModel loginModel) {
        String code = loginModel == null || loginModel.RESPONSECODE == null ? "" : loginModel.RESPONSECODE;
        switch (code) {
            case "200":
                return "Multiple".equalsIgnoreCase(loginModel.ACCOUNTTYPE) ? LOGIN_MULTIPLE : LOGIN_SINGLE;
            case "614":
                return LOGIN_MOBILE_NOT_VERIFIED;
            case "611":
                return LOGIN_SUSPENDED;
            default:
                return LOGIN_INVALID;
        }
    }

    /** Opens the home screen of the logged-in member; a login's answer is stored first, so that the next start logs in by itself. */
    public void callHomeMobileVerify(Context activity, LoginModel loginModel) {
        if (loginModel != null) {
            CommonUtilities.getInstance().saveRetrofitLoginResponseInSP(loginModel, activity);
        }
        activity.startActivity(new Intent(activity, HomeScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Tracks a step of the login: the page it came from, the page, the action and its details (the error shown, ...). */
    public void callLoginTrackAPI(String referrer, String page, String action, String... details) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(CommunityApplication.getAppContext(),
                "Login " + page, action, (referrer + " " + String.join(" ", details)).trim(), 1L);
    }

    /** The home screen, opened at the page a link names. */
    public Intent CommonLanding(Context context, String pageOption, String loggedInUser) {
        return new Intent(context, HomeScreenActivity.class).putExtra("pageOption", pageOption)
                .putExtra("loggedInUser", loggedInUser);
    }
}
