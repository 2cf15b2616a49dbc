/*
 * Shows the login screen and signs the user in either with a typed ID or email plus password, or
 * through Facebook. Clicks reach onClick, which validates input and calls callLoginAPI, or starts
 * the Facebook flow whose callback is registered in openFB and fed by onActivityResult; that
 * callback hashes the Facebook email and calls callLoginAPI with code 2014. Retrofit replies come
 * back to onReceiveResult under the same request code. There the first login is stored in the
 * local Login_Details table and the push id is registered, and the screen then either leaves for
 * the home flow or opens the multi-account list. The Activity kept in onAttach is used throughout,
 * so the handlers need the fragment to be attached.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.LoginModel;
import com.brinora.database.DatabaseConnectionHelper;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.FadeScrollView;
import com.brinora.helpers.Validations;
import com.brinora.ui.activities.Splash;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.GcmRegister;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>
 * This Fragment used to Login the user with the existing details also the user
 * can login with the facebook account of the user
 * <p>
 * <p/>
 * <p>
 * which is already registered with the facebook
 * </p>
 */

public class LoginFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    /**
     * Set in onAttach and used for resources, toasts, dialogs and the window; it stays null until
     * the fragment is attached.
     */
    private Activity context;

    /**
     * Kept across view recreations, so onCreateView inflates the layout only once per fragment
     * instance.
     */
    private View rootView = null;
    private EditText matriIdOrEmail = null, password = null;
    private TextView forgotpassword = null;
    private ImageView eye = null;
    private CustomButton login_btn_from_login_layout = null;
    /**
     * Tracks whether the password is shown in plain text; the eye icon flips it in onClick.
     */
    private boolean cliked = false;

    /**
     * Set by callFragment and cleared by clearLoginScreen; onReceiveResult fetches it again when
     * it is null, before popping the back stack.
     */
    private FragmentManager mFragmentManager = null;
    private FragmentTransaction mFragmentTransaction = null;

    /**
     * Created in onCreateView and used both to fetch a push registration id and to send that id
     * with the logged-in ID.
     */
    private GcmRegister gcm_reg = null;

    private TextView facebook_login = null, registration = null;
    /**
     * Created in openFB on each Facebook click; onActivityResult forwards successful results to it
     * so the registered callback runs.
     */
    private CallbackManager callbackManager;
    /**
     * varFBCryptMatriId holds the double SHA1 digest derived from the Facebook email and is sent
     * in the password slot for request code 2014; email stays empty until the Graph reply sets it.
     */
    private String varFBCryptSaltFirst, varFBCryptMatriId = null, email = "";
    private FadeScrollView scrollView;

    // Retrofit Add
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1));
    /**
     * Passed to RetrofitConnect with each request, so replies and failures arrive at
     * onReceiveResult and onReceiveError with the request code as method.
     */
    private ApiRequestListener mListener = this;
    /**
     * Collects each Call that callLoginAPI enqueues.
     */
    private List<Call> mCallList = new ArrayList<>();

    /*
     * Initialize the View layout Details
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view inflated earlier, for example when the fragment returns from the back
        // stack; initializeView still runs so the field references, some of which clearLoginScreen
        // nulls, are bound again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.login, container, false);
        }
        gcm_reg = new GcmRegister();
        initializeView(rootView);
        // Shows the keyboard on entry and resizes the window around it instead of panning.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scrollView = (FadeScrollView) rootView.findViewById(R.id.scroll);
        scrollView.setEnableScrolling(false);
        return rootView;
    }


    /*
     * Initialize the layout objects
     */
    private void initializeView(View rootViewLayout) {
        try {
            // Records the OS release and device model in shared static fields before any login
            // request is built.
            Constants.osVersion = Build.VERSION.RELEASE + "";
            Constants.deviceModel = Build.MODEL;

            // Login Layout
            eye = (ImageView) rootViewLayout.findViewById(R.id.password_view_hide);
            matriIdOrEmail = (EditText) rootViewLayout.findViewById(R.id.matriid_from_login_layout);
            password = (EditText) rootViewLayout.findViewById(R.id.pass__from_login_layout);
            forgotpassword = (TextView) rootViewLayout.findViewById(R.id.forgotpassword);
            login_btn_from_login_layout = (CustomButton) rootViewLayout.findViewById(R.id.login_btn_from_login_layout);
            facebook_login = (TextView) rootViewLayout.findViewById(R.id.facebook_login);
            registration = (TextView) rootViewLayout.findViewById(R.id.registration);
            facebook_login.setOnClickListener(this);
            registration.setOnClickListener(this);
            login_btn_from_login_layout.setOnClickListener(this);
            forgotpassword.setOnClickListener(this);
            eye.setOnClickListener(this);

            // Pressing Done on the keyboard simulates a click on the login button, so keyboard
            // submission goes through the same validation in onOpenLogin.
            password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        login_btn_from_login_layout.performClick();
                    }
                    // Returning false leaves the action unconsumed, so the framework's default
                    // handling of Done still runs.
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Button click action is handled here
     */
    private void onOpenLogin() {
        try {
            // Checks connectivity and hides the keyboard, then validates the ID field before the
            // password, stopping at the first empty one; each failure shows a toast, focuses the
            // field and reports the error text through the login tracking call.
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                hideSoftKeyboard();
                if (matriIdOrEmail.getText().toString().isEmpty()) {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.emptyemailid), getActivity());
                    matriIdOrEmail.requestFocus();
                    CommonServiceCodes.getInstance().callLoginTrackAPI(getResources().getString(R.string.Welcomepage), getResources().getString(R.string.LoginPage), getResources().getString(R.string.Home),"", "", "", "", context.getResources().getString(R.string.emptyemailid), "");
                } else if (password.getText().toString().isEmpty()) {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.emptypassword), getActivity());
                    password.requestFocus();
                    CommonServiceCodes.getInstance().callLoginTrackAPI(getResources().getString(R.string.Welcomepage), getResources().getString(R.string.LoginPage), getResources().getString(R.string.Home),"", "", "", "", context.getResources().getString(R.string.emptypassword), "");
                } else {
                    // Connectivity is checked again, this time against getActivity(), before
                    // analytics are sent and the request goes out with code 1.
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Login), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Login), 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Login), context);
                        try {
                            callLoginAPI(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If building or enqueuing the request throws, the progress dialog
                            // shown by callLoginAPI is dismissed here so the screen is not left
                            // blocked.
                            CommonUtilities.getInstance().cancelProgressDialog(context);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Here User can Open registration module in this we can go to register
     */
    private void onOpenRegistration() {
        try {
            // Marks the login page as the referrer before the registration screens start.
            Constants.referrerpage = "LoginPage";
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                // Starts a millisecond timer for the registration page load, keyed by the
                // page-load name.
                TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_page_load), getString(R.string.label_Register_page_1)));
                CommonUtilities.getInstance().getRegUniqeId();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.login), context.getResources().getString(R.string.action_click), context
                        .getResources().getString(R.string.label_Register_Free), 1);
                Constants.scrollPosition = 0x00;
                Intent intent = new Intent(getActivity(), Registration_FirstPage_Home_FragmentActivity.class);
                startActivity(intent);
                // Finishing the hosting Activity removes the login screen, so Back from
                // registration does not return here.
                getActivity().finish();

            } else {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /*
     * Builds the login parameters for a normal (1) or Facebook (2014) login
     * and enqueues the request
     */
    private void callLoginAPI(int requestCode) {
        // Shows the progress dialog first; the finally block in onReceiveResult or onReceiveError
        // dismisses it. Code 1 sends the typed ID and password with direct-login labels, and 2014
        // sends the Facebook email, the hashed value and a yes flag with Facebook labels. Five
        // common entries follow, so code 1 yields 10 parameters and code 2014 yields 11; any other
        // code yields only those 5.
        CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.access_profile));
        ArrayList<String> list = new ArrayList<>();
        if (requestCode == 1) {
            list.add(matriIdOrEmail.getText().toString());
            list.add(password.getText().toString());
            list.add(context.getResources().getString(R.string.Direct));
            // trkReferrer is set as a shared static value, not added to the list.
            Constants.trkReferrer = context.getResources().getString(R.string.Welcomepage);
            list.add(context.getResources().getString(R.string.LoginPage));
            list.add(context.getResources().getString(R.string.Home));
        } else if (requestCode == 2014) {
            list.add(email);
            list.add(varFBCryptMatriId);
            list.add("yes");
            list.add(context.getResources().getString(R.string.FB_LOGIN));
            Constants.trkReferrer = context.getResources().getString(R.string.Welcomepage);
            list.add(context.getResources().getString(R.string.Facebook));
            list.add(context.getResources().getString(R.string.Home));
        }
        list.add(matriIdOrEmail.getText().toString().contains("@") ? "EMAIL" : "MATRIID");/*Login Type*/
        list.add("");
        list.add("");
        list.add("");
        list.add("1");
        // The same request code goes to the parameter builder and to the enqueue call, so the
        // reply reaches onReceiveResult under that code.
        Call<LoginModel> request = RetroApiCall.getLogin(UrlGenerator.getRetrofitRequestUrlForPost(1), WebServiceUrlParameters.getInstance().getRetroFitParameters(list, requestCode));
        mCallList.add(request);
        RetrofitConnect.getInstance().AddToEnqueue(request, mListener, requestCode);
    }


    /*
     * On going to other Fragment we are releasing the current active Fragment
     */
    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        super.onDestroy();
        // Passes trim level 20 to the hosting Activity's onTrimMemory, then releases view
        // resources through clearLoginScreen and requests garbage collection.
        context.onTrimMemory(20);
        clearLoginScreen();
        System.gc();
    }

    /*
     * releasing the attached fragments memory and attributes
     */
    private void clearLoginScreen() {
        try {
            // Runs from both onStop and onDestroy, so it can run twice. forgotpassword is nulled
            // here and bound again by initializeView; the fragment manager is set again by
            // callFragment or onReceiveResult.
            CommonUtilities.getInstance().releaseBgMemory(context);
            CommonUtilities.getInstance().releaseImgViewMemory(eye);
            CommonUtilities.getInstance().releaseViewMemory(matriIdOrEmail);
            CommonUtilities.getInstance().releaseViewMemory(password);
            CommonUtilities.getInstance().releaseViewMemory(forgotpassword);
            CommonUtilities.getInstance().releaseViewMemory(login_btn_from_login_layout);
            mFragmentManager = null;
            mFragmentTransaction = null;
            forgotpassword = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a new CallbackManager and registers the login callback on it; onClick calls this
     * right after starting the Facebook login, and the result reaches the callback only through
     * onActivityResult.
     */
    private void openFB() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success, asks the Graph API for the user's id, name and email, and continues
                // in onCompleted once the asynchronous reply arrives.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        try {
                            if (object != null) {
                                // optString yields an empty string rather than null when the email
                                // field is missing.
                                email = object.optString("email");
                            }
                            if (email != null) {
                                // The email is hashed with a fixed suffix, and that digest is
                                // hashed again with a second fixed suffix; the result is what
                                // callLoginAPI sends for code 2014.
                                varFBCryptSaltFirst = CommonUtilities.getInstance().SHA1(email + "FB_SALT_FIRST_PLACEHOLDER");
                                varFBCryptMatriId = CommonUtilities.getInstance().SHA1(varFBCryptSaltFirst + "FB_SALT_SECOND_PLACEHOLDER");
                            }
                        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                            // If hashing fails, the login call below still runs with whatever
                            // values the hash fields held before.
                            e.printStackTrace();
                        }


                        // The login request is sent from the Graph callback, after the hashes are
                        // set; offline users get a network dialog instead of a toast.
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            callLoginAPI(2014);
                        } else {
                            CommonUtilities.getInstance().showNetworkErrorDialog(context);
                        }
                    }
                });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                // An authorization failure while a token is still current logs the Facebook
                // session out.
                if (error instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
                String res = error.getCause().toString();
            }
        });
    }

    /**
     * Replaces the content of the loginfragment container and records the transaction on the back
     * stack, so Back returns to this login screen; used for forgot password and the multi-account
     * list.
     */
    public void callFragment(Fragment fragment) {
        mFragmentManager = getActivity().getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.replace(R.id.loginfragment, fragment);
        mFragmentTransaction.commit();
    }

    public void hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (context.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a successful result with data is passed to the Facebook CallbackManager; a
            // cancel shows a dialog and any other result code shows a generic error toast.
            if (resultCode == Activity.RESULT_OK && data != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                CommonUtilities.getInstance().showErrorDialog(context, "Cancelled", getResources().getString(R.string.fb_cancle));
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.vp_commom_error_600), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Stores the Activity that the other methods reach through context.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * register GCM with matriid
     */
    class RegisterWithGCM extends AsyncTask<String, Void, Void> {
        /**
         * The ID and push id are fixed at construction and the execute arguments are not read;
         * doInBackground sends the registration off the main thread through the shared
         * GcmRegister.
         */
        String matriId, gcm_regid;

        public RegisterWithGCM(String matriId, String gcm_regid) {
            this.matriId = matriId;
            this.gcm_regid = gcm_regid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Depends on gcm_reg having been created in onCreateView.
            gcm_reg.registerGCM1(context, matriId, gcm_regid, "Reg");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop nulls some view fields; onCreateView and initializeView bind them again
        // when the view returns.
        clearLoginScreen();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id to login, password visibility, registration, forgot password or
        // Facebook login.
        switch (view.getId()) {
            case R.id.login_btn_from_login_layout:
                onOpenLogin();
                break;
            case R.id.password_view_hide:
                // The eye icon toggles between plain and masked password and sends the same
                // analytics event either way; e.g. the first tap shows the text and sets cliked to
                // true, the second masks it again.
                if (!cliked) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Login), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Password_eye), 1);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cliked = true;
                    eye.setImageResource(R.drawable.eye_active);
                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Login), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Password_eye), 1);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cliked = false;
                    eye.setImageResource(R.drawable.eye);
                }
                break;
            case R.id.registration:
                // Registration gets the login page as trkReferrer here, while onOpenRegistration
                // also sets referrerpage.
                Constants.trkReferrer = getResources().getString(R.string.LoginPage);
                onOpenRegistration();
                break;
            case R.id.forgotpassword:
                // Forgot password opens only when online, and callFragment pushes it onto the back
                // stack.
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    CommonServiceCodes.getInstance().callLoginTrackAPI(getResources().getString(R.string.Welcomepage), getResources().getString(R.string.LoginPage), getResources().getString(R.string.ForgotPassword),"", "", "", "", "", "");
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, getString(R.string.LoginPage), getString(R.string.ForgotPassword), getString(R.string.action_click), 1);
                    ForgotPasswordFragment mForgotpassword = new ForgotPasswordFragment();
                    callFragment(mForgotpassword);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
                break;
            case R.id.facebook_login:
                CommonServiceCodes.getInstance().callLoginTrackAPI(getResources().getString(R.string.Welcomepage), getResources().getString(R.string.LoginPage), getResources().getString(R.string.Facebook),"", "", "", "", "", "");
                // Starts the Facebook login Activity before openFB registers the callback; the
                // order holds because the result reaches the callback later, when onActivityResult
                // forwards it.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                openFB();
                break;
            default:
                break;
        }

    }


    /*
     * ApiResult from the API will be handled here
     */
    @Override
    public void onReceiveResult(int method, Response response) {
        // Both login kinds share this handler; other method codes are ignored.
        switch (method) {

            case 2014:
            case 1:
                try {
                    // Converts the response to LoginModel; any exception here or below is caught,
                    // and the finally block still dismisses the progress dialog.
                    LoginModel loginModel = RetrofitConnect.getInstance().dataConvertor(response, LoginModel.class);
                    DatabaseConnectionHelper mConnectionHelper = new DatabaseConnectionHelper((getActivity()));
                    SQLiteDatabase mLiteDatabase = mConnectionHelper.getWritableDatabase();
                    // Counts the stored logins so that the ID, the first account's password and
                    // the community id are inserted only into an empty Login_Details table; later
                    // logins leave the stored row unchanged, and an empty cursor counts as 0.
                    Cursor mCursor = mLiteDatabase.rawQuery("SELECT COUNT(*) FROM Login_Details", null);
                    int iCount = mCursor.moveToFirst() ? mCursor.getInt(0) : 0;
                    if (iCount == 0) {
                        mLiteDatabase.execSQL("insert into Login_Details(Matriid,Password,Community_Id)values(?,?,?)", new Object[]{loginModel.MATRIID, loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).PASSWORD, loginModel.COMMUNITYID});
                    }
                    mCursor.close();
                    mConnectionHelper.close();
                    // The response code becomes a message, and checkNormalLoginValidity maps it to
                    // a status. Status 1 shows the message; for single accounts, 2 to 4 complete
                    // the login, 5 and 6 show the suspended or married messages, and any other
                    // value shows a failure message.
                    String msg = Validations.pageValidation(loginModel.RESPONSECODE);
                    int loginValidate = CommonServiceCodes.getInstance().checkNormalLoginValidity(getActivity(), msg, 0, loginModel);
                    // An update flag of 1 takes precedence: the upgrade popup shows and no other
                    // branch runs.
                    if (loginModel.DVMAPPUPDATE != null && loginModel.DVMAPPUPDATE.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().showDvmUpgradePopup(getActivity());
                    } else {
                        if (loginValidate == 1) {
                            CommonUtilities.getInstance().displayToastMessage(msg, context);
                        } else if (loginModel.ACCOUNTTYPE.equalsIgnoreCase("Single")) {
                            // The back-stack size is read before any navigation, so the loop below
                            // pops every entry present at login time.
                            int Size = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                            if (loginValidate == 2 || loginValidate == 3 || loginValidate == 4) {
                                // On success the fields are cleared and the push id is registered
                                // with the returned ID. When the shared push id is empty a new one
                                // is fetched first, and the registration is skipped if that fetch
                                // also returns empty.
                                matriIdOrEmail.setText("");
                                password.setText("");
                                if (!Splash.sGcmRegId.isEmpty()) {
                                    new GcmRegister().registerGCM1(context, loginModel.MATRIID, Splash.sGcmRegId, "Reg");
                                } else {
                                    Splash.sGcmRegId = gcm_reg.registerGCM(context);
                                    if (!Splash.sGcmRegId.isEmpty()) {
                                        gcm_reg.registerGCM1(context, loginModel.MATRIID, Splash.sGcmRegId, "Reg");
                                    }
                                }
                                // clearLoginScreen may have nulled the manager, so it is fetched
                                // again while the fragment is still added.
                                if (mFragmentManager == null && isAdded()) {
                                    mFragmentManager = getActivity().getSupportFragmentManager();
                                }
                                // Status 4 still completes the login but first warns that the
                                // mobile number is not verified.
                                if (loginValidate == 4) {
                                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_not_verified), context);
                                }
                                CommonServiceCodes.getInstance().callHomeMobileVerify(getContext(), loginModel);
                                // The Activity is finished after the home or verification flow
                                // starts; the loop then pops each recorded back-stack entry by id,
                                // inclusive, e.g. with two entries both are popped.
                                context.finish();
                                /*this for loop will used to clear the back stack*/
                                for (int i = 0; i < Size; i++) {
                                    int backStackId = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getId();
                                    mFragmentManager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }
                            }else if (loginValidate == 5){
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.login_suspended), context);
                            } else if(loginValidate == 6) {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.got_married), context);
                            }
                            else {
                                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.login_failure), context);
                            }
                        } else if (loginModel.ACCOUNTTYPE.equalsIgnoreCase("Multiple")) {
                            try {
                                // Multiple accounts pass the whole model to MultiLoginFragment as
                                // a parcelable; nothing happens when ACCOUNTDETAILS is null.
                                Bundle bundle = new Bundle();
                                if (loginModel.ACCOUNTDETAILS != null) {
                                    bundle.putParcelable("multiuserlogindetails", loginModel);
                                    MultiLoginFragment multiLoginlist = new MultiLoginFragment();
                                    multiLoginlist.setArguments(bundle);
                                    callFragment(multiLoginlist);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Runs for every outcome, including exceptions, so the progress dialog from
                    // callLoginAPI is dismissed either way.
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onReceiveError(int method, String error) {
        // If API result failure displays the error MSG
        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.common_error_msg), context);
        // Dismisses the progress dialog from callLoginAPI after a failed call of either login
        // kind.
        CommonUtilities.getInstance().cancelProgressDialog(context);

    }


}
