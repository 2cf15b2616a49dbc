/*
 * A DialogFragment that asks the user to confirm deleting their account, either with the stored
 * password or with a one-time password sent by SMS. Each click handler builds a fresh JSONObject
 * and parameter list, and deleteAccount adds the shared fields and enqueues request 552.
 * onReceiveResult reads the response code. The generateOTPPassword flag tells an OTP-request reply
 * apart from a delete reply. An OTP reply swaps the layout to OTP entry and starts a three-minute
 * MyCountDownTimer. A successful delete dismisses the dialog and calls navigateToHome on the host
 * activity. Every way of closing the dialog goes through countDownTimerCancel.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.database.SharedPreferenceData;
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

import androidx.fragment.app.DialogFragment;

public class DeleteAccountDailog extends DialogFragment implements View.OnClickListener, ApiRequestListener {

    /**
     * The constructor's five strings feed deleteAccount. marriage becomes Profile_Status and
     * marriageFixed becomes Deleted_Reason. experience, siteName and dataOfMarriage become
     * Comments, Deleted_Comments and Date_occasion, each only when it is non-null and non-empty.
     */
    private String marriage;
    private String marriageFixed;
    private String experience;
    private String siteName;
    private String dataOfMarriage;
    private Context context;
    private Dialog dialog;
    private TextView or_textView;
    private TextView cancel_textView;
    private TextView enterpassword_textView;
    private TextView generate_otp_password_textView;
    private TextView enter_otp_password_textView;
    private TextView timer_textView;
    private EditText otp_password_editText;
    private EditText password_editText;
    private LinearLayout otp_layout;
    private LinearLayout generate_otp_layout;
    private LinearLayout buttons_layout;
    private Button otp_layout_delete_button;
    private Button buttons_layout_delete_button;
    private Button buttons_layout_cancel_button;
    /**
     * Set to true just before the OTP request is sent, so a 200 reply to that request can be told
     * apart from a 200 reply to the delete itself; every non-200 branch and the timer's onFinish
     * set it back to false.
     */
    private boolean generateOTPPassword;
    /**
     * Becomes true on the first tick and gates cancel in countDownTimerCancel, because
     * countDownTimer stays null until a 200 or 751 reply starts a timer.
     */
    private boolean timerTickTick;
    private DeleteAccountListener deleteAccountListener;
    /**
     * 3 × 60 × 1000 = 180000 ms gives three minutes of OTP entry; with the 1000 ms interval below,
     * the timer ticks about once per second.
     */
    private final long startTime = 3 * 60 * 1000;
    private final long interval = 1 * 1000;
    private CountDownTimer countDownTimer;
    /**
     * Both are recreated by each click handler before deleteAccount runs, since deleteAccount
     * appends to them and would otherwise add to the previous request's entries.
     */
    private ArrayList<String> nameValuePairs;
    private JSONObject jsonObject;



    /**
     * The values are stored in fields, not in the fragment arguments, so an instance built through
     * the no-argument constructor has all five strings null.
     */
    @SuppressLint("ValidFragment")
    public DeleteAccountDailog(Context context, String marriage, String marriageFixed,String experience, String siteName, String dataOfMarriage){
        mCallList = new ArrayList<>();
        this.context = context;
        this.marriage = marriage;
        this.marriageFixed = marriageFixed;
        this.experience = experience;
        this.siteName = siteName;
        this.dataOfMarriage = dataOfMarriage;
    }

    //Interface is used to open dashboard if the profile is deleted successfully
    public interface DeleteAccountListener{
        public void navigateToHome();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must run before setContentView, because Android rejects window features
        // once content is set. Outside touches are ignored, so only the buttons, the cancel text
        // and the back key close the dialog.
        dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.delete_account_dialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        cancel_textView = (TextView) dialog.findViewById(R.id.cancel_textView);
        enterpassword_textView = (TextView) dialog.findViewById(R.id.enterpassword_textView);
        or_textView = (TextView) dialog.findViewById(R.id.or_textView);
        generate_otp_password_textView = (TextView) dialog.findViewById(R.id.generate_otp_password_textView);
        enter_otp_password_textView = (TextView) dialog.findViewById(R.id.enter_otp_password_textView);
        timer_textView = (TextView) dialog.findViewById(R.id.timer_textView);

        otp_password_editText = (EditText) dialog.findViewById(R.id.otp_password_editText);
        password_editText = (EditText) dialog.findViewById(R.id.password_editText);

        otp_layout = (LinearLayout) dialog.findViewById(R.id.otp_layout);
        generate_otp_layout = (LinearLayout) dialog.findViewById(R.id.generate_otp_layout);
        buttons_layout = (LinearLayout) dialog.findViewById(R.id.buttons_layout);

        otp_layout_delete_button =  (Button) dialog.findViewById(R.id.otp_layout_delete_button);
        buttons_layout_delete_button =  (Button) dialog.findViewById(R.id.buttons_layout_delete_button);
        buttons_layout_cancel_button =  (Button) dialog.findViewById(R.id.buttons_layout_cancel_button);

        // All five clickable views share onClick, which branches on the view id.
        generate_otp_password_textView.setOnClickListener(this);
        cancel_textView.setOnClickListener(this);
        otp_layout_delete_button.setOnClickListener(this);
        buttons_layout_delete_button.setOnClickListener(this);
        buttons_layout_cancel_button.setOnClickListener(this);

        /**
         * Call countdowntimer cancel on back button pressed
         */
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed and routed through countDownTimerCancel, so a running
                // OTP timer is stopped before dismissal; other keys return false and keep their
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                   countDownTimerCancel();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    /**
     * This service is bound to the base URL for key 1000. mListener sends enqueued results back to
     * this dialog's onReceiveResult, and every call made is also kept in mCallList.
     */
    ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    ApiRequestListener mListener = this;
    private List<Call> mCallList;

    /**
     * The system uses this constructor when it recreates the fragment; it only creates the call
     * list and leaves the reason strings null.
     */
    public DeleteAccountDailog() {
        super();
        mCallList = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement DeleteAccountListener, or attaching throws; this
        // guarantees navigateToHome has a target after a successful delete.
        if (!(activity instanceof DeleteAccountListener)) {
            throw new ClassCastException(activity.toString() + " must implemenet deleteAccountListener");
        }
        deleteAccountListener = (DeleteAccountListener) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            /**
             * Click on this textview and generate an otp password
             * generate otp password webservice
             */
            case R.id.generate_otp_password_textView:
                if(CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    try {
                        // The flag is set before the request so that the later 200 reply opens the
                        // OTP entry. SendSms 1 with an empty OTP and password asks the server to
                        // send an OTP. The password field is cleared so the typed password is not
                        // left beside the OTP flow.
                        generateOTPPassword = true;
                        password_editText.setText("");
                        CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.generatingotp));
                        nameValuePairs = new ArrayList<>();
                        jsonObject = new JSONObject();
                        /**
                         * Adding values of the request params
                         */
                        jsonObject.put("SendSms", "1");
                        jsonObject.put("OTPVerification", "");
                        jsonObject.put("Password", "");

                        deleteAccount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else  CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                break;

            case R.id.cancel_textView:
                countDownTimerCancel();
                break;

                /**
                 * Delete an account with otp password
                 */
            case R.id.otp_layout_delete_button:
                if(CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    try {
                        // A blank or whitespace-only OTP only shows a toast and sends nothing.
                        if(otp_password_editText.getText().toString().trim().isEmpty()){
                            CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.enterotppassword), getActivity());
                        }
                        else {
                            CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.deletingprofile));
                            nameValuePairs = new ArrayList<>();
                            jsonObject = new JSONObject();
                            /**
                             * Adding values of the request params
                             */
                            jsonObject.put("SendSms", "0");
                            jsonObject.put("OTPVerification", otp_password_editText.getText().toString().trim());
                            jsonObject.put("Password", "");

                            deleteAccount();
                            password_editText.setText("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                break;

            case R.id.buttons_layout_delete_button:
                if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    if (password_editText.getText().toString().trim().isEmpty())
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.enterpassword), getActivity());
                    else if(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserPassword").equals(password_editText.getText().toString().trim())){
                        try {
                            CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.deletingprofile));
                            nameValuePairs = new ArrayList<>();
                            jsonObject = new JSONObject();
                            /**
                             * Adding values of the request params
                             */
                            jsonObject.put("SendSms", "");
                            jsonObject.put("OTPVerification", "");
                            jsonObject.put("Password", password_editText.getText().toString().trim());

                            deleteAccount();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
			}else CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.invalid_password), getActivity());
                }else CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());

                break;

            case R.id.buttons_layout_cancel_button:
                countDownTimerCancel();
                break;
        }
    }

    /**
     * @Method name : deleteAccount
     * @ This method is used to deleting account
     * {web service call}
     * async call
     */
    private void deleteAccount(){
        try {
            /**
             * Adding values of the request params
             */
            jsonObject.put("MatriId", SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId"));
            jsonObject.put("Profile_Status", marriage);
            jsonObject.put("Deleted_Reason", marriageFixed);

            /**
             * Send an GA analytice event
             */
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),getActivity().getResources().getString(R.string.category_Delete_Account),getActivity().getResources().getString(R.string.action_click),getActivity().getResources().getString(R.string.category_Delete_Account), 1L);
            /**
             * Send an GA event screen
             */
            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.category_Delete_Account), getActivity());

            // Optional keys are added only when they have text, so an empty comment leaves its key
            // out of the body.
            if(dataOfMarriage != null && !(dataOfMarriage.isEmpty()))
                jsonObject.put("Date_occasion", dataOfMarriage);
            if(experience != null && !(experience.isEmpty()))
                jsonObject.put("Comments", experience);
            if(siteName != null && !(siteName.isEmpty()))
                jsonObject.put("Deleted_Comments", siteName);
            // The parameter order is Community_Id, then UserMatriId, then the whole JSON body as
            // one string. getRetroFitParameters gets the same 552 code that selects the URL and
            // tags the enqueued call.
            nameValuePairs.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id"));
			nameValuePairs.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId"));
            nameValuePairs.add(jsonObject.toString());
            Call<CommonParser> call = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(552), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 552));
            mCallList.add(call);
            // The call runs asynchronously, and its reply arrives at onReceiveResult through
            // mListener with what set to 552.
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 552);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveResult(int what, Response response) {
        try {
            try {
                // The what code is not checked here; the branch depends only on RESPONSECODE and
                // on whether an OTP request was in flight.
                CommonParser resultParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if (resultParser.RESPONSECODE.equalsIgnoreCase("200")) {
                    // On a 200 reply to the OTP request, the password and generate controls are
                    // hidden, the OTP entry is shown and a new three-minute timer starts.
                    if (generateOTPPassword) {
                        generateOTPPassword = false;
                        timer_textView.setVisibility(View.VISIBLE);
                        timer_textView.setText(getResources().getString(R.string.otpvisibile));
                        timer_textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        countDownTimer = new MyCountDownTimer(startTime, interval);
                        countDownTimer.start();
                        enterpassword_textView.setText(getActivity().getResources().getString(R.string.otpsent));
                        generate_otp_layout.setVisibility(View.GONE);
                        password_editText.setVisibility(View.GONE);
                        buttons_layout.setVisibility(View.GONE);
                        enter_otp_password_textView.setVisibility(View.VISIBLE);
                        otp_layout.setVisibility(View.VISIBLE);
                    } else {
                        // On a 200 reply to a delete, the dialog is dismissed before the host
                        // navigates home; any exception from these two calls is swallowed.
                        try{
                            dismiss();
                            deleteAccountListener.navigateToHome();
                        }
                        catch (Exception ex){

                        }

                    }
                } else {
                    // Code 751 opens the same OTP entry as a successful OTP request. It shows the
                    // otpalreadysent text in red and starts a new timer.
                    if (resultParser.RESPONSECODE.equalsIgnoreCase("751")) {
                        generateOTPPassword = false;
                        countDownTimer = new MyCountDownTimer(startTime, interval);
                        countDownTimer.start();
                        timer_textView.setVisibility(View.VISIBLE);
                        timer_textView.setText(getResources().getString(R.string.otpalreadysent));
                        timer_textView.setTextColor(getResources().getColor(R.color.red));
                        generate_otp_layout.setVisibility(View.GONE);
                        password_editText.setVisibility(View.GONE);
                        buttons_layout.setVisibility(View.GONE);
                        enter_otp_password_textView.setVisibility(View.VISIBLE);
                        otp_layout.setVisibility(View.VISIBLE);
                    } else {
                        // Codes 626, 744 and 745 each show their own message, and any other code
                        // shows the generic error; every one of these clears the OTP flag.
                        if (resultParser.RESPONSECODE.equalsIgnoreCase("626")) {
                            generateOTPPassword = false;
                            CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.memcache_error), getActivity());
                        } else if (resultParser.RESPONSECODE.equalsIgnoreCase("744")) {
                            generateOTPPassword = false;
                            CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.error_744), getActivity());
                        } else if (resultParser.RESPONSECODE.equalsIgnoreCase("745")) {
                            generateOTPPassword = false;
                            CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.error_745), getActivity());
                        }
                        else {
                            generateOTPPassword = false;
                            CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.vp_commom_error_600), getActivity());
                        }
                    }
                }
            } catch (Exception e) {
                // Parse or UI errors are only printed; the finally block below still closes the
                // progress dialog that onClick opened.
                e.printStackTrace();
            }
        }
        finally {
            // Close the progressdialog
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    @Override
    public void onReceiveError(int what, String error) {

    }


    /**
     * Countdown timer
     * otp password enabled time is 3min according to the tick value visible
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * This is an inner class so it can reach the dialog's views. When it finishes, the
         * generate block reappears with the resend text while the OTP entry stays visible, so the
         * user can ask for a new OTP.
         */
        public MyCountDownTimer (long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            generateOTPPassword = false;
            generate_otp_layout.setVisibility(View.VISIBLE);
            or_textView.setText(getActivity().getResources().getString(R.string.notyetreceived));
            generate_otp_password_textView.setText(getActivity().getResources().getString(R.string.resendotp));
            timer_textView.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished){
            // Only records that the timer has started; the remaining time is not shown.
            timerTickTick = true;
        }
    }

    /**
     *
     * this method is used when user push the back button;
     */
    private void countDownTimerCancel(){
        // Cancels only a timer that has ticked, then resets the flag, hides the keyboard and
        // dismisses. The back key, the cancel text and the cancel button all close the dialog this
        // way.
        if(timerTickTick)
            countDownTimer.cancel();
        timerTickTick = false;
        hideKeyBoard();
        dismiss();
    }

    /**
     * Method is to hide the keyboard
     */
    @SuppressWarnings("deprecation")
    private void hideKeyBoard() {
        // Sets the dialog window's soft-input mode so the keyboard is hidden.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

}
