/*
 * Shows the signed-in member's membership status, with add-on packs, auto-renewal and upgrade
 * actions. onCreate fills a header with the photo, name and profile details from shared
 * preferences. showMembershipDetails then sends one asynchronous request, and onReceiveResult
 * parses the reply into jsonResult. That JSON fills the counts and the optional sections, and
 * builds a buy button for each add-on pack. jsonResult stays shared state: the auto-renew note,
 * onResume, onActivityResult and every click handler read it. Failed or unreadable replies switch
 * to a retry view whose tap sends the request again, and purchase taps pass a Bundle from
 * payBundleList to PaymentCardsActivity.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;

/**
 * <p>To get the user membership details. </p>
 * @see BaseScreenActivity
 * @see View.OnClickListener
 */

public class MembershipDetails extends BaseScreenActivity implements View.OnClickListener,ApiRequestListener {

    /**
     * Shared by every instance of the class; this class only ever writes false to it, on each new
     * membership request.
     */
    public static boolean autoRenewal = false;
    /** Membership details result of the last api call.*/
    private JSONObject jsonResult = null;
    /*Retrofit Call*/
    private ApiServices RetroApiCall;
    /**
     * Set to this activity in the constructor and passed with each enqueued call, so replies come
     * back to onReceiveResult or onReceiveError.
     */
    private ApiRequestListener mListener;
    /**
     * Each Call built by showMembershipDetails is appended here, one per request, retries
     * included.
     */
    private List<Call> mCallList;


    /**
     * These two views and pbMembershipDet make up three screen states. Loading shows the progress
     * bar with content invisible. Loaded shows the content. Failed shows the retry view with
     * content and progress hidden.
     */
    private View layMemberDetailContent,connection_timeout_id;
    private ProgressBar pbMembershipDet;


    private TextView tvMatriId, tvMembershipType, tvLastRenewed, tvExpireDate, tvRemainingPeriod, tvMembershipNote;
    private TextView tvMobTotalCount, tvMobCountLeft, tvSmsTotalCount, tvSmsCountLeft;
    private TextView tvProfHlghtStart,tvProfileHlghtExp,tvProfileHlghtContent, tvAstroTotCount, tvAstroCountLeft;
    private LinearLayout llAddonPacks,layProfHlghtDesc,layProfHlghtFull,layAstroDesc;
    private CustomButton btnUpgradeHigher;
    /**
     * Replaced by a fresh map on every payBundleList call, so it holds only the most recent
     * purchase's fields.
     */
    private HashMap<String, String> paymentmap;

    /**
     * Runs before onCreate, so the Retrofit service is ready when showMembershipDetails first uses
     * it; the base URL is the one UrlGenerator returns for 0.
     */
    public MembershipDetails(){
        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        mListener = this;
        mCallList = new ArrayList<>();
    }

    /**
     * <p>Create the instance of MembershipDetails</p>
     * <p>Set up the views and get the membership details.</p>
     * @param savedInstanceState - A mapping from String keys to various Parcelable values.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // The platform requires super.onCreate before the layout is inflated with
            // setContentView.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.membership_details);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The toolbar becomes the action bar, and its up arrow reaches onOptionsItemSelected
            // as android.R.id.home.
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.title_membership_details));

            String userProfileName = "";

            ImageView ivMemberImg = (ImageView) findViewById(R.id.ivMemberImg);
            TextView tvMemberName = (TextView) findViewById(R.id.tvMemberName);
            TextView tvMemberDesc = (TextView) findViewById(R.id.tvMemberDesc);

            tvMatriId = (TextView) findViewById(R.id.tvMatriId);
            tvMembershipType = (TextView) findViewById(R.id.tvMembershipType);
            tvLastRenewed = (TextView) findViewById(R.id.tvLastRenewed);
            tvExpireDate = (TextView) findViewById(R.id.tvExpireDate);
            tvRemainingPeriod = (TextView) findViewById(R.id.tvRemainingPeriod);
            tvMobTotalCount = (TextView) findViewById(R.id.tvMobTotalCount);
            tvMobCountLeft = (TextView) findViewById(R.id.tvMobCountLeft);
            tvSmsTotalCount = (TextView) findViewById(R.id.tvSmsTotalCount);
            tvSmsCountLeft = (TextView) findViewById(R.id.tvSmsCountLeft);
            layMemberDetailContent = findViewById(R.id.layMemberDetailContent);
            pbMembershipDet = (ProgressBar) findViewById(R.id.pbMembershipDet);
            FrameLayout connectionTimeout = (FrameLayout) findViewById(R.id.layFrameConnection);
            connection_timeout_id = connectionTimeout.findViewById(R.id.connection_timeout_id);
            tvMembershipNote = (TextView) findViewById(R.id.tvMembershipNote);
            llAddonPacks = (LinearLayout) findViewById(R.id.llAddonPacks);

            layProfHlghtDesc = (LinearLayout) findViewById(R.id.layProfHlghtDesc);
            tvProfHlghtStart = (TextView) findViewById(R.id.tvProfHlghtStart);
            tvProfileHlghtExp = (TextView) findViewById(R.id.tvProfileHlghtExp);
            tvProfileHlghtContent = (TextView) findViewById(R.id.tvProfileHlghtContent);
            layProfHlghtFull = (LinearLayout) findViewById(R.id.layProfHlghtFull);

            layAstroDesc = (LinearLayout) findViewById(R.id.layAstroDesc);
            tvAstroTotCount = (TextView) findViewById(R.id.tvAstroTotCount);
            tvAstroCountLeft = (TextView) findViewById(R.id.tvAstroCountLeft);

            btnUpgradeHigher = (CustomButton) findViewById(R.id.btnUpgradeHigher);

            // The retry view is the only view routed to this activity's onClick.
            connection_timeout_id.setOnClickListener(this);
            // The screen starts in the loading state. INVISIBLE keeps the content's space in the
            // layout while it waits for data.
            layMemberDetailContent.setVisibility(View.INVISIBLE);
            pbMembershipDet.setVisibility(View.VISIBLE);

            (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(getApplicationContext()).load(CommonUtilities.getInstance().getimageUrl(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "USER_IMAGE_URL").trim())).centerCrop().placeholder(R.drawable.add_photo_male).error(R.drawable.add_photo_male) : Glide.with(getApplicationContext()).load(CommonUtilities.getInstance().getimageUrl(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "USER_IMAGE_URL").trim())).centerCrop().placeholder(R.drawable.add_photo_female).error(R.drawable.add_photo_female)).into(ivMemberImg);

            // The name is shown as stored. Blank detail fields below are left out of the
            // description.
            tvMemberName.setText(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "User_Name"));
            // Each detail is added only when non-blank after trimming, in a fixed order: age,
            // height, education, city, state, country, occupation. Every part but occupation ends
            // with ", ", and occupation ends with ".". For example, age "28", city "Delhi" and
            // nothing else gives "28 yrs, Delhi, ".
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_AGE").trim().length() != 0)
                userProfileName = userProfileName + SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_AGE") + " yrs" + ", ";
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_HEIGHT").trim().length() != 0)
                userProfileName = userProfileName + SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_HEIGHT") + ", ";
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_EDUCATION").trim().length() != 0)
                userProfileName = userProfileName + SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_EDUCATION") + ", ";
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_CITY").trim().length() != 0)
                userProfileName = userProfileName + SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_CITY") + ", ";
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_STATE").trim().length() != 0)
                userProfileName = userProfileName + SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_STATE") + ", ";
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_COUNTRY").trim().length() != 0)
                userProfileName = userProfileName + SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_COUNTRY") + ", ";
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_OCCUPATION").trim().length() != 0)
                userProfileName = userProfileName + SharedPreferenceData.getInstance().getDataInSharedPreferences(this,"USER_OCCUPATION") + ".";

            tvMemberDesc.setText(userProfileName);

            // Sent last, after every field view is bound, because onReceiveResult writes into
            // those fields.
            showMembershipDetails();
        }
        catch (Exception ex)
        {
            ex.getMessage();
        }
    }

    /**
     * <p>To call the api to get the membership details</p>
     */
    private void showMembershipDetails()
    {
        try
        {
            // Reset before each request, including retries from the timeout view.
            autoRenewal = false;
            // Shown again here too, because the retry path also enters this method.
            pbMembershipDet.setVisibility(View.VISIBLE);
            ArrayList<String> requestList = new ArrayList<String>();
            // The request carries one parameter, the member id held in Constants.MATRIID.
            requestList.add(Constants.MATRIID);
            // The URL and the parameter encoding are both looked up by 2045. The same id is given
            // to AddToEnqueue, so the reply lands in the 2045 case of onReceiveResult.
            Call<String> callRetro =RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2045),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestList,2045));
            mCallList.add(callRetro);
            // Asynchronous: this method returns at once, and the result arrives later through
            // mListener.
            RetrofitConnect.getInstance().AddToEnqueue(callRetro,mListener,2045);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * <p>dp to pixel conversion</p>
     * @param dpValue - view dp value.
     * @return pixel value.
     */
    public int getPixelValue(int dpValue) {
        // Used to size the add-on views built in code.
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // applyDimension multiplies dp by the screen density, and the int cast drops the fraction.
        // For example, 40 dp at density 2.0 gives 80 px, and 10 dp at density 1.33 gives 13.3,
        // which becomes 13 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
        return px;
    }

    /**
     * <p>Call back method to get the result from the auto-renewal activity</p>
     * @param requestCode - The request Code
     * @param resultCode - The resultCode code which we got from the activity.
     * @param intent Intent which get extras data which is send from activity.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
        // Request code 1 is the one makeLinkClickable uses when it opens MembershipAutoRenewal.
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 1 && resultCode == RESULT_OK)
        {
            try {
                // The returned JSON string replaces jsonResult as a whole. It must contain
                // MEMBERSHIPDETAILS, and later taps and onResume read the updated AUTORENEW from
                // it.
                jsonResult = new JSONObject(intent.getExtras().getString("AutoRenewalResult"));
                // The note is redrawn at once. onResume, which the platform calls after this,
                // redraws it again from the same data.
                setUnderlinedTextToTextView(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("AUTORENEW"));
            } catch (JSONException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Closes this screen. The toolbar's up arrow is routed here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * <p>Click listener for view showing on activity.</p>
     * <p>Do work on view which is being clicked.</p>
     * <p>Identify which view has been clicked via view id and do work on it.</p>
     * @param view The view which has been clicked to do work
     */
    @Override
    public void onClick(View view) {
        // Only the retry view is registered, so that is the only case.
        switch(view.getId()) {
            case R.id.connection_timeout_id:
                // Go back to the loading state before checking the network, so the retry view
                // cannot be tapped twice while a request is pending.
                connection_timeout_id.setVisibility(View.GONE);
                layMemberDetailContent.setVisibility(View.INVISIBLE);
                pbMembershipDet.setVisibility(View.VISIBLE);
                // With a network the request is sent again. Without one the failed state returns
                // and a toast explains why.
                if (CommonUtilities.getInstance().isNetAvailable(MembershipDetails.this)) {
                    showMembershipDetails();
                }else {
                    connection_timeout_id.setVisibility(View.VISIBLE);
                    pbMembershipDet.setVisibility(View.INVISIBLE);
                    layMemberDetailContent.setVisibility(View.INVISIBLE);
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg),MembershipDetails.this);
                }
                break;
        }
    }

    /**
     * Puts the screen in the failed state. It is used for non-200 replies, JSON or resource errors
     * while rendering, and request errors.
     */
    private void hideShowLayout(){
        try {
            layMemberDetailContent.setVisibility(View.INVISIBLE);
            connection_timeout_id.setVisibility(View.VISIBLE);
            pbMembershipDet.setVisibility(View.INVISIBLE);
        }catch(Exception e){
            e.getMessage();
        }
    }

    /**
     * <p> Method for Payments. </p>
     * @param resultJ Json Object.
     * @param addOn :Boolean Value.
     * @return Bundle.
     */

    private Bundle payBundleList(JSONObject resultJ, boolean addOn){
        // Stays null if any required key is missing, because the Bundle is created only after
        // every map entry has been filled.
        Bundle args = null;
        try{
            paymentmap = new HashMap<String, String>();
            // When addOn is true, resultJ is one entry of ADDONPACKDET. When it is false, resultJ
            // is the HIGHERPACKUPGRADE object.
            if(addOn){
                paymentmap.put("PRODUCTID", resultJ.getString("PRODUCT_ID"));
                paymentmap.put("NAME", resultJ.getString("NAME"));
                paymentmap.put("VALIDMONTHS", resultJ.getString("VALIDMONTHS"));
                paymentmap.put("VALIDDAYS", resultJ.getString("VALIDMONTHS"));
                // Add-on purchases always mark HIGHERPACKENABLE as "0". The upgrade path copies
                // the server's value instead.
                paymentmap.put("HIGHERPACKENABLE","0");
            }
            else{
                paymentmap.put("PRODUCTID", resultJ.getString("HIGHERPACKPRODUCTID"));
                paymentmap.put("HIGHERPACKENABLE", resultJ.getString("HIGHERPACKENABLE"));
                paymentmap.put("OLDPRDPURCHASEAMOUNT", resultJ.getString("OLDPRDPURCHASEAMOUNT"));
            }
            args = new Bundle();
            // PaymentCardsActivity receives the map under the key "HashMap", with an empty
            // currency string beside it.
            args.putSerializable("HashMap", paymentmap);
            args.putSerializable("currency","");
        }catch(Exception e){
            e.getMessage();
        }
        return args;
    }

    /**
     * <p>set message to text view in bold and underlined style.</p>
     *
     * @param autoRenewFlag :String value.
     */
    void setUnderlinedTextToTextView(String autoRenewFlag) {
        try {
            CharSequence sequence;
            // AUTORENEW "1", in any case, gives the renewal-on message with the expiry date. Any
            // other value, "0" included, gives the off message. In both messages the only
            // underlined word is "Tap".
            if (autoRenewFlag.equalsIgnoreCase("1")){
                sequence = CommonUtilities.getInstance().setFromHtml("Your membership will be automatically renewed on " + jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("MEMBERSHIPEXPIREON") + ". <b><u>Tap</u></b> to turn it off.");
            }else{
                sequence = CommonUtilities.getInstance().setFromHtml("You have set Auto Renewal to 'OFF'. <b><u>Tap</u></b> to turn it on.");
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(sequence);
            // The underline spans in the converted text mark the words that should react to taps.
            UnderlineSpan[] underlineSpans = stringBuilder.getSpans(0, sequence.length(), UnderlineSpan.class);

            for (UnderlineSpan span : underlineSpans) {
                // Each underline range also gets a ClickableSpan, so tapping anywhere else in the
                // note does nothing.
                makeLinkClickable(stringBuilder, span);
            }

            tvMembershipNote.setText(stringBuilder);
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            tvMembershipNote.setMovementMethod(LinkMovementMethod.getInstance());
            tvMembershipNote.setClickable(true);
            tvMembershipNote.setTextSize(15);
            int linkColor = tvMembershipNote.getContext().getResources().getColor(R.color.list_background_pressed);
            // The clickable word is drawn in this color instead of the default link color.
            tvMembershipNote.setLinkTextColor(linkColor);
        }catch (Exception e){
            e.getMessage();
        }

    }


    /**
     * <p>Make links in the text clickable.</p>
     * <p>Once clicked, the callback to be triggered.</p>
     *
     * @param stringBuilder
     * @param span
     */
    private void makeLinkClickable(SpannableStringBuilder stringBuilder, final UnderlineSpan span) {
        // The clickable span copies the underline's exact start, end and flags, so both cover the
        // same characters.
        int start = stringBuilder.getSpanStart(span);
        int end = stringBuilder.getSpanEnd(span);
        int flags = stringBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                try {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(MembershipDetails.this, getResources().getString(R.string.category_MembershipDetails), getResources().getString(R.string.action_click), getResources().getString(R.string.label_AutoRenewal), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_AutoRenewal), MembershipDetails.this);
                    // AUTORENEW is read at tap time, so it reflects any jsonResult replaced by
                    // onActivityResult. When it is "1", MembershipAutoRenewal opens for a result
                    // with request code 1, carrying the whole JSON.
                    if (jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("AUTORENEW").equalsIgnoreCase("1"))
                    {
                        startActivityForResult(new Intent(MembershipDetails.this,MembershipAutoRenewal.class).putExtra("MembershipResult", jsonResult.toString()),1);
                    } else {
                        //OFF
                        try {
                            // This branch runs for any AUTORENEW other than "1". "0" logs the On
                            // label and any other value logs the Off label. Either way,
                            // sendAutoRenewStatus is called directly with this activity,
                            // jsonResult and 1.
                            if(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("AUTORENEW").equalsIgnoreCase("0")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(MembershipDetails.this, getResources().getString(R.string.category_Membership_AutoRenewal), getResources().getString(R.string.action_click), getResources().getString(R.string.label_AutoRenewal_On), 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_AutoRenewal_On), MembershipDetails.this);
                            }else {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(MembershipDetails.this, getResources().getString(R.string.category_Membership_AutoRenewal), getResources().getString(R.string.action_click), getResources().getString(R.string.label_AutoRenewal_Off), 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_AutoRenewal_Off), MembershipDetails.this);
                            }

                            MembershipAutoRenewal membershipAutoRenewal = new MembershipAutoRenewal();
                            membershipAutoRenewal.sendAutoRenewStatus(MembershipDetails.this, jsonResult, 1);
                        }catch (Resources.NotFoundException | JSONException ne){
                            ne.getMessage();
                        }
                    }

                } catch (Resources.NotFoundException | JSONException e) {
                    e.getMessage();
                }
            }
        };
        // The clickable span is added beside the underline, so the word keeps its underline and
        // also takes taps.
        stringBuilder.setSpan(clickable, start, end, flags);
    }
    /**
     * Redraws the auto-renew note each time the screen returns to the front. jsonResult is null
     * until the first reply arrives, so the first resume after onCreate skips this.
     */
    @Override
    protected void onResume() {

        try {
            super.onResume();
            if (jsonResult != null) {
                // The note text is rewritten even when AUTORENEWFLAG kept its container hidden,
                // which is harmless because it stays unseen.
                setUnderlinedTextToTextView(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("AUTORENEW"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }

    }
    /**
     * System.gc only asks for a collection, which the runtime may ignore.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
    /**
     * <p>to handle the click events for the action bar items.</p>
     *
     * @param item menu item.
     * @return true if u want action with action bar item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only request id 2045 is handled here, and replies with other ids are ignored. Any JSON or
     * resource error while rendering switches to the failed state.
     */
    @Override
    public void onReceiveResult(int requestId, Response response) {
        switch (requestId){
            case 2045:
                try {
                    // Hidden before parsing, so the spinner is gone on both success and failure.
                    if (pbMembershipDet != null) {
                        pbMembershipDet.setVisibility(View.GONE);
                    }
                    String result = (String) response.body();
                    // Stored before the code check, so even a non-200 reply replaces the previous
                    // jsonResult.
                    jsonResult = CommonUtilities.getInstance().convertToJsonObject(result);
                    // Only RESPONSECODE "200" renders content. Anything else shows the retry view.
                    if (jsonResult.getString("RESPONSECODE").equalsIgnoreCase("200")) {
                        // A missing key throws here and jumps to the catch. Fields already set
                        // stay filled, but the content remains hidden.
                        tvMatriId.setText(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("MATRIMONYID"));
                        tvMembershipType.setText(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("MEMBERSHIPTYPE"));
                        tvLastRenewed.setText(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("LASTRENEWED"));
                        tvExpireDate.setText(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("MEMBERSHIPEXPIREON"));
                        tvRemainingPeriod.setText(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("REMAININGVALIDITYPERIOD"));
                        tvMobTotalCount.setText(jsonResult.getJSONObject("MOBILENUMBECOUNT").getString("TOTALPHONENOS"));
                        tvMobCountLeft.setText(jsonResult.getJSONObject("MOBILENUMBECOUNT").getString("NUMBERSLEFT"));
                        tvSmsTotalCount.setText(jsonResult.getJSONObject("SMSNUMBECOUNT").getString("TOTALSMSNOS"));
                        tvSmsCountLeft.setText(jsonResult.getJSONObject("SMSNUMBECOUNT").getString("SMSLEFT"));

                        // The note's container is shown only when AUTORENEWFLAG is "1". The note's
                        // wording comes from the separate AUTORENEW value.
                        if(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("AUTORENEWFLAG").equalsIgnoreCase("1")) {
                            ((LinearLayout) findViewById(R.id.layMembershipNote)).setVisibility(View.VISIBLE);
                            setUnderlinedTextToTextView(jsonResult.getJSONObject("MEMBERSHIPDETAILS").getString("AUTORENEW"));

                        }

                        // One block is built for each key of ADDONPACKDET, in iterator order, and
                        // appended to llAddonPacks. Each block holds a name, an optional
                        // description, a buy button and, except for the last, a divider.
                        if(jsonResult.getString("ADDONPACKFLAG").equalsIgnoreCase("1")){
                            llAddonPacks.setVisibility(View.VISIBLE);
                            // Buttons are 40 dp tall, converted to pixels for this screen.
                            LinearLayout.LayoutParams btnParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getPixelValue(40));
                            LinearLayout.LayoutParams tvParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            int i=0;
                            Iterator<String> keys= jsonResult.getJSONObject("ADDONPACKDET").keys();
                            while(keys.hasNext()) {
                                // i is the 1-based position of the current pack. With three packs,
                                // i runs 1, 2, 3 and only the third pack gets no divider.
                                i++;
                                final String key = keys.next();
                                final JSONObject addonPackage = jsonResult.getJSONObject("ADDONPACKDET").getJSONObject(key);
                                ImageView ivDivider = new ImageView(this);
                                final Button btnAddon = new Button(this);
                                TextView tvAddonName = new TextView(this);
                                TextView tvAddonDesc = new TextView(this);
                                LinearLayout layAddon = new LinearLayout(this);

                                layAddon.setOrientation(LinearLayout.VERTICAL);
                                // Top margin is 10 dp; the bottom margin of 5 is in raw pixels.
                                tvParms.setMargins(0, getPixelValue(10), 0, 5);
                                tvAddonName.setLayoutParams(tvParms);
                                tvAddonName.setGravity(Gravity.CENTER);
                                tvAddonDesc.setGravity(Gravity.CENTER);
                                tvAddonName.setTextColor(getResources().getColor(R.color.black));
                                // Buttons are inset 60 dp on each side, with 10 dp above and
                                // below.
                                btnParms.setMargins(getPixelValue(60), getPixelValue(10), getPixelValue(60), getPixelValue(10));
                                btnAddon.setLayoutParams(btnParms);
                                btnAddon.setTextColor(getResources().getColor(R.color.white));
                                btnAddon.setBackground(getResources().getDrawable(R.drawable.btn_green));

                                layAddon.addView(tvAddonName);
                                layAddon.addView(tvAddonDesc);
                                layAddon.addView(btnAddon);

                                // The divider is 3 raw pixels tall, not 3 dp.
                                ivDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3));
                                ivDivider.setBackgroundColor(getResources().getColor(R.color.light_grey));
                                if (i != jsonResult.getJSONObject("ADDONPACKDET").length()) {
                                    layAddon.addView(ivDivider);
                                }
                                llAddonPacks.addView(layAddon);

                                tvAddonName.setText(CommonUtilities.getInstance().setFromHtml(addonPackage.getString("NAME")));
                                // The description is set only when ADDONDESC, read as text, is
                                // non-empty and is either not an array or a non-empty array. For
                                // example, [] reads as "[]" with length 2, but its array length is
                                // 0, so no description is shown. For ["x"], "x" is shown.
                                if(addonPackage.get("ADDONDESC").toString().length() != 0 && (addonPackage.optJSONArray("ADDONDESC") == null || addonPackage.optJSONArray("ADDONDESC").length() != 0)){
                                    tvAddonDesc.setText(CommonUtilities.getInstance().setFromHtml(addonPackage.getJSONArray("ADDONDESC").getString(0)));
                                }
                                btnAddon.setText(getResources().getString(R.string.membership_buynow));
                                // The pack's key is kept on the button, so the click handler
                                // fetches the pack from jsonResult by key when tapped.
                                btnAddon.setTag(key);
                                btnAddon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Without a network the tap only shows a toast and
                                            // opens nothing.
                                            if (!CommonUtilities.getInstance().isNetAvailable(MembershipDetails.this)) {
                                                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), MembershipDetails.this);
                                                return;
                                            }
                                            // ADDONREFID "1" and "2" log different analytics
                                            // labels. Any other value logs nothing but still opens
                                            // payment.
                                            if (addonPackage.getString("ADDONREFID").equalsIgnoreCase("1")) {
                                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(MembershipDetails.this, getResources().getString(R.string.label_MembershipDetails), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Buy_ProfileHighlighter), 1);
                                                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Buy_ProfileHighlighter), MembershipDetails.this);
                                            }else if (addonPackage.getString("ADDONREFID").equalsIgnoreCase("2")) {
                                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(MembershipDetails.this, getResources().getString(R.string.label_MembershipDetails), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Buy_AstroMatch), 1);
                                                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Buy_AstroMatch), MembershipDetails.this);
                                            }
                                            // This static flag is set to true and then passed as
                                            // addOn, so payBundleList takes the add-on branch.
                                            // Other screens can also see the flag's new value.
                                            Constants.ADDON_SEPERATE = true;
                                            // The payment screen reads the Bundle from the
                                            // "payBundle" extra.
                                            startActivity(new Intent(getApplicationContext(), PaymentCardsActivity.class).putExtra("payBundle", payBundleList(jsonResult.getJSONObject("ADDONPACKDET").getJSONObject(btnAddon.getTag().toString()),Constants.ADDON_SEPERATE)));
                                        } catch (JSONException e) {
                                            e.getMessage();
                                        }
                                    }
                                });
                            }
                        }

                        // With a blank SETPHOTOSTATUS, the highlight start and expiry dates are
                        // shown. Otherwise the date rows are removed and the status text is shown
                        // in their place.
                        if(jsonResult.getString("PHADDONFLAG").equalsIgnoreCase("1")) {
                            layProfHlghtDesc.setVisibility(View.VISIBLE);
                            if(jsonResult.getString("SETPHOTOSTATUS").trim().length() == 0){
                                tvProfHlghtStart.setText(jsonResult.getString("PHSTARTDATE"));
                                tvProfileHlghtExp.setText(jsonResult.getString("PHEXPIRYDATE"));
                            }else {
                                layProfHlghtFull.setVisibility(View.GONE);
                                tvProfileHlghtContent.setVisibility(View.VISIBLE);
                                tvProfileHlghtContent.setText(jsonResult.getString("SETPHOTOSTATUS"));
                            }
                        }

                        // Shown only when AMADDONFLAG is "1", with the total and remaining counts
                        // as the server sends them.
                        if(jsonResult.getString("AMADDONFLAG").equalsIgnoreCase("1")) {
                            layAstroDesc.setVisibility(View.VISIBLE);
                            tvAstroTotCount.setText(jsonResult.getString("AMTOTALMATCHNO"));
                            tvAstroCountLeft.setText(jsonResult.getString("AMNUMBERSLEFT"));
                        }

                        // HIGHERPACKUPGRADE must exist even when no upgrade is offered. Its
                        // absence throws and shows the retry view.
                        if(jsonResult.getJSONObject("HIGHERPACKUPGRADE").getString("HIGHERPACKENABLE").equalsIgnoreCase("1")) {
                            btnUpgradeHigher.setVisibility(View.VISIBLE);
                            btnUpgradeHigher.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(MembershipDetails.this, getResources().getString(R.string.label_MembershipDetails), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Payment_Upgrade_Higher), 1);
                                        // Setting the shared flag to false sends payBundleList
                                        // down the upgrade branch, which copies the product id,
                                        // enable flag and old purchase amount.
                                        Constants.ADDON_SEPERATE = false;
                                        startActivity(new Intent(getApplicationContext(), PaymentCardsActivity.class).putExtra("payBundle", payBundleList(jsonResult.getJSONObject("HIGHERPACKUPGRADE"),Constants.ADDON_SEPERATE)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // Reached only when every section above was read without error. Any
                        // earlier exception leaves the content hidden.
                        layMemberDetailContent.setVisibility(View.VISIBLE);

                    } else {
                        hideShowLayout();
                    }
                } catch (Resources.NotFoundException | JSONException ex) {
                    // Parse and resource errors end in the same failed state as a non-200 reply.
                    hideShowLayout();
                }
                break;
        }
    }

    /**
     * requestId is not checked, so any failed request on this listener puts the screen in the
     * failed state.
     */
    @Override
    public void onReceiveError(int requestId, String message) {
        // The progress bar is hidden and the retry view is shown in place of the content.
        if (pbMembershipDet != null){
            pbMembershipDet.setVisibility(View.GONE);
        }
        hideShowLayout();
    }
}
