/*
 * Runs the launch screen that decides where the app opens: it reads an incoming link or push
 * extras, restores stored credentials, sends a login request and then opens onboarding, login,
 * registration, home or a linked screen. onCreate prepares the views and the local database and
 * calls parseIntentData, which fills the shared link fields and hands over to startLogin; onResume
 * repeats the parse for push launches so that startLogin can reach handlePushLogin. startLogin
 * chooses requestLogin with id 1, 51 or 52, or checkAndNavigate, and each request is enqueued with
 * this activity as listener under the same id that onReceiveResult switches on. A BMCBS link first
 * sends request 20137 to pick an account and then logs in through loginBmCbs. Responses for ids 1
 * and 52 are kept in loginModel and judged by handleLoginValidity, while id 51 goes on to
 * routeDeepLink.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import api.LoginCallback;
import base.BaseActivity;
import init.AppInitializer;
import app.core.ResponseMessages;
import app.core2.Labeled;
import app.viewprofile.EditFieldListener;

import com.community.matrimony.R;
import com.brinora.CommunityApplication;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.DatabaseConnectionHelper;
import com.brinora.database.SharedPreferenceData;
import com.brinora.database.SharedPreferenceDataNew;
import com.brinora.data.model.BmLoginModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.helpers.HorizontalDottedProgress;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.receivers.NotificationActionReceiver;
import com.brinora.ui.services.FirebaseInstantMessagingService;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.editprofile.HoroscopeGenerationNew;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.view.login.OnBoarding;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives the results of every request it enqueues through onReceiveResult and onReceiveError,
 * and through onLoginComplete lets other code re-run handleLoginValidity on the stored loginModel.
 */
public final class SplashActivity extends BaseActivity implements View.OnClickListener, ApiRequestListener, Labeled, LoginCallback {
    public RelativeLayout mainLayout = null;
    public ConstraintLayout subLayout = null;
    public TextView appNameText, splashText1, splashText2, splashText3;

    /**
     * Credentials used by requestLogin with ids 1 and 51; onCreate resets them to empty and
     * startLogin fills them from shared preferences or, when both are empty there, from the
     * database. When both stay empty, checkAndNavigate sends the user to onboarding or the login
     * screen instead of logging in.
     */
    public String userMatriId = "", userPassword = "";
    /**
     * Read from SesPaid_Status in startLogin; sendMailerAnalytics compares it with "0" and "1" to
     * decide whether the interest or the message label applies.
     */
    public String paidStatus = "";
    /**
     * Position in Constants.alllistdata of the linked profile, set while parsing matchesid and
     * passed to ViewProfileActivity as selecteditem; it stays 0 when no listed id matches.
     */
    public int selectedIndex = 0;
    /**
     * Link values filled by parseIntentData: loggedInUser from the sde parameter, pageName from
     * the path segment after .com/, and profileMatriId, utmCampaign and pageOption from the goto2
     * parameters. routeDeepLink and sendMailerAnalytics read them only after login, so parsing has
     * to run first.
     */
    public String utmCampaign = "", loggedInUser = "", profileMatriId, pageOption = "", pageName = null;
    /**
     * The launching intent's data URI, where null means there is no link. parseIntentData clears
     * it for msgType 111, which makes checkAndNavigate treat the launch as a plain one.
     */
    public Uri intentData = null;
    /**
     * Static copy of the link's id parameter, written together with deepLinkMatriId; being static,
     * it is still readable after this activity is gone.
     */
    public static String deepLinkId = "";
    /** The push registration id, as the last registration (GcmRegister) gave it. */
    public static String sGcmRegId = "";
    public String deepLinkMatriId;
    /**
     * Push and PR-case values copied from the launching intent in onCreate; requestLogin(52) sends
     * the PR-case id and salt, and startLogin compares gaEventCategory with the PR-case label.
     */
    public String gaEventCategory = "", prcaseMatriId = "", prcaseSaltId = "";
    public DatabaseConnectionHelper dbHelper;
    public RelativeLayout retryLayout;
    public FrameLayout loadingLayout;
    /**
     * Set to true in onResume for push launches. startLogin runs handlePushLogin only while it is
     * true, so the push login waits for onResume and does not start on the first parse in
     * onCreate.
     */
    public boolean pushLoginFlag = false;
    /**
     * Parsed pushData extra of a pushLogin launch; handleLoginValidity reads its keys to replay
     * the notification and skips that branch while the field is null.
     */
    public JSONObject pushDataJson = null;
    public TextView infoText;
    //Api Request initialization
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1));
    /**
     * Passed to AddToEnqueue as the listener, so each response arrives in onReceiveResult or
     * onReceiveError together with the id it was sent under.
     */
    public final SplashActivity selfActivity = this;

    /**
     * requestLogin and loginBmCbs add each login call they enqueue to this list.
     */
    public final ArrayList<Call<LoginModel>> pendingCalls = new ArrayList<Call<LoginModel>>();
    public String loginSource = "";

    /**
     * Marker stored in loginSource when a link carries FromPage=BMCBS. It switches the source
     * entry in requestLogin and loginBmCbs and prefixes the #-joined link values sent with the
     * login.
     */
    private final String BMCBS = "BMCBS";

    /**
     * Values taken from a BMCBS link. cbsMatriId decides which account of the 20137 response is
     * logged into, landTo falls back to Dashboard when the link gives it no value, and the
     * remaining fields are joined into the BMCBS# entry.
     */
    public String cbsMatriId, landTo, cbsOppVpId, cbsOppVpIds, cbsOppVpPos, matchesCount;

    @Override
    public final String label() {
        return "Splash-Activity";
    }

    /**
     * Posted from onCreate with a 2000 ms delay; when it runs it hides the loading layout and the
     * info text through the outer activity's fields. onStop removes it from the handler.
     */
    private class SplashTimeoutRunnable implements Runnable {
        private SplashActivity activity;

        public SplashTimeoutRunnable(int a, SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            loadingLayout.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        }
    }

    public SplashTimeoutRunnable splashRunnable;
    /**
     * Bound to the main looper, so the delayed runnable changes views on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last login response for request ids 1 and 52. handleLoginValidity and onLoginComplete both
     * read it, so a response must have been stored here before either of them runs.
     */
    public LoginModel loginModel;

    @Override
    public final void onLoginComplete() {
        handleLoginValidity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceStater) {
        // Android accepts window feature requests only before content is added, so this call comes
        // before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        try {
            super.onCreate(savedInstanceStater);
            // When the launcher starts this activity inside a task that already holds other
            // activities, the new instance closes at once and the existing task is shown instead
            // of a second splash.
            if (!isTaskRoot()
                    && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
                finish();
                return;
            }
            CommonUtilities.callTrackingApi(this, "SPLASH_SCREEN_LOADED", "");
            splashRunnable = new SplashTimeoutRunnable(1, this);
            // Hides the loader after 2000 ms even if no response has arrived yet; onStop cancels
            // the pending run.
            mainHandler.postDelayed(splashRunnable, 2000L);
            // checking notification channels
            checkNotificationChannels();
            AppInitializer.getInstance().init();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.splash);
            retryLayout = (RelativeLayout) findViewById(R.id.cm_main_layout);
            mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
            subLayout = (ConstraintLayout) findViewById(R.id.sub_layout);
            splashText1 = (TextView) findViewById(R.id.content1);
            splashText2 = (TextView) findViewById(R.id.content2);
            splashText3 = (TextView) findViewById(R.id.content3);
            appNameText = (TextView) findViewById(R.id.app_name);
            retryLayout.setOnClickListener(this);

            // Package names for which the alternative layout with the bolded official-app lines is
            // shown; the check below compares a fixed package string with this set.
            Set<String> pedigreeApps = new HashSet<>(Arrays.asList("com.brahminmatrimony", "com.agarwalmatrimony",
                    "com.kayasthamatrimony", "com.rajputmatrimony"));

            if (pedigreeApps.contains("com.community.matrimony")) {
                subLayout.setBackgroundResource(2131231508);
                String appName = getString(R.string.app_name);
                String formattedAppName = getString(R.string.app_name_splash, appName);
                // Builds the short name shown in bold by replacing the word Matrimony with s; a
                // name that does not contain that word passes through unchanged.
                String boldText = appName.replace("Matrimony", "s");
                String text = getString(R.string.no1_official2, boldText);

                Spannable spannable = new SpannableString(text);
                // fixed offsets around the short app name inside the second line
                int start = 8;
                // Worked example: a 6-character boldText makes the bold span run from offset 8 to
                // 30. The formatted text must be at least that long, because setSpan throws when
                // the end lies past the text, and the outer catch would then skip the rest of
                // onCreate.
                int end = boldText.length() + 24;
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                appNameText.setText(formattedAppName);
                splashText1.setText(getString(R.string.no1_official));
                splashText2.setText(spannable);
                splashText3.setText(getString(R.string.no1_official3));
                subLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            } else {
                mainLayout.setVisibility(View.VISIBLE);
                subLayout.setVisibility(View.GONE);
            }

            final HorizontalDottedProgress horizontalDottedProgress = (HorizontalDottedProgress) findViewById(R.id.splashLoading);
            loadingLayout = (FrameLayout) findViewById(R.id.splashLoadingLayout);
            infoText = (TextView) findViewById(R.id.splashInfo);
            CommonUtilities.getInstance().getRegUniqeId(this);
            dbHelper = new DatabaseConnectionHelper(this);
            userMatriId = "";
            userPassword = "";
            Constants.osVersion = "" + Build.VERSION.RELEASE;
            Constants.deviceModel = Build.MODEL;
            // Concatenating with "" turns a missing extra into the text "null" rather than a null
            // reference, so a launch without the category can never match the PR-case label in
            // startLogin.
            gaEventCategory = "" + getIntent().getStringExtra(getResources().getString(R.string.ga_event_category));
            prcaseMatriId = "" + getIntent().getStringExtra("PrcaseMatriId");
            prcaseSaltId = "" + getIntent().getStringExtra("PrcaseSaltId");
            Constants.sendGAEvent(gaEventCategory);
            EditFieldListener.editFieldFlag = 0;
            CommonServiceCodes.getInstance().resetFilterRefineData(this);
            SharedPreferenceData.getInstance().saveNewHomeOnOffFlag(getApplicationContext(), 0);
            CommonUtilities.getInstance().getSignalStrengthAndCarrier(this);
            CommonUtilities.getInstance().updateCommonDateInSP(this);
            // open database for operation
            dbHelper.openDB();
            dbHelper.deleteOldData();
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, Constants.INAPP_API, 0);
            // Runs last, once the views, the database and the extras are ready. The parse ends in
            // startLogin, requestBmLogin or the switch-domain dialog, and the login paths show
            // loadingLayout.
            parseIntentData(1);
            SharedPreferenceDataNew.sharedDataContextFile(this).savePref_file_value("INTERMEDIATESERVED", 0);

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Request to fetch login Appurl to verify login validity
     */

    public final void requestLogin(int id) {
        // Builds a positional list for getRetroFitParameters. Id 1 uses the intent or stored
        // credentials, id 51 the stored credentials for a mailer link, and id 52 the PR-case id
        // and salt plus COMMUNITYID. The same id goes to getRetroFitParameters and AddToEnqueue,
        // which is how the response finds its case in onReceiveResult.
        try {
            ArrayList<String> data = new ArrayList<>();
            if (id == 1) {
                // A BMLOGIN launch carries its own MatriID and Password extras, and these take
                // precedence over the stored credentials.
                if (getIntent().getStringExtra("FromPage") != null && getIntent().getStringExtra("FromPage").equals("BMLOGIN")) {
                    data.add(getIntent().getStringExtra("MatriID"));
                    data.add(getIntent().getStringExtra("Password"));
                    // BMCBS launches send the BmCbs resource text joined to landTo with an
                    // underscore; for example, landTo Dashboard gives that text followed by
                    // _Dashboard.
                    if (loginSource.equals(BMCBS)) {
                        data.add(getResources().getString(R.string.BmCbs) + "_" + landTo);
                    } else {
                        data.add(getResources().getString(R.string.Direct));
                    }
                } else {
                    data.add(userMatriId);
                    data.add(userPassword);
                    if (loginSource.equals(BMCBS)) {
                        data.add(getResources().getString(R.string.BmCbs) + "_" + landTo);
                    } else {
                        data.add(getResources().getString(R.string.Direct));
                    }
                }
                Constants.trkReferrer = "" + getResources().getString(R.string.Splash);
                data.add(getResources().getString(R.string.LoginPage));
                data.add(getResources().getString(R.string.Home));
            } else if (id == 51) {
                data.add(userMatriId);
                data.add(userPassword);
                // The link source prefers the utm campaign and falls back to the page name when
                // the campaign is empty; for example, pageName viewprofile gives DL_viewprofile.
                if (utmCampaign.trim().length() != 0) {
                    data.add("DL_" + utmCampaign);
                } else {
                    data.add("DL_" + pageName);
                }
                Constants.trkReferrer = "" + getResources().getString(R.string.Splash);
                data.add(getResources().getString(R.string.LoginPage));
                data.add(getResources().getString(R.string.Home));
            } else if (id == 52) {
                data.add(prcaseMatriId);
                data.add(prcaseSaltId);
                // This id puts six leading entries in the list instead of the five used by ids 1
                // and 51, so every later entry sits one position further on.
                data.add(Constants.COMMUNITYID);
                data.add("PUSH_" + gaEventCategory);
                Constants.trkReferrer = "" + getResources().getString(R.string.Splash);
                data.add(getResources().getString(R.string.LoginPage));
                data.add(getResources().getString(R.string.Home));
            }
            // The login type follows loggedInUser, the decoded sde value, rather than the
            // credentials themselves: any value containing @ is sent as EMAIL.
            if ((loggedInUser.contains("@")))
                data.add("EMAIL");
            else
                data.add("MATRIID");

            // Three empty placeholders keep the entries after them at their fixed positions.
            data.add("");
            data.add("");
            data.add("");
            // Redirect flag: "1" for a plain id 1 login, and "0" for a BMCBS login and for ids 51
            // and 52.
            if (id == 1) {  //for redirection logic after login
                if (loginSource.equals(BMCBS)) {
                    data.add("0");
                } else {
                    data.add("1");
                }
            } else {
                data.add("0");
            }
            // The last entry and the stored authType/source pair record how the login started. A
            // mailer link gives MAILER~ plus the full URI with type 4, a BMCBS link gives the
            // #-joined link values with type 4, and anything else gives Direct with type 3 and
            // STAYLOGIN. For example, landTo Dashboard with empty ids and counts gives
            // BMCBS#Dashboard####, and a field the link never set is sent as the text null.
            if ((id == 51) && intentData != null) {
                data.add("MAILER~" + intentData);
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "authType", "4");
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "source", "MAILER");
            } else if (loginSource.equals(BMCBS)) {
                data.add(BMCBS + "#" + landTo + "#" + cbsOppVpId + "#" + cbsOppVpPos + "#" + cbsOppVpIds + "#" + matchesCount);
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "authType", "4");
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "source", "FROM_BM");
            } else {
                data.add("Direct");
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "authType", "3");
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "source", "STAYLOGIN");

            }
            //Api Request
            String currentUrl = UrlGenerator.getRetrofitRequestUrlForPost(1);
            ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(data, id);
            Call<LoginModel> call = apiServices.getLogin(currentUrl, params);
            pendingCalls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, selfActivity, id);
            // The loader stays visible while the call is pending; onReceiveResult hides it in its
            // finally blocks, and onReceiveError hides it on failure.
            loadingLayout.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void checkAndNavigate() {
        // Runs once credentials are loaded and chooses between onboarding, the login screen, a
        // different-user prompt and a mailer-link login; when the launch carries no link, it also
        // sends requestLogin(1).
        try {
            //Checking NetAvailability
            if (!CommonUtilities.getInstance().isNetAvailable(SplashActivity.this)) {
                // When offline, the retry layout is enabled again, so a tap goes through onClick
                // back into startLogin.
                retryLayout.setEnabled(true);
                retryLayout.setOnClickListener(SplashActivity.this);
                infoText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            } else {
                retryLayout.setEnabled(false);
                Constants.trkReferrer = "" + getString(R.string.Splash);
                // With no credentials and no link, a PRcase purpose or the deep-link flag is
                // passed to onboarding as the from extra; otherwise onboarding opens without it.
                if (userMatriId.isEmpty() && userPassword.isEmpty() && intentData == null) {
                    if (getIntent().hasExtra("purpose") && getIntent().getStringExtra("purpose").equalsIgnoreCase("PRcase")) {
                        startActivity(new Intent(SplashActivity.this, OnBoarding.class).putExtra("from", getIntent().getStringExtra("from")));
                    } else if (Constants.isFromDeepLinking) {
                        startActivity(new Intent(SplashActivity.this, OnBoarding.class).putExtra("from", "deeplinking"));
                    } else {
                        startActivity(new Intent(SplashActivity.this, OnBoarding.class));
                    }
                    finish();
                    return;
                } else if (userMatriId.isEmpty() && userPassword.isEmpty()) {
                    startActivity(new Intent(SplashActivity.this, LoginMainActivity.class));
                    finish();
                    CommonServiceCodes.getInstance().callRegTrackAPI(getString(R.string.OS), Constants.trkReferrer, getString(R.string.APPRegistrationPage1), "", "");
                    Constants.trkReferrer = "" + getString(R.string.Splash);
                    return;
                } else if (userMatriId.isEmpty() && userPassword.isEmpty()) {
                    openRegistration(false);
                    return;
                } else if (!(loggedInUser.isEmpty()) && !(loggedInUser.equalsIgnoreCase(userMatriId))) {
                    CommonUtilities.getInstance().showLogoutOrNotFromDeepLinking(SplashActivity.this, getApplicationContext());
                } else if (loggedInUser.equalsIgnoreCase(userMatriId)) {
                    requestLogin(51);
                    String reqFrom = "";
                    if (intentData != null) {
                        if (intentData.toString().contains("https"))
                            reqFrom = "Https";
                    }
                    if (utmCampaign != null) {
                        sendMailerAnalytics(reqFrom);
                    }
                }
                try {
                    // Only launches without a link log in here; link launches depend on the
                    // branches above.
                    if (intentData == null)
                        requestLogin(1);
                } catch (Exception e) {
                    infoText.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        } catch (Resources.NotFoundException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        CommonUtilities.getInstance().releaseBgMemory(SplashActivity.this);
        // Without this removal, the pending hide would still run on the main looper after the
        // activity has stopped.
        mainHandler.removeCallbacks(splashRunnable);
    }

    @SuppressLint("NewApi")
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    /**
     * Loads the stored credentials and starts the matching login flow
     */
    public final void startLogin(int id) {
        // A push launch leaves the work to handlePushLogin, which runs only once onResume has set
        // pushLoginFlag. On the first call from onCreate the flag is still false, so nothing
        // happens on that pass.
        try {
            if (getIntent().getStringExtra("pushLogin") != null && (getIntent().getStringExtra("pushLogin").equalsIgnoreCase("pushLogin") || getIntent().getStringExtra("pushLogin").equalsIgnoreCase("PushBtnAction"))) {
                if (pushLoginFlag) {
                    handlePushLogin();
                }
            } else {
                // Stored preferences are tried first. The database copy is read only when both
                // values are empty, and a row found there is written back to the preferences so
                // later launches find it directly.
                userMatriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId");
                userPassword = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserPassword");
                paidStatus = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "SesPaid_Status");
                if (userMatriId.isEmpty() && userPassword.isEmpty()) {
                    try {
                        // Only the first row is used, and the cursor is closed whether or not a
                        // row existed.
                        Cursor loginDataCursor = dbHelper.getUserCredentials();
                        if (loginDataCursor != null) {
                            if (loginDataCursor.moveToFirst()) {
                                userMatriId = loginDataCursor.getString(loginDataCursor.getColumnIndex("Matriid"));
                                userPassword = loginDataCursor.getString(loginDataCursor.getColumnIndex("Password"));
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(SplashActivity.this, "UserPassword", userPassword);
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(SplashActivity.this, "UserMatriId", userMatriId);
                            }
                            loginDataCursor.close();
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                }
                // The order of these checks matters: a PR-case category wins over a BMLOGIN extra,
                // which wins over id 2 (a BMCBS link or the No button of the switch-domain
                // dialog). Every other case goes through checkAndNavigate.
                if ((gaEventCategory != null) && (gaEventCategory.trim().equalsIgnoreCase(getResources().getString(R.string.label_Prcase_login)))) {
                    requestLogin(52);
                } else if (getIntent().getStringExtra("FromPage") != null && getIntent().getStringExtra("FromPage").equals("BMLOGIN")) {
                    requestLogin(1);
                } else if (id == 2) {
                    requestLogin(1);
                } else {
                    checkAndNavigate();
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Logs into the account chosen from the 20137 response, using the same eleven-entry layout as
     * requestLogin(1) but with the login type fixed at MATRIID and the redirect flag at 0. The
     * response comes back as request type 1 and so reaches handleLoginValidity.
     */
    public final void loginBmCbs(String matriid, String password) {
        ArrayList<String> data = new ArrayList<>();
        data.add(matriid);
        data.add(password);
        data.add(getResources().getString(R.string.BmCbs) + "_" + landTo);
        Constants.trkReferrer = "" + getResources().getString(R.string.Splash);
        data.add(getResources().getString(R.string.LoginPage));
        data.add(getResources().getString(R.string.Home));
        data.add("MATRIID");
        data.add("");
        data.add("");
        data.add("");
        data.add("0");
        if (loginSource.equals(BMCBS)) {
            data.add(BMCBS + "#" + landTo + "#" + cbsOppVpId + "#" + cbsOppVpPos + "#" + cbsOppVpIds + "#" + matchesCount);
        } else {
            data.add("Direct");
        }
        String currentUrl = UrlGenerator.getRetrofitRequestUrlForPost(1);
        ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(data, 1);
        Call<LoginModel> call = apiServices.getLogin(currentUrl, params);
        pendingCalls.add(call);
        RetrofitConnect.getInstance().AddToEnqueue(call, selfActivity, 1);
        loadingLayout.setVisibility(View.VISIBLE);
        infoText.setVisibility(View.GONE);
    }

    @Override
    public final void finish() {
        // A garbage collection is requested after each finish, including those made by goHome and
        // routeDeepLink.
        super.finish();
        System.gc();
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the splash and then ends the whole process with status 1.
        super.onBackPressed();
        finish();
        System.exit(1);
    }

    @Override
    public void onClick(View view) {
        // Handles two targets. The retry layout re-runs startLogin when the device is online. The
        // connection-timeout view restarts this activity with REORDER_TO_FRONT, which brings an
        // existing instance forward. Both disable the tapped view first, so repeated taps do not
        // start the work again.
        int i = view.getId();
        if (i == R.id.cm_main_layout) {
            if (!CommonUtilities.getInstance().isNetAvailable(this)) {
                loadingLayout.setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(getResources().getString(R.string.network_msg));
            } else {
                view.setEnabled(false);
                startLogin(1);
            }
        } else if (i == R.id.connection_timeout_id) {
            if (!CommonUtilities.getInstance().isNetAvailable(this)) {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
            } else {
                view.setEnabled(false);
                Intent splashIntent = new Intent(this, SplashActivity.class);
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(splashIntent);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Closes the database connection opened in onCreate before the activity is destroyed.
        if (dbHelper != null) {
            dbHelper.closeDB();
            dbHelper = null;
        }
        super.onDestroy();
    }

    /**
     * For error catching
     */
    @Override
    public final void onReceiveError(int responseCode, String responseError) {
        // Any request failure shows the common error text, hides the loader and enables the retry
        // layout, whatever the request id was.
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(getResources().getString(R.string.common_error_msg));
        loadingLayout.setVisibility(View.INVISIBLE);
        retryLayout.setEnabled(true);
        retryLayout.setOnClickListener(this);
    }

    @Override
    public final void onReceiveResult(int requestType, Response<?> response) {
        // Dispatches on the id given to AddToEnqueue: 51 for a mailer-link login, 1 and 52 for
        // normal, BMCBS, push and PR-case logins, and 20137 for the account lookup of a BMCBS
        // link.
        switch (requestType) {
            case 51:
                try {
                    LoginModel loginDetailModel = RetrofitConnect.getInstance().dataConvertor(response, LoginModel.class);
                    // Id 51 continues only when the response code is valid and the first account
                    // detail has a non-empty SALT. A missing salt shows the got_married message
                    // and opens the login screen.
                    if (CommonUtilities.getInstance().checkRetrofitLoginIsValidOrNot(loginDetailModel.RESPONSECODE, this)) {
                        if (loginDetailModel.ACCOUNTDETAILS != null && loginDetailModel.ACCOUNTDETAILS.ACCOUNTDETAIL != null
                                && loginDetailModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0) != null && loginDetailModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).SALT != null && !loginDetailModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).SALT.isEmpty()) {
                            SharedPreferenceData.getInstance().SaveDataInSharedPreferences(this, new String[]{"Salt"}, new String[]{loginDetailModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).SALT});
                            CommonUtilities.getInstance().saveRetrofitLoginResponseInSP(loginDetailModel, this);
                            CommonUtilities.storeTokenDetails(loginDetailModel, getApplicationContext());
                            // The DVM update popup takes priority over a force upgrade.
                            // APPFORCEUPGRADE counts only when its first ~ field is 1, so "1~x"
                            // shows the force popup and "0~x" goes on to routing.
                            if (loginDetailModel.DVMAPPUPDATE != null && loginDetailModel.DVMAPPUPDATE.equalsIgnoreCase("1")) {
                                CommonUtilities.getInstance().showDvmUpgradePopup(SplashActivity.this);
                            } else if (loginDetailModel.APPFORCEUPGRADE != null && loginDetailModel.APPFORCEUPGRADE.length() != 0 && loginDetailModel.APPFORCEUPGRADE.split("~")[0].equalsIgnoreCase("1")) {
                                CommonUtilities.getInstance().showForceUpdatePopup(SplashActivity.this, loginDetailModel.APPFORCEUPGRADE);
                            } else {
                                CommonUtilities.getInstance().setCookieInfo(loginDetailModel.COOKIEINFO);
                                // Routing by pageName happens here, because the id 51 path does
                                // not pass through handleLoginValidity.
                                routeDeepLink();
                                CommunityApplication.getInstance().refreshSession();
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.got_married), SplashActivity.this);
                            CommonUtilities.getInstance().launchLoginScreen(this);
                        }
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, requestType + "", response);
                } finally {
                    // The loader is hidden whatever the outcome, including a failure to parse the
                    // response.
                    loadingLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
            case 52:
                try {
                    // Stored in the field rather than a local variable, because
                    // handleLoginValidity and onLoginComplete read it later.
                    this.loginModel = RetrofitConnect.getInstance().dataConvertor(response, LoginModel.class);
                    // Credentials are saved to the database only when the id, the account details
                    // and the community id are all present; the password comes from the first
                    // account detail.
                    if (this.loginModel.MATRIID != null && this.loginModel.ACCOUNTDETAILS != null && this.loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL != null && this.loginModel.COMMUNITYID != null) {
                        dbHelper.insertLoginCredentials(this.loginModel.MATRIID, this.loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).PASSWORD, this.loginModel.COMMUNITYID);
                    }
                    dbHelper.deleteReg(this);
                    CommonUtilities.storeTokenDetails(this.loginModel, getApplicationContext());
                    if (this.loginModel.DVMAPPUPDATE != null && this.loginModel.DVMAPPUPDATE.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().showDvmUpgradePopup(SplashActivity.this);
                    } else if (this.loginModel.APPFORCEUPGRADE != null && this.loginModel.APPFORCEUPGRADE.length() != 0 && this.loginModel.APPFORCEUPGRADE.split("~")[0].equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().showForceUpdatePopup(SplashActivity.this, this.loginModel.APPFORCEUPGRADE);
                    } else {
                        this.handleLoginValidity();  // check login validity
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, requestType + "", response);
                } finally {
                    loadingLayout.setVisibility(View.GONE);
                }
                break;
            case 20137:
                try {
                    BmLoginModel login = RetrofitConnect.getInstance().dataConvertor(response, BmLoginModel.class);
                    // Picks the account that matches cbsMatriId, otherwise the first one. For
                    // example, with results A, B, C and cbsMatriId B, it logs into B at i=1; with
                    // Z nothing matches, and at i=2, the last index, it logs into A. An empty
                    // result list starts no login and leaves the screen unchanged.
                    if (login.getRESPONSECODE().equals("200")) {
                        if (login.getRESULTS().size() > 0) {
                            for (int i = 0; i < login.getRESULTS().size(); i++) {
                                if (cbsMatriId.equals(login.getRESULTS().get(i).getMATRIID())) {
                                    loginBmCbs(login.getRESULTS().get(i).getMATRIID(), login.getRESULTS().get(i).getPASSWORD());
                                    break;
                                } else {
                                    if (i == login.getRESULTS().size() - 1) {
                                        loginBmCbs(login.getRESULTS().get(0).getMATRIID(), login.getRESULTS().get(0).getPASSWORD());
                                    }
                                }
                            }
                        }
                    } else {
                        // A response code other than "200" sends the user to the login screen.
                        CommonUtilities.getInstance().launchLoginScreen(SplashActivity.this);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    CommonUtilities.getInstance().launchLoginScreen(SplashActivity.this);
                }
                break;
        }
    }

    /**
     * Send Analytics
     */
    public final void sendMailerAnalytics(String reqFrom) {
        // Sends one click event whose category names the mailer source and whose label names the
        // target page. For example, utmCampaign Match_Watch from an https link gives the category
        // Mailer_DL_Match_Watch _Https.
        try {
            pageOption = pageOption.trim();
            String category = "";
            String label = "";
            String utm = "";
            if (utmCampaign.trim().length() != 0)
                utm = "Mailer_DL_" + utmCampaign;
            else
                utm = "Mailer_DL_" + pageName;
            if (reqFrom.equalsIgnoreCase("Https"))
                category = utm + " _" + reqFrom;
            else
                category = utm;
            if (pageName.equalsIgnoreCase("matchsummary")) {
                label = getResources().getString(R.string.mailer_Viewall_Matches);
            } else if ((pageName.equalsIgnoreCase("profiledetail")) || (pageName.equalsIgnoreCase("viewprofile"))) {
                label = getResources().getString(R.string.category_View_Profile);
            } else if (pageName.equalsIgnoreCase("photo")) {
                label = getResources().getString(R.string.Add_Photo);
            } else if (pageName.equalsIgnoreCase("horoscope")) {
                label = getResources().getString(R.string.catergory_Horoscope);
            } else if (pageName.equalsIgnoreCase("myprofile")) {
                label = getResources().getString(R.string.category_editprofile);
            }
            // Option labels replace the page label. interest counts only when paidStatus is "0"
            // and message only when it is "1". An unmatched option keeps the page label, which
            // stays empty for pages not listed above.
            if (pageOption.equalsIgnoreCase("interest") && paidStatus.equalsIgnoreCase("0")) {
                label = getResources().getString(R.string.label_Send_Express_Interest);
            } else if (pageOption.equalsIgnoreCase("message") && paidStatus.equalsIgnoreCase("1")) {
                label = getResources().getString(R.string.label_Send_MessagePop_Up);
            } else if (pageOption.equalsIgnoreCase("300")) {
                label = getResources().getString(R.string.label_Ei_Accept_Popup);
            } else if (pageOption.equalsIgnoreCase("400")) {
                label = getResources().getString(R.string.label_Ei_Decline_Popup);
            } else if (pageOption.equalsIgnoreCase("800")) {
                label = getResources().getString(R.string.label_View_Respond_Now);
            }
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(SplashActivity.this, category, getResources().getString(R.string.action_click), label, 1L);
        } catch (final Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /*
     * Method to check device-end notification settings
     */
    public final void checkNotificationChannels() {
        // Channels exist only from Android O on. A channel the user set to IMPORTANCE_NONE clears
        // the matching Constants flag; this method only ever sets those flags to false, so a
        // channel that is enabled leaves its flag at whatever value it already had.
        try {
            NotificationManager nMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<NotificationChannel> chnlLst = nMgr.getNotificationChannels();
                for (NotificationChannel notChnl : chnlLst) {
                    if (notChnl.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        if (notChnl.getId().equalsIgnoreCase(getResources().getString(R.string.channel_user_id)))
                            Constants.user_communication = false;

                        if (notChnl.getId().equalsIgnoreCase(getResources().getString(R.string.channel_system_id)))
                            Constants.system_alerts = false;

                        if (notChnl.getId().equalsIgnoreCase(getResources().getString(R.string.channel_payment_id)))
                            Constants.payment = false;
                    }
                }
            }
        } catch (final Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Method called to handle new registration ,when user is getting kick out or new user
     * From Deep Linking the FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TOP  flags should added
     * to remove back stack data
     */
    public final void openRegistration(boolean tempflag) {
        // The tracking call and the referrer reset happen before either start. With tempflag true,
        // used when a push's receiver is not the stored account, the registration screen opens
        // with NEW_TASK and CLEAR_TOP.
        CommonServiceCodes.getInstance().callRegTrackAPI(getString(R.string.OS), Constants.trkReferrer, getString(R.string.APPRegistrationPage1), "", "");
        Constants.trkReferrer = "" + getString(R.string.Splash);
        if (!tempflag) {
            startActivity(new Intent(SplashActivity.this, Registration_FirstPage_Home_FragmentActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, Registration_FirstPage_Home_FragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }

    /**
     * Handling the Deep linking according to the Page Name
     */
    public final void routeDeepLink() {
        // Called from the id 51 result. Most branches end in goHome; separate screens open for
        // profile pages that have an id, and for photo, horoscope and myprofile. A stored
        // non-empty WEBVIEWURL changes the target: profile pages go home through
        // callHomeMobileVerify, and photo and horoscope receive a fromMailer extra.
        try {
            if (utmCampaign != null) {
                if (pageName != null) {
                    // List pages go home whatever the campaign value is.
                    if ((pageName.equalsIgnoreCase("matchsummary") || pageName.equalsIgnoreCase("profilelisting"))) {
                        if (utmCampaign.equalsIgnoreCase("Match_Watch")) {
                            goHome();
                        } else if (utmCampaign.equalsIgnoreCase("Photo_Match_Watch")
                                || utmCampaign.equalsIgnoreCase("YetToBeViewed")
                                || utmCampaign.equalsIgnoreCase("LookingForMe")
                                || utmCampaign.equalsIgnoreCase("Match_Watch_YTV")
                                || utmCampaign.equalsIgnoreCase("RecentUpdate")
                                ) {
                            goHome();
                        } else if (utmCampaign.equalsIgnoreCase("wvm_Mailer")) {
                            goHome();
                        } else if (utmCampaign.equalsIgnoreCase("shortlisted_Mailer")) {
                            goHome();
                        } else
                            goHome();
                    } else if (pageName.equalsIgnoreCase("mymessages")
                            && ((profileMatriId == null) || (profileMatriId.isEmpty()))) {
                        goHome();
                    } else if (pageName.equalsIgnoreCase("payment")) {
                        goHome();
                    } else if (pageName.equalsIgnoreCase("profiledetail") || pageName.equalsIgnoreCase("viewprofile") || pageName.equalsIgnoreCase("mymessages")) {
                        // For profiledetail or viewprofile with an empty id, no inner branch
                        // matches, so no screen opens and the splash stays.
                        if ((profileMatriId != null) && (!profileMatriId.isEmpty())) {
                            Constants.WEBVIEWURL = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "WEBVIEWURL");
                            if (!Constants.WEBVIEWURL.equals("") && (Constants.WEBVIEWURL != null)) {
                                CommonServiceCodes.getInstance().callHomeMobileVerify(this, null);
                            } else {
                                Constants.isSelfProfile = false;
                                Intent viewDetailIntent = new Intent(this, ViewProfileActivity.class);
                                // The id is upper-cased, the EI_Pending and PM_Pending campaigns
                                // add DlLand mymessages, and selectedIndex tells the profile
                                // screen which entry of the match list was linked.
                                viewDetailIntent.putExtra("matriId", profileMatriId.toUpperCase());
                                viewDetailIntent.putExtra("UserName", "");
                                viewDetailIntent.putExtra("from", "deeplinking");
                                if ((utmCampaign.equalsIgnoreCase("EI_Pending")) || (utmCampaign.equalsIgnoreCase("PM_Pending")))
                                    viewDetailIntent.putExtra("DlLand", "mymessages");
                                viewDetailIntent.putExtra("push", "" + pageOption);
                                viewDetailIntent.putExtra("selecteditem", selectedIndex);
                                startActivity(viewDetailIntent);
                                finish();
                            }
                        }
                    } else if (pageName.equalsIgnoreCase("photo")) {
                        Constants.WEBVIEWURL = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "WEBVIEWURL");
                        if (!Constants.WEBVIEWURL.equals("") && (Constants.WEBVIEWURL != null)) {
                            startActivity(new Intent(SplashActivity.this, ManagePhotosActivity.class).putExtra("from", "fromMailer"));
                        } else {
                            startActivity(new Intent(SplashActivity.this, ManagePhotosActivity.class));
                        }
                        finish();
                    } else if (pageName.equalsIgnoreCase("horoscope")) {
                        Constants.WEBVIEWURL = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "WEBVIEWURL");
                        if (!Constants.WEBVIEWURL.equals("") && (Constants.WEBVIEWURL != null)) {
                            startActivity(new Intent(SplashActivity.this, HoroscopeGenerationNew.class).putExtra("CallFrom", "2").putExtra("pageFrom", "fromMailer"));
                        } else {
                            startActivity(new Intent(SplashActivity.this, HoroscopeGenerationNew.class).putExtra("CallFrom", "2"));
                        }
                        finish();
                    } else if (pageName.equalsIgnoreCase("myprofile")) {
                        startActivity(CommonServiceCodes.getInstance().CommonLanding(this, this.pageOption, this.loggedInUser).putExtra("CallFrom", "Notify"));
                        finish();
                    } else {
                        goHome();
                    }
                } else {
                    goHome();
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * For goto Home Activity
     */
    public final void goHome() {
        try {
            // Home opens through callHomeMobileVerify with no login model, and then the splash
            // finishes.
            CommonServiceCodes.getInstance().callHomeMobileVerify(SplashActivity.this, null);
            finish();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public final void onResume() {
        // Push launches are handled here, after onCreate has run: setting pushLoginFlag before
        // parsing again lets startLogin reach handlePushLogin. onResume runs each time the
        // activity returns to the foreground, so the push path runs again while the intent stays
        // the same.
        super.onResume();
        if (getIntent().getStringExtra("pushLogin") != null && (getIntent().getStringExtra("pushLogin").equalsIgnoreCase("pushLogin") || getIntent().getStringExtra("pushLogin").equalsIgnoreCase("PushBtnAction"))) {
            pushLoginFlag = true;
            parseIntentData(2);
        }
    }

    /**
     * used for Intent data
     */
    public final void parseIntentData(int id) {
        // Id 1 comes from onCreate and runs the full parse; id 2 comes from onResume and stops at
        // the first query part that is not BMCBS, then calls startLogin(1). Unless the BMCBS
        // branch takes over, every path ends in startLogin(1), including a parse failure.
        try {
            intentData = getIntent().getData();
            if (intentData != null) {
                // Marks the launch as a deep link and empties the shared match list before
                // matchesid refills it.
                Constants.isFromDeepLinking = true;
                HashMap<String, String> values = new HashMap<String, String>();
                Constants.alllistdata = new ArrayList<SearchResultsModel.PROFILE>();
                // Keeps everything after the first ? and splits it on &. A URI without ? gives
                // indexOf -1, so the whole string is used.
                String uri = intentData.toString().substring(intentData.toString().indexOf('?') + 1);
                String[] parts = uri.split("&");
                for (String part : parts) {
                    // A FromPage=BMCBS part switches to the BMCBS flow: every part is scanned
                    // again for its keys, and the method returns without running the rest of the
                    // parse.
                    if (part.contains("FromPage") && part.split("=")[1].equals("BMCBS")) {
                        loginSource = BMCBS;
                        String[] bmMatriId = new String[0];
                        String[] bmEncryptId = new String[0];
                        String[] cbsMatriIdSplit = new String[0];
                        for (String part2 : parts) {
                            if (part2.contains("BMMatriId"))
                                bmMatriId = part2.split("=");
                            else if (part2.contains("BMEncryptId"))
                                bmEncryptId = part2.split("=");
                            else if (part2.contains("CBSMatriId")) {
                                cbsMatriIdSplit = part2.split("=");
                                cbsMatriId = cbsMatriIdSplit[1];
                            } else if (part2.contains("LandTo")) {
                                if (part2.split("=").length > 1) {
                                    landTo = part2.split("=")[1];
                                }
                                else{
                                    landTo="Dashboard";
                                }
                            } else if (part2.contains("CBSOPPVPIds")) {
                                if (part2.split("=").length > 1) {
                                    cbsOppVpIds = part2.split("=")[1];
                                }else { cbsOppVpIds="";}
                            } else if (part2.contains("CBSOPPVPId")) {
                                if (part2.split("=").length > 1) {
                                    cbsOppVpId = part2.split("=")[1];
                                }else{cbsOppVpId="";}
                            } else if (part2.contains("CBSOPPVPPOS")) {
                                if (part2.split("=").length > 1) {
                                    cbsOppVpPos = part2.split("=")[1];
                                }else{cbsOppVpPos="";}
                            } else if (part2.contains("matchescount")) {
                                if (part2.split("=").length > 1) {
                                    matchesCount = part2.split("=")[1];
                                }else{matchesCount="";}
                            }
                        }
                        userMatriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId");
                        // There are three outcomes. A different stored account is asked before
                        // switching. The same account logs in through startLogin(2). With no
                        // stored account, the link's account is looked up with request 20137.
                        if (userMatriId != null && !userMatriId.isEmpty() && !userMatriId.equalsIgnoreCase(cbsMatriIdSplit[1])) {
                            showSwitchDomainDialog(bmMatriId[1], bmEncryptId[1]);
                        } else {
                            if (userMatriId != null && userMatriId.equalsIgnoreCase(cbsMatriIdSplit[1])) {
                                startLogin(2);
                            } else {
                                requestBmLogin(bmMatriId[1], bmEncryptId[1]);
                            }
                        }
                        // a missing link value ends in the catch below
                        String matriId = bmMatriId[1];
                        String password = bmEncryptId[1];
                        String cbsId = cbsMatriIdSplit[1];
                        return;
                    }
                    // On the onResume pass, only the first part is looked at before control moves
                    // to startLogin.
                    if (id == 2) {
                        startLogin(1);
                        return;
                    }

                    if (part.contains("sde")) {
                        final String[] sdeString = part.split("=");
                        // The sde value is Base64-decoded twice without padding to get the user
                        // the link was sent to; checkAndNavigate compares that user with the
                        // stored account.
                        loggedInUser = new String(Base64.decode(Base64.decode(sdeString[1], Base64.NO_PADDING), Base64.NO_PADDING));
                    }
                    if (part.contains("goto2")) {
                        String[] goto2Params = part.split("~");
                        for (String param : goto2Params) {
                            // The first ~ segment that contains id supplies profileMatriId.
                            if (param.contains("id")) {
                                profileMatriId = param.split("=")[1];
                                break;
                            }
                        }
                    }
                    if (part.contains("goto2")) {
                        // pageName is the path segment after .com/; for example, .com/viewprofile/
                        // gives viewprofile. routeDeepLink and the analytics labels switch on this
                        // value.
                        pageName = part.split(".com/")[1].split("/")[0];

                        String[] paramList = part.substring(part.indexOf('?') + 1).split("~");
                        // prefix prepended to every listed match id
                        String input = paramList[1].substring(3, 6);
                        for (String str : paramList) {
                            String keyValue[] = str.split("=");
                            // Only segments of the form key=value with exactly one = are stored,
                            // and a later duplicate key overwrites an earlier one.
                            if (keyValue.length == 2) {
                                values.put(keyValue[0], keyValue[1]);
                            }
                            if (str.contains("matchesid")) {
                                Constants.alllistdata = new ArrayList<SearchResultsModel.PROFILE>();
                            }
                        }
                        if (values.containsKey("id")) {
                            deepLinkId = deepLinkMatriId = values.get("id");
                        }

                        if (values.containsKey("utm_campaign"))
                            utmCampaign = values.get("utm_campaign");
                        if (values.containsKey("option"))
                            pageOption = values.get("option");
                        // Later keys win: Page_Req overrides req, which overrides option.
                        if (values.containsKey("req"))
                            pageOption = values.get("req");
                        if (values.containsKey("Page_Req"))
                            pageOption = values.get("Page_Req");
                        if (values.containsKey("matchesid")) {
                            // The match list is URL-decoded, Base64-decoded without padding and
                            // split on -, and each id then gets the three-character prefix. For
                            // example, decoded text 101-202 with prefix ABC gives ABC101 and
                            // ABC202.
                            String matchesMatriIdList = URLDecoder.decode(values.get("matchesid"), "UTF-8");
                            String[] matriIdArray = new String(Base64.decode(matchesMatriIdList, Base64.NO_PADDING)).split("-");
                            for (String matriId : matriIdArray) {
                                SearchResultsModel.PROFILE profile = new SearchResultsModel.PROFILE();
                                profile.MATRIID = input + matriId;
                                Constants.alllistdata.add(profile);
                            }
                            if (Constants.alllistdata != null) {
                                // selectedIndex becomes the last position whose id equals the
                                // linked id, ignoring case; with no match it keeps its previous
                                // value.
                                for (int t = 0; t < Constants.alllistdata.size(); t++) {
                                    if (Constants.alllistdata.get(t).MATRIID.equalsIgnoreCase(deepLinkMatriId.trim())) {
                                        selectedIndex = t;
                                    }
                                }
                            }
                        }
                    }
                    // msgType=111 clears intentData, so checkAndNavigate handles the launch as a
                    // plain one and sends requestLogin(1).
                    if (part.contains("msgType") && part.split("=")[1].equals("111")) {
                        intentData = null;
                    }
                }
                startLogin(1);
            } else
                startLogin(1);
        } catch (Exception e) {
            // Any parse failure still calls startLogin(1) before the error is logged.
            startLogin(1);
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose. Yes clears all shared preferences
     * and, only if that reports success, looks up the link's account with requestBmLogin. No
     * clears loginSource, which drops the BMCBS entries, and logs in the stored account through
     * startLogin(2).
     */
    public final void showSwitchDomainDialog(String matriId, String password) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);

        String domain = "";
        // The domain shown is taken from the application object first and falls back to the stored
        // domain_name.
        if (CommunityApplication.getInstance().domainName != null) {
            domain = CommunityApplication.getInstance().domainName;
        } else {
            domain = SharedPreferenceData.getInstance().getDataInSharedPreferences(SplashActivity.this, "domain_name");
        }
        builder.setTitle("Logout").setMessage("You are currently logged in to " + domain + ". Do you wish to login to a different domain?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        if (SharedPreferenceData.getInstance().removeAllSharedPreferences(SplashActivity.this)) {
                            requestBmLogin(matriId, password);
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        loginSource = "";
                        startLogin(2);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the link's id and encrypted id as request 20137, using that id for the URL, the
     * parameters and the callback. The BmLoginModel result is handled in onReceiveResult, which
     * picks the account to log into.
     */
    public final void requestBmLogin(String matriid, String password) {
        ArrayList<String> data = new ArrayList<>();
        data.add(matriid);
        data.add(password);
        String currentUrl = UrlGenerator.getRetrofitRequestUrlForPost(20137);
        ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(data, 20137);
        Call<BmLoginModel> call = apiServices.getList(currentUrl, params);
        RetrofitConnect.getInstance().AddToEnqueue(call, selfActivity, 20137);
    }

    /**
     * Logs in again with the stored credentials when the push targets the signed-in user
     */
    public final void handlePushLogin() {
        // The push receiver (for pushLogin) or the LoginId extra (for PushBtnAction) must match
        // the stored account, ignoring case. On a match a login is sent as request 1, and its
        // response leads to the push branches of handleLoginValidity. A mismatch, or no stored
        // account, opens registration in a new, cleared task.
        try {
            String pSender = "", msgType = "", pData = "";
            String pushLogin = getIntent().getStringExtra("pushLogin");
            if (pushLogin != null && pushLogin.equalsIgnoreCase("pushLogin")) {
                pData = getIntent().getStringExtra("pushData");
                // Kept in pushDataJson for handleLoginValidity, which replays the notification
                // from these keys.
                pushDataJson = new JSONObject(pData);
                pSender = pushDataJson.getString("receiver");
                // The GA category extra, when present, wins over msgType as the type sent with the
                // login.
                if (getIntent().getStringExtra(getResources().getString(R.string.ga_event_category)) != null) {
                    msgType = "" + getIntent().getStringExtra(getResources().getString(R.string.ga_event_category));
                } else {
                    msgType = "" + getIntent().getStringExtra("msgType");
                }
                Constants.sendGAEvent(msgType);
            }
            if (pushLogin != null && pushLogin.equalsIgnoreCase("PushBtnAction")) {
                pSender = getIntent().getStringExtra("LoginId");
                msgType = "" + getIntent().getStringExtra("loginSourceAction");
            }
            if (pushLogin == null && getIntent().hasExtra("msgType")) {
                if (getIntent().getStringExtra("msgType").equalsIgnoreCase("111"))
                    msgType = "PRCase";
            }
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId") != null && SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId").equalsIgnoreCase(pSender)) {
                loadingLayout.setVisibility(View.VISIBLE);
                ArrayList<String> data = new ArrayList<>();
                data.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId"));
                data.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserPassword"));
                // The PUSH_ text serves as the referrer and is repeated as the fourth entry, with
                // the raw type as the fifth; for example, type 5 gives PUSH_5, PUSH_5 and 5.
                data.add("PUSH_" + msgType);
                Constants.trkReferrer = data.get(2);
                data.add(data.get(2));
                data.add(msgType);
                if (pSender.contains("@")) {
                    data.add("EMAIL");
                } else {
                    data.add("MATRIID");
                }

                data.add("");
                data.add("");
                data.add("");
                data.add("0");
                // The last entry encodes the notification as NOTI, type and id joined by #. A
                // non-empty ExcludeMatriId replaces the sender, and only PushBtnAction adds the
                // received action as a fourth field. A pushLogin launch without a msgType extra
                // adds no such entry.
                if (getIntent().hasExtra("pushLogin") && getIntent().getStringExtra("pushLogin").equalsIgnoreCase("PushBtnAction")) {
                    if (getIntent().getExtras().get("ExcludeMatriId") != null && !getIntent().getExtras().get("ExcludeMatriId").equals("")) {
                        data.add("NOTI" + "#" + getIntent().getExtras().get("MsgType") + "#" + getIntent().getExtras().get("ExcludeMatriId") + "#" + getIntent().getExtras().get("receivedAction"));
                    } else {
                        data.add("NOTI" + "#" + getIntent().getExtras().get("MsgType") + "#" + getIntent().getExtras().get("Sender") + "#" + getIntent().getExtras().get("receivedAction"));
                    }
                } else {
                    if (getIntent().hasExtra("msgType")) {
                        if (pushDataJson.has("ExcludeMatriId") && !pushDataJson.getString("ExcludeMatriId").equals("")) {
                            data.add("NOTI" + "#" + getIntent().getStringExtra("msgType") + "#" + pushDataJson.getString("ExcludeMatriId"));
                        } else {
                            data.add("NOTI" + "#" + getIntent().getStringExtra("msgType") + "#" + pushDataJson.getString("sender"));
                        }
                    }
                }
                String currentUrl = UrlGenerator.getRetrofitRequestUrlForPost(1);
                ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(data, 1);
                Call<LoginModel> call = apiServices.getLogin(currentUrl, params);
                RetrofitConnect.getInstance().AddToEnqueue(call, selfActivity, 1);
            } else {
                openRegistration(true);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void handleLoginValidity() {
        // checkNormalLoginValidity turns loginModel into a code. Code 1 shows the server message
        // and opens the login screen; 2 to 4 continue, with 4 adding a not-verified toast; 5 shows
        // login_suspended; 6 and 7 show got_married. Codes 1 and 5 to 7 return to the login
        // screen, and any other code does nothing.
        String toastMsg = ResponseMessages.getMessage(this, this.loginModel.RESPONSECODE, this.loginModel.ERRORDESC);
        int loginValidity = CommonServiceCodes.getInstance().checkNormalLoginValidity(this, toastMsg, 0, this.loginModel);
        switch (loginValidity) {
            case 1:
                CommonUtilities.getInstance().displayToastMessage(toastMsg, this);
                CommonUtilities.getInstance().launchLoginScreen(this);
                break;
            case 2:
            case 3:
            case 4 :
                if (loginValidity == 4) {
                    if (!CommonUtilities.isGlobalMatrimony()){
                        // The not-verified text depends on the community: regCommunityKey 2100 has
                        // its own text, a COMMUNITYID of 2160 or more gets the common text
                        // formatted with APP_NAME, and lower ids get the plain text. No toast is
                        // shown when isGlobalMatrimony is true.
                        if (!Constants.regCommunityKey.equalsIgnoreCase("2100")) {
                            if (Integer.parseInt(Constants.COMMUNITYID) >= 2160) {
                                CommonUtilities.getInstance().displayToastMessage(String.format(getResources().getString(R.string.mobile_number_not_verified_common), Constants.APP_NAME), this);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.mobile_number_not_verified), this);
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.doctor_mob_not_ver), this);
                        }
                    }
                }

                // A blank or missing SOCKETTIMEOUT keeps the current chat timeout; otherwise the
                // text is parsed, so "45" sets the timeout to 45.
                Constants.CHAT_SOCKET_TIMEOUT = (this.loginModel.SOCKETTIMEOUT == null || this.loginModel.SOCKETTIMEOUT.trim().isEmpty()) ? Constants.CHAT_SOCKET_TIMEOUT : Integer.valueOf(this.loginModel.SOCKETTIMEOUT);
                Constants.PAYMENTDASHBANNER = (this.loginModel.PAYMENTDASHBANNER != null) ? this.loginModel.PAYMENTDASHBANNER : Constants.PAYMENTDASHBANNER;
                try {
                    if (this.loginModel.COOKIEINFO != null) {
                        if (this.loginModel.COOKIEINFO.RELIGION != null) {
                            Constants.regReligionKey = this.loginModel.COOKIEINFO.RELIGION;
                        }
                    }
                    // After a successful login there are three ways on: a pushLogin launch replays
                    // the notification, a PushBtnAction launch replays the button action, and any
                    // other launch opens home and finishes.
                    if (getIntent().getStringExtra("pushLogin") != null && getIntent().getStringExtra("pushLogin").equalsIgnoreCase("pushLogin") && pushDataJson != null) {
                        this.dbHelper.updateReadStatus(SplashActivity.this, getIntent().getStringExtra("notiID"), "", "", "");
                        CommonUtilities.getInstance().setCookieInfo(this.loginModel.COOKIEINFO);
                        if (pushDataJson.getString("messagetype").equalsIgnoreCase("101")) {
                            // For messagetype 101 the ALREADYPLAYED flag alternates. At 0 it is
                            // set to 1 and the message is handled; at 1 it is reset to 0 and home
                            // opens instead, so every second such launch goes home.
                            if (SharedPreferenceDataNew.sharedDataContextFile(this).getPref_file_value("ALREADYPLAYED", 0).toString().equalsIgnoreCase("0")) {
                                SharedPreferenceDataNew.sharedDataContextFile(this).savePref_file_value("ALREADYPLAYED", 1);
                                new FirebaseInstantMessagingService().handleMessage(pushDataJson.getString("sender"), pushDataJson.getString("receiver"), pushDataJson.getString("msgType"), pushDataJson.getString("messagetype"), pushDataJson.getString("MailerType"), pushDataJson.getString("SourceType"), pushDataJson.getString("ModuleType"), pushDataJson.getString("MailDate"), pushDataJson.getString("MatchesCount"), pushDataJson.getString("ExcludeMatriId"), pushDataJson.getString("MatchesId"), pushDataJson.getString("moduletitle"), true, SplashActivity.this, getIntent().getStringExtra("notiID"));
                            } else {
                                SharedPreferenceDataNew.sharedDataContextFile(this).savePref_file_value("ALREADYPLAYED", 0);
                                CommonServiceCodes.getInstance().callHomeMobileVerify(SplashActivity.this, this.loginModel);
                                finish();
                            }
                        } else {
                            new FirebaseInstantMessagingService().handleMessage(pushDataJson.getString("sender"), pushDataJson.getString("receiver"), pushDataJson.getString("msgType"), pushDataJson.getString("messagetype"), pushDataJson.getString("MailerType"), pushDataJson.getString("SourceType"), pushDataJson.getString("ModuleType"), pushDataJson.getString("MailDate"), pushDataJson.getString("MatchesCount"), pushDataJson.getString("ExcludeMatriId"), pushDataJson.getString("MatchesId"), pushDataJson.getString("moduletitle"), true, SplashActivity.this, getIntent().getStringExtra("notiID"));
                        }
                        CommunityApplication.getInstance().refreshSession();
                        // Creates and starts a session when none exists; an existing session that
                        // is not logged in is started and then ended straight away.
                        if (CommunityApplication.getInstance().sessionManager == null) {
                            CommunityApplication.getInstance().createSessionManager();
                            CommunityApplication.getInstance().sessionManager.startSession();
                        } else {
                            boolean isLoggedIn = (CommunityApplication.getInstance().sessionManager.sessionState == null)
                                    ? false
                                    : CommunityApplication.getInstance().sessionManager.sessionState.isLoggedIn;
                            if (!isLoggedIn) {
                                CommunityApplication.getInstance().sessionManager.startSession();
                                CommunityApplication.getInstance().sessionManager.endSession();
                            }
                        }
                    } else if (getIntent().getStringExtra("pushLogin") != null && getIntent().getStringExtra("pushLogin").equalsIgnoreCase("PushBtnAction")) {
                        CommonUtilities.getInstance().setCookieInfo(this.loginModel.COOKIEINFO);
                        new NotificationActionReceiver();
                        NotificationActionReceiver.handleAction(this, getIntent(), true);
                        CommunityApplication.getInstance().refreshSession();
                    } else {
                        CommonServiceCodes.getInstance().callHomeMobileVerify(SplashActivity.this, this.loginModel);
                        finish();
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
                break;
            case 5:
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.login_suspended), this);
                CommonUtilities.getInstance().launchLoginScreen(this);
                break;
            case 6:
            case 7:
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.got_married), this);
                CommonUtilities.getInstance().launchLoginScreen(this);

                break;
            default: {
            }
        }
    }

}
