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
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.graphics.BlurMaskFilter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import android.widget.TextView;
import android.text.Spanned;
import android.text.Html;
import android.os.Looper;
import android.os.Handler;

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
import android.widget.Spinner;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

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
        // The flavor's case is ignored.
        return "global".equalsIgnoreCase(BuildConfig.FLAVOR);
    }

    public static void callTrackingApi(Context context, String event, String label) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, "Tracking", event, label, 1L);
    }

    /** Keeps the login's token for the requests that follow. */
    public static void storeTokenDetails(LoginModel loginModel, Context context) {
        // A null token leaves the previous token in place.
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
        // With no network at all the active network is null.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A new tracking id for the registration that may follow. */
    public void getRegUniqeId(Context context) {
        // The first 10 hex characters of a random UUID with the dashes taken out.
        Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /** Notes the mobile network the device is on. */
    public void getSignalStrengthAndCarrier(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A phone without telephony stores "" as the carrier.
        String carrier = telephony == null ? "" : telephony.getNetworkOperatorName();
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "Carrier", carrier == null ? "" : carrier);
    }

    /** Stores today's date as the date of the app's latest start. */
    public void updateCommonDateInSP(Context context) {
        // Locale.US keeps the digits ASCII whatever the phone's language.
        SharedPreferenceData.getInstance().saveDate(context, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }

    /** Restores the stored login into Constants. */
    public void loadSharedPreferencesIntoConstants(Context context) {
        SharedPreferenceData preferences = SharedPreferenceData.getInstance();
        Constants.MATRIID = preferences.getDataInSharedPreferences(context, "UserMatriId");
        String communityId = preferences.getDataInSharedPreferences(context, "CommunityId");
        // An empty stored community id keeps the value Constants already holds. The member id and
        // the token are overwritten even when empty.
        if (!communityId.isEmpty()) {
            Constants.COMMUNITYID = communityId;
        }
        Constants.TOKENID = preferences.getDataInSharedPreferences(context, "TokenId");
        Constants.CHAT_SERVER_URL = UrlGenerator.getChatServerUrl();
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
        // A null code shows the message for "".
        displayToastMessage(Validations.pageValidation(responseCode == null ? "" : responseCode), context);
        launchLoginScreen(context);
        return false;
    }

    /** Stores the member's login so that the next start logs in by itself. */
    public void saveRetrofitLoginResponseInSP(LoginModel loginModel, Context context) {
        // Uses the first account detail only. A null password is stored as "".
        String password = loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).PASSWORD;
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context,
                new String[]{"UserMatriId", "UserPassword", "CommunityId"},
                new String[]{loginModel.MATRIID, password == null ? "" : password, loginModel.COMMUNITYID});
        Constants.MATRIID = loginModel.MATRIID;
        Constants.COMMUNITYID = loginModel.COMMUNITYID;
        // The member's own details, under the names that the screens read them by.
        AppState.Companion.setCommunityId(loginModel.COMMUNITYID);
        // A null DOMAINNAME is set as the text "null".
        AppState.Companion.setDomainName(String.valueOf(loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).DOMAINNAME));
        if (loginModel.COOKIEINFO != null && loginModel.COOKIEINFO.GENDER != null) {
            AppState.Companion.setGender(loginModel.COOKIEINFO.GENDER);
            // The country code is stored only when the cookie has a gender.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "Country_Code", loginModel.COOKIEINFO.COUNTRYCODE);
        }
        // Runs after the MATRIID set above, so the cookie's MATRIID, religion and paid status win
        // when present.
        setCookieInfo(loginModel.COOKIEINFO);
        // Stores the paid status left by setCookieInfo, or the previous Constants value when the
        // cookie had none.
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "SesPaid_Status", Constants.SESSPAIDSTATUS);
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
        if (cookieInfo.PAIDSTATUS != null) {
            Constants.SESSPAIDSTATUS = cookieInfo.PAIDSTATUS;
        }
    }

    /** Opens the login screen in a new task. */
    public void launchLoginScreen(Context context) {
        Intent intent = new Intent(context, LoginMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Only an activity is finished; any other context just starts the screen.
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
                    // The stored login and the member id are cleared before the splash screen
                    // starts, so it finds no one logged in.
                    SharedPreferenceData.getInstance().removeAllSharedPreferences(context);
                    Constants.MATRIID = "";
                    // The link's data goes with the splash screen. CLEAR_TASK drops every screen
                    // of the old session.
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
        // "1~Please update" shows "Please update", and "1" alone shows the default. Text after a
        // second "~" is dropped.
        String[] parts = appForceUpgrade.split("~");
        new AlertDialog.Builder(activity)
                .setMessage(parts.length > 1 ? parts[1] : "Please update the app to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    gotoPlaystore(activity);
                    // The dialog can't be cancelled, and finishing keeps the member from coming
                    // back to a version that may not be used.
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
        // Only one dialog is shown at a time. The singleton keeps a hold of the last one until it
        // is cancelled.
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
        // Cleared even when not showing, so the next cancel has nothing to act on.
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
        // The whole text must be letters then digits: "CM100003" passes, "CM-1" and "100003" fail.
        return text.matches("[A-Za-z]+\\d+");
    }

    public boolean isEmailAddressValid(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public boolean isValidPhoneNumber(String text) {
        // Exactly ten digits, with no "+", spaces or dashes.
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

    public void displayToastMessageLong(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The text as HTML shows it. */
    public Spanned setFromHtml(String html) {
        // Null reads as "". Legacy mode puts blank lines between block tags.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The text without its HTML tags. */
    public String getHtmlTagRemover(String html) {
        // The trim takes off the line breaks that closing block tags leave.
        return setFromHtml(html).toString().trim();
    }

    /** Each word with a capital first letter and the rest small: "ravi KUMAR" gives "Ravi Kumar". */
    public String toCamelCase(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Runs of spaces leave empty words, which keep the spacing: "a  b" gives "A  B". Trailing
        // spaces are dropped, and tabs don't split words.
        for (String word : text.split(" ")) {
            if (out.length() > 0) {
                out.append(' ');
            }
            if (!word.isEmpty()) {
                out.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1).toLowerCase(Locale.ROOT));
            }
        }
        return out.toString();
    }

    /** Opens the phone's app settings, where the member lets the app start on its own. */
    public void autoStartApp(Context context, boolean newTask) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            displayToastMessage(e.getMessage(), context);
        }
    }

    /**
     * Shows a decline reason: in a choice of reasons (mode 2) the reason's text, else (mode 1) why
     * the member declined the interest or message, from the reasons stored under "DECLINEREASON".
     */
    public void setDeclineReason(Context context, int mode, String reasonKey, String text, TextView view) {
        if (mode == 2) {
            view.setText(text);
            return;
        }
        ArrayMap<String, String> reasons = SharedPreferenceData.getInstance().getArrayMapInSP(context, "DECLINEREASON");
        String reason = reasons == null || reasonKey == null ? null : reasons.get(reasonKey);
        view.setText("Declined your " + text + (reason == null || reason.isEmpty() ? "" : ": " + reason));
    }

    /**
     * Loads the image at url into the view: placeholder while it loads (none when not above 0),
     * error when it fails, cropped to a circle for type 1.
     */
    public void loadGlideImage(Context context, String url, ImageView view, int placeholder, int error, int type,
                               boolean skipMemoryCache, boolean animate) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url).skipMemoryCache(skipMemoryCache);
        // Resource ids are above 0, so 0 means none.
        if (placeholder > 0) {
            request = request.placeholder(placeholder);
        }
        if (error > 0) {
            request = request.error(error);
        }
        if (type == 1) {
            request = request.circleCrop();
        }
        if (!animate) {
            request = request.dontAnimate();
        }
        request.into(view);
    }

    /** A photo's path as a full address: under the server's address unless it is one already. */
    public String getimageUrl(String path) {
        // "http" covers "https" too. "a/b.jpg" gives the base address followed by
        // "photos/a/b.jpg". A null or empty path comes back as it is.
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return UrlGenerator.getRetrofitBaseUrl(0) + "photos/" + path;
    }

    /** Blurs the view's text, as a locked section of a profile shows. */
    public void blurEffect(float radius, TextView view) {
        // BlurMaskFilter has no effect on a hardware-accelerated layer, so this view draws in
        // software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.getPaint().setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
    }

    /** The member has not paid. */
    public boolean isUserUnpaid() {
        // Anything but "1", including null or empty, counts as unpaid.
        return !"1".equals(Constants.SESSPAIDSTATUS);
    }

    /** The network can be reached; a message says so when not. */
    public boolean checkIsNetAvailable(Context context) {
        if (isNetAvailable(context)) {
            return true;
        }
        displayToastMessage("Please check your network connection", context);
        return false;
    }

    public boolean hasImageExtension(String path) {
        // Case is ignored, so "X.JPG" passes. The extension must end the path, so "x.jpg?s=1"
        // fails.
        return path != null && path.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|webp)$");
    }

    /** Lets go of the images and backgrounds of the view and of all the views inside it. */
    public void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        view.setBackground(null);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The text without its trailing commas and spaces, e.g. "27 yrs, 5 ft 4 in, " gives "27 yrs, 5 ft 4 in". */
    public String removeLastComma(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        // "a, ,," gives "a". Only trailing commas go; leading ones stay.
        while (trimmed.endsWith(",")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1).trim();
        }
        return trimmed;
    }

    /** The key a request is signed with: the session's token from the last login. */
    public String getEncrptionKey() {
        return Constants.TOKENID;
    }

    /** A member id as the backend takes it in a request; ids go as they are. */
    public String getEncryptMatriId(String matriId) {
        return matriId == null ? "" : matriId;
    }

    /**
     * Logs in again with the stored member id and password (request 1), on the calling (background)
     * thread, when the backend says the session ended; stores the new session and gives the answer's
     * code, or null when no answer came.
     */
    public String loginIntoApp(Context context) {
        try {
            SharedPreferenceData preferences = SharedPreferenceData.getInstance();
            java.util.ArrayList<String> values = new java.util.ArrayList<>();
            // The request takes the id first and the password second.
            values.add(preferences.getDataInSharedPreferences(context, "UserMatriId"));
            values.add(preferences.getDataInSharedPreferences(context, "UserPassword"));
            LoginModel loginModel = com.brinora.data.api.RetrofitConnect.getInstance()
                    .retrofit(UrlGenerator.getRetrofitBaseUrl(1))
                    .getLogin(UrlGenerator.getRetrofitRequestUrlForPost(1),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 1))
                    .execute().body();
            if (loginModel == null) {
                return null;
            }
            // Only a success replaces the token and the member id. Any other code leaves the old
            // session in Constants.
            if ("200".equals(loginModel.RESPONSECODE)) {
                storeTokenDetails(loginModel, context);
                Constants.MATRIID = loginModel.MATRIID;
            }
            return loginModel.RESPONSECODE;
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether a new login's code (loginIntoApp) is a success; else the login screen opens. */
    public boolean checkLoginIsValidOrNot(String responseCode, Context context) {
        return checkRetrofitLoginIsValidOrNot(responseCode, context);
    }

    /** Opens the dialler with the number. */
    public void callPhoneIntent(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Tells that the network can't be reached. */
    public void showNetworkErrorDialog(Context context) {
        new AlertDialog.Builder(context).setMessage(context.getString(com.community.matrimony.R.string.network_msg))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows a message that the server sent in place of an answer. */
    public void serviceException(Context context, String message) {
        displayToastMessage(message, context);
    }

    /** Whether an activity of the class is in this app's task now. */
    public boolean isActivityRunning(Context context, Class<?> activityClass) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.AppTask task : manager.getAppTasks()) {
            android.content.ComponentName top = task.getTaskInfo().topActivity;
            // Only the top activity of each task is compared, by exact class name. A subclass
            // doesn't match.
            if (top != null && top.getClassName().equals(activityClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Takes a form field's error off and shows the icon at its end (a card's logo). */
    public void clearValidation(TextInputLayout layout, android.widget.EditText field, String message, Drawable icon) {
        removeError(layout, field, field.getContext());
        field.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    /** The answer's JSON text as an object; an empty object when it is none. */
    public org.json.JSONObject convertToJsonObject(String json) {
        try {
            return new org.json.JSONObject(json);
        } catch (org.json.JSONException | NullPointerException e) {
            return new org.json.JSONObject();
        }
    }

    /** Today as "yyyy-MM-dd", the form the stored dates take. */
    public String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * Shows the count of new items on the home screen's tab at tabIndex (2: chat) as that tab's
     * badge; a count of 0 hides the number.
     */
    public void setBadge(Context context, int tabIndex, int count) {
        // The tabs are null until the home screen has built them, and then nothing happens.
        com.google.android.material.tabs.TabLayout.Tab tab = com.brinora.ui.activities.HomeScreenActivity.homeTabs == null ? null
                : com.brinora.ui.activities.HomeScreenActivity.homeTabs.getTabAt(tabIndex);
        if (tab == null) {
            return;
        }
        if (tab.getCustomView() == null) {
            tab.setCustomView(android.view.LayoutInflater.from(context).inflate(com.community.matrimony.R.layout.chat_badge, null));
        }
        View badge = tab.getCustomView();
        // Only 0 hides the number; a negative count is shown. The text is set even while hidden.
        badge.findViewById(com.community.matrimony.R.id.counterValuePanel).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        ((TextView) badge.findViewById(com.community.matrimony.R.id.tvChatMsgcount)).setText(String.valueOf(count));
    }

    /** Lets the tabs share the bar's whole width. */
    public void setTabLayoutFill(Context context, com.google.android.material.tabs.TabLayout tabs) {
        tabs.setTabMode(com.google.android.material.tabs.TabLayout.MODE_FIXED);
        tabs.setTabGravity(com.google.android.material.tabs.TabLayout.GRAVITY_FILL);
    }

    /** Closes the soft keyboard of the activity's focused window. */
    public void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Focuses the field and opens the soft keyboard on it. */
    public void showSoftKeyboard(Activity activity, android.widget.EditText field) {
        if (activity == null || field == null) {
            return;
        }
        // Without this, requestFocus fails in touch mode.
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(field, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether the answer's code is a success ("200"); else its message is kept in Constants.errorMessage. */
    public boolean isServiceResponseValidOrNot(String responseCode, String errorDesc) {
        if ("200".equals(responseCode)) {
            return true;
        }
        // A null description is kept as "".
        Constants.errorMessage = errorDesc == null ? "" : errorDesc;
        return false;
    }

    /**
     * Whether a registration page's answer is a success; the member id it gives (MATRIID, in the
     * answer or one of its objects) becomes Constants.memberID. Else its ERRORDESC is kept in
     * Constants.errorMessage.
     */
    public boolean isRegistrationServiceResponseValidOrNot(org.json.JSONObject response) {
        // optString gives "" for a missing key, so an answer without RESPONSECODE fails.
        if (!isServiceResponseValidOrNot(response.optString("RESPONSECODE"), response.optString("ERRORDESC"))) {
            return false;
        }
        String matriId = response.optString("MATRIID");
        // The loop stops at the first MATRIID that is not empty. Only the answer's direct child
        // objects are searched, not arrays or deeper levels. A missing key reads as "", so the
        // search goes on past it.
        for (java.util.Iterator<String> keys = response.keys(); matriId.isEmpty() && keys.hasNext(); ) {
            org.json.JSONObject part = response.optJSONObject(keys.next());
            if (part != null) {
                matriId = part.optString("MATRIID");
            }
        }
        // An empty id keeps the previous Constants.memberID.
        if (!matriId.isEmpty()) {
            Constants.memberID = matriId;
        }
        return true;
    }

    /** A dialog with the title and message and an OK button. */
    public void showErrorDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The server's fraud warning for a registration, as a dialog. */
    public void fraudAlert(Activity activity, String message) {
        showErrorDialog(activity, "Alert", message);
    }

    /** As clearValidation, the field's error off and its end icon shown; with showHelper false the helper text is hidden too. */
    public void clearValidation(TextInputLayout layout, android.widget.EditText field, String message, Drawable icon, boolean showHelper) {
        clearValidation(layout, field, message, icon);
        layout.setHelperTextEnabled(showHelper);
    }

    /** Sets the app's font on the view and, for a group, on every text view in it. */
    public void overrideFonts(Context context, View view) {
        // Every descendant is visited. Only non-group text views, buttons and edit fields among
        // them, get the font.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                overrideFonts(context, ((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            overrideFonts(context, (TextView) view, new String[]{context.getString(com.community.matrimony.R.string.font_regular)});
        }
    }

    /** Sets the named font (res/font, the first name given) on the text view; a font not there is left as it is. */
    public void overrideFonts(Context context, TextView view, String... fontNames) {
        // Only the first name is used, and no names at all throws. getIdentifier gives 0 for a
        // font not in res/font.
        int id = context.getResources().getIdentifier(fontNames[0], "font", context.getPackageName());
        if (id != 0) {
            try {
                view.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, id));
            } catch (RuntimeException e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
    }

    /** The short English name of a month, 0 = "Jan". */
    public String getMonthForInt(int month) {
        // Takes 0 to 11. The array holds a thirteenth empty name at 12, and any other number
        // throws.
        return new java.text.DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month];
    }

    /**
     * A date in another form: format 0 from "yyyy-MM-dd" to "dd-MMM-yyyy", format 1 from
     * "yyyy-MMM-dd" to "dd MMM yyyy"; a date that can't be read comes back as it is.
     */
    public String convertDateTimeFormat(String date, int format) {
        try {
            SimpleDateFormat from = new SimpleDateFormat(format == 1 ? "yyyy-MMM-dd" : "yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat to = new SimpleDateFormat(format == 1 ? "dd MMM yyyy" : "dd-MMM-yyyy", Locale.ENGLISH);
            // Format 0: "2023-05-07" gives "07-May-2023". Format 1: "2023-May-07" gives "07 May
            // 2023". Any format other than 1 reads as 0. Parsing is lenient, so a month of 13
            // rolls into the next year.
            return to.format(from.parse(date));
        } catch (java.text.ParseException | NullPointerException e) {
            return date;
        }
    }

    /** The whole years from the earlier date to the later (an age); the calendar is used for the counting. */
    public int compareTwoDates(Date later, Date earlier, java.util.Calendar calendar) {
        calendar.setTime(earlier);
        int years = 0;
        calendar.add(java.util.Calendar.YEAR, 1);
        // Counts the anniversaries of earlier that are not after later. Earlier 2000-05-10 with
        // later 2025-05-09 gives 24, and with later 2025-05-10 it gives 25. An earlier date of 29
        // Feb counts every following year from 28 Feb. The calendar passed in is left one year
        // past the last anniversary counted.
        while (!calendar.getTime().after(later)) {
            years++;
            calendar.add(java.util.Calendar.YEAR, 1);
        }
        return years;
    }

    /** The kind of app this is for the registration forms: 1 and 2 are other sites' apps, the community app is 0. */
    public int isMatrimonialApp() {
        return 0;
    }

    /** The global app other than its Nepali site: this build is the global app (no site is Nepali here). */
    public static boolean isGlobalMatrimonyExpectNepali() {
        return isGlobalMatrimony();
    }

    /** The phone number without the country code in front that one of the codes ("+91,IN" entries) gives. */
    public String eliminateCountrycode(String[] countryCodes, String phoneNumber) {
        for (String entry : countryCodes) {
            String code = entry.split(",")[0].trim();
            // The first entry that matches wins, in array order. An empty code is skipped because
            // every number starts with "". Entry "+91,IN" with "+919876543210" gives "9876543210".
            if (!code.isEmpty() && phoneNumber.startsWith(code)) {
                return phoneNumber.substring(code.length()).trim();
            }
        }
        return phoneNumber;
    }

    /** Tells that a mandatory field of the edit form ("name", "height", ...) is left empty; nothing is saved. */
    public static void showEditFieldMissed(Context context, String field) {
        Toast.makeText(context, "Please enter your " + field, Toast.LENGTH_LONG).show();
    }

    /** A field the member can't change on the edit form (age, marital status, caste, ...): says how it is changed. */
    public void showEditProfileBasicDetails(Activity activity, Context context, String field) {
        new AlertDialog.Builder(activity)
                .setMessage("To change your " + field + ", please contact customer support.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The parts of a value joined by the separator, e.g. "91-9876543210" by "-"; a missing part is "". */
    public String[] splitdata(String value, String separator) {
        String[] parts = value == null ? new String[0] : value.split(java.util.regex.Pattern.quote(separator), 2);
        // A single part goes in the second slot: "9876543210" gives ["", "9876543210"]. A null or
        // empty value gives ["", ""]. The limit of 2 keeps later separators in the second part, so
        // "a-b-c" gives ["a", "b-c"]. Pattern.quote makes "." or "|" match as plain text.
        return parts.length == 2 ? parts : new String[] {"", parts.length == 1 ? parts[0] : ""};
    }

    /** The index of the spinner's entry that reads value, or 0 when none does. */
    public int getSeletctedValues(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared by their text, case ignored. 0 stands both for the first entry
            // and for no match; a null value finds none.
            if (String.valueOf(spinner.getItemAtPosition(i)).equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    /** The index of the entry whose shown value is value, or 0 when none is. */
    public int getSeletctedValuesForHeight(java.util.ArrayList<RefineSearchCheckBox_ModelClass> list, String value) {
        // As above: 0 also means no match.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getValue() != null && list.get(i).getValue().equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    /** A short message in the middle of the screen. */
    public void displayToastMessageCenter(String message, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A screen's first-use hint: the layout laid over the activity until the member taps its view
     * (viewId); the tap stores "1" under prefKey, so it shows no more.
     */
    public void showOverLay(final Activity activity, int layoutId, int viewId, final String prefKey) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // Not attached here, so the parent's LayoutParams apply. It is added last below and so
        // draws over the content.
        final View overlay = activity.getLayoutInflater().inflate(layoutId, content, false);
        overlay.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(overlay);
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, prefKey, "1");
            }
        });
        content.addView(overlay);
    }

    /** "lessthan24" when the date ("yyyy-MM-dd HH:mm:ss") is less than 24 hours ago, else "morethan24". */
    public String twoDatesBetweenTime(String date) {
        try {
            Date sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(date);
            // 24 hours is 86,400,000 ms. A date in the future also gives "lessthan24". A null or
            // unreadable date gives "morethan24".
            return System.currentTimeMillis() - sent.getTime() < 24L * 60 * 60 * 1000 ? "lessthan24" : "morethan24";
        } catch (Exception e) {
            return "morethan24";
        }
    }

    /** Shows the layout in the dialog, without a title; cancelable says whether back or a touch outside closes it. */
    public void showCommonDialogView(Context context, int layout, android.app.Dialog dialog, boolean cancelable) {
        // Must come before setContentView, which the platform checks.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /**
     * The answer of a request that only paid members may make (a phone number): the message and,
     * for an unpaid member (upgrade true), the way to the payment screen.
     */
    public void showUpgradeDialog(final Context context, String message, boolean upgrade) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setNegativeButton("Later", null);
        if (upgrade) {
            builder.setPositiveButton("Upgrade Now", (dialog, which) -> context.startActivity(
                    new Intent(context, com.brinora.ui.activities.PaymentOffersActivity.class).putExtra("activity", "Upgrade_Popup")));
        }
        builder.show();
    }

    /**
     * The values joined with ", ", blank ones left out; e.g. [" Photo", "", " Horoscope"] gives
     * "Photo, Horoscope".
     */
    public String addCommaSeparate(java.util.List<String> values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; values != null && i < values.size(); i++) {
            String value = values.get(i) == null ? "" : values.get(i).trim();
            // Null and blank values are left out, and so are their separators.
            if (!value.isEmpty()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(value);
            }
        }
        return text.toString();
    }

    /**
     * The payment promotion: values are the promotion's variation, image URL, button name,
     * payment redirection, title, free days left and show flag, as the search form gives them.
     * Its button opens the membership plans; closing it tells the listener (when there is one).
     * The category names the screen for analytics; fromSearch tells the search screen's promotion.
     */
    public void showPaymentPopup(final Context activity, java.util.ArrayList<String> values, boolean fromSearch,
                                 final com.brinora.ui.fragments.FilterRefineFragment.PaymentPopupListener listener, final String category) {
        // Indices 0 to 5 are read, so fewer than six values show nothing. The show flag is not
        // read.
        if (activity == null || values == null || values.size() < 6) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(values.get(4));
        // An empty free-days value shows the variation text; "3" shows "3 free days left".
        builder.setMessage(values.get(5).isEmpty() ? values.get(0) : values.get(5) + " free days left");
        builder.setPositiveButton(values.get(2).isEmpty() ? "Upgrade" : values.get(2), (dialog, which) -> {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, category, "Payment Promo", values.get(3), 1L);
            activity.startActivity(new android.content.Intent(activity, com.brinora.ui.activities.PaymentOffersActivity.class));
        });
        // Runs on every close, the button's included.
        builder.setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onPopupDismiss();
            }
        });
        builder.show();
    }


    /**
     * Counts one more of the actions under countKey; when the count reaches limit, and the member
     * has not rated the app, the rate-us prompt opens after delayMillis.
     */
    public void showRatePopup(final Context context, String countKey, String limit, long delayMillis) {
        SharedPreferenceData preferences = SharedPreferenceData.getInstance();
        String stored = preferences.getDataInSharedPreferences(context, countKey);
        // A stored count that is not a number throws NumberFormatException here.
        int count = stored == null || stored.isEmpty() ? 0 : Integer.parseInt(stored);
        preferences.updateDataInSharedPreferences(context, countKey, String.valueOf(++count));
        // The limit is compared as text, so the prompt opens only on the exact count: a count of 5
        // matches "5" but never "05". Counts past the limit don't prompt again. The count is
        // stored before this check.
        if (String.valueOf(count).equals(limit) && !"1".equals(preferences.getDataInSharedPreferencesForQuickTour(context, "Rate_Us_Enable"))
                && context instanceof FragmentActivity) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                FragmentActivity activity = (FragmentActivity) context;
                // The delay may end after the activity stopped. Showing a DialogFragment after its
                // state is saved throws IllegalStateException, so the prompt is skipped instead.
                if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
                    android.os.Bundle args = new android.os.Bundle();
                    args.putString("shortlistoperation", "rateus");
                    com.brinora.ui.fragments.ShortlistSendinterestDialog dialog = new com.brinora.ui.fragments.ShortlistSendinterestDialog();
                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager(), "rateus");
                }
            }, delayMillis);
        }
    }

}
