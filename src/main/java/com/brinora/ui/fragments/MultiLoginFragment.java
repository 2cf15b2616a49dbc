/*
 * Lists the several accounts found for one login as tappable rows and logs in with whichever one
 * the user picks. initializeView reads the parcelable LoginModel argument, and addData builds one
 * row per ACCOUNTDETAIL entry. onClick highlights the tapped row, shows a progress dialog and
 * hands that entry's MATRIID, SALT and COMMUNITYID to callLoginAPI, which enqueues a Retrofit
 * request with this fragment as listener. onReceiveResult or onReceiveError then closes the
 * dialog; on success, credentials are saved, the push token is registered and the home flow
 * starts. The activity stored in onAttach is used by each of these steps.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.LoginModel;
import com.brinora.database.DatabaseConnectionHelper;
import com.brinora.helpers.CustomTextView;
import com.brinora.helpers.Validations;
import com.brinora.ui.activities.Splash;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.GcmRegister;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseFragment;
import unnamed.TableRowLayout;

public class MultiLoginFragment extends BaseFragment implements View.OnClickListener, ApiRequestListener {

    /**
     * Set in onAttach; onClick, both result callbacks and onDestroy dereference it, so they assume
     * the fragment is already attached.
     */
    private Activity context;
    private TableLayout multiLoginDetails;
    private View rootView = null;
    private LoginModel multiUserLoginDetails;
    private TableRow tr;
    /**
     * The row currently highlighted. It is null until the first tap; after that exactly one row
     * carries the pressed background and white text.
     */
    private TextView selectedView;
    private GcmRegister gcm_reg = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is re-created, so a later onCreateView reuses it
        // instead of inflating again. initializeView and the new GcmRegister still run on every
        // call.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.multi_login, container, false);
        gcm_reg = new GcmRegister();
        initializeView(rootView);
        return rootView;
    }

    private void initializeView(View rootView) {
        multiLoginDetails = (TableLayout) rootView.findViewById(R.id.multi_login_details);
        multiUserLoginDetails = getArguments().getParcelable("multiuserlogindetails");
        if (multiUserLoginDetails != null)
            addData();
    }

    /**
     * Appends one full-width row per account, with grey, centred, bordered text labelled "MATRIID
     * - DOMAINNAME" and this fragment as click handler. An empty ACCOUNTDETAIL list yields an
     * empty table.
     */
    public void addData() {

        for (int i = 0; i < multiUserLoginDetails.ACCOUNTDETAILS.ACCOUNTDETAIL.size(); i++) {
            tr = new TableRow(getActivity());
            tr.setLayoutParams(new TableRowLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT));
            CustomTextView multiLoginIds = new CustomTextView(context);
            multiLoginIds.setTextColor(Color.GRAY);
            multiLoginIds.setPadding(0,35,0,35);
            multiLoginIds.setGravity(Gravity.CENTER);
            // the row index doubles as the view id, used to look up the account on click
            multiLoginIds.setId(i);
            multiLoginIds.setBackgroundResource(R.drawable.textviewborder);
            multiLoginIds.setText(multiUserLoginDetails.ACCOUNTDETAILS.ACCOUNTDETAIL.get(i).MATRIID + " - " + multiUserLoginDetails.ACCOUNTDETAILS.ACCOUNTDETAIL.get(i).DOMAINNAME);
            multiLoginIds.setOnClickListener(this);
            tr.addView(multiLoginIds);
            multiLoginDetails.addView(tr);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onClick(View v) {

        // Without a network, only a toast appears: no progress dialog, no highlight change and no
        // request.
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.loading_msg));

            // Swaps the highlight: the previous row returns to grey text on the border drawable,
            // and the tapped row gets the pressed colour and white text. Both branches leave v in
            // the same state; only the first also restores the old row.
            if (selectedView != null) {
                selectedView.setTextColor(context.getResources().getColor(R.color.gray));
                selectedView.setBackgroundResource(R.drawable.textviewborder);
                v.setBackgroundColor(context.getResources().getColor(R.color.list_background_pressed));
                selectedView = (TextView) v;
                selectedView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                selectedView = (TextView) v;
                v.setBackgroundColor(context.getResources().getColor(R.color.list_background_pressed));
                selectedView.setTextColor(context.getResources().getColor(R.color.white));
            }

            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                    context.getResources().getString(R.string.category_Login),
                    context.getResources().getString(R.string.action_click),
                    context.getResources().getString(R.string.label_Login_aft_Matri_ID_Password), 1L);

            // v.getId() is the row index set in addData, so tapping the third row (id 2) logs in
            // with ACCOUNTDETAIL.get(2). The argument 1 is the service code that onReceiveResult
            // checks for.
            callLoginAPI(1, multiUserLoginDetails.ACCOUNTDETAILS.ACCOUNTDETAIL.get(v.getId()).MATRIID,
                    multiUserLoginDetails.ACCOUNTDETAILS.ACCOUNTDETAIL.get(v.getId()).SALT, multiUserLoginDetails.ACCOUNTDETAILS.ACCOUNTDETAIL.get(v.getId()).COMMUNITYID);
        } else
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), context);
    }

    /**
     * Builds eleven values in a fixed order: id, salt, community, the Direct, MultiLogin and Home
     * strings, the login type, three empty strings and "1". These are passed to
     * getRetroFitParameters in that order.
     */
    private void callLoginAPI(int serviceCode, String matriId, String salt, String communityId) {
        try {
            ApiServices iApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1));
            List<Call<LoginModel>> getLoginDetails = new ArrayList<>();
            ArrayList<String> loginParams = new ArrayList<String>();
            loginParams.add(matriId);
            loginParams.add(salt);
            loginParams.add(communityId);
            loginParams.add(context.getResources().getString(R.string.Direct));
            // Sets the shared static trkReferrer to the Welcomepage string as a side effect; this
            // value is not added to the parameter list.
            Constants.trkReferrer = context.getResources().getString(R.string.Welcomepage);
            loginParams.add(context.getResources().getString(R.string.MultiLogin));
            loginParams.add(context.getResources().getString(R.string.Home));
            loginParams.add(((matriId.contains("@")) ? "EMAIL" : "MATRIID"));
            loginParams.add("");
            loginParams.add("");
            loginParams.add("");
            loginParams.add("1");
            Call<LoginModel> call = iApiServices.getLogin(UrlGenerator.getRetrofitRequestUrlForPost(serviceCode),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(loginParams, 2));
            getLoginDetails.add(call);
            // The request runs asynchronously; its outcome arrives in onReceiveResult or
            // onReceiveError with the same serviceCode.
            RetrofitConnect.getInstance().AddToEnqueue(call, this, serviceCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceiveResult(int serviceCode, Response result) {

        // Only service code 1 is parsed, but every code still reaches the cancelProgressDialog
        // call after this block.
        if (serviceCode == 1) {

            try {
                LoginModel loginResponse = (LoginModel) RetrofitConnect.getInstance().dataConvertor(result, LoginModel.class);
                SQLiteDatabase db;
                DatabaseConnectionHelper dbobj = new DatabaseConnectionHelper(getActivity());
                db = dbobj.getWritableDatabase();
                // Credentials are stored only when Login_Details is empty, so an existing row is
                // never overwritten by a later account choice.
                String quer = "SELECT COUNT(*) FROM Login_Details";
                Cursor c = db.rawQuery(quer, null);
                if (c.moveToFirst() && c.getInt(0) == 0) {
                    // Inserts the response's MATRIID and COMMUNITYID with the PASSWORD of its
                    // first ACCOUNTDETAIL entry. If that list is empty, get(0) throws and control
                    // jumps to the catch.
                    db.execSQL("insert into Login_Details(Matriid,Password,Community_Id)" + "values(?,?,?)",
                            new Object[]{loginResponse.MATRIID, loginResponse.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).PASSWORD, loginResponse.COMMUNITYID});
                }
                c.close();
                dbobj.close();
                // The response code becomes a message, and checkNormalLoginValidity maps the
                // response to a status. Status 1 shows that message; 2 to 4 continue into the app;
                // 5 and 6 show the login_suspended and got_married strings; any other value shows
                // login_failure.
                String errorMessage = Validations.pageValidation(loginResponse.RESPONSECODE);
                int statusCode = CommonServiceCodes.getInstance().checkNormalLoginValidity(getActivity(), errorMessage, 0, loginResponse);
                if (statusCode == 1) {
                    CommonUtilities.getInstance().displayToastMessage(errorMessage, context);

                } else if (statusCode == 2 || statusCode == 3 || statusCode == 4) {
                    // Reuses the token cached in the static Splash.sGcmRegId. When it is empty, a
                    // fresh token is requested and cached, and the server registration is skipped
                    // if that token is also empty.
                    if (!Splash.sGcmRegId.isEmpty()) {
                        new GcmRegister().registerGCM1(context,
                                loginResponse.MATRIID, Splash.sGcmRegId, "Reg");
                    } else {
                        gcm_reg = new GcmRegister();
                        Splash.sGcmRegId = gcm_reg.registerGCM(context);
                        if (!Splash.sGcmRegId.isEmpty()) {
                            gcm_reg.registerGCM1(context,
                                    loginResponse.MATRIID, Splash.sGcmRegId, "Reg");
                        }
                    }
                    // 4: logged in but mobile number not yet verified
                    if (statusCode == 4)
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_not_verified), context);
                    CommonServiceCodes.getInstance().callHomeMobileVerify(getContext(), loginResponse);
                    // Passes the response to callHomeMobileVerify, then finishes the hosting
                    // activity so this account list is closed.
                    context.finish();
                } else if (statusCode == 5) {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.login_suspended), context);
                } else if (statusCode == 6) {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.got_married), context);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.login_failure), context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }

    @Override
    public void onReceiveError(int serviceCode, String errorMessage) {
        // Every transport error shows the same common_error_msg string; errorMessage and
        // serviceCode are not used.
        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.common_error_msg), context);
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the activity to trim memory as though its UI were hidden, then requests a garbage
        // collection, each time this fragment is destroyed.
        context.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        System.gc();
    }

    /**
     * Calls gcm_reg.registerGCM1 off the main thread with the id and token given to the
     * constructor, so it depends on gcm_reg having been set. Its pre- and post-execute hooks only
     * call through to AsyncTask.
     */
    class RegisterWithGCM extends AsyncTask<String, Void, Void> {
        String matriId;
        String gcm_regid;

        public RegisterWithGCM(String matriid, String gcm_regid) {
            this.matriId = matriid;
            this.gcm_regid = gcm_regid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            // registering with GCM for receiving push notification

            gcm_reg.registerGCM1(getActivity(), matriId, gcm_regid, "Reg");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }
}
