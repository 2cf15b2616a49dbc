/*
 * Shows a rate-the-app dialog with a star bar, a submit button, a feedback link and a later link.
 * onCreateView inflates the layout, marks the prompt as shown in shared preferences, starts the
 * bar at five stars and attaches this fragment as the listener for the bar and the three controls.
 * onRatingChanged keeps the caption, the submit button and the feedback link in step with the
 * stars, storing the value in rating_value. On submit, onClick posts a request and then sends
 * ratings of 4 or less to the feedback screen and higher ones to the Play Store, while the later
 * link resets the prompt counters.
 */
package com.brinora.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsSeekBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.DialogFragment;

public class RatebarActivity extends DialogFragment implements View.OnClickListener , RatingBar.OnRatingBarChangeListener ,ApiRequestListener {

    private CustomButton rating_submit;
    private TextView rating_txt;
   private RatingBar rating_bar;
    private Context context;
    /**
     * Last rating read from the bar; starts at 5.0 in onCreateView and decides in onClick whether
     * submit goes to feedback (4 or less) or to the Play Store (above 4).
     */
    private double rating_value;
    private TextView tvShareFeedback;

    /**
     * Retrofit service built once per fragment instance from base URL index 0; used only for the
     * submit request.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * This fragment itself receives the enqueued call's outcome through onReceiveResult and
     * onReceiveError.
     */
    private ApiRequestListener mListener = this;
    /**
     * The call enqueued by onClick on submit is appended here each time.
     */
    private List<Call> mCallList = new ArrayList<>();


    /*Resets the rate-us prompt counters*/
    private void RateValueReset() {
        // Keys and values are matched by position: WEEK_START_DATE gets today's date,
        // RATE_POPUP_SHOWED gets "1", and the six counters, RateCount included, get "0". Any
        // exception is printed and not rethrown.
        try {
            SharedPreferenceData.getInstance().updateMiltipleDataInSP(context,
                    new String[]{"WEEK_START_DATE", "RATE_POPUP_SHOWED", "RATE_SHORTLIST_COUNT",
                            "RATE_VIEWPROFILE_COUNT", "RATE_EI_PM_COUNT", "RATE_OFFER_PAYMENT",
                            "RATE_EI_ACCPET_COUNT", "RateCount"},
                    new String[]{CommonUtilities.getInstance().getCurrentDate(), "1", "0", "0",
                                    "0", "0", "0", "0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rating_submit:
                // Offline, nothing is recorded or sent; only the network toast in the else branch
                // is shown.
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                            context.getResources().getString(R.string.category_rateus),
                            context.getResources().getString(R.string.action_click),
                            context.getResources().getString(R.string.label_Rate_Us_Submit), 1);
                    // Rate_Us_Enable is stored as "1" before the request goes out, whichever way
                    // the rating then routes.
                    SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(context, "Rate_Us_Enable", "1");

                    ArrayList<String> inputParams = new ArrayList<>();
                    inputParams.add(Constants.MATRIID);
                    inputParams.add("1");
                    inputParams.add("1");
                    // The same request code 2017 picks the POST URL, builds the parameters from
                    // inputParams and tags the enqueued call, so the callbacks receive 2017 as
                    // their request code.
                    Call<CommonParser> addActivityCall = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(2017),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(inputParams, 2017));
                    mCallList.add(addActivityCall);
                    RetrofitConnect.getInstance().
                            AddToEnqueue(addActivityCall, mListener, 2017);
                    // The comparison uses the raw value: 4.0 goes to feedback, while 4.5 is above
                    // 4 and goes to the Play Store.
                    if (rating_value <= 4) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                                context.getResources().getString(R.string.Rating_Popup),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.Goto_Feedback), 1);
                        this.dismiss();
                        Intent fbIntent = new Intent(context, FeedbackMainActivity.class);
                        startActivity(fbIntent);
                    } else {
                        // RateusClicked is written only on this path, so a rating of 4 or less
                        // leaves it as it was.
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(getActivity(), "RateusClicked", "1");
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                                context.getResources().getString(R.string.category_rateus),
                                context.getResources().getString(R.string.action_rateus_ratenow),
                                context.getResources().getString(R.string.action_click), 1);
                        this.dismiss();
                        // The cast holds because context was taken from getActivity() in
                        // onCreateView.
                        CommonUtilities.getInstance().gotoPlaystore((Activity) context);
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.rate_playstore_toast), getActivity());
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
                break;
            // The feedback link opens the feedback screen directly, without the network check or
            // the request that submit sends.
            case R.id.tvShareFeedback:
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.Rating_Popup),
                        context.getResources().getString(R.string.action_click),
                        context.getResources().getString(R.string.Goto_Feedback), 1);
                this.dismiss();
                Intent fbIntent = new Intent(context, FeedbackMainActivity.class);
                startActivity(fbIntent);
                break;
            // Later resets the prompt counters, which writes "1" back to RATE_POPUP_SHOWED; the
            // submit and feedback paths do not touch these counters.
            case R.id.tvLater:
                RateValueReset();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.category_rateus),
                        context.getResources().getString(R.string.action_rateus_later),
                        context.getResources().getString(R.string.action_click), 1);
                this.dismiss();
                break;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // The title feature has to be requested before the dialog window's content is set,
            // which is why it is done here in onCreateView.
            view = getActivity().getLayoutInflater().inflate(R.layout.rate_app_experience, container);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // Opening the dialog stores "0" under RATE_POPUP_SHOWED; RateValueReset later writes
            // "1" to the same key.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(getActivity(), "RATE_POPUP_SHOWED", "0");
            context = getActivity();
            rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
            rating_txt=(TextView)view.findViewById(R.id.rating_txt);
            rating_submit = (CustomButton) view.findViewById(R.id.rating_submit);
            tvShareFeedback = (TextView) view.findViewById(R.id.tvShareFeedback);
            TextView tvLater = (TextView) view.findViewById(R.id.tvLater);
            // The dialog opens at five stars with the five-star caption and the feedback link
            // hidden, matching case 5 in onRatingChanged.
            rating_value=5.0;
            rating_bar.setRating(Float.parseFloat("5.0"));
            rating_txt.setText(R.string.rate_5option);
            tvShareFeedback.setVisibility(View.GONE);
            rating_submit.setOnClickListener(this);
            tvShareFeedback.setOnClickListener(this);
            tvLater.setOnClickListener(this);
            rating_bar.setOnRatingBarChangeListener(this);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                    context.getResources().getString(R.string.category_rateus),
                    context.getResources().getString(R.string.action_rateus_popup),
                    context.getResources().getString(R.string.label_rateus_opened), 1);
            // Only on API level 24 (N), the private AbsSeekBar field mTouchProgressOffset is set
            // to 0.6 on this bar by reflection; if the field is absent or inaccessible the error
            // is printed and setup continues.
            if (Build.VERSION.SDK_INT== Build.VERSION_CODES.N) {
                try {
                    Field mTouchProgressOffsetField = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
                    mTouchProgressOffsetField.setAccessible(true);
                    float mTouchProgressOffsetValue = (float) 0.6;
                    mTouchProgressOffsetField.set(rating_bar, mTouchProgressOffsetValue);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The feedback link is shown on each change and hidden again below only for five stars.
        tvShareFeedback.setVisibility(View.VISIBLE);
        rating_value = ratingBar.getRating();
        // A rating whose integer part is 0 is pushed up to 1.0; setRating notifies this listener
        // again with 1.0, which shows the submit button and the one-star caption, while this
        // call's switch matches no case.
        if((int) rating_value > 0){
            rating_submit.setVisibility(View.VISIBLE);
        }else{
            rating_bar.setRating(Float.parseFloat("1.0"));
            rating_txt.setText(R.string.rate_1option);
        }
        // The switch truncates, so 3.5 shows the three-star caption and 4.5 the four-star one.
        switch ((int) rating_value) {
            case 5:
                rating_txt.setText(R.string.rate_5option);
                tvShareFeedback.setVisibility(View.GONE);
                break;
            case 4:
                rating_txt.setText(R.string.rate_4option);
                break;
            case 3:
                rating_txt.setText(R.string.rate_3option);
                break;
            case 2:
                rating_txt.setText(R.string.rate_2option);
                break;
            case 1:
                rating_txt.setText(R.string.rate_1option);
                break;
        }
    }

    @Override
    public void onReceiveResult(int mRequestCode, Response mJsonResponse) {

    }

    @Override
    public void onReceiveError(int mRequestCode, String message) {

    }
}
