/*
 * Lets a signed-in member change the primary mobile number and the parent contact number on one
 * screen. onCreate binds the fields and at once sends request 300 for the stored numbers.
 * onReceiveResult fills the fields from that reply and keeps the loaded values in mobresult and
 * memParentPhoneNumber, which both submit handlers compare against. Tapping a country-code field
 * opens a right-hand drawer holding CommonRightMenuFragment, and onOptionSelected writes the
 * chosen code into whichever field isPrimaryMobileNumber names. The primary save runs local checks
 * in editPhoneNumValidation before sending request 2047, the parent save sends request 2068, and
 * each request's progress dialog is cancelled by onReceiveResult or onReceiveError.
 */
package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.fragments.CommonRightMenuFragment;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/*
* EditMobileno.java
* This Class is Used To edit the Register Mobile number in postlogin settings
* The Data is fetched from the server and if any changes made in mobile no this activity can be used to Save the mobile no
*/

@SuppressLint("SetJavaScriptEnabled")
public class EditMobileno extends BaseScreenActivity implements View.OnClickListener, CommonRightMenuFragment.CommonRightMenuFragmentListener, ApiRequestListener {

    /**
     * Primary and parent country-code and number inputs, bound in onCreate and filled from the
     * request-300 reply.
     */
    private EditText edtCountryCode, editPhoneNumber, editParentCountryCode, editParentPhoneNumber;
    /**
     * Country code at index 0 and number at index 1 of the stored primary contact; both submit
     * handlers compare typed values against these. onCreate sets it to two nulls and a successful
     * request-300 reply replaces it.
     */
    private String[] mobresult;
    private ImageView iv_submit_mobileno;
    private Context context;
    private DrawerLayout mDrawerLayout = null;
    /**
     * Digits-only pattern; the empty string also matches, so an empty number must be rejected by
     * the earlier checks in editPhoneNumValidation.
     */
    private final String EditvalidPhnumber = "^[0-9]*$";
    /**
     * Entries for the request-300 call, handed in this order to getRetroFitParameters.
     */
    private ArrayList<String> nameValuePairs = null;
    /**
     * Every Call this screen enqueues is added here.
     */
    private List<Call> mCallList;
    /**
     * Parent code and number as loaded by request 300; memParentPhoneNumber lets the parent submit
     * spot an unchanged value. Both stay null when the reply has no parent number.
     */
    private String memParentCountryCode, memParentPhoneNumber;
    /**
     * Parent-contact row and its label, looked up and made visible only when the request-300 reply
     * carries a parent number.
     */
    private LinearLayout llParentContact;
    private TextView tvParentContactlbl;
    /**
     * Tells onItemSelect which country-code field the drawer selection goes into. It is set to
     * false by the parent field and back to true by the primary field.
     */
    private boolean isPrimaryMobileNumber = true;
    /**
     * Right-hand drawer pane that hosts CommonRightMenuFragment for choosing a country code.
     */
    private FrameLayout editmobile_right_sliding_frameLayout;

    /**
     * Retrofit service built when the activity object is created, using base URL index 0.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Receiver for RetrofitConnect callbacks; it is this activity, so replies arrive in
     * onReceiveResult and onReceiveError.
     */
    private ApiRequestListener mListener;


    /**
     * Runs before onCreate, so mListener and mCallList are ready when onCreate enqueues its first
     * request.
     */
    public EditMobileno() {
        mListener = this;
        mCallList = new ArrayList<>();
    }

    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            context = this;
            setContentView(R.layout.edit_phone_number);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

            // Runs before editShowRegPhoneno, which reads values from Constants to build its
            // request.
            CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            edtCountryCode = (EditText) findViewById(R.id.edt_countrycode_editText);
            editPhoneNumber = (EditText) findViewById(R.id.edit_mobile_editText);
            editParentCountryCode = (EditText) findViewById(R.id.edt_parent_countrycode);
            editParentPhoneNumber = (EditText) findViewById(R.id.edit_parent_contactnumber);
            editShowRegPhoneno();
            // An intent extra CallFrom of "2" moves focus to the parent number field; a missing
            // extra yields null, which equalsIgnoreCase treats as no match.
            if ("2".equalsIgnoreCase(getIntent().getStringExtra("CallFrom")))
                editParentPhoneNumber.requestFocus();

            mobresult = new String[2];
            iv_submit_mobileno = (ImageView) findViewById(R.id.iv_submit_mobileno);
            ImageView iv_submit_parentcontact = (ImageView) findViewById(R.id.iv_submit_parentcontact);
            editmobile_right_sliding_frameLayout = (FrameLayout) findViewById(R.id.editmobile_right_sliding_frameLayout);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Locked closed stops the user swiping the drawer open; the country-code clicks still
            // open it through openDrawer.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, editmobile_right_sliding_frameLayout);
            mDrawerLayout.setFocusableInTouchMode(false);
            edtCountryCode.setOnClickListener(this);
            editParentCountryCode.setOnClickListener(this);
            iv_submit_mobileno.setOnClickListener(this);
            iv_submit_parentcontact.setOnClickListener(this);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Checks the values the submit handler copied into Constants.editconsCountrycode and
     * editconsPhoneNumber, and sends request 2047 only when every check passes. The checks run in
     * order, so the first one that matches decides which toast is shown and nothing is sent.
     */
    private void editPhoneNumValidation() {
        try {
            // With code "+971", a leading "971" typed into the number is removed, and the
            // shortened value is what the later checks and the request use. Example:
            // "971501234567" becomes "501234567".
            if (Constants.editconsCountrycode.equals("+971") && Constants.editconsPhoneNumber.trim().length() != 0 && Constants.editconsPhoneNumber.startsWith("971")) {
                Constants.editconsPhoneNumber = Constants.editconsPhoneNumber.substring(3);
            }
            if (Constants.editconsCountrycode.isEmpty()) {
                Toast.makeText(context, R.string.isd_code_select, Toast.LENGTH_LONG).show();
            } else if (Constants.editconsPhoneNumber.isEmpty()) {
                Toast.makeText(context, R.string.edit_mobile_number_enter, Toast.LENGTH_LONG).show();
            } else if (Constants.editconsPhoneNumber.startsWith("0") && !Constants.editconsCountrycode.equals("+971")) {
                Toast.makeText(context, R.string.mobile_number_valid, Toast.LENGTH_LONG).show();
            } else if (Constants.editconsCountrycode.equals("+91") && ((Constants.editconsPhoneNumber.length() < 10 || Constants.editconsPhoneNumber.length() > 10))) {
                Toast.makeText(context, R.string.mobile_number_valid, Toast.LENGTH_LONG).show();
            } else if (Constants.editconsCountrycode.equals("+971") && Constants.editconsPhoneNumber.startsWith("0") && (Constants.editconsPhoneNumber.length() != 10 || !(Constants.editconsPhoneNumber.substring(1)).startsWith("50") && !(Constants.editconsPhoneNumber.substring(1)).startsWith("52") && !(Constants.editconsPhoneNumber.substring(1)).startsWith("55") && !(Constants.editconsPhoneNumber.substring(1)).startsWith("56"))) {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_valid), context);
            } else if (Constants.editconsCountrycode.equals("+971") && !Constants.editconsPhoneNumber.startsWith("0") && (Constants.editconsPhoneNumber.length() != 9 || !(Constants.editconsPhoneNumber.startsWith("50")) && !(Constants.editconsPhoneNumber.startsWith("52")) && !(Constants.editconsPhoneNumber.startsWith("55")) && !(Constants.editconsPhoneNumber.startsWith("56")))) {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_valid), context);
            } else if (Constants.editconsPhoneNumber.matches(EditvalidPhnumber) && !Constants.editconsPhoneNumber.equals("0000000000") && !Constants.editconsPhoneNumber.equals("9999999999")) {
                // Analytics are sent before the request, so they are recorded even if the save
                // then fails on the server.
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.category_Edit_MobileNo), getResources().getString(R.string.action_click), getResources().getString(R.string.label_EditMobileNo_Save), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_EditMobileNo_Save), this);
                editSubmitPhonenoToServer(Constants.editconsCountrycode, Constants.editconsPhoneNumber);
            } else {
                Toast.makeText(context, R.string.mobile_number_valid, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends request 300 for the member's stored numbers under a progress dialog; the reply is
     * handled in case 300 of onReceiveResult.
     */
    private void editShowRegPhoneno() {
        try {
            CommonUtilities.getInstance().showProgressDialog(context, "Loading...");
            nameValuePairs = new ArrayList<String>();
            // MATRIID is added twice; the list is read positionally by getRetroFitParameters with
            // id 300.
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs.add(Constants.USER_GENDER);
            nameValuePairs.add(Constants.PUBLISHSTATUS);
            Call<PhoneDetailModel> phoneno = RetroApiCall.getPhoneno(UrlGenerator.getRetrofitRequestUrlForPost(300), (WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 300)));
            mCallList.add(phoneno);
            RetrofitConnect.getInstance().AddToEnqueue(phoneno, mListener, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To Call The Service For Save Edited Mobile Number
     *
     * @param countrycode
     * @param phonenumber
     */
    private void editSubmitPhonenoToServer(String countrycode, String phonenumber) {

        // The primary number travels inside a JSON string as the fourth list entry, and the
        // country code keeps its leading "+" as shown in the field.
        CommonUtilities.getInstance().showProgressDialog(context, "Loading...");
        JSONObject address_json = new JSONObject();
        try {
            address_json.put("PriMobileCountryCode", countrycode);
            address_json.put("MatriId", Constants.MATRIID);
            address_json.put("PriMobileNo", phonenumber);
        } catch (JSONException e) {
            e.getMessage();
        }
        ArrayList<String> nameValuePairs = new ArrayList<String>();
        nameValuePairs.add(Constants.MATRIID);
        // Gender is read from SharedPreferenceData and trimmed, not taken from Constants.
        nameValuePairs.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Gender").trim());
        nameValuePairs.add(Constants.COMMUNITYID);
        nameValuePairs.add(address_json.toString());

        // Id 2047 picks the URL and parameter layout and routes the reply to case 2047 of
        // onReceiveResult.
        Call<PhoneDetailModel> otpResend = RetroApiCall.getOtpResendSavePhoneNo(UrlGenerator.getRetrofitRequestUrlForPost(2047), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 2047));
        mCallList.add(otpResend);
        RetrofitConnect.getInstance().AddToEnqueue(otpResend, mListener, 2047);
    }

    /**
     * Drawer callback from CommonRightMenuFragment: it acts only while the drawer is open, closes
     * it and copies Constants.regCountryCode into the primary or parent field according to
     * isPrimaryMobileNumber. Its arguments are not read.
     */
    @Override
    public void onOptionSelected(int position, String selectedID_new, String selectedName) {
        if (mDrawerLayout.isDrawerOpen(editmobile_right_sliding_frameLayout)) {
            mDrawerLayout.closeDrawer(editmobile_right_sliding_frameLayout);
            if (isPrimaryMobileNumber) {
                edtCountryCode.setText(Constants.regCountryCode);
            } else {
                editParentCountryCode.setText(Constants.regCountryCode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch first checks connectivity and shows the network dialog when offline. The
        // two country-code branches differ only in the flag they set and the fields they touch.
        switch (view.getId()) {
            case R.id.edt_countrycode_editText:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // Choosing a country code clears the matching number field, so the number must
                    // be typed again after a code change.
                    isPrimaryMobileNumber = true;
                    editPhoneNumber.setText("");
                    Bundle bun = new Bundle();
                    bun.putInt("flag", 5);
                    mDrawerLayout.openDrawer(editmobile_right_sliding_frameLayout);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    CommonRightMenuFragment zfrag = new CommonRightMenuFragment();
                    zfrag.setArguments(bun);
                    // Each click builds a new fragment and replaces the drawer content;
                    // addToBackStack lets Back pop it.
                    fragmentTransaction.replace(R.id.editmobile_right_sliding_frameLayout, zfrag);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    // Writes the current Constants.regCountryCode into the field at once;
                    // onOptionSelected overwrites it after a pick.
                    edtCountryCode.setText(Constants.regCountryCode);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            case R.id.iv_submit_mobileno:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // The field text goes into shared Constants fields that editPhoneNumValidation
                    // reads and may rewrite.
                    Constants.editconsCountrycode = edtCountryCode.getText().toString();
                    Constants.editconsPhoneNumber = editPhoneNumber.getText().toString();
                    if (!Constants.editconsPhoneNumber.isEmpty()) {
                        // && binds tighter than ||, so validation runs when the number differs
                        // from mobresult[1], or when the code is non-empty and differs from "+" +
                        // mobresult[0]. Example: stored 91 and 9876543210, typed "+91" and
                        // "9876543210", gives the 'Edit Mobile number and save' toast.
                        if (!(Constants.editconsCountrycode).isEmpty() && !Constants.editconsCountrycode.equalsIgnoreCase("+" + mobresult[0]) || !Constants.editconsPhoneNumber.equalsIgnoreCase(mobresult[1])) {
                            editPhoneNumValidation();
                        } else {
                            Toast.makeText(this, "Edit Mobile number and save", Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Toast.makeText(context, R.string.edit_mobile_number_enter, Toast.LENGTH_LONG).show();
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            case R.id.edt_parent_countrycode:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // false routes the next drawer pick to the parent code field.
                    isPrimaryMobileNumber = false;
                    editParentPhoneNumber.setText("");
                    Bundle bun = new Bundle();
                    bun.putInt("flag", 5);
                    mDrawerLayout.openDrawer(editmobile_right_sliding_frameLayout);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    CommonRightMenuFragment zfrag = new CommonRightMenuFragment();
                    zfrag.setArguments(bun);
                    fragmentTransaction.replace(R.id.editmobile_right_sliding_frameLayout, zfrag);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    editParentCountryCode.setText(Constants.regCountryCode);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            case R.id.iv_submit_parentcontact:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // The parent checks run in order: unchanged from memParentPhoneNumber, then
                    // too short or all zeros, then equal to the stored primary number; only a
                    // value that passes all three is saved.
                    String tempPhoneNo = editParentPhoneNumber.getText().toString().trim();
                    if ((tempPhoneNo).equalsIgnoreCase(memParentPhoneNumber))
                        Toast.makeText(this, "Edit Mobile number and save", Toast.LENGTH_SHORT).show();
                    else if ((!editParentPhoneNumber.getText().toString().isEmpty() && (editParentPhoneNumber.getText().toString().length() < 6 || tempPhoneNo.matches("^[0]+$"))))
                        Toast.makeText(context, R.string.mobile_number_valid, Toast.LENGTH_LONG).show();
                    else if ((tempPhoneNo).equalsIgnoreCase(mobresult[1]))
                        Toast.makeText(this, "Duplicate Mobile numbers should not be allowed", Toast.LENGTH_SHORT).show();
                    else
                        saveParentPhoneNumber();
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
        }

    }

    /**
     * The toolbar Up button closes this screen; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the parent number and its country code, with "+" removed, as a JSON string in the
     * first of four entries; the rest are empty strings. The URL and listener use id 2068, the
     * parameter layout id 20005.
     */
    private void saveParentPhoneNumber() {
        try {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.category_editprofile), getResources().getString(R.string.action_click), getResources().getString(R.string.label_edit_parentnum), 1);
            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_edit_parentnum), this);
            CommonUtilities.getInstance().showProgressDialog(context, "Loading...");
            JSONObject address_json = new JSONObject();
            try {
                address_json.put("SecondaryEncryptMobileNo", editParentPhoneNumber.getText().toString());
                address_json.put("SecondaryMobileCountryCode", editParentCountryCode.getText().toString().replace("+", ""));
            } catch (JSONException e) {
                e.getMessage();
            }
            ArrayList<String> nameValuePairs = new ArrayList<String>();
            nameValuePairs.add(address_json.toString());
            nameValuePairs.add("");
            nameValuePairs.add("");
            nameValuePairs.add("");
            Call<PhoneDetailModel> otpResend = RetroApiCall.getOtpResendSavePhoneNo(UrlGenerator.getRetrofitRequestUrlForPost(2068), (WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 20005)));
            mCallList.add(otpResend);
            RetrofitConnect.getInstance().AddToEnqueue(otpResend, mListener, 2068);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the id each call was enqueued with; each known case cancels the progress
     * dialog in finally, so the dialog closes even when parsing throws.
     */
    @Override
    public void onReceiveResult(int requestid, Response response) {
        switch (requestid) {
            case 300:
                try {
                    PhoneDetailModel phoneDetailModel = RetrofitConnect.getInstance().dataConvertor(response, PhoneDetailModel.class);
                    if (phoneDetailModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        // splitdata breaks CONTACTNUM on "-"; index 0 is shown after a "+" as the
                        // code and index 1 as the number.
                        mobresult = CommonUtilities.getInstance().splitdata(phoneDetailModel.PHONEDETAIL.CONTACTNUM, "-");
                        edtCountryCode.setText("+" + mobresult[0]);
                        editPhoneNumber.setText(mobresult[1]);
                        // The parent row stays hidden unless the reply includes PARENTCONTACTNUM;
                        // an empty parent code or number leaves its field untouched.
                        if (phoneDetailModel.PHONEDETAIL.PARENTCONTACTNUM != null) {
                            memParentCountryCode = phoneDetailModel.PHONEDETAIL.PARENTCOUNTRYCODE;
                            memParentPhoneNumber = phoneDetailModel.PHONEDETAIL.PARENTCONTACTNUM;

                            llParentContact = (LinearLayout) findViewById(R.id.llParentContact);
                            tvParentContactlbl = (TextView) findViewById(R.id.tvParentContactlbl);
                            tvParentContactlbl.setVisibility(View.VISIBLE);
                            llParentContact.setVisibility(View.VISIBLE);

                            if (!phoneDetailModel.PHONEDETAIL.PARENTCOUNTRYCODE.isEmpty())
                                editParentCountryCode.setText("+" + memParentCountryCode);
                            if (!phoneDetailModel.PHONEDETAIL.PARENTCONTACTNUM.isEmpty())
                                editParentPhoneNumber.setText(memParentPhoneNumber);
                        }
                    } else {
                        // A non-200 reply clears both primary fields.
                        edtCountryCode.setText("");
                        editPhoneNumber.setText("");
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                }
                break;
            case 2047:
                try {
                    PhoneDetailModel phoneDetailModel = RetrofitConnect.getInstance().dataConvertor(response, PhoneDetailModel.class);
                    // 200 opens the verification screen with the number field's text; 714 shows
                    // the fake-number toast; any other code shows the fraud alert when FRAUDALERT
                    // is non-empty, else ERRORDESC.
                    if (phoneDetailModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        startActivity(new Intent(this, EditVerifyMobileActivity.class).putExtra("changedmobileno", editPhoneNumber.getText().toString()));
                    } else if (phoneDetailModel.RESPONSECODE.equalsIgnoreCase("714")) {
                        Toast.makeText(context, getResources().getString(R.string.edit_fake_mobileno), Toast.LENGTH_SHORT).show();
                    } else {
                        if (phoneDetailModel.FRAUDALERT != null && (phoneDetailModel.FRAUDALERT).length() > 0) {
                            CommonUtilities.getInstance().fraudAlert(this, phoneDetailModel.FRAUDALERT);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(phoneDetailModel.ERRORDESC, context);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                }
                break;
            case 2068:
                try {
                    PhoneDetailModel phoneDetailModel = RetrofitConnect.getInstance().dataConvertor(response, PhoneDetailModel.class);
                    // The result sits in MEMBERFAMILYINFO; on 200 the stored flag
                    // ParentContactNumber becomes "1". Other codes than 200 and 714, or a missing
                    // MEMBERFAMILYINFO, show nothing.
                    if (phoneDetailModel.MEMBERFAMILYINFO != null) {
                        if (phoneDetailModel.MEMBERFAMILYINFO.RESPONSECODE.equalsIgnoreCase("200")) {
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "ParentContactNumber", "1");
                            Toast.makeText(context, getResources().getString(R.string.edit_parent_Contact_sucess), Toast.LENGTH_SHORT).show();
                        } else if (phoneDetailModel.MEMBERFAMILYINFO.RESPONSECODE.equalsIgnoreCase("714")) {
                            Toast.makeText(context, getResources().getString(R.string.edit_fake_mobileno), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                }
                break;
            // Unknown ids only close the dialog.
            default:
                CommonUtilities.getInstance().cancelProgressDialog(context);
                break;
        }
    }

    /**
     * A failed request only closes the progress dialog; no message is shown.
     */
    @Override
    public void onReceiveError(int requestid, String errCode) {
        CommonUtilities.getInstance().cancelProgressDialog(context);
    }
}
