/*
 * Shows the member's daily recommended profiles as a swipeable card stack. A right swipe sends
 * status "1" and a left swipe sends "3" to the server, and the server replies with the next state.
 * The first data comes either from a Daily7Model parcelled in the intent or from
 * dailyMatchesService. Every response reaches onReceiveResult, which hands it to loadDailyResult.
 * That method picks what to show: the card stack, an expired-trial promo card, a completion,
 * payment-promotion or no-match fragment, or a re-login. The action fields carry each swipe into
 * the next request, and the static flags let onResume replay a queued yes or skip.
 */
package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.Daily7Model;
import com.brinora.database.DatabaseConnectionHelper;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.adapter.DailymatchesAdapter;
import com.brinora.ui.fragments.DailyMatchesCompleteFragment;
import com.brinora.ui.fragments.DailyMatchesPaymentPromotions_Fragment;
import com.brinora.ui.fragments.DailynoMatchesFragment;
import com.brinora.ui.fragments.ViewProfileFragment;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listens for clicks on the timeout view and receives API responses under two tags: 16 for a full
 * load that rebuilds the stack, and 20067 for the reply to a swipe.
 */
public class DailymatchesMainActivity extends BaseScreenActivity implements View.OnClickListener, ApiRequestListener {
    private CardView payment_promo;
    private CustomButton btnActivate;
    private ImageView ivPromoImage;
    private CustomTextView tvExpiryDays;
    private SwipeFlingAdapterView cardStack;
    private RelativeLayout connection_timeout_id, layDailyMatch;
    private FrameLayout loginfragment;
    private ActionBar actionBar;
    public ViewProfileFragment viewProfileFragment = null;
    /**
     * Milliseconds left on the server's countdown, computed in setTimeToProgressBar and used as
     * the CountDownTimer duration.
     */
    private long difference = 0;
    private DatabaseConnectionHelper dbHelper;
    /**
     * These flags are static, so they can be set without an instance. onCreate clears the yes and
     * skip flags, and onResume consumes them by replaying a right or left swipe.
     */
    public static boolean flag_daily_yes = false;
    public static boolean flag_daily_skip = false;
    /**
     * Read in onButtonClick to choose between two analytics labels, then cleared, so it only
     * affects the next action.
     */
    public static boolean flag_click = false;
    /**
     * The swipe-confirmation dialog; while it is showing, card exits and drags past halfway
     * trigger no action.
     */
    private AlertDialog alert = null;

    /**
     * Taken from the intent extra; it only selects which analytics category and action names are
     * sent.
     */
    private boolean LoginIntermediate = false;
    /**
     * dailyMatchCount is the number of MATRIID entries in the response; dailyMatchIndex is the
     * 1-based position shown in the title.
     */
    private int dailyMatchCount = 0, dailyMatchIndex = 0;
    /**
     * Set to 1 by a right swipe; the next successful response stores imageName in the local
     * database and resets it to 0.
     */
    private int dailyYesButtonClick = 0;

    /**
     * action_matriid and action_status hold the profile and status of the last swipe, sent as the
     * second and third request parameters.
     */
    private String action_matriid = "", action_status = "", sess_matriid = "", push_from = "", pushLoginId = "";
    /**
     * imageName is the photo path of the last swiped card; toDayDate is the day key stored with
     * it.
     */
    private String imageName = "", toDayDate = "", gaLabel = "", gaAction = "", gaCategory = "";
    private CustomTextView tvDailyDesc = null;
    private Daily7Model dailyMatchModel;
    private ProgressBar circularProgressBar;
    private CustomTextView tvDailyProgress;
    private DailymatchesAdapter dailymatchesAdapter;
    /**
     * Backs the adapter; the code treats index 0 as the top card and removes it after each swipe.
     */
    private ArrayList<Daily7Model.D7ALLPROFILEDETAILS> dailyMatchesList = null;
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    private ApiRequestListener mListener = this;
    /**
     * Every call enqueued by dailyMatchesService is appended here.
     */
    private List<Call> mCallList = new ArrayList<>();
    /**
     * paymentexpired changes the back behaviour once the expired promo is shown; showPaymentFlag
     * limits the variation "1" popup to once per activity instance.
     */
    private boolean paymentexpired = false, showPaymentFlag = true;

    @Override
    public void onBackPressed() {
        // With the expired-trial card on screen, back starts the home screen in a cleared task
        // instead of returning to an earlier screen.
        if (paymentexpired){
            startActivity(new Intent(this, HomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if (push_from != null) {
            // When opened from a push with no home screen registered in Constants.home, nothing
            // sits beneath this activity, so home is started explicitly.
            if (push_from.equalsIgnoreCase("frompush") && Constants.home == null) {
                finish();
                startActivity(new Intent(DailymatchesMainActivity.this, HomeScreenActivity.class));
            } else {
                finish();
            }
        } else {
            finish();
        }
        // Marks the first-use overlay as seen on every exit path, so loadDailyResult does not show
        // it again.
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "OverlayDailyMatch", "1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Both values read here are cleared again further down, before any request is built.
            if (getIntent().getStringExtra("oppMatriId") != null) {
                action_matriid = getIntent().getStringExtra("matriid");
                action_status = getIntent().getStringExtra("status");
            }
            // Clears swipes queued for an earlier instance, so onResume does not replay them here.
            flag_daily_yes = false;
            flag_daily_skip = false;
            pushLoginId = getIntent().getStringExtra("LoginId");
            // May be null when the extra is absent; onBackPressed checks for that.
            push_from = getIntent().getStringExtra("from");
            LoginIntermediate = getIntent().getBooleanExtra("LoginIntermediate", false);

            setContentView(R.layout.dailymatches);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Daily Matches");
            connection_timeout_id = (RelativeLayout) findViewById(R.id.connection_timeout_id);
            layDailyMatch = (RelativeLayout) findViewById(R.id.layDailyMatch);
            loginfragment = (FrameLayout) findViewById(R.id.loginfragment);

            cardStack = (SwipeFlingAdapterView) findViewById(R.id.cardStack);
            tvDailyDesc = (CustomTextView) findViewById(R.id.tvDailyDesc);
            tvDailyProgress = (CustomTextView) findViewById(R.id.tvDailyProgress);
            circularProgressBar = (ProgressBar) findViewById(R.id.circularProgressBar);

            payment_promo = (CardView) findViewById(R.id.payment_promo);
            tvExpiryDays = (CustomTextView) findViewById(R.id.tvExpiryDays);
            ivPromoImage = (ImageView) findViewById(R.id.ivPromoImage);
            btnActivate = (CustomButton) findViewById(R.id.btnActivate);

            connection_timeout_id.setVisibility(View.GONE);
            connection_timeout_id.setOnClickListener(this);
            // Empty action fields make the first request a plain load rather than the report of a
            // swipe.
            action_matriid = "";
            action_status = "";
            dailyMatchIndex = 0;

            Constants.DailyMatches = this;
            dbHelper = new DatabaseConnectionHelper(this);

            Calendar c = Calendar.getInstance();
            // Uses the device's default locale for the abbreviated month name; the result keys the
            // photo paths stored after right swipes.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            toDayDate = dateFormat.format(c.getTime());

            CommonUtilities.getInstance().getSignalStrengthAndCarrier(this);
            // Session values are copied into Constants first, so MATRIID is current before it
            // becomes the first request parameter.
            CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
            sess_matriid = Constants.MATRIID;

            cardStack.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
                @Override
                public void removeFirstObjectInAdapter() {
                }

                @Override
                public void onLeftCardExit(Object dataObject) {
                    // While the confirmation dialog is up, an exit only resets the stack's
                    // rotation and sends nothing.
                    if (alert != null && alert.isShowing()) {
                        cardStack.setRotation(0.0f);
                    } else {
                        // A left exit reports status "3", which onButtonClick treats as a skip.
                        onButtonClick("3");
                    }
                }

                @Override
                public void onRightCardExit(Object dataObject) {
                    if (alert != null && alert.isShowing()) {
                        cardStack.setRotation(0.0f);
                    } else {
                        // A right exit reports status "1", which sends an interest.
                        onButtonClick("1");
                    }
                }

                @Override
                public void onAdapterAboutToEmpty(int itemsInAdapter) {
                }

                @Override
                public void onScroll(float scrollProgressPercent) {
                    // Negative progress means a left drag and positive a right drag. The matching
                    // indicator's alpha is the magnitude, so -0.4 gives left 0.4 and right 0.
                    View view = cardStack.getSelectedView();
                    if (view != null) {
                        view.findViewById(R.id.item_swipe_left_indicator).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                        view.findViewById(R.id.item_swipe_right_indicator).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
                        // Past half of a right drag, the confirmation dialog appears until the
                        // user has once accepted it.
                        if (scrollProgressPercent > 0.5 && (alert == null || !alert.isShowing())) {
                            String isShowSwipeAlert = SharedPreferenceData.getInstance().getDataInSharedPreferences(DailymatchesMainActivity.this, "DailySwipeAlert");
                            // A null, blank or any other value than "1" counts as not yet
                            // confirmed.
                            if (isShowSwipeAlert == null || isShowSwipeAlert.trim().length() == 0 || !isShowSwipeAlert.equalsIgnoreCase("1"))
                                showAlertOnSwipe();
                        }
                    }
                }
            });
            cardStack.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
                @Override
                public void onItemClicked(int itemPosition, Object dataObject) {
                    // Opens the top card's profile (index 0) whatever itemPosition was tapped, and
                    // only when online.
                    if (CommonUtilities.getInstance().isNetAvailable(DailymatchesMainActivity.this)) {
                        if (LoginIntermediate) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(DailymatchesMainActivity.this, getResources().getString(R.string.action_IntermediateDaily), getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.action_click), 1L);
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(DailymatchesMainActivity.this, getResources().getString(R.string.ln_DailyRecommend), getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.action_click), 1L);
                        }
                        Constants.isSelfProfile = false;
                        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
                        intent.putExtra("matriId", dailyMatchesList.get(0).MATRIID);
                        intent.putExtra("from", "DailyMatches");
                        startActivity(intent);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), DailymatchesMainActivity.this);
                    }
                }
            });
            // A response already fetched by the previous screen is rendered directly with code 16,
            // which builds the stack; otherwise it is fetched with a progress dialog under tag 16.
            dailyMatchModel = getIntent().getParcelableExtra("DailyResponse");
            if (dailyMatchModel != null) {
                loadDailyResult(16);
            } else {
                dailyMatchesService(true, false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar up arrow goes through onBackPressed, so the same exit rules apply.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /****** Alert showing on swipe card*****/
    private void showAlertOnSwipe() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm");
            // Not cancelable, so only OK or Cancel can close it.
            builder.setCancelable(false);
            builder.setMessage("Swiping right will send an interest to this member.\n\nNote: Henceforth, profiles on which you swipe right will result in an interest being sent.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing before selectRight matters: the resulting onRightCardExit then
                    // sees no dialog showing and calls onButtonClick("1").
                    dialog.dismiss();
                    // Storing "1" stops onScroll from prompting again on later drags.
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(DailymatchesMainActivity.this, "DailySwipeAlert", "1");
                    cardStack.getTopCardListener().selectRight();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel sends nothing and leaves the preference unset, so the next right drag
                    // past half prompts again.
                    dialog.dismiss();
                }
            });
            // Kept in a field so the fling and scroll callbacks can check isShowing.
            alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /*****Swipe Card Button Clicks******/
    private void onButtonClick(String status) {
        try {
            action_status = status;
            // Captures the top card before it is removed; these values become the parameters of
            // the request sent below.
            action_matriid = dailyMatchesList.get(0).MATRIID;

            // Joins PHOTOPATH with the first comma-separated entry of PHOTOBIG; for example, "p"
            // and "a.jpg,b.jpg" give "p/a.jpg".
            imageName = dailyMatchesList.get(0).PHOTOPATH + "/" + dailyMatchesList.get(0).PHOTOBIG.split(",")[0];
            if (LoginIntermediate) {
                gaCategory = getResources().getString(R.string.category_EI);
                gaAction = getResources().getString(R.string.action_IntermediateDaily);
            } else {
                gaCategory = getResources().getString(R.string.label_Send_Express_Interest);
                gaAction = getResources().getString(R.string.ln_DailyRecommend);
            }
            // Only "1" counts as an interest; any other status, such as "3" from a left swipe, is
            // logged as a skip.
            if (status.equalsIgnoreCase("1")) {
                // Tells the next successful response to store imageName for today.
                dailyYesButtonClick = 1;
                gaLabel = flag_click ? getResources().getString(R.string.sendinterest_text) : getResources().getString(R.string.label_Daily_EiSend);
                flag_click = false;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, gaCategory, gaAction, gaLabel, 1L);

            } else {
                dailyYesButtonClick = 0;
                gaLabel = flag_click ? getResources().getString(R.string.skip) : getResources().getString(R.string.label_Daily_EiSkip);
                flag_click = false;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, gaCategory, gaAction, gaLabel, 1L);
            }
            // Both branches use tag 20067, so the reply never rebuilds the stack; they differ only
            // in whether a progress dialog is shown.
            if (dailyMatchesList.size() > 0) {
                dailyMatchesService(false, true);
            } else {
                dailyMatchesService(true, true);
            }
            // The card is removed after the request is built, since the request already holds
            // action_matriid; notifying the adapter brings the next card to the top.
            dailyMatchesList.remove(0);
            dailymatchesAdapter.notifyDataSetChanged();
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "OverlayDailyMatch", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeToProgressBar(String timervalue) {
        try {
            // Both strings are parsed with the same pattern and subtracted, so the time-zone
            // offset cancels and only the duration remains; for example, "01:30:00" gives
            // 5,400,000 ms.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date d1 = sdf.parse(timervalue);
            Date d2 = sdf.parse("00:00:00");

            difference = (d1.getTime() - d2.getTime());

            // 86400 is the number of seconds in a day, so progress in seconds shows the fraction
            // of the day left; 90 minutes shows as 5400 of 86400.
            circularProgressBar.setMax(86400);
            // Ticks every 1000 ms. In the shown code it starts only for a code 16 load.
            CounterClass timer = new CounterClass(difference, 1000);
            timer.start();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @SuppressLint("DefaultLocale")
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Rounds the milliseconds left to whole seconds, on the same scale as the 86400
                // maximum.
                circularProgressBar.setProgress((int) Math.round(millisUntilFinished / 1000.0));
                // Removes whole hours, then whole minutes. For example, 3,725,000 ms is 1 hour, 62
                // - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as "01:02:05".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvDailyProgress.setText(hms);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Does nothing at the end, so the bar and text keep their last tick's values.
         */
        @Override
        public void onFinish() {
        }
    }


    /****
     * load Daily Matches
     *****/
    private void loadDailyResult(int code) {
        try {

            // Code 200 renders data, 613 shows no matches, 626 logs in again and restarts, and any
            // other code shows the server's ERRORDESC.
            if (dailyMatchModel.RESPONSECODE.equalsIgnoreCase("200")) {
                layDailyMatch.setVisibility(View.VISIBLE);
                // Joins HRS, MINS and SECS with colons so setTimeToProgressBar can parse the
                // result as HH:mm:ss.
                String timervalue = dailyMatchModel.TIMERVALUE.HRS + ":" + dailyMatchModel.TIMERVALUE.MINS + ":" + dailyMatchModel.TIMERVALUE.SECS;
                dailyMatchCount = dailyMatchModel.D7DATAVALUE.MATRIID.size();

                if (dailyMatchModel.D7PAYMENTPROMO != null && dailyMatchModel.D7PAYMENTPROMO.SHOWPROMO.equalsIgnoreCase("1")) {
                    // Variation "2" replaces the cards with the expired-trial card and returns
                    // before any card handling. paymentexpired makes back go to a fresh home
                    // screen.
                    if (dailyMatchModel.D7PAYMENTPROMO.VARIATION.equalsIgnoreCase("2")) {
                        layDailyMatch.setVisibility(View.GONE);
                        payment_promo.setVisibility(View.VISIBLE);
                        paymentexpired = true;
                        showPaymentLayout(dailyMatchModel.D7PAYMENTPROMO);
                        return;
                    }
                    else if (dailyMatchModel.D7PAYMENTPROMO.VARIATION.equalsIgnoreCase("1") && showPaymentFlag) {
                        // showPaymentPopup receives the seven values in this fixed order; after
                        // the popup, processing goes on to the cards below.
                        ArrayList<String> paymentValues = new ArrayList<>();
                        paymentValues.add(dailyMatchModel.D7PAYMENTPROMO.VARIATION);
                        paymentValues.add(dailyMatchModel.D7PAYMENTPROMO.IMAGEURL);
                        paymentValues.add(dailyMatchModel.D7PAYMENTPROMO.BUTTONNAME);
                        paymentValues.add(dailyMatchModel.D7PAYMENTPROMO.PAYMENTREDIRECTION);
                        paymentValues.add(dailyMatchModel.D7PAYMENTPROMO.TITLE);
                        paymentValues.add(dailyMatchModel.D7PAYMENTPROMO.FREEDAYSLEFT);
                        paymentValues.add(dailyMatchModel.D7PAYMENTPROMO.SHOWPROMO);
                        CommonUtilities.getInstance().showPaymentPopup(this,paymentValues,false,null,getResources().getString(R.string.action_dailyrecommediation));
                        showPaymentFlag = false;
                    }
                }

                // "End" means no profiles are left for today. Unpaid users ("0") who have stored
                // photo paths see the payment-promotion fragment, and a pending right-swipe photo
                // is saved before it opens.
                if (dailyMatchModel.D7DATAVALUE.CURRENT_PROFILE.equalsIgnoreCase("End")) {
                    if (dbHelper.getPhotoPaths().size() > 0 && Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
                        if (dailyYesButtonClick == 1) {
                            dailyYesButtonClick = 0;
                            dbHelper.insertPhotoPath(toDayDate, imageName);
                        }
                        callFragment(new DailyMatchesPaymentPromotions_Fragment());
                        actionBar.setTitle(getResources().getString(R.string.ln_daily7));
                        return;
                    }

                    // Otherwise the completion fragment gets the countdown string as its
                    // "timervalue" argument.
                    DailyMatchesCompleteFragment dailyMatchesCompleteFragment = new DailyMatchesCompleteFragment();
                    Bundle d = new Bundle();
                    d.putString("timervalue", timervalue);
                    dailyMatchesCompleteFragment.setArguments(d);
                    callFragment(dailyMatchesCompleteFragment);
                    actionBar.setTitle("Daily Matches");
                } else if (dailyMatchCount > 0 && dailyMatchModel.D7ALLPROFILEDETAILS.size() != 0) {
                    /*****OverLay*****/
                    String isShowOverLay =  SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "OverlayDailyMatch");
                    // The overlay appears unless the preference already holds "1"; onButtonClick
                    // and onBackPressed set it.
                    if (isShowOverLay == null || isShowOverLay.trim().length() == 0 || !isShowOverLay.equalsIgnoreCase("1"))
                        CommonUtilities.getInstance().showOverLay(this, R.layout.overlay_dailymatch, R.id.layOverlay, "OverlayDailyMatch");

                    // Only a code 16 load creates the list, timer and adapter. A 20067 reply
                    // reuses the list that onButtonClick has already shortened.
                    if (code == 16) {
                        dailyMatchesList = new ArrayList<>();
                        setTimeToProgressBar(timervalue);
                        dailyMatchesList.addAll(dailyMatchModel.D7ALLPROFILEDETAILS);
                        dailymatchesAdapter = new DailymatchesAdapter(this, dailyMatchesList, cardStack);
                        cardStack.setAdapter(dailymatchesAdapter);
                    }
                    // Saves the swiped photo only after the server has answered the right swipe
                    // with a code 200.
                    if (dailyYesButtonClick == 1) {
                        dailyYesButtonClick = 0;
                        dbHelper.insertPhotoPath(toDayDate, imageName);
                    }
                    // CURRENT_PROFILE_INDEX is 0-based; for example, "2" with 7 matches gives
                    // "Daily Matches(3/7)". Text that is not a number throws, and the outer catch
                    // leaves the title unchanged.
                    dailyMatchIndex = Integer.parseInt(dailyMatchModel.D7ACTIONS.CURRENT_PROFILE_INDEX) + 1;
                    actionBar.setTitle("Daily Matches(" + dailyMatchIndex + "/" + dailyMatchCount + ")");
                    // The hint text is hidden on the last card.
                    if (dailyMatchIndex == dailyMatchCount) {
                        tvDailyDesc.setVisibility(View.GONE);
                    }
                } else
                    noDailyMatch();
            } else if (dailyMatchModel.RESPONSECODE.equalsIgnoreCase("613")) {
                noDailyMatch();
            } else if (dailyMatchModel.RESPONSECODE.equalsIgnoreCase("626")) {
                // Logs in again through loginIntoApp and, when that succeeds, restarts this
                // activity without extras, so the new instance fetches fresh data under tag 16.
                if (CommonUtilities.getInstance().isNetAvailable(DailymatchesMainActivity.this)) {
                    String logindata = CommonUtilities.getInstance().loginIntoApp(DailymatchesMainActivity.this);
                    if (logindata != null && CommonUtilities.getInstance().checkLoginIsValidOrNot(logindata, this)) {
                        Intent refresh = new Intent(this, DailymatchesMainActivity.class);
                        finish();//finished Current Activity
                        startActivity(refresh);
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(dailyMatchModel.ERRORDESC, this);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void showPaymentLayout(Daily7Model.D7PAYMENTPROMOMODEL promoMODEL){

        try{
            // The label is set only when BUTTONNAME is non-blank, and it is treated as HTML.
            if (promoMODEL.BUTTONNAME.trim().length() != 0) {
                btnActivate.setText(CommonUtilities.getInstance().setFromHtml(promoMODEL.BUTTONNAME));
            }

            // The unlock icon appears only when PAYMENTREDIRECTION is "1", the same case that
            // opens pack 5 on click.
            if (promoMODEL.PAYMENTREDIRECTION.trim().length() != 0 && promoMODEL.PAYMENTREDIRECTION.trim().equalsIgnoreCase("1")) {
                btnActivate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unlock, 0, 0, 0);
            }
            // If the promo image fails to load, the no_image drawable is shown instead.
            Glide.with(getApplicationContext()).asBitmap().
                    load(promoMODEL.IMAGEURL).
                    error(R.drawable.no_image).
                    into(ivPromoImage);

            btnActivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getApplicationContext(), getApplicationContext().getResources().getString(R.string.category_Dvm_promotion), getApplicationContext().getResources().getString(R.string.action_dailyrecommediation), getApplicationContext().getResources().getString(R.string.label_after_expiry), 1L);
                    // Redirection "1" opens payment pack 5 marked as coming from the menu; any
                    // other value opens pack 1.
                    if (promoMODEL.PAYMENTREDIRECTION.equalsIgnoreCase("1"))
                        startActivity(new Intent(getApplicationContext(), PaymentOffersActivity.class).putExtra("paymentPack", 5).putExtra("isFromMenu", true));
                    else
                        startActivity(new Intent(getApplicationContext(), PaymentOffersActivity.class).putExtra("paymentPack", 1));
                }
            });

            // A blank TITLE falls back to a built-in expiry message with one word highlighted.
            if (promoMODEL.TITLE.trim().length() == 0) {
                String freeTrialExpired = "Your FREE TRIAL has <font color='#FCB736'>expired!</font>";
                tvExpiryDays.setText(CommonUtilities.getInstance().setFromHtml(freeTrialExpired));
            } else
                tvExpiryDays.setText(CommonUtilities.getInstance().setFromHtml(promoMODEL.TITLE));
        }
        catch (Exception e){
            e.getMessage();
        }
    }

    /*****No Match*****/
    private void noDailyMatch() {

        try {
            DailynoMatchesFragment dailyMatchesNoMatchesFragment = new DailynoMatchesFragment();
            Bundle d = new Bundle();
            // The no-match fragment gets an empty "matriid" argument.
            d.putString("matriid", "");
            dailyMatchesNoMatchesFragment.setArguments(d);
            callFragment(dailyMatchesNoMatchesFragment);
            actionBar.setTitle("Daily Matches");

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /****
     * Load Daily Matches Swipe Cards
     *****/

    private void dailyMatchesService(boolean progress, boolean scroll) {
        // Offline, no request is made and only the network error dialog appears.
        if (CommonUtilities.getInstance().isNetAvailable(getApplicationContext())) {
            if (progress)
                CommonUtilities.getInstance().showProgressDialog(this, getResources().getString(R.string.progressmsg));
            // Parameter order is fixed: session id, acted-on profile, status, "2", then app type.
            // All are encoded as request type 16.
            ArrayList<String> parameters = new ArrayList<>();
            parameters.add(sess_matriid);
            parameters.add(action_matriid);
            parameters.add(action_status);
            parameters.add("2");
            parameters.add(Constants.APP_TYPE);

            Call<Daily7Model> call = RetroApiCall.getDailyMatches(UrlGenerator.getRetrofitRequestUrlForPost(16), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 16));
            // The tag depends on scroll: 20067 updates an existing stack and 16 rebuilds it. Both
            // reach onReceiveResult.
            mCallList.add(call);
            if (scroll)
                RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 20067);
            else
                RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 16);
        } else
            CommonUtilities.getInstance().showNetworkErrorDialog(this);
    }

    /*
     * Shows the given fragment in place of the swipe cards.*/
    private void callFragment(Fragment fragment) {
        try {
            // Hides the cards and the timeout view so only the fragment container is visible.
            layDailyMatch.setVisibility(View.GONE);
            connection_timeout_id.setVisibility(View.GONE);
            loginfragment.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(null);
            // replace swaps out any fragment already in the container, so repeated results do not
            // stack views.
            fragmentTransaction.replace(R.id.loginfragment, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveResult(int resultcode, Response result) {
        // Only tags 16 and 20067 are handled; any other tag is ignored.
        switch (resultcode) {
            case 16:
            case 20067:
                try {
                    if (result != null) {
                        try {
                            // Replaces the previous model with the new response and passes the tag
                            // on, so loadDailyResult knows whether to rebuild.
                            dailyMatchModel = RetrofitConnect.getInstance().dataConvertor(result, Daily7Model.class);
                            loadDailyResult(resultcode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtilities.getInstance().cancelProgressDialog(this);
                        } finally {
                            // Runs whether or not rendering threw, so the progress dialog is
                            // always cancelled for a non-null result.
                            CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());
                        }
                    } else
                        CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    /**Error Response Retrofit Tracking**/
                    ExceptionTrack exceptionTrack = ExceptionTrack.getInstance();
                    // Reports the exception together with the tag and the raw response.
                    exceptionTrack.TrackResponseCatch(e, String.valueOf(resultcode), result);
                }
                break;
        }
    }

    @Override
    public void onReceiveError(int tagId, String errMsg) {
        try {
            // Any failed request swaps both content areas for the timeout view. Tapping it retries
            // under tag 16 with whatever action fields are still set.
            layDailyMatch.setVisibility(View.GONE);
            loginfragment.setVisibility(View.GONE);
            connection_timeout_id.setVisibility(View.VISIBLE);
            CommonUtilities.getInstance().cancelProgressDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connection_timeout_id:
                // Hides the timeout view before retrying; onReceiveError shows it again if the
                // retry fails too.
                connection_timeout_id.setVisibility(View.GONE);
                dailyMatchesService(true, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The previous tracking module becomes the referrer. The new id is the first 10 hex
        // characters of a UUID with its dashes removed.
        Constants.trkReferrer = Constants.trkModule;
        Constants.trkModule = getResources().getString(R.string.trkdaily7);
        Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

        if (LoginIntermediate)
            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.action_IntermediateDaily), this);
        else
            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.ln_DailyRecommend), this);

        // Reloads session values, which may have changed while another screen was in front.
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
        sess_matriid = Constants.MATRIID;

        // A queued yes or skip is replayed as a programmatic swipe, which reaches onButtonClick
        // through the fling listener. It runs only when online, and the flag is cleared either
        // way. If both flags are set, only yes is replayed and skip stays set.
        if (flag_daily_yes) {
            flag_daily_yes = false;
            if (CommonUtilities.getInstance().isNetAvailable(this))
                cardStack.getTopCardListener().selectRight();
        } else if (flag_daily_skip) {
            flag_daily_skip = false;
            if (CommonUtilities.getInstance().isNetAvailable(this))
                cardStack.getTopCardListener().selectLeft();
        }
    }
}
