/*
 * Shows the amount due for a plan and lets the user request a doorstep payment for it. The pay
 * button's own text acts as the screen's state. Its initial text or the failure text submits the
 * request, while the success text set after a good response sends the user home. Submitting builds
 * a positional parameter list from the session id, intent extras and shared preferences and posts
 * it as service 2021. onReceiveResult then updates the texts from the response, and onBackPressed
 * reads the same button text to choose between closing and going home.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PaymentDoorstepModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import androidx.appcompat.app.ActionBar;

/**
 * Shows the doorstep payment option and submits a doorstep payment request.
 */
public class DoorstepActivity extends BaseScreenActivity implements View.OnClickListener, ApiRequestListener {

    /**
     * Amount shown in the header and sent in the request. It comes from the TOTAL_AMOUNT extra, or
     * from saved state after recreation.
     */
    private String sTotalAmt;
    private TextView header,option,avail1, description,availability;
    private Button confirm;
    /**
     * Id of the signed-in user from shared preferences; first entry of the request parameters.
     */
    private String sess_matriid;

    /*********** API Service Initialization Started Here *******************/
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    /**
     * Passed with each enqueued call so results come back to onReceiveResult and onReceiveError.
     */
    private ApiRequestListener mListener = this;
    /**
     * Each call enqueued from this screen is added here.
     */
    private List<Call> mCallList = new ArrayList<Call>();
    /*********** API Service Initialization Ends Here *******************/


    @Override
    public void onBackPressed() {
        // Before any response the button keeps its initial text, and back just closes this screen.
        // After a success or failure response, back starts HomeScreenActivity with CLEAR_TOP,
        // removing activities above it when it is already in the task.
        if(confirm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.button_text)))
        {
            finish();
        }
        else
        {
            Intent intent = new Intent(this,HomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


    }
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.describe:
                // After a failure this view is labelled with the success text. Tapping it reaches
                // onBackPressed, which goes home because the button text is no longer the initial
                // one.
                onBackPressed();
                break;
            case R.id.pay:
                    // The initial or failure text submits, so a failed request can be retried; the
                    // success text instead leads home through onBackPressed.
                    if (confirm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.button_text)) || confirm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.button_failure_text))) {
                        if (CommonUtilities.getInstance().isNetAvailable(getApplicationContext())) {
                            CommonUtilities.getInstance().showProgressDialog(this, getResources().getString(R.string.progressmsg));
                            // The list is positional and is passed with code 2021 without names,
                            // so every entry, including the blank ones, must keep its place.
                            ArrayList<String> params = new ArrayList<String>();
                            params.add(sess_matriid);
                            params.add(getIntent().getStringExtra("product_id"));
                            params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"));
                            params.add(getIntent().getStringExtra("AddonPacks"));
                            Constants.trkReferrer=getResources().getString(R.string.PaymentOptions);
                            params.add(getResources().getString(R.string.Doorstep));
                            params.add(getResources().getString(R.string.Doorstep));
                            // Sends the button's current label, which here is either the initial
                            // or the failure text.
                            params.add(confirm.getText().toString());
                            params.add(getResources().getString(R.string.PaymentOptions));
                            params.add("");
                            params.add("");
                            params.add("");
                            params.add(sTotalAmt);
                            params.add("");
                            params.add("");

                            // Request URL and body are both built from service code 2021, which is
                            // also the code onReceiveResult switches on.
                            Call<PaymentDoorstepModel> myCall = RetroApiCall.doDoorStepPayment(UrlGenerator.getRetrofitRequestUrlForPost(2021), WebServiceUrlParameters.getInstance().getRetroFitParameters(params,2021));

                            mCallList.add(myCall);
                            RetrofitConnect.getInstance().AddToEnqueue(myCall, mListener, 2021);

                        } else {
                            CommonUtilities.getInstance().showNetworkErrorDialog(this);
                        }
                    } else {
                        onBackPressed();
                    }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.payment_doorstep);

            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("Payment Options");

            // Fetching Session Matri Id
            sess_matriid = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId");


            SharedPreferenceData.getInstance().updateDataInSharedPreferences(getApplicationContext(), "PaymentAbadoned", "0");

            // After recreation, the extras copied by onSaveInstanceState supply the amount.
            if(savedInstanceState==null)
                sTotalAmt=getIntent().getStringExtra("TOTAL_AMOUNT");
            else
                sTotalAmt=savedInstanceState.getString("TOTAL_AMOUNT");

            header = (TextView) findViewById(R.id.plan_details);
            option = (TextView) findViewById(R.id.options);
            avail1 = (TextView) findViewById(R.id.avail1);
            description = (TextView) findViewById(R.id.describe);
            confirm = (Button) findViewById(R.id.pay);
            availability = (TextView) findViewById(R.id.avail);
            header.setText("Amount Due " + sTotalAmt);
            confirm.setOnClickListener(this);
            description.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copies all launch extras into the saved state so onCreate can read TOTAL_AMOUNT from it
        // on recreation.
        Bundle infoBundle=getIntent().getExtras();
        outState.putAll(infoBundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow follows the same path as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onReceiveResult(int serviceCode, final Response result) {
        // The progress dialog shown in onClick is cancelled on each branch of case 2021, including
        // null results and exceptions.
        switch (serviceCode) {
            case 2021:
                try {
                    if (result != null) {

                        PaymentDoorstepModel mModel = (PaymentDoorstepModel) RetrofitConnect.getInstance().dataConvertor(result, PaymentDoorstepModel.class);
                        // Only RESPONSECODE "200" counts as success; any other code takes the
                        // failure branch. A null code or failed conversion throws and ends in the
                        // catch block.
                        if (mModel.RESPONSECODE.equalsIgnoreCase("200")) {

                            availability.setText("Thanks!");
                            option.setText(mModel.DISPLAYEPRMESSAGE);
                            // The success text makes the next pay tap, and back, lead to the home
                            // screen.
                            confirm.setText(getResources().getString(R.string.button_success_text));
                            avail1.setVisibility(View.GONE);
                            description.setVisibility(View.GONE);
                            CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());

                        } else {
                            availability.setText("Sorry!");
                            option.setText(getResources().getString(R.string.vp_commom_error_600));
                            // The failure text lets the next pay tap resubmit. The description
                            // view is relabelled so it offers a way back home.
                            confirm.setText(getResources().getString(R.string.button_failure_text));
                            avail1.setVisibility(View.GONE);
                            description.setVisibility(View.VISIBLE);
                            description.setText(getResources().getString(R.string.button_success_text));
                            CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());

                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getApplicationContext().getResources().getString(R.string.vp_commom_error_600), getApplicationContext());
                        CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtilities.getInstance().displayToastMessage(getApplicationContext().getResources().getString(R.string.vp_commom_error_600), getApplicationContext());
                    CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());
                }

                break;

        }

    }

    @Override
    public void onReceiveError(int serviceCode, String result) {
        // Transport errors only dismiss the progress dialog. The button text is unchanged, so the
        // user can tap pay again to resend.
        CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());
    }


}
