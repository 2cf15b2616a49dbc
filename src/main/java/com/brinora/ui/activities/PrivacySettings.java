/*
 * Shows the member's privacy choices as a list of rows and sends each change to the server as soon
 * as the user makes it. showPrivacy requests the current settings. onReceiveResult turns that
 * reply into rows in privacySettingsModel and attaches privacyAdapter, which binds a radio group
 * on every row but the last and two checkboxes on the last. User changes reach OnOffSettings, and
 * the View list button calls gotoGrantList, which fetches the granted profiles and opens
 * PrivacyListing. Every request is queued through RetrofitConnect with this activity as listener,
 * and the integer code queued with it picks the branch of onReceiveResult that handles the reply.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.PrivacySettingsModel;
import com.brinora.data.model.PrivacySettingsPreModel;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.RecyclerItemDecoration;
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

/**
 * Implements ApiRequestListener so queued calls report back through onReceiveResult and
 * onReceiveError. The fetched settings model, the row list and the from tag are state shared
 * between those callbacks and the adapter.
 */
public class PrivacySettings extends AppCompatActivity implements ApiRequestListener {

    private ActionBar actionBar;
    private RecyclerView recycler_view;
    /**
     * Created anew each time a settings reply is parsed, so the RecyclerView gets a fresh adapter
     * over the rebuilt row list.
     */
    private privacyAdapter privacyadapter;
    private ProgressBar progressBar;
    private RelativeLayout connection_timeout_id;

    private LinearLayout layRecylerView;
    private CommonParser commonParser;
    /**
     * Holds the server's current settings. It is replaced by the parsed 20069 reply and read later
     * by the adapter (HOROSCOPE_AVAILABILITY, PROFILEVIEWED, PROFILESHORTLISTED) and by
     * OnOffSettings (PHOTOSTATUS). It starts as an empty instance, so the object exists before the
     * first reply.
     */
    private PrivacySettingsPreModel preFillPrivacyModel;
    /**
     * Its PRIVACYDETAILS list is the adapter's data: getItemCount returns its size and rows are
     * bound by index.
     */
    private PrivacySettingsModel privacySettingsModel;
    /**
     * Rebuilt for every request. Its order is the positional parameter order handed to
     * getRetroFitParameters together with the request code.
     */
    private ArrayList<String> paramValues;
    /**
     * Set to the holder most recently created in onCreateViewHolder. OnOffSettings reads that
     * holder's checkboxes to fill the half of the profile JSON that the user did not just change.
     */
    private privacyAdapter.MyViewHolder myViewHolder;
    private CommunicationModel communicationModel;
    /**
     * Cleared and refilled on each 20071 reply, then copied into Constants.communicationList.
     */
    private ArrayList<CommunicationModel.PROFILEDETAIL> searchResult = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Tag of the row whose View list button was tapped ("Photo", "Horoscope", "Phone" or
     * "Profile"). It is passed to PrivacyListing as an extra and used by showErrorMsg to choose a
     * message.
     */
    private String from="";

    /**
     * One service instance per activity object, built at construction. All three request kinds go
     * through it.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Every enqueued call is appended here.
     */
    private List<Call> mCallList = new ArrayList<>();
    /**
     * Passed to AddToEnqueue so that replies come back to this activity's onReceiveResult or
     * onReceiveError.
     */
    private ApiRequestListener mListener = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_privacy_settings);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.privacy_settings));
            recycler_view = (RecyclerView) findViewById(R.id.recyclerview);
            connection_timeout_id = (RelativeLayout) findViewById(R.id.connection_timeout_id);
            layRecylerView = (LinearLayout) findViewById(R.id.layRecylerView);
            progressBar = (ProgressBar) findViewById(R.id.progressPrivacy);
            recycler_view.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recycler_view.setItemAnimator(new DefaultItemAnimator());

            recycler_view.addItemDecoration(new RecyclerItemDecoration(30));

            recycler_view.setLayoutManager(layoutManager);
            communicationModel = new CommunicationModel();
            preFillPrivacyModel = new PrivacySettingsPreModel();
            privacySettingsModel = new PrivacySettingsModel();
            // The timeout panel doubles as a retry button: tapping it repeats the settings
            // request.
            connection_timeout_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPrivacy();
                }
            });
            // Starts in the loading state, with the spinner shown and the list hidden. The list is
            // shown again by the finally block of onReceiveResult.
            progressBar.setVisibility(View.VISIBLE);
            layRecylerView.setVisibility(View.GONE);
            showPrivacy();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current settings under code 20069, sending only Constants.MATRIID. With no
     * network it shows a toast and the retry panel instead, and sends nothing.
     */
    private void showPrivacy() {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(PrivacySettings.this)) {
                // Resets the loading state on every call, so a retry from the timeout panel hides
                // that panel again.
                progressBar.setVisibility(View.VISIBLE);
                layRecylerView.setVisibility(View.GONE);
                connection_timeout_id.setVisibility(View.GONE);
                paramValues = new ArrayList<>();
                paramValues.add(Constants.MATRIID);
                Call<PrivacySettingsPreModel> call = RetroApiCall.getPreFillPrivacy(UrlGenerator.getRetrofitRequestUrlForPost(20069), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 20069));
                mCallList.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 20069);
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
                connection_timeout_id.setVisibility(View.VISIBLE);
                layRecylerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends one setting change under code 20070. Parameters go in this order: MATRIID, type,
     * check, then a JSON string for type "4" only, and finally PHOTOSTATUS from the last settings
     * reply. Type comes from the radio listener ("1" photo, "3" horoscope, "2" phone, "4" profile)
     * or is "4" from the checkboxes. Check is "1"/"2" from a radio choice or "1"/"0" from a
     * checkbox. Without network it only shows a toast.
     */
    private void OnOffSettings(String settings, String type, String check) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(PrivacySettings.this)) {
                paramValues = new ArrayList<>();
                paramValues.add(Constants.MATRIID);
                paramValues.add(type);
                paramValues.add(check);
                // The profile setting carries both flags together. The one the user changed gets
                // check, and the other is read from the current checkbox state. Example: unticking
                // chk_all while chk_access is ticked gives
                // {"profileshortlisted":"0","profileviewed":"1"}. When settings matches neither
                // "all" nor "shortlist", the JSON sent is "{}".
                if (type.equalsIgnoreCase("4")) {
                    JSONObject jObj = new JSONObject();
                    if (settings.equalsIgnoreCase("all")) {
                        jObj.put("profileshortlisted", check);
                        jObj.put("profileviewed", myViewHolder.chk_access.isChecked() ? "1" : "0");
                    }
                    if (settings.equalsIgnoreCase("shortlist")) {
                        jObj.put("profileviewed", check);
                        jObj.put("profileshortlisted", myViewHolder.chk_all.isChecked() ? "1" : "0");
                    }
                    paramValues.add(jObj.toString());
                }

                // PHOTOSTATUS is appended for every type. It lands 4th in the list for types other
                // than "4" and 5th for type "4", after the JSON.
                paramValues.add(preFillPrivacyModel.PHOTOSTATUS);
                Call<CommonParser> call = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20069), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 20070));
                mCallList.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 20070);
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failed request, including a setting update or a granted-list fetch, hides the list and
     * shows the retry panel. APINAME is not consulted.
     */
    @Override
    public void onReceiveError(int APINAME, String message) {
        progressBar.setVisibility(View.GONE);
        connection_timeout_id.setVisibility(View.VISIBLE);
        layRecylerView.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveResult(int requestCode, retrofit2.Response response) {
        try {
            switch (requestCode) {
                case 20069:
                    try {
                        preFillPrivacyModel = RetrofitConnect.getInstance().dataConvertor(response, PrivacySettingsPreModel.class);
                        // A rejected settings reply shows the retry panel and returns before the
                        // row list or the adapter is touched.
                        if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(preFillPrivacyModel.RESPONSECODE, communicationModel.ERRORDESC)) {
                            layRecylerView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            connection_timeout_id.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Clearing first keeps a second settings reply, after a retry, from
                        // stacking new rows on top of old ones.
                        privacySettingsModel.PRIVACYDETAILS.clear();
                        // Rows are added in the fixed order photo, horoscope, phone, profile, each
                        // only when its status field is non-empty. A row's position therefore
                        // depends on which earlier rows were added. The photo row stays inactive
                        // (ShowVisibility false) while PHOTOSTATUS is "0".
                        if (!preFillPrivacyModel.PHOTOSTATUS.isEmpty() ) {
                            PrivacySettingsModel.PRIVACYDETAILS privacyPhoto = new PrivacySettingsModel.PRIVACYDETAILS();
                            privacyPhoto.TITLE = getString(R.string.privacy_photo_title);
                            privacyPhoto.RECOMMENDTEXT = getString(R.string.privacy_visible_all_text);
                            privacyPhoto.ACCESSTEXT = getString(R.string.privacy_access_text);
                            privacyPhoto.LISTTEXT = getString(R.string.privacy_view_list_photo_text);
                            privacyPhoto.checkPrivacy = preFillPrivacyModel.PHOTOPRIVACY;
                            privacyPhoto.ShowVisibility = !preFillPrivacyModel.PHOTOSTATUS.equalsIgnoreCase("0");
                            privacySettingsModel.PRIVACYDETAILS.add(privacyPhoto);
                        }

                        // The horoscope row also needs HOROSCOPE_AVAILABILITY "1". It is active
                        // only when HOROSCOPESTATUS is "1" or "3" and HOROPRIVACY is not "0".
                        // Example: status "3" with HOROPRIVACY "2" gives an active row, while
                        // status "2" gives an inactive one.
                        if (preFillPrivacyModel.HOROSCOPE_AVAILABILITY.equalsIgnoreCase("1") && !preFillPrivacyModel.HOROSCOPESTATUS.isEmpty()) {
                            PrivacySettingsModel.PRIVACYDETAILS privacyHoro = new PrivacySettingsModel.PRIVACYDETAILS();
                            privacyHoro.TITLE = getString(R.string.privacy_horo_title);
                            privacyHoro.RECOMMENDTEXT = getString(R.string.privacy_visible_all_text);
                            privacyHoro.ACCESSTEXT = getString(R.string.privacy_access_text);
                            privacyHoro.LISTTEXT = getString(R.string.privacy_view_list_horo_text);
                            privacyHoro.checkPrivacy = preFillPrivacyModel.HOROPRIVACY;
                            privacyHoro.ShowVisibility = (preFillPrivacyModel.HOROSCOPESTATUS.equalsIgnoreCase("3") ||
                                    preFillPrivacyModel.HOROSCOPESTATUS.equalsIgnoreCase("1")) && !preFillPrivacyModel.HOROPRIVACY.equalsIgnoreCase("0");
                            privacySettingsModel.PRIVACYDETAILS.add(privacyHoro);
                        }

                        // The phone row is active only when PHONEVERIFIED is "1". Any other
                        // non-empty value adds the row but leaves it inactive.
                        if (!preFillPrivacyModel.PHONEVERIFIED.isEmpty()) {
                            PrivacySettingsModel.PRIVACYDETAILS privacyPhone = new PrivacySettingsModel.PRIVACYDETAILS();
                            privacyPhone.TITLE = getString(R.string.privacy_phone_title);
                            privacyPhone.RECOMMENDTEXT = getString(R.string.privacy_phone_paid_text);
                            privacyPhone.ACCESSTEXT = getString(R.string.privacy_phone_access_text);
                            privacyPhone.LISTTEXT = getString(R.string.privacy_view_list_phone_text);
                            privacyPhone.checkPrivacy = preFillPrivacyModel.PHONEPRIVACY;
                            privacyPhone.ShowVisibility = preFillPrivacyModel.PHONEVERIFIED.equalsIgnoreCase("1");
                            privacySettingsModel.PRIVACYDETAILS.add(privacyPhone);
                        }

                        // The profile row has no list text, is always active and leaves
                        // checkPrivacy unset. Being added last, it is the row bound with
                        // checkboxes instead of the radio group.
                        if (!preFillPrivacyModel.PUBLISH.isEmpty()) {
                            PrivacySettingsModel.PRIVACYDETAILS privacyProfile = new PrivacySettingsModel.PRIVACYDETAILS();
                            privacyProfile.TITLE = getString(R.string.privacy_profile_title);
                            privacyProfile.RECOMMENDTEXT = getString(R.string.privacy_profile_recomd_text);
                            privacyProfile.ACCESSTEXT = getString(R.string.privacy_profile_access_text);
                            privacyProfile.LISTTEXT = "";
                            privacyProfile.ShowVisibility = true;
                            privacySettingsModel.PRIVACYDETAILS.add(privacyProfile);
                        }
                        // A new adapter is attached after every accepted settings reply, which
                        // rebinds all rows from the rebuilt list.
                        privacyadapter = new privacyAdapter();
                        recycler_view.setAdapter(privacyadapter);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

                case 20070:
                    try {
                        commonParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                        // A non-"200" code is reported only when the reply carries an error
                        // description. A successful update needs no screen change here, because
                        // the radio button or checkbox already shows the user's choice.
                        if (!commonParser.RESPONSECODE.equalsIgnoreCase("200") && !commonParser.ERRORDESC.isEmpty())
                            CommonUtilities.getInstance().displayToastMessage(commonParser.ERRORDESC, this);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

                case 20071:


                    try {
                        // Both lists are emptied before parsing, so a failed or empty reply leaves
                        // the shared list empty rather than holding an earlier result.
                        searchResult.clear();
                        Constants.communicationList.clear();
                        communicationModel = RetrofitConnect.getInstance().dataConvertor(response, CommunicationModel.class);
                        // PrivacyListing opens only when the reply is valid and holds at least one
                        // profile. The profiles are handed over through the static
                        // Constants.communicationList, and the row name through the "from" extra.
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(communicationModel.RESPONSECODE, communicationModel.ERRORDESC) && communicationModel != null && communicationModel.PROFILEDETAILS.size() > 0) {
                            searchResult.addAll(communicationModel.PROFILEDETAILS);
                            Constants.communicationList.addAll(searchResult);
                            startActivity(new Intent(getApplicationContext(), PrivacyListing.class).putExtra("from", from));
                        } else {
                            // An empty or rejected list shows a row-specific message chosen from
                            // from.
                            showErrorMsg();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    } finally {
                        // Dismisses the dialog opened by getGrantedList.
                        CommonUtilities.getInstance().cancelProgressDialog(this);
                    }
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // every response restores the list and dismisses any progress indicator
            progressBar.setVisibility(View.GONE);
            layRecylerView.setVisibility(View.VISIBLE);
            CommonUtilities.getInstance().cancelProgressDialog(this);
        }
    }

    /**
     * Fetches the profiles granted access for one setting under code 20071, behind a progress
     * dialog that onReceiveResult dismisses. The type comes from gotoGrantList (2 photo, 6
     * horoscope, 4 phone, 0 for any other tag). The remaining parameters are fixed values in fixed
     * positions.
     */
    private void getGrantedList(int type) {
        try {
            CommonUtilities.getInstance().showProgressDialog(PrivacySettings.this, getString(R.string.loading_msg));
            paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(Constants.USER_GENDER);
            paramValues.add("1");
            paramValues.add("RRPHOTO");
            paramValues.add("R");
            paramValues.add(String.valueOf(type));
            paramValues.add("RequestDate");
            paramValues.add("1");

            Call<CommunicationModel> call = RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20071), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 20071));
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 20071);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the message by the tag stored in from. For "Profile" or any other value, errorMsg
     * stays the empty string and is passed to the toast as is.
     */
    private void showErrorMsg() {
        String errorMsg = "";
        try {
            switch (from) {
                case "Photo":
                    errorMsg = getString(R.string.privacy_settings_photo_error_msg);
                    break;
                case "Phone":
                    errorMsg = getString(R.string.privacy_settings_phone_error_msg);
                    break;
                case "Horoscope":
                    errorMsg = getString(R.string.privacy_settings_horo_error_msg);
                    break;
                default:
                    break;

            }
            CommonUtilities.getInstance().displayToastMessage(errorMsg, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identifies a row by comparing its TITLE with the three localized title strings, so the key
     * does not depend on position. It returns "0" for photo, "1" for horoscope, "2" for phone, and
     * "3" for anything else, which covers the profile row. Example: with no horoscope row,
     * position 1 holds the phone row and still maps to "2".
     */
    private String rowKey(int position) {
        String rowTitle = privacySettingsModel.PRIVACYDETAILS.get(position).TITLE;
        if (rowTitle.equals(getString(R.string.privacy_photo_title))) return "0";
        if (rowTitle.equals(getString(R.string.privacy_horo_title))) return "1";
        if (rowTitle.equals(getString(R.string.privacy_phone_title))) return "2";
        return "3";
    }

    /**
     * Finishes the activity directly. onOptionsItemSelected routes the toolbar's home arrow here
     * too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is handled like the back key; other items fall through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds PRIVACYDETAILS rows and is the single listener for every row's radio group and both
     * checkboxes. It tells them apart by view id and by the row position stored in each view's
     * tag.
     */
    public class privacyAdapter extends RecyclerView.Adapter<privacyAdapter.MyViewHolder> implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

        /**
         * Each holder carries both control sets. Binding shows the radio group for ordinary rows,
         * and lay_check with its two checkboxes for the final row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtTitle, txtList;
            public RadioGroup privacyGroup;
            public RadioButton switchPrivacyAll, switchPrivacyAccess;
            public CustomButton btnViewList;
            public LinearLayout main_lay, lay_check;
            public CheckBox chk_all, chk_access;

            public MyViewHolder(View view) {
                super(view);
                main_lay = (LinearLayout) view.findViewById(R.id.main_lay);
                txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                txtList = (TextView) view.findViewById(R.id.txtList);
                privacyGroup = (RadioGroup) view.findViewById(R.id.privacyGroup);
                switchPrivacyAll = (RadioButton) view.findViewById(R.id.switchPrivacyAll);
                switchPrivacyAccess = (RadioButton) view.findViewById(R.id.switchPrivacyAccess);
                btnViewList = (CustomButton) view.findViewById(R.id.btnViewList);
                lay_check = (LinearLayout) view.findViewById(R.id.lay_check);
                chk_all = (CheckBox) view.findViewById(R.id.chk_all);
                chk_access = (CheckBox) view.findViewById(R.id.chk_access);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_settings_item, parent, false);
            // Recording the holder in the activity field lets OnOffSettings read the checkbox
            // states later.
            myViewHolder = new MyViewHolder(v);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {

                String titleArray[] = null;
                int[] idsArray = null;

                // titleArray and idsArray are indexed by row position and follow the row order
                // built in onReceiveResult. With HOROSCOPE_AVAILABILITY "0", positions 0, 1 and 2
                // are Photo, Phone and Profile; otherwise positions 0 to 3 are Photo, Horoscope,
                // Phone and Profile. titleArray supplies the View list button's tag and idsArray
                // the title icon.
                if (preFillPrivacyModel.HOROSCOPE_AVAILABILITY.equalsIgnoreCase("0")) {
                    String title[] = new String[]{"Photo", "Phone", "Profile"};
                    titleArray = title;
                    int ids[] = new int[]{R.drawable.privacy_settings, R.drawable.privacy_phone_verify, R.drawable.privacy_profile};
                    idsArray = ids;
                } else {
                    String title[] = new String[]{"Photo", "Horoscope", "Phone", "Profile"};
                    titleArray = title;
                    int ids[] = new int[]{R.drawable.privacy_settings, R.drawable.privacy_horo_icon, R.drawable.privacy_phone_verify, R.drawable.privacy_profile};
                    idsArray = ids;
                }

                for (int i = 0; i <= privacySettingsModel.PRIVACYDETAILS.size(); i++) {
                    // The radio listener is detached before any setChecked call, so restoring the
                    // saved state during binding does not fire onCheckedChanged and send an
                    // update. It is reattached only in the active branch below.
                    holder.privacyGroup.setOnCheckedChangeListener(null);
                    // Inactive rows are dimmed and greyed out, with both choices cleared and none
                    // of the controls clickable.
                    if (!privacySettingsModel.PRIVACYDETAILS.get(position).ShowVisibility) {
                        holder.switchPrivacyAccess.setAlpha((float) 0.4);
                        holder.switchPrivacyAll.setAlpha((float) 0.4);
                        holder.main_lay.setBackgroundColor(ContextCompat.getColor(PrivacySettings.this, R.color.white_overlay));
                        holder.switchPrivacyAll.setChecked(false);
                        holder.switchPrivacyAccess.setChecked(false);
                        holder.switchPrivacyAll.setClickable(false);
                        holder.switchPrivacyAccess.setClickable(false);
                        holder.btnViewList.setClickable(false);
                        holder.btnViewList.setBackground(ContextCompat.getDrawable(PrivacySettings.this, R.drawable.rounded_grey_border_button));
                        holder.btnViewList.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.assisted_services_bg));
                        holder.switchPrivacyAll.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.assisted_services_bg));
                        holder.switchPrivacyAccess.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.assisted_services_bg));
                        holder.txtList.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.assisted_services_bg));
                        holder.txtTitle.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.assisted_services_bg));
                    } else {
                         // checkPrivacy "1" selects the visible-to-all choice and disables View
                         // list. "2" selects the limited-access choice and enables View list. Any
                         // other value leaves the radio buttons and the button as they were.
                         switch (privacySettingsModel.PRIVACYDETAILS.get(position).checkPrivacy) {
                            case "1":
                                //set; for visible to all the users
                                holder.switchPrivacyAll.setChecked(true);
                                holder.switchPrivacyAccess.setChecked(false);
                                holder.btnViewList.setClickable(false);
                                holder.btnViewList.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.assisted_services_bg));
                                holder.btnViewList.setBackground(ContextCompat.getDrawable(PrivacySettings.this, R.drawable.rounded_grey_border_button));
                                break;

                            case "2":
                                //set; for visible to few users
                                holder.switchPrivacyAll.setChecked(false);
                                holder.switchPrivacyAccess.setChecked(true);
                                holder.btnViewList.setClickable(true);
                                holder.btnViewList.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.colorAccent));
                                holder.btnViewList.setBackground(ContextCompat.getDrawable(PrivacySettings.this, R.drawable.outline_btn_services));
                                // The button itself is passed on; its tag, set below, names the
                                // row.
                                holder.btnViewList.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        gotoGrantList(view);
                                    }
                                });
                                break;
                        }
                        // The position tag is what the radio group listener reads to find the row
                        // whose setting changed.
                        holder.privacyGroup.setTag(position);
                        // Example: position 1 in the four-row layout tags the button "Horoscope",
                        // which gotoGrantList turns into list type 6.
                        holder.btnViewList.setTag(titleArray[position]);
                        // The checkbox listener reacts only to presses, so the setChecked calls
                        // further down do not send requests.
                        holder.chk_all.setOnCheckedChangeListener(this);
                        holder.chk_access.setOnCheckedChangeListener(this);
                        holder.privacyGroup.setOnCheckedChangeListener(this);
                    }
                }

                // The last row shows two checkboxes in place of the radio group, list text and
                // button. Each box is ticked when its saved flag (PROFILEVIEWED or
                // PROFILESHORTLISTED) is "1"; otherwise it is left as it was. chk_all shows
                // RECOMMENDTEXT and chk_access shows ACCESSTEXT.
                if (position == (privacySettingsModel.PRIVACYDETAILS.size() - 1)) {//to show recomandation text at last only
                    if (preFillPrivacyModel.PROFILEVIEWED.equalsIgnoreCase("1"))
                        holder.chk_access.setChecked(true);
                    if (preFillPrivacyModel.PROFILESHORTLISTED.equalsIgnoreCase("1"))
                        holder.chk_all.setChecked(true);
                    holder.lay_check.setVisibility(View.VISIBLE);
                    holder.chk_all.setText(privacySettingsModel.PRIVACYDETAILS.get(position).RECOMMENDTEXT);
                    holder.chk_access.setText(privacySettingsModel.PRIVACYDETAILS.get(position).ACCESSTEXT);
                    holder.privacyGroup.setVisibility(View.GONE);
                    holder.chk_all.setTag(position);
                    holder.chk_access.setTag(position);
                    holder.txtList.setVisibility(View.GONE);
                    holder.btnViewList.setVisibility(View.GONE);
                } else {
                    // Other rows show the radio group again and hide the checkboxes, since a
                    // recycled holder may last have been bound as the final row.
                    holder.lay_check.setVisibility(View.GONE);
                    holder.privacyGroup.setVisibility(View.VISIBLE);
                }

                holder.txtTitle.setText(privacySettingsModel.PRIVACYDETAILS.get(position).TITLE);
                // The icon comes from idsArray at the same position as the title.
                Drawable image = ContextCompat.getDrawable(PrivacySettings.this, idsArray[position]);
                holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);

                holder.switchPrivacyAll.setText(privacySettingsModel.PRIVACYDETAILS.get(position).RECOMMENDTEXT);
                holder.switchPrivacyAccess.setText(privacySettingsModel.PRIVACYDETAILS.get(position).ACCESSTEXT);
                holder.txtList.setText(privacySettingsModel.PRIVACYDETAILS.get(position).LISTTEXT);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return privacySettingsModel.PRIVACYDETAILS.size();
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (compoundButton.isPressed()) {
                String changedStatus;
                if (isChecked)
                    changedStatus = "1";
                else
                    changedStatus = "0";

                // Any button other than chk_all is handled as chk_access.
                if (compoundButton.getId() == R.id.chk_all) {
                    OnOffSettings("all", "4", changedStatus);
                    if (isChecked)
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, getResources().getString(R.string.privacy_profile_title), getResources().getString(R.string.privacy_ga_visibleall), getResources().getString(R.string.action_click), 1);
                    else
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, getResources().getString(R.string.privacy_profile_title), getResources().getString(R.string.privacy_ga_visibleall), getResources().getString(R.string.action_unclick), 1);
                } else {
                    OnOffSettings("shortlist", "4", changedStatus);
                    if (isChecked)
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, getResources().getString(R.string.privacy_profile_title), getResources().getString(R.string.privacy_ga_access), getResources().getString(R.string.action_click), 1);
                    else
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, getResources().getString(R.string.privacy_profile_title), getResources().getString(R.string.privacy_ga_access), getResources().getString(R.string.action_unclick), 1);
                }
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            String type = "";
            String title = "";
            String check = "";
            // Example: choosing the limited-access button on the horoscope row gives key "1", so
            // type "3" and check "2".
            switch (rowKey(Integer.parseInt(radioGroup.getTag().toString()))) {
                case "0":
                    type = "1";
                    title = getResources().getString(R.string.privacy_photo_title);
                    if (i == R.id.switchPrivacyAll) {
                        check = "1";
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, title, getResources().getString(R.string.privacy_ga_visibleall), getResources().getString(R.string.action_click), 1);
                    } else {
                        check = "2";
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, title, getResources().getString(R.string.privacy_ga_access), getResources().getString(R.string.action_click), 1);
                    }

                    break;
                case "1":
                    type = "3";
                    title = getResources().getString(R.string.privacy_horo_title);
                    if (i == R.id.switchPrivacyAll) {
                        check = "1";
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, title, getResources().getString(R.string.privacy_ga_visibleall), getResources().getString(R.string.action_click), 1);
                    } else {
                        check = "2";
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, title, getResources().getString(R.string.privacy_ga_access), getResources().getString(R.string.action_click), 1);
                    }
                    break;
                case "2":
                    type = "2";
                    // The phone row logs under the phone-number analytics title rather than the
                    // row title.
                    title = getResources().getString(R.string.privacy_ga_phone_number);
                    if (i == R.id.switchPrivacyAll) {
                        check = "1";
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, title, getResources().getString(R.string.privacy_ga_visibleall), getResources().getString(R.string.action_click), 1);
                    } else {
                        check = "2";
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, title, getResources().getString(R.string.privacy_ga_access), getResources().getString(R.string.action_click), 1);
                    }
                    break;
                case "3":
                    type = "4";
                    title = getResources().getString(R.string.privacy_profile_title);
                    if (i == R.id.switchPrivacyAll) {
                        check = "1";
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, title, getResources().getString(R.string.privacy_ga_visibleall), getResources().getString(R.string.action_click), 1);
                    } else {
                        check = "2";
                        GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, title, getResources().getString(R.string.privacy_ga_access), getResources().getString(R.string.action_click), 1);
                    }

                    break;
            }

            // Finds the row's current view through the layout manager by the same position tag, so
            // the button changes without rebinding the row.
            CustomButton btnViewList = (CustomButton) layoutManager.findViewByPosition(Integer.parseInt(radioGroup.getTag().toString())).findViewById(R.id.btnViewList);
            // Check "1" (visible to all) disables the button. Check "2" enables it and wires it to
            // gotoGrantList, matching what onBindViewHolder does for a saved "2".
            if (check.equalsIgnoreCase("1")) {
                btnViewList.setClickable(false);
                btnViewList.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.assisted_services_bg));
                btnViewList.setBackground(ContextCompat.getDrawable(PrivacySettings.this, R.drawable.rounded_grey_border_button));
            } else {
                btnViewList.setClickable(true);
                btnViewList.setTextColor(ContextCompat.getColor(PrivacySettings.this, R.color.colorAccent));
                btnViewList.setBackground(ContextCompat.getDrawable(PrivacySettings.this, R.drawable.outline_btn_services));
                btnViewList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoGrantList(view);
                    }
                });
            }

            // settings is "" here, so for type "4" the JSON sent is "{}".
            OnOffSettings("", type, check);

        }

        /**
         * Stores the button's tag in from, maps it to a list type (Photo 2, Horoscope 6, Phone 4),
         * logs an analytics event for that row and requests the list. Any other tag leaves type 0,
         * logs nothing and still sends the request.
         */
        public void gotoGrantList(View view) {

            int type = 0;
            from = view.getTag().toString();
            switch (from) {
                case "Photo":
                    type = 2;
                    GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, getResources().getString(R.string.privacy_photo_title), getResources().getString(R.string.privacy_ga_viewlist), getResources().getString(R.string.action_click), 1);
                    break;

                case "Horoscope":
                    type = 6;
                    GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, getResources().getString(R.string.privacy_horo_title), getResources().getString(R.string.privacy_ga_viewlist), getResources().getString(R.string.action_click), 1);
                    break;

                case "Phone":
                    type = 4;
                    GAAnalyticsOperations.getInstance(). sendAnalyticsEvent(PrivacySettings.this, getResources().getString(R.string.privacy_ga_phone_number), getResources().getString(R.string.privacy_ga_viewlist), getResources().getString(R.string.action_click), 1);
                    break;
            }
            getGrantedList(type);

        }
    }
}
