package com.brinora.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinora.BuildConfig;
import com.brinora.data.model.LoginModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.Validations;
import com.brinora.view.login.LoginMainActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.splash.SplashActivity;

/**
 * Helpers that the screens share: messages and dialogs, the network check, and the stored login.
 */
public class CommonUtilities {

    private static final CommonUtilities INSTANCE = new CommonUtilities();

    public static CommonUtilities getInstance() {
        return INSTANCE;
    }

    /** Whether this build is the global (all communities) app. */
    public static boolean isGlobalMatrimony() {
        return "global".equalsIgnoreCase(BuildConfig.FLAVOR);
    }

    public static void callTrackingApi(Context context, String event, String label) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, "Tracking", event, label, 1L);
    }

    /** Keeps the login's token for the requests that follow. */
    public static void storeTokenDetails(LoginModel loginModel, Context context) {
        if (loginModel != null && loginModel.TOKENID != null) {
            Constants.TOKENID = loginModel.TOKENID;
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "TokenId", loginModel.TOKENID);
        }
    }

    public void displayToastMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A new tracking id for the registration that may follow. */
    public void getRegUniqeId(Context context) {
        Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /** Notes the mobile network the device is on. */
    public void getSignalStrengthAndCarrier(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = telephony == null ? "" : telephony.getNetworkOperatorName();
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "Carrier", carrier == null ? "" : carrier);
    }

    /** Stores today's date as the date of the app's latest start. */
    public void updateCommonDateInSP(Context context) {
        SharedPreferenceData.getInstance().saveDate(context, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }

    /** Restores the stored login into Constants. */
    public void loadSharedPreferencesIntoConstants(Context context) {
        SharedPreferenceData preferences = SharedPreferenceData.getInstance();
        Constants.MATRIID = preferences.getDataInSharedPreferences(context, "UserMatriId");
        String communityId = preferences.getDataInSharedPreferences(context, "CommunityId");
        if (!communityId.isEmpty()) {
            Constants.COMMUNITYID = communityId;
        }
        Constants.TOKENID = preferences.getDataInSharedPreferences(context, "TokenId");
    }

    /** Lets go of the window background of a screen that is no longer shown. */
    public void releaseBgMemory(Activity activity) {
        activity.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Whether a login answer's code is a success; for any other code the login screen opens
     * with the code's message.
     */
    public boolean checkRetrofitLoginIsValidOrNot(String responseCode, Context context) {
        if ("200".equals(responseCode)) {
            return true;
        }
        displayToastMessage(Validations.pageValidation(responseCode == null ? "" : responseCode), context);
        launchLoginScreen(context);
        return false;
    }

    /** Stores the member's login so that the next start logs in by itself. */
    public void saveRetrofitLoginResponseInSP(LoginModel loginModel, Context context) {
        String password = loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).PASSWORD;
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context,
                new String[]{"UserMatriId", "UserPassword", "CommunityId"},
                new String[]{loginModel.MATRIID, password == null ? "" : password, loginModel.COMMUNITYID});
        Constants.MATRIID = loginModel.MATRIID;
        Constants.COMMUNITYID = loginModel.COMMUNITYID;
    }

    public void setCookieInfo(LoginModel.COOKIEINFO cookieInfo) {
        if (cookieInfo == null) {
            return;
        }
        if (cookieInfo.MATRIID != null) {
            Constants.MATRIID = cookieInfo.MATRIID;
        }
        if (cookieInfo.RELIGION != null) {
            Constants.regReligionKey = cookieInfo.RELIGION;
        }
    }

    /** Opens the login screen in a new task. */
    public void launchLoginScreen(Context context) {
        Intent intent = new Intent(context, LoginMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * A link for another member opened while one is logged in: logging out starts the app again
     * for the link, staying keeps the member's home.
     */
    public void showLogoutOrNotFromDeepLinking(final Activity activity, final Context context) {
        new AlertDialog.Builder(activity)
                .setMessage("This link is for another member. Log out and continue?")
                .setCancelable(false)
                .setPositiveButton("Log out", (dialog, which) -> {
                    SharedPreferenceData.getInstance().removeAllSharedPreferences(context);
                    Constants.MATRIID = "";
                    activity.startActivity(new Intent(activity, SplashActivity.class).setData(activity.getIntent().getData())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                })
                .setNegativeButton("Stay", (dialog, which) -> {
                    CommonServiceCodes.getInstance().callHomeMobileVerify(activity, null);
                    activity.finish();
                })
                .show();
    }

    /** Tells the member that a newer version is out, with the way to the store. */
    public void showDvmUpgradePopup(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("A new version of the app is available.")
                .setPositiveButton("Update", (dialog, which) -> gotoPlaystore(activity))
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * The installed version may no longer be used: appForceUpgrade is "1~message"; the only way
     * on is the store.
     */
    public void showForceUpdatePopup(final Activity activity, String appForceUpgrade) {
        String[] parts = appForceUpgrade.split("~");
        new AlertDialog.Builder(activity)
                .setMessage(parts.length > 1 ? parts[1] : "Please update the app to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    gotoPlaystore(activity);
                    activity.finish();
                })
                .show();
    }

    public void gotoPlaystore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
        }
    }

    private ProgressDialog progressDialog;

    /** A dialog with the message while a request runs; the next one takes its place. */
    public void showProgressDialog(Context context, String message) {
        cancelProgressDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void cancelProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** Shows the message as the form field's error. */
    public void setError(TextInputLayout layout, View field, String message, Context context) {
        layout.setError(message);
    }

    public void removeError(TextInputLayout layout, View field, Context context) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /** A member id: the community's letters and a number, e.g. CM100003. */
    public boolean isValidMatriId(String text) {
        return text.matches("[A-Za-z]+\\d+");
    }

    public boolean isEmailAddressValid(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public boolean isValidPhoneNumber(String text) {
        return text.matches("\\d{10}");
    }

    /** Lets go of the image of a view that is no longer shown. */
    public void releaseImgViewMemory(ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    /** Lets go of the background of a view that is no longer shown. */
    public void releaseViewMemory(View view) {
        view.setBackground(null);
    }
}
