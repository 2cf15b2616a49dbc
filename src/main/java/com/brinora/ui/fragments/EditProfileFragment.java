/*
 * Edits one profile section at a time. The code in Constants.EDITPROFILE_SECTION_REQUESTFOR, 2053
 * to 2067, picks which of fifteen section containers setValuesToView shows and fills, which checks
 * the save button runs in onClick, and which JSON strings SaveProfileDetails posts. Values live in
 * static fields of Constants and EditProfileActivity: each section shows a pending value held
 * there, or else copies the server model Constants.epModel into it, so picker choices survive a
 * rebuilt view. Picker taps reach the host through EditProfileListener.onClickItem, and onPause
 * saves typed text back into the statics. After a save, onReceiveResult closes the screen through
 * retunNewHomePage or reloadEditProfile.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomEditText;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is both the click listener for every field that setValuesToView wires and the
 * ApiRequestListener that receives the save response. onClick switches on view ids, while
 * onReceiveResult switches on the same section codes that SaveProfileDetails sent. It cannot work
 * without a host activity that implements EditProfileListener, and onAttach enforces that by
 * throwing otherwise.
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    /**
     * Contract with the host activity: every picker field passes a fixed position number here
     * instead of opening its own chooser. Only the number crosses this interface and nothing is
     * returned. Any chosen value can therefore reach this fragment only through the shared statics
     * that setValuesToView reads on its next fill.
     */
    public interface EditProfileListener {
        void onClickItem(int position);
    }

    /**
     * First of the fifteen section containers looked up in onCreateView. Each case of
     * setValuesToView sets exactly one of them VISIBLE and all the others GONE. Adding a section
     * means adding a container field, a lookup in onCreateView, and a hide line in every existing
     * case.
     */
    private View about_me_layout;
    /**
     * Text of the about-me field as loaded from the model when section 2053 is filled.
     * SaveProfileDetails sends it first and the edited text second, so the server receives the old
     * and new values together and can tell what changed.
     */
    private String aboutme_old_desc;
    private EditText aboutmedesc;
    private View aboutmyfamily_details_layout;
    /**
     * Loaded about-family text from section 2059. It is sent ahead of the edited text in the same
     * old-then-new order as the about-me section, using its own template code.
     */
    private String aboutmyfamily_old_desc;
    private EditText aboutmyfamilydesc;
    /**
     * Loaded partner description for section 2062. SaveProfileDetails pairs it with the text of
     * partnerselfdesc in the same two-string, old-then-new shape.
     */
    private String aboutpartner_old_desc;
    private View basic_details_layout;
    private LinearLayout cancel;
    /**
     * Activity received in onAttach. It supplies resources, dialogs, shared-preference reads and
     * the intent extras, and it takes the result codes set by retunNewHomePage and
     * reloadEditProfile. It must be set before onCreate reads the member id.
     */
    private Activity context;
    /**
     * Host activity cast in onAttach. Every picker tap in onClick goes through it, and onAttach
     * throws rather than leave it null, so it is always set once the fragment is attached.
     */
    private EditProfileListener editProfileListener;
    /**
     * Widget fields from here on are looked up only inside the setValuesToView case for their own
     * section. Any of them stays null unless that section was shown. Code outside setValuesToView,
     * such as onPause and the save checks, first tests the section code or a community condition
     * before reading them.
     */
    private LinearLayout edit_annual_income_layout;
    private LinearLayout edit_branch_layout;
    private View edit_branch_view;
    private LinearLayout edit_brothers_layout;
    private LinearLayout edit_brothers_married_layout;
    private View edit_brothers_married_view;
    private LinearLayout edit_caste_division_layout;
    private View edit_caste_division_view;
    private LinearLayout edit_caste_layout;
    private View edit_caste_view;
    private LinearLayout edit_children_living_status_layout;
    private View edit_children_living_status_view;
    private LinearLayout edit_citizenship_layout;
    private LinearLayout edit_country_layout;
    private LinearLayout edit_denomination_layout;
    private View edit_denomination_view;
    private LinearLayout edit_dhosam_layout;
    private View edit_dhosam_view;
    private LinearLayout edit_diocese_layout;
    private View edit_diocese_view;
    private LinearLayout edit_division_layout;
    private View edit_division_view;
    private LinearLayout edit_dosham_layout;
    private View edit_dosham_view;
    private LinearLayout edit_dresscode_layout;
    private View edit_dresscode_view;
    private LinearLayout edit_drinking_habits_layout;
    private LinearLayout edit_eating_habits_layout;
    private EditText edit_edt_age_value;
    private EditText edit_edt_annual_income_value;
    private EditText edit_edt_branch_value;
    private EditText edit_edt_caste_division_value;
    private EditText edit_edt_caste_value;
    private EditText edit_edt_college_value;
    private EditText edit_edt_denomination_value;
    private EditText edit_edt_dhosam_value;
    private EditText edit_edt_diocese_value;
    private EditText edit_edt_division_value;
    private EditText edit_edt_dosham_value;
    private EditText edit_edt_education_detail_value;
    private EditText edit_edt_family_origin_value;
    private EditText edit_edt_father_house_name_value;
    private EditText edit_edt_father_name_value;
    private EditText edit_edt_father_native_place_value;
    private EditText edit_edt_father_occupation_value;
    private EditText edit_edt_gothra_value;
    private EditText edit_edt_marital_status_value;
    private EditText edit_edt_mother_house_name_value;
    private EditText edit_edt_mother_name_value;
    private EditText edit_edt_mother_native_place_value;
    private EditText edit_edt_mother_occupation_value;
    private EditText edit_edt_mothertongue_value;
    private EditText edit_edt_name_value;
    private EditText edit_edt_occupation_detail_value;
    private EditText edit_edt_partner_drinking_habits_value;
    private EditText edit_edt_partner_eating_habits_value;
    private TextView edit_edt_partner_gothra_value;
    private EditText edit_edt_partner_smoking_habits_value;
    private EditText edit_edt_religion_value;
    private EditText edit_edt_residingstate_value;
    private EditText edit_edt_sect_value;
    private EditText edit_edt_sub_sect_value;
    private EditText edit_edt_subcaste_value;
    private LinearLayout edit_education_category_layout;
    private LinearLayout edit_education_detail_layout;
    private LinearLayout edit_education_subcategory_layout;
    private View edit_education_subcategory_view;
    private LinearLayout edit_employed_in_layout;
    private LinearLayout edit_ethinicity_layout;
    private View edit_ethinicity_view;
    private LinearLayout edit_family_origin_layout;
    private LinearLayout edit_family_status_layout;
    private LinearLayout edit_family_type_layout;
    private LinearLayout edit_family_value_layout;
    private LinearLayout edit_father_house_name_layout;
    private LinearLayout edit_father_name_layout;
    private LinearLayout edit_father_native_place_layout;
    private LinearLayout edit_father_occupation_layout;
    private LinearLayout edit_food_selected_layout;
    private LinearLayout edit_gothra_layout;
    private View edit_gothra_view;
    private LinearLayout edit_gothram_layout;
    private View edit_gothram_view;
    private LinearLayout edit_hobbies_interest_selected_layout;
    private LinearLayout edit_hobbies_selected_layout;
    private LinearLayout edit_interests_selected_layout;
    private LinearLayout edit_languages_selected_layout;
    private LinearLayout edit_manglik_layout;
    private View edit_manglik_view;
    private LinearLayout edit_mother_house_name_layout;
    private LinearLayout edit_mother_name_layout;
    private LinearLayout edit_mother_native_place_layout;
    private LinearLayout edit_mother_occupation_layout;
    private LinearLayout edit_music_selected_layout;
    private LinearLayout edit_net_worth_layout;
    private LinearLayout edit_no_of_children_layout;
    private View edit_no_of_children_view;
    private LinearLayout edit_no_of_siblings_layout;
    private LinearLayout edit_occupation_detail_layout;
    private LinearLayout edit_occupation_layout;
    private LinearLayout edit_partner_branch_layout;
    private View edit_partner_branch_view;
    private LinearLayout edit_partner_caste_division_layout;
    private View edit_partner_caste_division_view;
    private LinearLayout edit_partner_caste_layout;
    private View edit_partner_caste_view;
    private LinearLayout edit_partner_denomination_layout;
    private View edit_partner_denomination_view;
    private LinearLayout edit_partner_dhosam_layout;
    private View edit_partner_dhosam_view;
    private LinearLayout edit_partner_diocese_layout;
    private View edit_partner_diocese_view;
    private LinearLayout edit_partner_division_layout;
    private View edit_partner_division_view;
    private LinearLayout edit_partner_gothra_layout;
    private View edit_partner_gothra_view;
    private LinearLayout edit_partner_gothram_layout;
    private View edit_partner_gothram_view;
    private LinearLayout edit_partner_have_children_layout;
    private LinearLayout edit_partner_income_to_layout;
    private View edit_partner_income_to_view;
    private LinearLayout edit_partner_manglik_layout;
    private View edit_partner_manglik_view;
    private LinearLayout edit_partner_mother_tongue_layout;
    private View edit_partner_mother_tongue_view;
    private LinearLayout edit_partner_religion_layout;
    private View edit_partner_religion_view;
    private LinearLayout edit_partner_religious_values_layout;
    private View edit_partner_religious_values_view;
    private LinearLayout edit_partner_resident_indian_city_layout;
    private View edit_partner_resident_indian_city_view;
    private LinearLayout edit_partner_resident_indian_state_layout;
    private View edit_partner_resident_indian_state_view;
    private LinearLayout edit_partner_resident_usa_state_layout;
    private View edit_partner_resident_usa_state_view;
    private LinearLayout edit_partner_sect_layout;
    private View edit_partner_sect_view;
    private LinearLayout edit_partner_star_layout;
    private View edit_partner_star_view;
    private LinearLayout edit_partner_sub_sect_layout;
    private View edit_partner_sub_sect_view;
    private LinearLayout edit_partner_subcaste_layout;
    private View edit_partner_subcaste_view;
    private LinearLayout edit_partner_suthajatakam_layout;
    private View edit_partner_suthajatakam_view;
    /**
     * Partner basic-detail text views. Their displayed text decides in SaveProfileDetails whether
     * the matching key is sent, so an empty view leaves that attribute out of the request.
     */
    private TextView edit_partner_txt_age_from_value;
    private TextView edit_partner_txt_age_to_value;
    private TextView edit_partner_txt_have_children_value;
    private TextView edit_partner_txt_height_from_value;
    private TextView edit_partner_txt_height_to_value;
    private TextView edit_partner_txt_looking_status_value;
    private TextView edit_partner_txt_mother_tongue_value;
    private TextView edit_partner_txt_physical_status_value;
    private LinearLayout edit_placeofbirth_layout;
    private LinearLayout edit_raasi_layout;
    private View edit_raasi_view;
    private LinearLayout edit_readquran_layout;
    private View edit_readquran_view;
    private LinearLayout edit_religion_layout;
    private View edit_religion_view;
    private LinearLayout edit_religious_values_layout;
    private View edit_religious_values_view;
    private LinearLayout edit_resident_status_layout;
    private View edit_resident_status_view;
    private LinearLayout edit_residing_city_layout;
    private View edit_residing_city_view;
    private LinearLayout edit_residing_state_layout;
    private View edit_residingstate_view;
    private LinearLayout edit_sect_layout;
    private View edit_sect_view;
    private LinearLayout edit_sisters_layout;
    private LinearLayout edit_sisters_married_layout;
    private View edit_sisters_married_view;
    private LinearLayout edit_smoking_habits_layout;
    private LinearLayout edit_sports_selected_layout;
    private LinearLayout edit_star_layout;
    private View edit_star_view;
    private LinearLayout edit_sub_sect_layout;
    private View edit_sub_sect_view;
    private LinearLayout edit_subcaste_layout;
    private View edit_subcaste_view;
    private LinearLayout edit_suthajatakam_layout;
    private View edit_suthajatakam_view;
    /**
     * Title bar of the fragment. onCreateView sets its text and left icon from
     * Constants.EDITPROFILE_SECTION_TITLE and EDITPROFILE_SECTION_LOGO, so the host must set those
     * before the view is created.
     */
    private TextView edit_title;
    private TextView edit_txt_annual_income_value;
    private TextView edit_txt_body_type_value;
    private TextView edit_txt_brothers_married_value;
    private TextView edit_txt_brothers_value;
    private TextView edit_txt_children_living_status_value;
    private EditText edit_txt_citizenship_value;
    private TextView edit_txt_complexion_value;
    private EditText edit_txt_country_value;
    private TextView edit_txt_currency_value;
    private TextView edit_txt_dhosam_key;
    private TextView edit_txt_dhosam_value;
    private TextView edit_txt_dosham_value;
    private TextView edit_txt_dresscode_key;
    private TextView edit_txt_dresscode_value;
    private TextView edit_txt_drinking_habits_value;
    private TextView edit_txt_eating_habits_value;
    private TextView edit_txt_education_category_value;
    private TextView edit_txt_education_subcategory_value;
    private TextView edit_txt_employed_in_value;
    private TextView edit_txt_ethinicity_key;
    private TextView edit_txt_ethinicity_value;
    private TextView edit_txt_family_status_value;
    private TextView edit_txt_family_type_value;
    private TextView edit_txt_family_value;
    private TextView edit_txt_family_value_key;
    private EditText edit_txt_food_other_selected_value;
    private TextView edit_txt_food_selected_value;
    private TextView edit_txt_gothra_key;
    private TextView edit_txt_gothram_value;
    private TextView edit_txt_height_value;
    private TextView edit_txt_hobbies_interest_selected_value;
    private EditText edit_txt_hobbies_other_selected_value;
    private TextView edit_txt_hobbies_selected_value;
    private TextView edit_txt_incometype_value;
    private TextView edit_txt_languages_selected_value;
    private TextView edit_txt_manglik_key;
    private TextView edit_txt_manglik_value;
    private TextView edit_txt_mother_native_place_value;
    private EditText edit_txt_music_other_selected_value;
    private TextView edit_txt_music_selected_value;
    private TextView edit_txt_no_of_children_value;
    private TextView edit_txt_occupation_value;
    private TextView edit_txt_partner_branch_value;
    private TextView edit_txt_partner_caste_division_value;
    private TextView edit_txt_partner_caste_value;
    private TextView edit_txt_partner_citizenship_value;
    private TextView edit_txt_partner_country_value;
    private TextView edit_txt_partner_denomination_value;
    private TextView edit_txt_partner_dhosam_key;
    private TextView edit_txt_partner_dhosam_value;
    private TextView edit_txt_partner_diocese_value;
    private TextView edit_txt_partner_division_value;
    private TextView edit_txt_partner_education_str_value;
    private TextView edit_txt_partner_gothra_key;
    private TextView edit_txt_partner_gothram_value;
    private TextView edit_txt_partner_income_from_value;
    private TextView edit_txt_partner_income_to_value;
    private TextView edit_txt_partner_manglik_value;
    private TextView edit_txt_partner_occupation_str_value;
    private TextView edit_txt_partner_religion_value;
    private TextView edit_txt_partner_resident_indian_city_value;
    private TextView edit_txt_partner_resident_indian_state_value;
    private TextView edit_txt_partner_resident_usa_state_value;
    private TextView edit_txt_partner_sect_value;
    private TextView edit_txt_partner_star_value;
    private TextView edit_txt_partner_sub_sect_value;
    private TextView edit_txt_partner_subcaste_value;
    private TextView edit_txt_partner_suthajatakam_value;
    private TextView edit_txt_physical_status_value;
    private EditText edit_txt_placeofbirth_value;
    private View edit_txt_placeofbirth_view;
    private TextView edit_txt_profile_created_by_value;
    private TextView edit_txt_raasi_value;
    private TextView edit_txt_readquran_key;
    private TextView edit_txt_readquran_value;
    private TextView edit_txt_religious_values_value;
    private TextView edit_txt_religious_values_values;
    private EditText edit_txt_resident_status_value;
    private EditText edit_txt_residing_city_value;
    private EditText edit_txt_residing_state_value;
    private TextView edit_txt_sisters_married_value;
    private TextView edit_txt_sisters_value;
    private TextView edit_txt_smoking_habits_value;
    private EditText edit_txt_sports_other__selected_value;
    private TextView edit_txt_sports_selected_value;
    private TextView edit_txt_star_value;
    private TextView edit_txt_suthajatakam_value;
    private TextView edit_txt_weight_value;
    private FrameLayout editprofile_progress;
    private EditText etNetworth;
    private View family_details_layout;
    /**
     * Taken from the "flagFromRightMenu" argument in onCreateView. Bundle.getInt returns zero when
     * the key is absent, and the field keeps its default zero when there are no arguments at all.
     */
    private int featureTypesFlag;
    private View habits_details_layout;
    private LinearLayout isworkingornot;
    private LinearLayout kcmlayout;
    private View lifestyle_details_layout;
    private View location_details_layout;
    private View partner_aboutme_details_layout;
    private View partner_basic_details_layout;
    private View partner_habits_details_layout;
    private View partner_location_details_layout;
    private View partner_professional_details_layout;
    private View partner_religious_details_layout;
    private EditText partnerselfdesc;
    private View professional_details_layout;
    private View religious_details_layout;
    private LinearLayout save;
    /**
     * Inflated once per fragment instance. onCreateView reuses this view when it is called again,
     * so widget lookups made through it stay valid, and text typed into it persists, while the
     * instance lives.
     */
    private View rootView = null;
    /**
     * Ordered strings handed to WebServiceUrlParameters. Each section fills fixed positions,
     * usually new JSON, then old JSON, then extras, and pads with "" so positions never shift when
     * an optional object is empty. A fresh list is made for every save.
     */
    private ArrayList<String> nameValuePairs = null;
    /**
     * Request parameters for the current save. Every case of SaveProfileDetails replaces the map,
     * and it is sent as the body of doSaveEditProfile. It starts as an empty map, so a section
     * code without a case still posts a request with no parameters.
     */
    private ArrayMap<String, String> urlParameters = new ArrayMap<>();
    /**
     * The display-type strings below come from the model's DISPTYPE or DISPLAYTYPE fields, and a
     * value that parses to 1 makes setValuesToView show the row. They are fields rather than
     * locals because the save checks in onClick read them again to decide which rows are required.
     */
    private String Ethnicity_diplay = null;
    private String Suthajathakam_diplay = null;
    private String Gothram_diplay = null;
    private String Gothram_display_type = null;
    private String Gothra_display_type = null;
    private String Gothra_display = null;
    private String Star_diplay = null;
    private String Raasi_diplay = null;
    private String Dosham_diplay = null;
    /**
     * Dosham label state shared by setValuesToView and SaveProfileDetails. It ends as "Suddha
     * jadhagam", with a space, only after the suthajatakam branch ran. SaveProfileDetails compares
     * against exactly that spelling to decide whether to send a Suthajatakam field and rewrite
     * Chevvai_Dosham.
     */
    private String varDhosamLabelDisplay = null;
    private String Readquran_display = null;
    private String Dresscode_display = null;
    /**
     * Partner display flags are fields for the same reason as the self flags above. The 2064
     * branch of onClick requires each partner row whose flag is "1" to show text, checking them in
     * a fixed order.
     */
    private String PP_Religion_display = null;
    private String PP_Denomination_display = null;
    private String PP_Sect_display = null;
    private String PP_SubSect_display = null;
    private String PP_Caste_display = null;
    private String PP_Branch_display = null;
    private String PP_Diocese_display = null;
    private String PP_Division_display = null;
    private String PP_Subcaste_display = null;
    private String PP_Gothram_display = null;
    private String PP_Dhosam_display = null;
    private String PP_Star_display = null;
    /**
     * Holds the fabAction extra as "" plus its value, so a missing extra becomes the text "null"
     * rather than a null reference. Every check tests for "null" as well as for empty, and
     * "partner_pref" is treated like having no action at all.
     */
    private String str = "";
    /**
     * Old income ID used as the previous Annual_Income value when income comes from a picker
     * instead of being typed. The professional section sets it from ANNUAL_INCOME.VALUE.ID, or to
     * "" when the model has no income value.
     */
    private String annualIncomeOldKey = "";
    /**
     * Retrofit service built once per fragment from base URL index 0. Every section's save goes
     * through its doSaveEditProfile call.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * This fragment as the listener handed to RetrofitConnect, so the response arrives in
     * onReceiveResult carrying the section code as its requestId.
     */
    private ApiRequestListener mListener = this;
    /**
     * Collects every save call that SaveProfileDetails creates, one per press of save that passes
     * validation.
     */
    private List<Call> mCallList = new ArrayList<>();
    /**
     * Created fresh for each save and dismissed in the finally block of onReceiveResult.
     */
    private ProgressDialog progress = null;

    // Builds the request parameters for the edited section and posts them to the server
    private void SaveProfileDetails(int RequestCode){
        // Each case turns the pending values of one section into strings in nameValuePairs.
        // getRetroFitParameters then converts them using a template code (2069, 2081, 20003 to
        // 20016) that differs from the section code, while the section code itself is what comes
        // back in onReceiveResult. Attributes are usually guarded by a display label or field text
        // and sent as the matching Key, so the server receives codes while the screen shows
        // labels.
        try {

            // Shown before any work and not cancelable. It covers the screen from the moment save
            // passes validation until onReceiveResult dismisses it.
            progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("saving...");
            progress.show();

            switch (RequestCode) {
                case 2053:
                    // The about-me payload is two plain strings, no JSON: the old text first and
                    // the edited text second, converted with template 2069.
                    nameValuePairs = new ArrayList<String>();
                    nameValuePairs.add(aboutme_old_desc);
                    // The edited text is taken as typed, not trimmed. onClick has already rejected
                    // texts with fewer than 50 characters after trimming.
                    nameValuePairs.add(aboutmedesc.getText().toString());
                    urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),2069);
                    break;
                case 2054:
                    // Basic details use three objects. The first holds new values, the second
                    // holds old values (only the name), and the third is an ethnicity object that
                    // carries the selected languages.
                    JSONObject basicInfoNew = new JSONObject();
                    JSONObject basicInfoOld = new JSONObject();
                    JSONObject ethnicity = new JSONObject();

                    try {
                        nameValuePairs = new ArrayList<String>();

                        // Each optional field is added only when its Constants key is non-empty. A
                        // field the member never set and never picked is therefore left out
                        // instead of being sent blank.
                        if (!Constants.regProfileCreatedByKey.isEmpty())
                            basicInfoNew.put("Profile_Created_By", Constants.regProfileCreatedByKey);
                        if (!Constants.regHeightKey.isEmpty())
                            basicInfoNew.put("Height", Constants.regHeightKey);
                        if (!Constants.weightKey.isEmpty()) {
                            basicInfoNew.put("Weight", Constants.weightKey);
                            // The unit is the second space-separated token of the shown weight, so
                            // a text like "60 kg" gives "kg". A text with no space makes the index
                            // fail, and that exception goes to the catch below.
                            basicInfoNew.put("Weight_Unit", edit_txt_weight_value.getText().toString().trim().split("\\s+")[1]);
                        }
                        if (!Constants.bodyTypeKey.isEmpty())
                            basicInfoNew.put("Body_Type", Constants.bodyTypeKey);
                        if (!Constants.complexionKey.isEmpty())
                            basicInfoNew.put("Complexion", Constants.complexionKey);
                        if (!Constants.regPhysicalStatusKey.isEmpty())
                            basicInfoNew.put("Physical_Status", Constants.regPhysicalStatusKey);
                        if (!Constants.regNoofChildrensKey.isEmpty())
                            basicInfoNew.put("No_Of_Children", Constants.regNoofChildrens);
                        if (!Constants.regChildrenLivingStatusKey.isEmpty())
                            basicInfoNew.put("Children_Living_Status", Constants.regChildrenLivingStatusKey);

                        // The name is sent on every save together with Publish "1", whether or not
                        // it changed. The previous name rides in basicInfoOld so both can be
                        // compared.
                        basicInfoNew.put("Name", edit_edt_name_value.getText().toString());
                        basicInfoNew.put("Publish", "1");

                        basicInfoOld.put("Name", Constants.EDITPROFILE_SELF_BASIC_NAME);
                        // Languages use the server key list stored beside
                        // Constants.selectedLanguages, not the display text shown in the field.
                        ethnicity.put("Languages_Selected", Constants.serverselectedLanguages);

                        // The order is fixed: new, old, ethnicity. Template 2081 reads them by
                        // position.
                        nameValuePairs.add(basicInfoNew.toString());
                        nameValuePairs.add(basicInfoOld.toString());
                        nameValuePairs.add(ethnicity.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),2081);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case 2055:
                    // Religious details use three objects. Most keys go in others; dress-up and
                    // read-Quran go in others_extra; the typed gothra and the religious values
                    // carry their previous values in others_old.
                    JSONObject others = new JSONObject();
                    JSONObject others_old = new JSONObject();
                    JSONObject others_extra = new JSONObject();
                    try {
                        nameValuePairs = new ArrayList<String>();

                        // Each guard tests the display label that setValuesToView or a picker
                        // filled, and the matching Key is what goes to the server.
                        if (!Constants.ethinicityVal.isEmpty())
                            others.put("Ethnicity", Constants.ethinicityKey);
                        if (!Constants.dresscodeVal.isEmpty())
                            others_extra.put("Dress_Up", Constants.dresscodeyKey);
                        if (!Constants.readquranVal.isEmpty())
                            others_extra.put("Read_Quran", Constants.readquranKey);
                        if (!Constants.starVal.isEmpty())
                            others.put("Star", Constants.starKey);
                        if (!Constants.raasiVal.isEmpty())
                            others.put("Raasi", Constants.raasiKey);

                        // The gothram picker key is sent as GothramId whenever a gothram label is
                        // held.
                        if (!Constants.gothramVal.isEmpty())
                            others.put("GothramId", Constants.gothramKey);

                        // Chevvai_Dosham starts as the chosen key, and key "1" swaps in the
                        // specified dosham key, falling back to the one recorded from the model.
                        // Under the label "Suddha jadhagam" both fields are rewritten: key "1"
                        // sends Chevvai_Dosham "2" with Suthajatakam "1", and any other key sends
                        // the specified key with Suthajatakam set to that key. Without that label
                        // no Suthajatakam field is sent.
                        if (!Constants.doshamSuthajatakamVal.isEmpty()) {
                            others.put("Chevvai_Dosham", Constants.doshamSuthajatakamKey);
                            if(Constants.doshamSuthajatakamKey.equalsIgnoreCase("1")) {
                                others.put("Chevvai_Dosham", !Constants.specifiedDoshamServerKeyVal.isEmpty() ? Constants.specifiedDoshamServerKeyVal : EditProfileActivity.EditDoshamKeyVal);
                            }
                            if(varDhosamLabelDisplay != null && varDhosamLabelDisplay.equalsIgnoreCase("Suddha jadhagam")){
                                others.put("Chevvai_Dosham", Constants.doshamSuthajatakamKey.equalsIgnoreCase("1") ? "2" : Constants.specifiedDoshamServerKeyVal);
                                others.put("Suthajatakam", Constants.doshamSuthajatakamKey);
                            }
                        }

                        // Typed gothra is sent whenever the field has text, paired with
                        // Constants.gothraVal as its old value.
                        if (!TextUtils.isEmpty(edit_edt_gothra_value.getText().toString())) {
                            others.put("GothramText", edit_edt_gothra_value.getText().toString());
                            others_old.put("GothramText", Constants.gothraVal);
                        }

                        // The religious values key and the old key saved when the section was
                        // filled go together, guarded by the text shown in the field.
                        if (!TextUtils.isEmpty(edit_txt_religious_values_value.getText().toString())) {
                            others.put("Religious_Values", Constants.religiousValuesKey);
                            others_old.put("Religious_Values", Constants.religiousValuesOldKey);
                        }

                        // Publish "1" is always set, so this object is never empty even when
                        // nothing else was chosen.
                        others.put("Publish", "1");

                        nameValuePairs.add(others.toString());
                        nameValuePairs.add(others_old.toString());
                        // An empty string holds the third position when no extra field applies, so
                        // template 20015 always gets three entries.
                        nameValuePairs.add(others_extra.length() != 0 ? others_extra.toString() : "");

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20015);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case 2056:
                    // Professional details use three objects. essentials holds new codes and
                    // texts, essentialsold holds the previous ones, and annualInc holds the
                    // institution name.
                    JSONObject essentials = new JSONObject();
                    JSONObject essentialsold = new JSONObject();
                    JSONObject annualInc = new JSONObject();

                    try {
                        nameValuePairs = new ArrayList<String>();

                        // Education, employment and occupation keys are sent when their labels are
                        // held, whether they came from the model or from a picker.
                        if (!Constants.regEducation.isEmpty()) {
                            essentials.put("Education_Subcategory", Constants.regEducationKey);
                        }
                        if (!Constants.regEmployed.isEmpty()) {
                            essentials.put("Employed_In", Constants.regEmployedKey);
                        }
                        if (!Constants.regOccupation.isEmpty()) {
                            essentials.put("Occupation", Constants.regOccupationKey);
                        }

                        // Income type is always sent, with the old key captured from the model
                        // when the section was shown.
                        essentials.put("Income_Type", Constants.regIncome);
                        essentialsold.put("Income_Type", Constants.incomeTypeKeyOld);

                        if(!Constants.currencyTypeVal.isEmpty()){
                            // When a currency is shown but none was picked, the old key is copied
                            // into Constants.currencyTypeKey. New and old then match, and
                            // isAnnualIncomeEditable, called just below, sees the same effective
                            // currency.
                            Constants.currencyTypeKey  = Constants.currencyTypeKey.isEmpty() ? Constants.currencyTypeKeyOld : Constants.currencyTypeKey;
                            essentials.put("Income_Currency", Constants.currencyTypeKey);
                            essentialsold.put("Income_Currency", Constants.currencyTypeKeyOld);
                        }

                        if (!TextUtils.isEmpty("edit_edt_annual_income_value")) {
                            // Editable income sends the typed amount, with
                            // Constants.editAnnualincomedetail as the old value. Otherwise the
                            // picked range key goes with annualIncomeOldKey. Example: an effective
                            // currency key of "98" makes isAnnualIncomeEditable false, so
                            // regAnnualIncomeKey is sent.
                            essentials.put("Annual_Income", isAnnualIncomeEditable() ? edit_edt_annual_income_value.getText().toString() : Constants.regAnnualIncomeKey);
                            essentialsold.put("Annual_Income", isAnnualIncomeEditable() ? Constants.editAnnualincomedetail : annualIncomeOldKey);
                        }


						// Education detail is sent only when it differs, ignoring case, from the
						// baseline kept in Constants.editEducationdetail. Changing "B.Com" to
						// "b.com" therefore sends nothing.
						if (!TextUtils.isEmpty("edit_edt_education_detail_value") && !edit_edt_education_detail_value.getText().toString().equalsIgnoreCase(Constants.editEducationdetail)) {
                            essentials.put("Education_Detail", edit_edt_education_detail_value.getText().toString());
                            essentialsold.put("Education_Detail", Constants.editEducationdetail);
                        }

                        // Occupation detail uses the same case-insensitive change check against
                        // Constants.editOccupationdetail.
                        if (!TextUtils.isEmpty("edit_edt_occupation_detail_value") && !edit_edt_occupation_detail_value.getText().toString().equalsIgnoreCase(Constants.editOccupationdetail)) {
                            essentials.put("Occupation_Detail", edit_edt_occupation_detail_value.getText().toString());
                            essentialsold.put("Occupation_Detail", Constants.editOccupationdetail);
                        }

                        // Institution name uses the change check too. Its new value goes in the
                        // third object, while its old value goes in essentialsold.
                        if (!TextUtils.isEmpty("edit_edt_college_value") && !edit_edt_college_value.getText().toString().equalsIgnoreCase(Constants.editInstitutiondetail)) {
                            annualInc.put("InstitutionName", edit_edt_college_value.getText().toString());
                            essentialsold.put("InstitutionName", Constants.editInstitutiondetail);
                        }

                        nameValuePairs.add(essentials.toString());
                        nameValuePairs.add(essentialsold.toString());
                        nameValuePairs.add(annualInc.toString());

                        // The three strings go out in the order new, old, institution, under
                        // template 20004.
                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20004);
                    } catch (Exception e) {
                    }
                    break;
                case 2057:
                    JSONObject location = new JSONObject();
                    try {
                        nameValuePairs = new ArrayList<String>();
                        // Place of birth is sent only when the country key is not "98". A cached
                        // Constants.editPlaceofbirth wins; when it is empty, the trimmed field
                        // text is cached first and then sent. Under key "98" nothing is sent for
                        // place of birth.
                        if (Constants.editPlaceofbirth.isEmpty()) {
                            if (Constants.regCountryKey.compareTo("98") != 0) {
                                Constants.editPlaceofbirth = edit_txt_placeofbirth_value.getText().toString().trim();
                                location.put("Place_Of_Birth", Constants.editPlaceofbirth);
                            }
                        } else if (!Constants.editPlaceofbirth.isEmpty() && !Constants.regCountryKey.equalsIgnoreCase("98")) {
                            location.put("Place_Of_Birth", Constants.editPlaceofbirth);
                        }
                        // The country key goes whenever a country label is held, including one
                        // seeded from the model.
                        if (!Constants.regCountry.isEmpty())
                            location.put("Country", Constants.regCountryKey);
                        // Both branches behave the same. For country keys "222" and "98" the
                        // picked state key is sent as Residing_State; for any other country the
                        // trimmed typed state is cached in Constants.regState and sent as
                        // Residing_Area.
                        if (Constants.regState.isEmpty()) {
                            if (Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("98"))
                                location.put("Residing_State", Constants.regStateKey);
                            else {
                                Constants.regState = edit_txt_residing_state_value.getText().toString().trim();
                                location.put("Residing_Area", Constants.regState);
                            }

                        } else if (!Constants.regState.isEmpty()) {
                            if (Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("98"))
                                location.put("Residing_State", Constants.regStateKey);
                            else {
                                Constants.regState = edit_txt_residing_state_value.getText().toString().trim();
                                location.put("Residing_Area", Constants.regState);
                            }
                        }
                        // City follows the same shape. Key "98" sends the picked ResidingCityId,
                        // and every other country sends the trimmed typed city as Residing_City
                        // after caching it in Constants.regCity.
                        if (Constants.regCity.isEmpty()) {
                            if (Constants.regCountryKey.equalsIgnoreCase("98"))
                                location.put("ResidingCityId", Constants.regCityKey);
                            else {
                                Constants.regCity = edit_txt_residing_city_value.getText().toString().trim();
                                location.put("Residing_City", Constants.regCity);
                            }
                        } else if (!Constants.regCity.isEmpty()) {
                            if (Constants.regCountryKey.equalsIgnoreCase("98"))
                                location.put("ResidingCityId", Constants.regCityKey);
                            else {
                                Constants.regCity = edit_txt_residing_city_value.getText().toString().trim();
                                location.put("Residing_City", Constants.regCity);
                            }
                        }
                        // Resident status is left out when setValuesToView cleared its label
                        // because the country key equals the citizenship key.
                        if (!Constants.regResidentStatus.isEmpty())
                            location.put("Resident_Status", Constants.regResidentStatusKey);
                        if (!Constants.regCitizenship.isEmpty())
                            location.put("Citizenship", Constants.regCitizenshipKey);

                        // Location uses one object only, converted with template 20003.
                        nameValuePairs.add(location.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20003);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case 2058:

                    // Family details fill four positions: new values, old values, net worth, and
                    // old net worth. The last two become "" when net worth does not apply.
                    JSONObject essentialsfamily = new JSONObject();
                    JSONObject essentialsfamilyold = new JSONObject();
                    JSONObject specialCase = new JSONObject();
                    JSONObject networthold = new JSONObject();
                    try {
                        nameValuePairs = new ArrayList<String>();

                        if (!Constants.regFamilyValues.isEmpty())
                            essentialsfamily.put("Family_Value", Constants.regFamilyValuesKey);
                        // Net worth is read only when its row is visible and the model already has
                        // a NET_WORTH entry. The typed text is trimmed, and the model value is
                        // sent as its old value.
                        if(edit_net_worth_layout.getVisibility() == View.VISIBLE && Constants.epModel.MEMBERFAMILYINFO.NET_WORTH != null) {
                            specialCase.put("Net_Worth", etNetworth.getText().toString().trim());
                            networthold.put("Net_Worth", Constants.epModel.MEMBERFAMILYINFO.NET_WORTH.VALUE);
                        }
                        if (!Constants.regFamilyType.isEmpty())
                            essentialsfamily.put("Family_Type", Constants.regFamilyTypeKey);
                        if (!Constants.regFamilyStatus.isEmpty())
                            essentialsfamily.put("Family_Status", Constants.regFamilyStatusKey);

                        // Occupations and family origin are sent whenever their fields are
                        // non-empty, with no change check. Each is paired with the value cached in
                        // Constants when the section was filled or paused.
                        if (!TextUtils.isEmpty(edit_edt_father_occupation_value.getText().toString())) {
                            essentialsfamily.put("Father_Occupation", edit_edt_father_occupation_value.getText().toString());
                            essentialsfamilyold.put("Father_Occupation", Constants.editfatheroccupation);
                        }
                        if (!TextUtils.isEmpty(edit_edt_mother_occupation_value.getText().toString())) {
                            essentialsfamily.put("Mother_Occupation", edit_edt_mother_occupation_value.getText().toString());
                            essentialsfamilyold.put("Mother_Occupation", Constants.editmotheroccupation);
                        }
                        if (!TextUtils.isEmpty(edit_edt_family_origin_value.getText().toString())) {
                            essentialsfamily.put("Family_Origin", edit_edt_family_origin_value.getText().toString());
                            essentialsfamilyold.put("Family_Origin", Constants.editfamilyorigin);
                        }
                        // Sibling counts send keys, guarded by the shown labels. When brothers or
                        // sisters are key "99", setValuesToView has already forced the married key
                        // to "99".
                        if (!Constants.noOfBrothersVal.isEmpty())
                            essentialsfamily.put("Brothers", Constants.noOfBrothersKey);
                        if (!Constants.brothersMarriedVal.isEmpty())
                            essentialsfamily.put("Brothers_Married", Constants.brothersMarriedKey);

                        if (!Constants.noOfSistersVal.isEmpty())
                            essentialsfamily.put("Sisters", Constants.noOfSistersKey);
                        if (!Constants.sistersMarriedVal.isEmpty())
                            essentialsfamily.put("Sisters_Married", Constants.sistersMarriedKey);

                        // Parent names, native places and house names exist only for Community_Id
                        // "3000" with a member id, the same condition under which setValuesToView
                        // found those fields. Each is sent only when non-empty and different,
                        // ignoring case, from its Constants value.
                        if (!Constants.MATRIID.isEmpty() && SharedPreferenceData.getInstance().getDataInSharedPreferences(context,"Community_Id").equalsIgnoreCase("3000")) {
                            if (!TextUtils.isEmpty(edit_edt_father_name_value.getText().toString()) && !edit_edt_father_name_value.getText().toString().equalsIgnoreCase(Constants.editfathername)) {
                                essentialsfamily.put("Father_Name", edit_edt_father_name_value.getText().toString());
                                essentialsfamilyold.put("Father_Name", Constants.editfathername);
                            }
                            if (!TextUtils.isEmpty(edit_edt_mother_name_value.getText().toString()) && !edit_edt_mother_name_value.getText().toString().equalsIgnoreCase(Constants.editmothername)) {
                                essentialsfamily.put("Mother_Name", edit_edt_mother_name_value.getText().toString());
                                essentialsfamilyold.put("Mother_Name", Constants.editmothername);
                            }
                            if (!TextUtils.isEmpty(edit_edt_father_native_place_value.getText().toString()) && !edit_edt_father_native_place_value.getText().toString().equalsIgnoreCase(Constants.editfathernative)) {
                                essentialsfamily.put("Father_Native_Place", edit_edt_father_native_place_value.getText().toString());
                                essentialsfamilyold.put("Father_Native_Place", Constants.editfathernative);
                            }
                            if (!TextUtils.isEmpty(edit_edt_mother_native_place_value.getText().toString()) && !edit_edt_mother_native_place_value.getText().toString().equalsIgnoreCase(Constants.editmothernative)) {
                                essentialsfamily.put("Mother_Native_Place", edit_edt_mother_native_place_value.getText().toString());
                                essentialsfamilyold.put("Mother_Native_Place", Constants.editmothernative);
                            }
                            if (!TextUtils.isEmpty(edit_edt_father_house_name_value.getText().toString()) && !edit_edt_father_house_name_value.getText().toString().equalsIgnoreCase(Constants.editfatherhousename)) {
                                essentialsfamily.put("Father_House_Name", edit_edt_father_house_name_value.getText().toString());
                                essentialsfamilyold.put("Father_House_Name", Constants.editfatherhousename);
                            }
                            if (!TextUtils.isEmpty(edit_edt_mother_house_name_value.getText().toString()) && !edit_edt_mother_house_name_value.getText().toString().equalsIgnoreCase(Constants.editmothermothername)) {
                                essentialsfamily.put("Mother_House_Name", edit_edt_mother_house_name_value.getText().toString());
                                essentialsfamilyold.put("Mother_House_Name", Constants.editmothermothername);
                            }
                        }

                        nameValuePairs.add(essentialsfamily.toString());
                        nameValuePairs.add(essentialsfamilyold.toString());
                        // The two net worth positions are padded with "" so template 20005 always
                        // sees four entries.
                        nameValuePairs.add(specialCase.length() != 0? specialCase.toString() : "");
                        nameValuePairs.add(networthold.length() != 0? networthold.toString() : "");


                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20005);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

                case 2059:
                    // About-family sends the old text, then the edited text, under template 20006.
                    nameValuePairs = new ArrayList<String>();
                    nameValuePairs.add(aboutmyfamily_old_desc);
                    nameValuePairs.add(aboutmyfamilydesc.getText().toString());
                    urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20006);
                    break;

                case 2060:
                    // Habits send keys only for fields that show text; an empty field is omitted
                    // from the object.
                    JSONObject habits = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(edit_txt_eating_habits_value.getText().toString()))
                            habits.put("Eating_Habits", Constants.eatingHabitsKey);
                        if (!TextUtils.isEmpty(edit_txt_drinking_habits_value.getText().toString()))
                            habits.put("Drink", Constants.drinkingHabitsKey);
                        if (!TextUtils.isEmpty(edit_txt_smoking_habits_value.getText().toString()))
                            habits.put("Smoke", Constants.smokingHabitsKey);

                        nameValuePairs = new ArrayList<String>();
                        nameValuePairs.add(habits.toString());

                        // The habits object is the only entry, under template 20009.
                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20009);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

                // Hobbies work in two parts. The four selected lists send their server key lists.
                // The four free-text "others" fields send typed text, with the model baseline in
                // hobbies_old.
                case 2061:
                    JSONObject hobbies = new JSONObject();
                    JSONObject hobbies_old = new JSONObject();

                    try {
                        if (!TextUtils.isEmpty(edit_txt_hobbies_selected_value.getText().toString()))
                            hobbies.put("Hobbies_Selected", Constants.serverselectedHobbies);
                        if (!TextUtils.isEmpty(edit_txt_music_selected_value.getText().toString()))
                            hobbies.put("Music_Selected", Constants.serverselectedMusic);
                        if (!TextUtils.isEmpty(edit_txt_sports_selected_value.getText().toString()))
                            hobbies.put("Sports_Selected", Constants.serverselectedSports);
                        if (!TextUtils.isEmpty(edit_txt_food_selected_value.getText().toString()))
                            hobbies.put("Food_Selected", Constants.serverselectedFood);

                        if (!TextUtils.isEmpty(edit_txt_hobbies_other_selected_value.getText().toString())) {
                            hobbies.put("Hobbies_Others", edit_txt_hobbies_other_selected_value.getText().toString());
                            hobbies_old.put("Hobbies_Others", Constants.editotherhobbies);
                        }
                        if (!TextUtils.isEmpty(edit_txt_music_other_selected_value.getText().toString())) {
                            hobbies.put("Music_Others", edit_txt_music_other_selected_value.getText().toString());
                            hobbies_old.put("Music_Others", Constants.editothermusic);
                        }
                        if (!TextUtils.isEmpty(edit_txt_sports_other__selected_value.getText().toString())) {
                            hobbies.put("Sports_Others", edit_txt_sports_other__selected_value.getText().toString());
                            hobbies_old.put("Sports_Others", Constants.editothersport);
                        }
                        if (!TextUtils.isEmpty(edit_txt_food_other_selected_value.getText().toString())) {
                            hobbies.put("Food_Others", edit_txt_food_other_selected_value.getText().toString());
                            hobbies_old.put("Food_Others", Constants.editotherfood);
                        }

                        nameValuePairs = new ArrayList<String>();
                        nameValuePairs.add(hobbies.toString());
                        nameValuePairs.add(hobbies_old.toString());

                        // New and old hobby objects go out in that order under template 20010.
                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20010);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

                case 2062:
                    // Partner description sends the old text, then the new text, under template
                    // 20007.
                    nameValuePairs = new ArrayList<String>();
                    nameValuePairs.add(aboutpartner_old_desc);
                    nameValuePairs.add(partnerselfdesc.getText().toString());
                    urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20007);
                    break;

                case 2063:
                    // Partner basics send each attribute whose field shows text, using the key
                    // that the pickers or the first fill stored in Constants.
                    JSONObject partner = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(edit_partner_txt_looking_status_value.getText().toString()))
                            partner.put("Looking_Status", Constants.partnerServerLookingStatus);
                        if (!TextUtils.isEmpty(edit_partner_txt_age_from_value.getText().toString()))
                            partner.put("Age_From", Constants.partnerAgeFromKey);
                        if (!TextUtils.isEmpty(edit_partner_txt_age_to_value.getText().toString()))
                            partner.put("Age_To", Constants.partnerAgeToKey);
                        if (!TextUtils.isEmpty(edit_partner_txt_height_from_value.getText().toString()))
                            partner.put("Height_From", Constants.partnerHeightFromKey);
                        if (!TextUtils.isEmpty(edit_partner_txt_height_to_value.getText().toString()))
                            partner.put("Height_To", Constants.partnerHeightToKey);
                        if (!TextUtils.isEmpty(edit_partner_txt_have_children_value.getText().toString()))
                            partner.put("Have_Children", Constants.partnerHavingChildrenKey);
                        if (!TextUtils.isEmpty(edit_partner_txt_physical_status_value.getText().toString()))
                            partner.put("Physical_Status", Constants.partnerServerPhysicalStatus);

                        // Mother tongue is skipped for Community_Id "3000" with a member id, the
                        // same case in which setValuesToView hides the row.
                        if (!Constants.MATRIID.isEmpty() && !SharedPreferenceData.getInstance().getDataInSharedPreferences(context,"Community_Id").equalsIgnoreCase("3000")) {
                            if (!TextUtils.isEmpty(edit_partner_txt_mother_tongue_value.getText().toString()))
                                partner.put("Mother_Tongue", Constants.partnerMotherTongueKey);
                        }
                        nameValuePairs = new ArrayList<String>();
                        nameValuePairs.add(partner.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20011);
                    } catch (Exception e) {
                    }
                    break;
                case 2064:
                    // Partner religion: sect reuses the Denomination name and division reuses
                    // CasteId. When both of a pair are set, the later put wins, so sect replaces
                    // denomination and division replaces caste.
                    JSONObject partnerReligion = new JSONObject();
                    try {
                        nameValuePairs = new ArrayList<String>();

                        if (!Constants.partnerReligionVal.isEmpty())
                            partnerReligion.put("Religion", Constants.partnerServerReligionVal);
                        if (!Constants.partnerDenominationVal.isEmpty())
                            partnerReligion.put("Denomination", Constants.partnerServerDenominationVal);
                        if (!Constants.partnerCasteVal.isEmpty())
                            partnerReligion.put("CasteId", Constants.partnerServerCasteVal);
                        if (!Constants.partnerSubcasteVal.isEmpty())
                            partnerReligion.put("SubcasteId", Constants.partnerServerSubcasteVal);
                        if (!Constants.partnerSectVal.isEmpty())
                            partnerReligion.put("Denomination", Constants.partnerServerSectVal);
                        if (!Constants.partnerDivisionVal.isEmpty())
                            partnerReligion.put("CasteId", Constants.partnerServerDivisionVal);
                        if (!Constants.partnerStarVal.isEmpty())
                            partnerReligion.put("Star", Constants.partnerServerStarVal);
                        if (!Constants.partnerGothramVal.isEmpty())
                            partnerReligion.put("GothramId", Constants.partnerServerGothramVal);
                        if (!Constants.partnerDoshamVal.isEmpty())
                            partnerReligion.put("Chevvai_Dosham", Constants.partnerDoshamKey);
                        if (!Constants.partnerBranchVal.isEmpty())
                            partnerReligion.put("Branch", Constants.partnerBranchVal);

                        nameValuePairs.add(partnerReligion.toString());

                        // The partner religion object is sent alone under template 20016.
                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20016);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case 2065:
                    // Partner career: here the list and the parameters are built after the try, so
                    // a failed put still posts whatever was added before it.
                    JSONObject partnerCareer = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(edit_txt_partner_education_str_value.getText().toString()))
                            partnerCareer.put("Education", Constants.serverEducation);
                        if (!TextUtils.isEmpty(edit_txt_partner_occupation_str_value.getText().toString()))
                            partnerCareer.put("Occupation", Constants.partnerOccupationKey);
                        if (!TextUtils.isEmpty(edit_txt_partner_income_from_value.getText().toString()))
                            partnerCareer.put("StIncome", Constants.partnerAnnualIncomeFromKey);
                        if (!TextUtils.isEmpty(edit_txt_partner_income_to_value.getText().toString()))
                            partnerCareer.put("EndIncome", Constants.partnerAnnualIncomeToKey);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    nameValuePairs = new ArrayList<String>();
                    nameValuePairs.add(partnerCareer.toString());

                    urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20014);
                    break;
                case 2066:
                    // Partner location sends the country, the state and district keys, and
                    // citizenship, each only when its field shows text, under template 20012.
                    JSONObject partnerLocation = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(edit_txt_partner_country_value.getText().toString()))
                            partnerLocation.put("Country", Constants.partnerCountryKey);
                        if (!TextUtils.isEmpty(edit_txt_partner_resident_usa_state_value.getText().toString()))
                            partnerLocation.put("Resident_USA_State", Constants.partnerUsaStateKey);
                        if (!TextUtils.isEmpty(edit_txt_partner_resident_indian_state_value.getText().toString()))
                            partnerLocation.put("Resident_India_State", Constants.partnerIndianStateKey);
                        if (!TextUtils.isEmpty(edit_txt_partner_resident_indian_city_value.getText().toString()))
                            partnerLocation.put("Resident_District", Constants.partnerIndianCityKey);
                        if (!TextUtils.isEmpty(edit_txt_partner_citizenship_value.getText().toString()))
                            partnerLocation.put("Citizenship", Constants.partnerCitizenshipKey);
                        nameValuePairs = new ArrayList<String>();
                        nameValuePairs.add(partnerLocation.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20012);
                    } catch (Exception e) {
                    }
                    break;
                case 2067:
                    // Partner habits send the server key lists stored by the pickers, under
                    // template 20013.
                    JSONObject partnerHabits = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(edit_edt_partner_eating_habits_value.getText().toString()))
                            partnerHabits.put("Eating_Habits", Constants.serverselectedEatingHabits);
                        if (!TextUtils.isEmpty(edit_edt_partner_drinking_habits_value.getText().toString()))
                            partnerHabits.put("Drinking_Habits", Constants.serverselectedDrinkingHabits);
                        if (!TextUtils.isEmpty(edit_edt_partner_smoking_habits_value.getText().toString()))
                            partnerHabits.put("Smoking_Habits", Constants.serverselectedSmokingHabits);
                        nameValuePairs = new ArrayList<String>();
                        nameValuePairs.add(partnerHabits.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20013);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
            }

            // Every section posts to the same URL, built from code 2068, with its own parameters.
            // The call is remembered in mCallList and enqueued with RequestCode, so
            // onReceiveResult can tell the sections apart.
            Call<EditprofileSaveModel> EDITPROFILE_SAVEDETAILS_RESPONSE_CALL = RetroApiCall.doSaveEditProfile(UrlGenerator.getRetrofitRequestUrlForPost(2068),urlParameters);
            mCallList.add(EDITPROFILE_SAVEDETAILS_RESPONSE_CALL);
            RetrofitConnect.getInstance().AddToEnqueue(EDITPROFILE_SAVEDETAILS_RESPONSE_CALL, mListener, RequestCode);
        } catch (Exception e) {

        }
    }

    /**
     * Opens ViewProfileActivity for the member's own id with an empty user name and the "frompush"
     * and "searchbyid" markers. It is reached only when the intent's CallFrom is "Notify", from
     * cancel or after a save.
     */
    private void gotoViewProfile() {

        try {
            Intent viewProfileIntent = new Intent(getActivity(), ViewProfileActivity.class);
            viewProfileIntent.putExtra("matriId", Constants.MATRIID);
            viewProfileIntent.putExtra("UserName", "");
            viewProfileIntent.putExtra("push", "frompush");
            viewProfileIntent.putExtra("from", "searchbyid");
            startActivity(viewProfileIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Income is editable unless the effective currency key is "98"
    private boolean isAnnualIncomeEditable(){
        // Stays false if reading the currency keys throws, so an absent key makes income behave as
        // picker-driven.
        boolean isEnable = false;
        try {
            // A blank current key falls back to the old key, and only this effective key is
            // compared. Current "" with old "98" gives false, while current "5" with old "98"
            // gives true.
            String varAnnualIncome = Constants.currencyTypeKey.trim().length() == 0 ? Constants.currencyTypeKeyOld : Constants.currencyTypeKey;
            isEnable = !varAnnualIncome.equalsIgnoreCase("98") ? true : false;

        } catch (Exception e) {
            e.getMessage();
        }
        return isEnable;
    }

    /**
     * Decides how the screen closes after a self-section save when a fabAction was present.
     * CallFrom "commHistory" returns RESULT_OK with the original intent. fromCommReq returns code
     * 101 with "Comm_Receive" and spin position "0". A "Notify" caller with an action opens the
     * own profile, and anything else returns code 200.
     */
    private void retunNewHomePage() {
        try {
            // The literal is the receiver of equalsIgnoreCase, so a missing CallFrom extra
            // compares as false instead of throwing.
            if ("commHistory".equalsIgnoreCase(getActivity().getIntent().getStringExtra("CallFrom"))) {
                Intent i = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            } else {
                if (getActivity().getIntent().getBooleanExtra("fromCommReq", false)) {
                    Intent i = getActivity().getIntent();
                    i.putExtra("communicationFrom", "Comm_Receive");
                    i.putExtra("spinPosition", "0");
                    context.setResult(101, i);
                } else {
                    if(!str.isEmpty() && str != null && getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("Notify") ){
                        gotoViewProfile();
                    } else {
                        Intent in = new Intent();
                        context.setResult(200, in);
                    }
                }
                // Every path except "commHistory" marks the profile as the member's own before
                // finishing.
                Constants.isSelfProfile = true;
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Shows the layout of the given edit section and fills its fields from the saved or server values.
    @SuppressLint("NewApi")
    @TargetApi(16)
    private void setValuesToView(int somethingid) {
        // Every case hides the fourteen other containers and shows its own, then finds its
        // widgets, fills them and attaches this fragment as their click listener. A code outside
        // 2053 to 2067 changes nothing.
        switch (somethingid) {
            case 2053: { // about me
                // About me: the text comes from the model on every fill. If any link in
                // MEMBERINFO.ABOUT_MYSELF is null, the catch leaves the field empty and the old
                // text null.
                aboutmedesc = (EditText) rootView.findViewById(R.id.aboutmedesc);
                about_me_layout.setVisibility(View.VISIBLE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                try {
                    aboutme_old_desc = Constants.epModel.MEMBERINFO.ABOUT_MYSELF.VALUE;
                    aboutmedesc.setText(aboutme_old_desc);
                } catch (Exception e) {
                    e.getMessage();
                }

                break;
            }
            // Basic details read MEMBERINFO for the created-by label, name, height, age, weight,
            // body type, complexion, physical status, mother tongue, marital status, children and
            // languages.
            case 2054: { // basic details
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.VISIBLE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                // Widgets of this section are looked up here, not in onCreateView, so they exist
                // only after this case has run.
                edit_txt_profile_created_by_value = (TextView) rootView.findViewById(R.id.edit_txt_profile_created_by_value);
                edit_txt_profile_created_by_value.setOnClickListener(this);
                edit_no_of_children_layout = (LinearLayout) rootView.findViewById(R.id.edit_no_of_children_layout);
                edit_children_living_status_layout = (LinearLayout) rootView.findViewById(R.id.edit_children_living_status_layout);
                edit_txt_height_value = (TextView) rootView.findViewById(R.id.edit_txt_height_value);
                edit_txt_weight_value = (TextView) rootView.findViewById(R.id.edit_txt_weight_value);
                edit_txt_no_of_children_value = (TextView) rootView.findViewById(R.id.edit_txt_no_of_children_value);
                edit_txt_children_living_status_value = (TextView) rootView.findViewById(R.id.edit_txt_children_living_status_value);
                edit_edt_mothertongue_value = (EditText) rootView.findViewById(R.id.edit_edt_mothertongue_value);
                edit_txt_body_type_value = (TextView) rootView.findViewById(R.id.edit_txt_body_type_value);
                edit_txt_complexion_value = (TextView) rootView.findViewById(R.id.edit_txt_complexion_value);
                edit_txt_physical_status_value = (TextView) rootView.findViewById(R.id.edit_txt_physical_status_value);
                edit_txt_languages_selected_value = (TextView) rootView.findViewById(R.id.edit_txt_languages_selected_value);

                edit_edt_name_value = (EditText) rootView.findViewById(R.id.edit_edt_name_value);
                edit_edt_age_value = (EditText) rootView.findViewById(R.id.edit_edt_age_value);
                edit_edt_marital_status_value = (EditText) rootView.findViewById(R.id.edit_edt_marital_status_value);

                edit_no_of_children_view = rootView.findViewById(R.id.edit_no_of_children_view);
                edit_children_living_status_view = rootView.findViewById(R.id.edit_children_living_status_view);

                // Any null link in the model path throws into the catch at the end of this block
                // and skips every field after it, including the click listeners.
                try {

                    // Pattern used throughout: a non-empty Constants value, left by a picker or an
                    // earlier fill, is shown as it is. Otherwise the model value is copied into
                    // Constants first, so the first fill seeds the shared state that later fills
                    // and SaveProfileDetails read.
                    if (!Constants.regProfileCreatedBy.isEmpty()) {
                        edit_txt_profile_created_by_value.setText(Constants.regProfileCreatedBy);
                    } else if (Constants.epModel.MEMBERINFO.PROFILE_CREATED_BY != null) {
                        Constants.regProfileCreatedBy = Constants.epModel.MEMBERINFO.PROFILE_CREATED_BY.VALUE;
                        edit_txt_profile_created_by_value.setText(Constants.regProfileCreatedBy);
                    }
                    // The name cache also serves as the old name that SaveProfileDetails sends, so
                    // it is seeded once from the model and then kept.
                    if (!Constants.EDITPROFILE_SELF_BASIC_NAME.isEmpty()) {
                        edit_edt_name_value.setText(Constants.EDITPROFILE_SELF_BASIC_NAME);
                    } else {
                        Constants.EDITPROFILE_SELF_BASIC_NAME = Constants.epModel.MEMBERINFO.NAME.VALUE;
                        edit_edt_name_value.setText(Constants.EDITPROFILE_SELF_BASIC_NAME);
                    }
                    if (!Constants.regHeight.isEmpty()) {
                        edit_txt_height_value.setText(Constants.regHeight);
                    } else {
                        if (Constants.epModel.MEMBERINFO.HEIGHT != null) {
                            Constants.regHeight = Constants.epModel.MEMBERINFO.HEIGHT.VALUE;
                            // The height key is copied together with the value because
                            // SaveProfileDetails sends regHeightKey, not the label.
                            Constants.regHeightKey = Constants.epModel.MEMBERINFO.HEIGHT.KEY;
                            edit_txt_height_value.setText(Constants.regHeight);
                        }
                    }
                    // Age is always shown from the model; tapping it opens a basic-details dialog
                    // rather than a keyed picker.
                    edit_edt_age_value.setText(Constants.epModel.MEMBERINFO.AGE.VALUE);
                    if (!Constants.weightVal.isEmpty()) {
                        edit_txt_weight_value.setText(Constants.weightVal);
                    } else {
                        if (Constants.epModel.MEMBERINFO.WEIGHT != null) {
                            Constants.weightVal = Constants.epModel.MEMBERINFO.WEIGHT.VALUE;
                            edit_txt_weight_value.setText(Constants.weightVal);
                        }

                    }
                    if (!Constants.bodyTypeVal.isEmpty()) {
                        edit_txt_body_type_value.setText(Constants.bodyTypeVal);
                    } else {
                        if (Constants.epModel.MEMBERINFO.BODY_TYPE != null) {
                            Constants.bodyTypeVal = Constants.epModel.MEMBERINFO.BODY_TYPE.VALUE;
                            edit_txt_body_type_value.setText(Constants.bodyTypeVal);
                        }
                    }
                    if (!Constants.complexionVal.isEmpty()) {
                        edit_txt_complexion_value.setText(Constants.complexionVal);
                    } else {
                        if (Constants.epModel.MEMBERINFO.COMPLEXION != null) {
                            Constants.complexionVal = Constants.epModel.MEMBERINFO.COMPLEXION.VALUE;
                            edit_txt_complexion_value.setText(Constants.complexionVal);
                        }
                    }
                    if (!Constants.regPhysicalStatus.isEmpty()) {

                        edit_txt_physical_status_value.setText(Constants.regPhysicalStatus);
                    } else {
                        if (Constants.epModel.MEMBERINFO.PHYSICAL_STATUS != null) {
                            Constants.regPhysicalStatus = Constants.epModel.MEMBERINFO.PHYSICAL_STATUS.VALUE;
                            edit_txt_physical_status_value.setText(Constants.regPhysicalStatus);
                        }
                    }

                    edit_edt_mothertongue_value.setText(Constants.epModel.MEMBERINFO.MOTHERTONGUE.VALUE);
                    // Marital status is overwritten from the model on every fill, so the children
                    // rows below follow the stored status, not a pending choice.
                    Constants.regMaritalStatus = Constants.epModel.MEMBERINFO.MARITAL_STATUS.VALUE;
                    Constants.regMaritalStatusKey = Constants.epModel.MEMBERINFO.MARITAL_STATUS.KEY;

                    edit_edt_marital_status_value.setText(Constants.regMaritalStatus);

                    // The children-count row shows for any marital key other than "1". The count
                    // is seeded from the model only when no key is pending.
                    if (!Constants.regMaritalStatusKey.equalsIgnoreCase("1")) {
                        edit_no_of_children_layout.setVisibility(View.VISIBLE);
                        edit_no_of_children_view.setVisibility(View.VISIBLE);
                        if (!Constants.regNoofChildrensKey.isEmpty()) {
                            edit_txt_no_of_children_value.setText(Constants.regNoofChildrens);
                        } else {
                            if (Constants.epModel.MEMBERINFO.NO_OF_CHILDREN != null) {
                                Constants.regNoofChildrensKey = Constants.epModel.MEMBERINFO.NO_OF_CHILDREN.KEY;
                                Constants.regNoofChildrens = Constants.epModel.MEMBERINFO.NO_OF_CHILDREN.VALUE;
                                edit_txt_no_of_children_value.setText(Constants.regNoofChildrens);
                            }
                        }

                    }

                    // The living-status row needs a children key that is present and not "0".
                    // Under marital key "1" it stays hidden unless a key was left over from an
                    // earlier fill.
                    if (!Constants.regNoofChildrensKey.isEmpty() && !Constants.regNoofChildrensKey.equalsIgnoreCase("0")) {
                        edit_children_living_status_layout.setVisibility(View.VISIBLE);
                        edit_children_living_status_view.setVisibility(View.VISIBLE);
                    }


                    // Languages come from the hobbies block of the model. When that block is
                    // absent, the field is left as it was.
                    if (Constants.selectedLanguages.isEmpty()) {

                        if (Constants.epModel.MEMBERHOBBIESINFO != null) {
                            if (Constants.epModel.MEMBERHOBBIESINFO.LANGUAGES_SELECTED != null) {
                                Constants.selectedLanguages = Constants.epModel.MEMBERHOBBIESINFO.LANGUAGES_SELECTED.VALUES;
                                Constants.serverselectedLanguages = Constants.epModel.MEMBERHOBBIESINFO.LANGUAGES_SELECTED.KEY;
                            }
                            edit_txt_languages_selected_value.setText(Constants.selectedLanguages);
                        }
                    } else {
                        edit_txt_languages_selected_value.setText(Constants.selectedLanguages);
                    }
                    // Living status keeps its key with the label, since save validation and
                    // SaveProfileDetails both read Constants.regChildrenLivingStatusKey.
                    if (!Constants.regChildrenLivingStatus.isEmpty()) {
                        edit_txt_children_living_status_value.setText(Constants.regChildrenLivingStatus);
                    } else {
                        if (Constants.epModel.MEMBERINFO.CHILDREN_LIVING_STATUS != null) {
                            Constants.regChildrenLivingStatus = Constants.epModel.MEMBERINFO.CHILDREN_LIVING_STATUS.VALUE;
                            Constants.regChildrenLivingStatusKey = Constants.epModel.MEMBERINFO.CHILDREN_LIVING_STATUS.KEY;
                            edit_txt_children_living_status_value.setText(Constants.regChildrenLivingStatus);
                        }
                    }


                    // Listeners are attached only after every field above has filled without an
                    // exception.
                    edit_edt_age_value.setOnClickListener(this);
                    edit_txt_height_value.setOnClickListener(this);
                    edit_txt_weight_value.setOnClickListener(this);
                    edit_edt_marital_status_value.setOnClickListener(this);
                    edit_txt_no_of_children_value.setOnClickListener(this);
                    edit_txt_children_living_status_value.setOnClickListener(this);
                    edit_edt_mothertongue_value.setOnClickListener(this);
                    edit_txt_body_type_value.setOnClickListener(this);
                    edit_txt_complexion_value.setOnClickListener(this);
                    edit_txt_physical_status_value.setOnClickListener(this);
                    edit_txt_languages_selected_value.setOnClickListener(this);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            }
            // Religious details gather every religion-related entry of MEMBERINFO into locals and
            // display fields, then show each row according to its display type.
            case 2055: { // religious details
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.VISIBLE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);

                // This section also looks up the profile-created-by field and listens on it.
                edit_txt_profile_created_by_value = (TextView) rootView.findViewById(R.id.edit_txt_profile_created_by_value);
                edit_txt_profile_created_by_value.setOnClickListener(this);

                edit_religion_view = rootView.findViewById(R.id.edit_religion_view);
                edit_denomination_view = rootView.findViewById(R.id.edit_denomination_view);
                edit_diocese_view = rootView.findViewById(R.id.edit_diocese_view);
                edit_sect_view = rootView.findViewById(R.id.edit_sect_view);
                edit_sub_sect_view = rootView.findViewById(R.id.edit_sub_sect_view);
                edit_branch_view = rootView.findViewById(R.id.edit_branch_view);
                edit_caste_view = rootView.findViewById(R.id.edit_caste_view);
                edit_caste_division_view = rootView.findViewById(R.id.edit_caste_division_view);
                edit_subcaste_view = rootView.findViewById(R.id.edit_subcaste_view);
                edit_star_view = rootView.findViewById(R.id.edit_star_view);
                edit_raasi_view = rootView.findViewById(R.id.edit_raasi_view);
                edit_gothram_view = rootView.findViewById(R.id.edit_gothram_view);
                edit_gothra_view = rootView.findViewById(R.id.edit_gothra_view);
                edit_dhosam_view = rootView.findViewById(R.id.edit_dhosam_view);
                edit_dosham_view = rootView.findViewById(R.id.edit_dosham_view);
                edit_manglik_view = rootView.findViewById(R.id.edit_manglik_view);
                edit_suthajatakam_view = rootView.findViewById(R.id.edit_suthajatakam_view);
                edit_division_view = rootView.findViewById(R.id.edit_division_view);
                edit_religious_values_view = rootView.findViewById(R.id.edit_religious_values_view);
                edit_ethinicity_view = rootView.findViewById(R.id.edit_ethinicity_view);
                edit_dresscode_view = rootView.findViewById(R.id.edit_dresscode_view);
                edit_readquran_view = rootView.findViewById(R.id.edit_readquran_view);


                // Row containers and dividers are found first, because the display-type checks
                // below toggle both of them together.
                edit_religion_layout = (LinearLayout) rootView.findViewById(R.id.edit_religion_layout);
                edit_denomination_layout = (LinearLayout) rootView.findViewById(R.id.edit_denomination_layout);
                edit_diocese_layout = (LinearLayout) rootView.findViewById(R.id.edit_diocese_layout);
                edit_ethinicity_layout = (LinearLayout) rootView.findViewById(R.id.edit_ethinicity_layout);
                edit_dresscode_layout = (LinearLayout) rootView.findViewById(R.id.edit_dresscode_layout);
                edit_readquran_layout = (LinearLayout) rootView.findViewById(R.id.edit_readquran_layout);
                edit_sect_layout = (LinearLayout) rootView.findViewById(R.id.edit_sect_layout);
                edit_sub_sect_layout = (LinearLayout) rootView.findViewById(R.id.edit_sub_sect_layout);
                edit_branch_layout = (LinearLayout) rootView.findViewById(R.id.edit_branch_layout);
                edit_caste_layout = (LinearLayout) rootView.findViewById(R.id.edit_caste_layout);
                edit_caste_division_layout = (LinearLayout) rootView.findViewById(R.id.edit_caste_division_layout);
                edit_subcaste_layout = (LinearLayout) rootView.findViewById(R.id.edit_subcaste_layout);
                edit_star_layout = (LinearLayout) rootView.findViewById(R.id.edit_star_layout);
                edit_raasi_layout = (LinearLayout) rootView.findViewById(R.id.edit_raasi_layout);
                edit_gothram_layout = (LinearLayout) rootView.findViewById(R.id.edit_gothram_layout);
                edit_gothra_layout = (LinearLayout) rootView.findViewById(R.id.edit_gothra_layout);
                edit_dhosam_layout = (LinearLayout) rootView.findViewById(R.id.edit_dhosam_layout);
                edit_dosham_layout = (LinearLayout) rootView.findViewById(R.id.edit_dosham_layout);
                edit_manglik_layout = (LinearLayout) rootView.findViewById(R.id.edit_manglik_layout);
                edit_suthajatakam_layout = (LinearLayout) rootView.findViewById(R.id.edit_suthajatakam_layout);
                edit_division_layout = (LinearLayout) rootView.findViewById(R.id.edit_division_layout);
                edit_religious_values_layout = (LinearLayout) rootView.findViewById(R.id.edit_religious_values_layout);

                edit_txt_star_value = (TextView) rootView.findViewById(R.id.edit_txt_star_value);
                edit_txt_raasi_value = (TextView) rootView.findViewById(R.id.edit_txt_raasi_value);
                edit_txt_gothram_value = (TextView) rootView.findViewById(R.id.edit_txt_gothram_value);
                edit_txt_dhosam_value = (TextView) rootView.findViewById(R.id.edit_txt_dhosam_value);
                edit_txt_dosham_value = (TextView) rootView.findViewById(R.id.edit_txt_dosham_value);
                edit_txt_manglik_value = (TextView) rootView.findViewById(R.id.edit_txt_manglik_value);
                edit_txt_suthajatakam_value = (TextView) rootView.findViewById(R.id.edit_txt_suthajatakam_value);
                edit_txt_religious_values_value = (TextView) rootView.findViewById(R.id.edit_txt_religious_values_value);
                edit_txt_dhosam_key = (TextView) rootView.findViewById(R.id.edit_txt_dhosam_key);
                edit_txt_manglik_key = (TextView) rootView.findViewById(R.id.edit_txt_manglik_key);
                edit_txt_ethinicity_key = (TextView) rootView.findViewById(R.id.edit_txt_ethinicity_key);
                edit_txt_ethinicity_value = (TextView) rootView.findViewById(R.id.edit_txt_ethinicity_value);
                edit_txt_dresscode_key = (TextView) rootView.findViewById(R.id.edit_txt_dresscode_key);
                edit_txt_dresscode_value = (TextView) rootView.findViewById(R.id.edit_txt_dresscode_value);
                edit_txt_readquran_key = (TextView) rootView.findViewById(R.id.edit_txt_readquran_key);
                edit_txt_readquran_value = (TextView) rootView.findViewById(R.id.edit_txt_readquran_value);
                edit_txt_partner_gothra_key = (TextView) rootView.findViewById(R.id.edit_txt_partner_gothra_key);
                edit_txt_gothra_key = (TextView) rootView.findViewById(R.id.edit_txt_gothra_key);


                // The gothra label text changes for Community_Id "137" and "123"; other
                // communities keep the layout's default label.
                if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id").equals("137")) {
                    edit_txt_gothra_key.setText(context.getResources().getString(R.string.gothra_nadar));
                } else if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id").equals("123")) {
                    edit_txt_gothra_key.setText(context.getResources().getString(R.string.gothra_maratha));
                }
                edit_edt_religion_value = (EditText) rootView.findViewById(R.id.edit_edt_religion_value);
                edit_edt_denomination_value = (EditText) rootView.findViewById(R.id.edit_edt_denomination_value);
                edit_edt_diocese_value = (EditText) rootView.findViewById(R.id.edit_edt_diocese_value);
                edit_edt_sect_value = (EditText) rootView.findViewById(R.id.edit_edt_sect_value);
                edit_edt_sub_sect_value = (EditText) rootView.findViewById(R.id.edit_edt_sub_sect_value);
                edit_edt_branch_value = (EditText) rootView.findViewById(R.id.edit_edt_branch_value);
                edit_edt_caste_value = (EditText) rootView.findViewById(R.id.edit_edt_caste_value);
                edit_edt_caste_division_value = (EditText) rootView.findViewById(R.id.edit_edt_caste_division_value);
                edit_edt_subcaste_value = (EditText) rootView.findViewById(R.id.edit_edt_subcaste_value);
                edit_edt_gothra_value = (EditText) rootView.findViewById(R.id.edit_edt_gothra_value);
                edit_edt_dosham_value = (EditText) rootView.findViewById(R.id.edit_edt_dosham_value);
                edit_edt_division_value = (EditText) rootView.findViewById(R.id.edit_edt_division_value);
                // These text fields get their listeners before filling, so they respond to taps
                // even when filling stops early.
                edit_edt_religion_value.setOnClickListener(this);
                edit_edt_denomination_value.setOnClickListener(this);
                edit_edt_caste_value.setOnClickListener(this);

                edit_edt_division_value.setOnClickListener(this);
                edit_edt_sect_value.setOnClickListener(this);
                edit_edt_subcaste_value.setOnClickListener(this);
                edit_edt_sub_sect_value.setOnClickListener(this);
                edit_edt_caste_division_value.setOnClickListener(this);
                edit_edt_branch_value.setOnClickListener(this);
                edit_edt_diocese_value.setOnClickListener(this);


                try {
                    // Local strings hold each entry's VALUE and DISPTYPE. Entries absent from the
                    // model leave them null, and a null display type skips its row below.
                    String Religion = null, Religion_display = null;
                    String Denomination = null, Denomination_display = null;

                    String Division = null, Division_display = null;
                    String Caste = null, Caste_display = null;
                    String Dosham = null, Dosham_key = null;
                    String Caste_division = null, Caste_division_display = null;
                    String Branch_display = null, Branch = null;
                    String Diocese_display = null, Diocese = null;
                    String Subcaste = null, Subcaste_display = null, Subcaste_key = null;
                    String Gothram = null;
                    String Star = null, Star_key = null;
                    String Raasi = null, Raasi_key = null;
                    String Sect = null, Sect_display = null;
                    String Ethnicity = null, Ethnicity_key = null, Dresscode = null, Dresscode_key = null, Readquran = null, Readquran_key = null;
                    String sub_sect = null, sub_sect_display = null;
                    String Religious_values = null, Religious_values_display = null;


                    if (Constants.epModel.MEMBERINFO.RELIGION != null) {
                        Religion = Constants.epModel.MEMBERINFO.RELIGION.VALUE;
                        Religion_display = Constants.epModel.MEMBERINFO.RELIGION.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.DENOMINATION != null) {
                        Denomination = Constants.epModel.MEMBERINFO.DENOMINATION.VALUE;
                        Denomination_display = Constants.epModel.MEMBERINFO.DENOMINATION.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.DIVISION != null) {
                        Division = Constants.epModel.MEMBERINFO.DIVISION.VALUE;
                        Division_display = Constants.epModel.MEMBERINFO.DIVISION.DISPTYPE;
                    }
                    // The ethnicity, dress-up and read-Quran display types are stored in fields
                    // because the save check for ethnicity reads Ethnicity_diplay.
                    if (Constants.epModel.MEMBERINFO.ETHNICITY != null) {
                        Ethnicity = Constants.epModel.MEMBERINFO.ETHNICITY.VALUE;
                        Ethnicity_key = Constants.epModel.MEMBERINFO.ETHNICITY.KEY;
                        Ethnicity_diplay = Constants.epModel.MEMBERINFO.ETHNICITY.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.DRESS_UP != null) {
                        Dresscode = Constants.epModel.MEMBERINFO.DRESS_UP.VALUE;
                        Dresscode_key = Constants.epModel.MEMBERINFO.DRESS_UP.KEY;
                        Dresscode_display = Constants.epModel.MEMBERINFO.DRESS_UP.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.READ_QURAN != null) {
                        Readquran = Constants.epModel.MEMBERINFO.READ_QURAN.VALUE;
                        Readquran_key = Constants.epModel.MEMBERINFO.READ_QURAN.KEY;
                        Readquran_display = Constants.epModel.MEMBERINFO.READ_QURAN.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.SECT != null) {
                        Sect = Constants.epModel.MEMBERINFO.SECT.VALUE;
                        Sect_display = Constants.epModel.MEMBERINFO.SECT.DISPTYPE;
                        // The self sect key seeds Constants.partnerServerSectVal when that is
                        // empty. The same static is read by the partner religion save, which sends
                        // it as Denomination.
                        if (Constants.partnerServerSectVal.isEmpty())
                            Constants.partnerServerSectVal = Constants.epModel.MEMBERINFO.SECT.KEY;
                    }
                    if (Constants.epModel.MEMBERINFO.SUB_SECT != null) {
                        sub_sect = Constants.epModel.MEMBERINFO.SUB_SECT.VALUE;
                        sub_sect_display = Constants.epModel.MEMBERINFO.SUB_SECT.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.DIOCESE != null) {
                        Diocese = Constants.epModel.MEMBERINFO.DIOCESE.VALUE;
                        Diocese_display = Constants.epModel.MEMBERINFO.DIOCESE.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.BRANCH != null) {
                        Branch = Constants.epModel.MEMBERINFO.BRANCH.VALUE;
                        Branch_display = Constants.epModel.MEMBERINFO.BRANCH.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.CASTE != null) {
                        Caste = Constants.epModel.MEMBERINFO.CASTE.VALUE;
                        Caste_display = Constants.epModel.MEMBERINFO.CASTE.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.CASTE_DIVISION != null) {
                        Caste_division = Constants.epModel.MEMBERINFO.CASTE_DIVISION.VALUE;
                        Caste_division_display = Constants.epModel.MEMBERINFO.CASTE_DIVISION.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.SUTHAJATAKAM != null) {
                        Suthajathakam_diplay = Constants.epModel.MEMBERINFO.SUTHAJATAKAM.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.SUBCASTE != null) {
                        Subcaste = Constants.epModel.MEMBERINFO.SUBCASTE.VALUE;
                        Subcaste_display = Constants.epModel.MEMBERINFO.SUBCASTE.DISPTYPE;
                        Subcaste_key = Constants.epModel.MEMBERINFO.SUBCASTE.KEY;
                    }


                    if (Constants.epModel.MEMBERINFO.RELIGIOUS_VALUES != null) {
                        Religious_values = Constants.epModel.MEMBERINFO.RELIGIOUS_VALUES.VALUE;
                        Religious_values_display = Constants.epModel.MEMBERINFO.RELIGIOUS_VALUES.DISPTYPE;

                        // The old religious values key is kept for SaveProfileDetails, which sends
                        // it next to the new key.
                        Constants.religiousValuesOldKey = Constants.epModel.MEMBERINFO.RELIGIOUS_VALUES.KEY;
                    }
                    if (Constants.epModel.MEMBERINFO.GOTHRAM != null) {
                        Gothram = Constants.epModel.MEMBERINFO.GOTHRAM.VALUE;
                        Gothram_display_type = Constants.epModel.MEMBERINFO.GOTHRAM.DISPLAYTYPE;
                        Gothram_diplay = Constants.epModel.MEMBERINFO.GOTHRAM.DISPTYPE;
                        // GOTHRAM is read before GOTHRA. When both entries exist,
                        // EditProfileActivity.EditGothra already holds the GOTHRAM value, and the
                        // gothra text shows that value.
                        EditProfileActivity.EditGothra = Gothram;

                    }
                    if (Constants.epModel.MEMBERINFO.GOTHRA != null) {

                        if (!EditProfileActivity.EditGothra.isEmpty()) {
                            edit_edt_gothra_value.setText(EditProfileActivity.EditGothra);
                        }else {
                            if (EditProfileActivity.EditGothra.isEmpty()) {
                                Constants.gothraVal = EditProfileActivity.EditGothra = Constants.epModel.MEMBERINFO.GOTHRA.VALUE;
                                edit_edt_gothra_value.setText(Constants.gothraVal);
                            }
                        }
                        Gothra_display_type = Constants.epModel.MEMBERINFO.GOTHRA.DISPLAYTYPE;
                        Gothra_display = Constants.epModel.MEMBERINFO.GOTHRA.DISPTYPE;
                    }

                    if (Constants.epModel.MEMBERINFO.STAR != null) {
                        Star = Constants.epModel.MEMBERINFO.STAR.VALUE;
                        Star_key = Constants.epModel.MEMBERINFO.STAR.KEY;
                        Star_diplay = Constants.epModel.MEMBERINFO.STAR.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERINFO.RAASI != null) {
                        Raasi = Constants.epModel.MEMBERINFO.RAASI.VALUE;
                        Raasi_key = Constants.epModel.MEMBERINFO.RAASI.KEY;
                        Raasi_diplay = Constants.epModel.MEMBERINFO.RAASI.DISPTYPE;
                    }
                    // A pending dosham choice wins over the model. Only the model path records
                    // EditProfileActivity.EditDoshamKeyVal, which SaveProfileDetails falls back
                    // to.
                    if (Constants.epModel.MEMBERINFO.DHOSAM != null) {
                        if (Constants.doshamSuthajatakamVal.isEmpty()) {
                            Dosham = Constants.epModel.MEMBERINFO.DHOSAM.VALUE;
                            Dosham_key = EditProfileActivity.EditDoshamKeyVal = Constants.epModel.MEMBERINFO.DHOSAM.KEY;
                        } else {
                            Dosham = Constants.doshamSuthajatakamVal;
                            Dosham_key = Constants.doshamSuthajatakamKey;
                        }
                        Dosham_diplay = Constants.epModel.MEMBERINFO.DHOSAM.DISPTYPE;
                    }
                    // The mother tongue key is seeded from the model only when no key is pending.
                    if (Constants.epModel.MEMBERINFO.MOTHERTONGUE != null) {
                        if (Constants.motherToungeKey.isEmpty())
                            Constants.motherToungeKey = Constants.epModel.MEMBERINFO.MOTHERTONGUE.KEY;

                    }
                    // The label is stripped of its prefix and mapped to a key. "Chevvai Dosham -
                    // Yes" becomes " Yes", trims to "Yes" and gives key "1"; "No" gives "2",
                    // "Don't Know" gives "3", and any other text becomes its own key. The order of
                    // checks matters, because "Chevvai Dosham -" also contains "Dosham -".
                    if (Dosham != null && !Dosham.isEmpty()) {
                        if (Dosham.contains("Chevvai Dosham -")) {
                            Dosham = Dosham.replace("Chevvai Dosham -", "");
                        } else if (Dosham.contains("Manglik -")) {
                            Dosham = Dosham.replace("Manglik -", "");
                        } else if (Dosham.contains("Dosham -")) {
                            Dosham = Dosham.replace("Dosham -", "");
                        }
                        if (Dosham.trim().equalsIgnoreCase("Yes")) {
                            Dosham_key = "1";

                        } else if (Dosham.trim().equalsIgnoreCase("No")) {
                            Dosham_key = "2";

                        } else if (Dosham.trim().equalsIgnoreCase("Don't Know")) {
                            Dosham_key = "3";

                        } else {
                            Dosham_key = Dosham;
                        }
                    }
                    // Specified dosham prefers the pending Constants value over the model and
                    // drops a "Dosham -" or "Manglik -" prefix. Its key likewise prefers a pending
                    // non-empty key.
                    String SpecifiedDosham = null, SpecifiedDoshamKey = null;
                    if (Constants.epModel.MEMBERINFO.SPECIFIED_DHOSAM != null) {
                        if (Constants.specifiedDoshamVal.isEmpty())
                            SpecifiedDosham = Constants.epModel.MEMBERINFO.SPECIFIED_DHOSAM.VALUE;
                        else
                            SpecifiedDosham = Constants.specifiedDoshamVal;
                        if (SpecifiedDosham != null && !SpecifiedDosham.isEmpty()) {
                            if (SpecifiedDosham.contains("Dosham -")) {
                                SpecifiedDosham = SpecifiedDosham.replace("Dosham -", "");
                            } else if (SpecifiedDosham.contains("Manglik -")) {
                                SpecifiedDosham = SpecifiedDosham.replace("Manglik -", "");
                            }

                        }
                        if (Constants.specifiedDoshamKeyVal != null) {
                            if (Constants.specifiedDoshamKeyVal.isEmpty()) {
                                SpecifiedDoshamKey = Constants.epModel.MEMBERINFO.SPECIFIED_DHOSAM.KEY;
                            } else {
                                SpecifiedDoshamKey = Constants.specifiedDoshamKeyVal;
                            }
                        }
                    }
                    // label shown beside the dosham value; stays null when the profile has no suthajatakam entry
                    String dhosamLabel = null;
                    if (Constants.epModel.MEMBERINFO.SUTHAJATAKAM != null) {
                        // A SUTHAJATAKAM entry with a key switches the label to "Suddhajadhagam";
                        // one without a key gives "Dosham".
                        this.varDhosamLabelDisplay = Constants.epModel.MEMBERINFO.SUTHAJATAKAM.KEY != null ? "Suddhajadhagam" : "Dosham";
                        dhosamLabel = this.varDhosamLabelDisplay;
                    }
                    if (this.varDhosamLabelDisplay != null && !this.varDhosamLabelDisplay.isEmpty()) {
                        if (this.varDhosamLabelDisplay.equalsIgnoreCase("Suddhajadhagam")) {
                            // In the suthajatakam branch, the specified-dosham row shows only for
                            // key "2". Dosham value and key come from the SUTHAJATAKAM entry
                            // unless a pending value exists. The field is then renamed "Suddha
                            // jadhagam", with a space, which is the spelling every later check
                            // compares against.
                            if (Constants.epModel.MEMBERINFO.SUTHAJATAKAM.KEY != null && Constants.epModel.MEMBERINFO.SUTHAJATAKAM.KEY.equalsIgnoreCase("2")) {
                                edit_manglik_layout.setVisibility(View.VISIBLE);
                            } else {
                                edit_manglik_layout.setVisibility(View.GONE);
                            }

                            if (Constants.doshamSuthajatakamVal.isEmpty()) {
                                Dosham = Constants.epModel.MEMBERINFO.SUTHAJATAKAM.VALUE;
                                Dosham_key = Constants.epModel.MEMBERINFO.SUTHAJATAKAM.KEY;
                            } else {
                                Dosham = Constants.doshamSuthajatakamVal;
                                Dosham_key = Constants.doshamSuthajatakamKey;
                            }
                            dhosamLabel = this.varDhosamLabelDisplay;
                            this.varDhosamLabelDisplay = "Suddha jadhagam";
                        }
                    }

                    // Subcaste key 9999 is shown as the fixed text "Dont know my sub-caste"
                    // instead of the model value; a non-numeric key throws into the catch.
                    if (Subcaste_key != null && !Subcaste_key.isEmpty()) {
                        if (Integer.parseInt(Subcaste_key)==9999){
                            Subcaste="Dont know my sub-caste";
                        }

                    }
                    // When the dosham row is enabled, these branches keep SpecifiedDoshamKey and
                    // Constants.specifiedDoshamKeyVal in step. A non-empty pending key is copied
                    // into the local; an empty one is filled from the local. With no label at all,
                    // the pending key is reset to "".
                    if (Dosham_diplay != null) {
                        if (Integer.parseInt(Dosham_diplay) == 1) {
                            if (Constants.specifiedDoshamKeyVal != null) {
                                if (this.varDhosamLabelDisplay != null) {
                                    if (!Constants.specifiedDoshamKeyVal.isEmpty() && this.varDhosamLabelDisplay.equalsIgnoreCase("Suddha jadhagam") && Dosham_key.equalsIgnoreCase("2")) {
                                        if (!Constants.specifiedDoshamKeyVal.isEmpty()) {
                                            if (!Constants.specifiedDoshamKeyVal.isEmpty())
                                                SpecifiedDoshamKey = Constants.specifiedDoshamKeyVal;
                                        } else {
                                            Constants.specifiedDoshamKeyVal = SpecifiedDoshamKey;
                                        }
                                    } else if (Dosham_key.equalsIgnoreCase("1") && !this.varDhosamLabelDisplay.equalsIgnoreCase("Suddha jadhagam")) {
                                        if (!Constants.specifiedDoshamKeyVal.isEmpty()) {
                                            if (!Constants.specifiedDoshamKeyVal.isEmpty())
                                                SpecifiedDoshamKey = Constants.specifiedDoshamKeyVal;
                                        } else {
                                            Constants.specifiedDoshamKeyVal = SpecifiedDoshamKey;
                                        }

                                    } else if (Constants.specifiedDoshamKeyVal.isEmpty() && this.varDhosamLabelDisplay != null && this.varDhosamLabelDisplay.equalsIgnoreCase("Suddha jadhagam")) {
                                        if (!Constants.specifiedDoshamKeyVal.isEmpty()) {
                                            if (!Constants.specifiedDoshamKeyVal.isEmpty())
                                                SpecifiedDoshamKey = Constants.specifiedDoshamKeyVal;
                                        } else {
                                            Constants.specifiedDoshamKeyVal = SpecifiedDoshamKey;
                                        }
                                    }
                                } else {
                                    Constants.specifiedDoshamKeyVal = "";
                                }
                            }

                            // The row label falls back to "Dosham" when no suthajatakam entry set
                            // one.
                            String dhosam_label_text = dhosamLabel == null ? "Dosham" : dhosamLabel;
                            edit_dhosam_layout.setVisibility(View.VISIBLE);
                            edit_dhosam_view.setVisibility(View.VISIBLE);
                            edit_txt_dhosam_key.setText(dhosam_label_text);

                            // The first fill caches the stripped value and its key in Constants,
                            // which is where SaveProfileDetails reads them from.
                            if (!Constants.doshamSuthajatakamVal.isEmpty()) {
                                edit_txt_dhosam_value.setText(Constants.doshamSuthajatakamVal);
                            } else {
                                Constants.doshamSuthajatakamVal = Dosham;
                                Constants.doshamSuthajatakamKey = Dosham_key;

                                edit_txt_dhosam_value.setText(Constants.doshamSuthajatakamVal);
                            }
                            // A non-empty specified key shows the row with the pending text, or
                            // seeds that text from the model. The block after this one then
                            // settles visibility.
                            if (Constants.specifiedDoshamKeyVal != null) {

                                if (!Constants.specifiedDoshamKeyVal.isEmpty()) {
                                    edit_manglik_layout.setVisibility(View.VISIBLE);
                                    if (!Constants.specifiedDoshamVal.isEmpty()) {
                                        edit_txt_manglik_value.setText(Constants.specifiedDoshamVal);
                                    } else {
                                        Constants.specifiedDoshamVal = SpecifiedDosham;
                                        Constants.specifiedDoshamKeyVal = SpecifiedDoshamKey;

                                        edit_txt_manglik_value.setText(Constants.specifiedDoshamVal);
                                    }
                                }
                                if (this.varDhosamLabelDisplay != null) {
                                    if (this.varDhosamLabelDisplay.equalsIgnoreCase("Suddha jadhagam") && (Dosham_key.equalsIgnoreCase("1") || Dosham_key.equalsIgnoreCase("3"))) {
                                        edit_manglik_layout.setVisibility(View.GONE);
                                    } else {
                                        edit_manglik_layout.setVisibility(View.VISIBLE);
                                        edit_txt_manglik_value.setText(Constants.specifiedDoshamVal);
                                    }
                                } else {
                                    if (Dosham_key.equalsIgnoreCase("1")) {
                                        edit_manglik_layout.setVisibility(View.VISIBLE);
                                        if (!Constants.specifiedDoshamVal.isEmpty()) {
                                            edit_txt_manglik_value.setText(Constants.specifiedDoshamVal);
                                        } else {
                                            Constants.specifiedDoshamVal = SpecifiedDosham;
                                            Constants.specifiedDoshamKeyVal = SpecifiedDoshamKey;

                                            edit_txt_manglik_value.setText(Constants.specifiedDoshamVal);
                                        }
                                    }

                                }
                            }
                            // This last block decides the row. The label "Suddha jadhagam" with
                            // key "1" or "3" hides it, and that label with any other key shows it.
                            // Any other label shows it, and no label shows it only for key "1".
                            // Example: label "Dosham" from a keyless SUTHAJATAKAM entry with key
                            // "2" still shows the row.
                            if (this.varDhosamLabelDisplay != null) {
                                if (this.varDhosamLabelDisplay.equalsIgnoreCase("Suddha jadhagam") && (Dosham_key.equalsIgnoreCase("1") || Dosham_key.equalsIgnoreCase("3"))) {
                                    edit_manglik_layout.setVisibility(View.GONE);
                                } else {
                                    edit_manglik_layout.setVisibility(View.VISIBLE);
                                    edit_txt_manglik_value.setText(Constants.specifiedDoshamVal);
                                }
                            } else {
                                if (!Dosham_key.equalsIgnoreCase("1")) {
                                    edit_manglik_layout.setVisibility(View.GONE);
                                } else {
                                    edit_manglik_layout.setVisibility(View.VISIBLE);
                                    if (Constants.specifiedDoshamVal != null) {
                                        if (!Constants.specifiedDoshamVal.isEmpty()) {
                                            edit_txt_manglik_value.setText(Constants.specifiedDoshamVal);
                                        } else {
                                            Constants.specifiedDoshamVal = SpecifiedDosham;
                                            Constants.specifiedDoshamKeyVal = SpecifiedDoshamKey;
                                            edit_txt_manglik_value.setText(Constants.specifiedDoshamVal);
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Each remaining row follows one rule: a display type that parses to 1 shows
                    // the row and its divider. A non-numeric display type throws into the catch
                    // and leaves every later row unfilled.
                    if (Religion_display != null)
                        if (Integer.parseInt(Religion_display) == 1) {
                            edit_religion_layout.setVisibility(View.VISIBLE);
                            edit_religion_view.setVisibility(View.VISIBLE);
                            // Religion keeps a pending label in Constants.religionVal, while
                            // denomination below is always shown from the model.
                            if (!Constants.religionVal.isEmpty()) {
                                edit_edt_religion_value.setText(Constants.religionVal);
                            } else {
                                Constants.religionVal = Religion;

                                edit_edt_religion_value.setText(Constants.religionVal);
                            }
                        }

                    if (Denomination_display != null)
                        if (Integer.parseInt(Denomination_display) == 1) {
                            edit_denomination_layout.setVisibility(View.VISIBLE);
                            edit_denomination_view.setVisibility(View.VISIBLE);
                            edit_edt_denomination_value.setText(Denomination);
                        }
                    // Ethnicity seeds both label and key, since SaveProfileDetails sends
                    // Constants.ethinicityKey.
                    if (Ethnicity_diplay != null)
                        if (Integer.parseInt(Ethnicity_diplay) == 1) {
                            edit_ethinicity_layout.setVisibility(View.VISIBLE);
                            edit_ethinicity_view.setVisibility(View.VISIBLE);
                            if (!Constants.ethinicityVal.isEmpty()) {
                                edit_txt_ethinicity_value.setText(Constants.ethinicityVal);
                            } else {
                                Constants.ethinicityVal = Ethnicity;
                                Constants.ethinicityKey = Ethnicity_key;
                                edit_txt_ethinicity_value.setText(Constants.ethinicityVal);
                            }
                        }
                    // Dress code also needs Constants.USER_GENDER to be "2".
                    if (Dresscode_display != null)
                        if (Integer.parseInt(Dresscode_display) == 1 && Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            edit_dresscode_layout.setVisibility(View.VISIBLE);
                            edit_dresscode_view.setVisibility(View.VISIBLE);
                            if (!Constants.dresscodeVal.isEmpty()) {
                                edit_txt_dresscode_value.setText(Constants.dresscodeVal);
                            } else {
                                Constants.dresscodeVal = Dresscode;
                                Constants.dresscodeyKey = Dresscode_key;
                                edit_txt_dresscode_value.setText(Constants.dresscodeVal);
                            }
                        }
                    // Read-Quran seeds its label and key together, like dress code.
                    if (Readquran_display != null)
                        if (Integer.parseInt(Readquran_display) == 1) {
                            edit_readquran_layout.setVisibility(View.VISIBLE);
                            edit_readquran_view.setVisibility(View.VISIBLE);
                            if (!Constants.readquranVal.isEmpty()) {
                                edit_txt_readquran_value.setText(Constants.readquranVal);
                            } else {
                                Constants.readquranVal = Readquran;
                                Constants.readquranKey = Readquran_key;
                                edit_txt_readquran_value.setText(Constants.readquranVal);
                            }
                        }
                    // The caste row also needs a non-empty caste value.
                    if (Caste_display != null && !Caste_display.isEmpty() && Caste != null && !Caste.isEmpty()) {
                        if (Integer.parseInt(Caste_display) == 1) {
                            edit_caste_layout.setVisibility(View.VISIBLE);
                            edit_caste_view.setVisibility(View.VISIBLE);
                            edit_edt_caste_value.setText(Caste);
                        }
                    }
                    if (Sect_display != null)
                        if (Integer.parseInt(Sect_display) == 1) {
                            edit_sect_layout.setVisibility(View.VISIBLE);
                            edit_sect_view.setVisibility(View.VISIBLE);
                            // The self sect text is cached in Constants.partnerSectVal, the same
                            // static that the partner religious section shows and checks.
                            if (!Constants.partnerSectVal.isEmpty()) {

                                edit_edt_sect_value.setText(Constants.partnerSectVal);
                            } else {

                                Constants.partnerSectVal = Sect;
                                edit_edt_sect_value.setText(Constants.partnerSectVal);
                            }
                        }
                    // Sub sect is gated on its own display type being present, but shown according
                    // to the sect display type.
                    if (sub_sect_display != null && !sub_sect_display.isEmpty()) {
                        if (Integer.parseInt(Sect_display) == 1) {
                            edit_sub_sect_layout.setVisibility(View.VISIBLE);
                            edit_sub_sect_view.setVisibility(View.VISIBLE);
                            edit_edt_sub_sect_value.setText(sub_sect);
                        }
                    }
                    // Division, caste division, branch and diocese rows always show the model
                    // value; their pickers open through showEditProfileBasicDetails.
                    if (Division_display != null)
                        if (Integer.parseInt(Division_display) == 1) {
                            edit_division_layout.setVisibility(View.VISIBLE);
                            edit_division_view.setVisibility(View.VISIBLE);
                            edit_edt_division_value.setText(Division);
                        }
                    if (Caste_division_display != null)
                        if (Integer.parseInt(Caste_division_display) == 1) {
                            edit_caste_division_layout.setVisibility(View.VISIBLE);
                            edit_caste_division_view.setVisibility(View.VISIBLE);
                            edit_edt_caste_division_value.setText(Caste_division);
                        }
                    if (Branch_display != null)
                        if (Integer.parseInt(Branch_display) == 1) {
                            edit_branch_layout.setVisibility(View.VISIBLE);
                            edit_branch_view.setVisibility(View.VISIBLE);
                            edit_edt_branch_value.setText(Branch);
                        }
                    if (Diocese_display != null)
                        if (Integer.parseInt(Diocese_display) == 1) {
                            edit_diocese_layout.setVisibility(View.VISIBLE);
                            edit_diocese_view.setVisibility(View.VISIBLE);
                            edit_edt_diocese_value.setText(Diocese);
                        }
                    if (Suthajathakam_diplay != null)
                        Integer.parseInt(Suthajathakam_diplay);
                    if (Subcaste_display != null)
                        if (Integer.parseInt(Subcaste_display) == 1) {
                            edit_subcaste_layout.setVisibility(View.VISIBLE);
                            edit_subcaste_view.setVisibility(View.VISIBLE);
                            edit_edt_subcaste_value.setText(Subcaste);
                        }
                    // Religious values keep a pending label; its key was captured above for the
                    // save.
                    if (Religious_values_display != null)
                        if (Integer.parseInt(Religious_values_display) == 1) {
                            edit_religious_values_layout.setVisibility(View.VISIBLE);
                            edit_religious_values_view.setVisibility(View.VISIBLE);
                            if (!Constants.religiousValuesVal.isEmpty()) {
                                edit_txt_religious_values_value.setText(Constants.religiousValuesVal);
                            } else {
                                Constants.religiousValuesVal = Religious_values;
                                edit_txt_religious_values_value.setText(Constants.religiousValuesVal);
                            }
                        }
                    // Gothra and gothram each choose between two rows. Display type "1" shows the
                    // gothram picker with Constants.gothramVal; anything else shows the free-text
                    // gothra field and hides the picker text view. The gothram block runs second,
                    // so its choice is applied last.
                    if (Gothra_display != null)
                        if (Integer.parseInt(Gothra_display) == 1) {
                            if (Gothra_display_type != null && Integer.parseInt(Gothra_display_type) == 1) {
                                edit_gothram_layout.setVisibility(View.VISIBLE);
                                edit_gothram_view.setVisibility(View.VISIBLE);
                                if (!Constants.gothramVal.isEmpty()) {
                                    edit_txt_gothram_value.setText(Constants.gothramVal);

                                } else {
                                    Constants.gothramVal = EditProfileActivity.EditGothra;
                                    edit_txt_gothram_value.setText(Constants.gothramVal);
                                }

                            } else {
                                edit_gothra_layout.setVisibility(View.VISIBLE);
                                edit_gothra_view.setVisibility(View.VISIBLE);
                                edit_txt_gothram_value.setVisibility(View.GONE);
                                if (!EditProfileActivity.EditGothra.isEmpty()) {

                                    edit_edt_gothra_value.setText(EditProfileActivity.EditGothra);
                                }else {
                                    if (EditProfileActivity.EditGothra.isEmpty()) {
                                        if (Constants.epModel.MEMBERINFO.GOTHRAM != null) {
                                            EditProfileActivity.EditGothra = Constants.epModel.MEMBERINFO.GOTHRAM.VALUE;
                                        }
                                        Constants.gothraVal = EditProfileActivity.EditGothra;
                                        edit_edt_gothra_value.setText(Constants.gothraVal);
                                    }
                                }

                            }
                        }
                    if (Gothram_diplay != null)
                        if (Integer.parseInt(Gothram_diplay) == 1) {

                            if (Gothram_display_type != null && Integer.parseInt(Gothram_display_type) == 1) {
                                edit_gothram_layout.setVisibility(View.VISIBLE);
                                edit_gothram_view.setVisibility(View.VISIBLE);
                                if (!Constants.gothramVal.isEmpty()) {
                                    edit_txt_gothram_value.setText(Constants.gothramVal);
                                } else {
                                    Constants.gothramVal = EditProfileActivity.EditGothra;
                                    edit_txt_gothram_value.setText(Constants.gothramVal);
                                }


                            } else {
                                edit_gothra_layout.setVisibility(View.VISIBLE);
                                edit_gothra_view.setVisibility(View.VISIBLE);

                                edit_txt_gothram_value.setVisibility(View.GONE);

                                if (!EditProfileActivity.EditGothra.isEmpty()) {
                                    edit_edt_gothra_value.setText(EditProfileActivity.EditGothra);
                                } else {
                                    if (EditProfileActivity.EditGothra.isEmpty()) {
                                        if (Constants.epModel.MEMBERINFO.GOTHRAM != null) {
                                            EditProfileActivity.EditGothra = Constants.epModel.MEMBERINFO.GOTHRAM.VALUE;
                                        }
                                        Constants.gothraVal = EditProfileActivity.EditGothra;
                                        edit_edt_gothra_value.setText(Constants.gothraVal);
                                    }
                                }



                            }
                        }
                    // Star and raasi copy value and key together, since SaveProfileDetails sends
                    // the keys.
                    if (Star_diplay != null)
                        if (Integer.parseInt(Star_diplay) == 1) {
                            edit_star_layout.setVisibility(View.VISIBLE);
                            edit_star_view.setVisibility(View.VISIBLE);
                            if (!Constants.starVal.isEmpty()) {
                                edit_txt_star_value.setText(Constants.starVal);
                            } else {
                                Constants.starVal = Star;
                                Constants.starKey = Star_key;
                                edit_txt_star_value.setText(Constants.starVal);
                            }
                        }
                    if (Raasi_diplay != null)
                        if (Integer.parseInt(Raasi_diplay) == 1) {
                            edit_raasi_layout.setVisibility(View.VISIBLE);
                            edit_raasi_view.setVisibility(View.VISIBLE);
                            if (!Constants.raasiVal.isEmpty()) {
                                edit_txt_raasi_value.setText(Constants.raasiVal);
                            } else {
                                Constants.raasiVal = Raasi;
                                Constants.raasiKey = Raasi_key;

                                edit_txt_raasi_value.setText(Constants.raasiVal);
                            }


                        }

                } catch (Exception e) {
                    e.getMessage();
                }
                // These listeners are outside the try, so they are attached even when filling
                // stopped early.
                edit_txt_star_value.setOnClickListener(this);
                edit_txt_raasi_value.setOnClickListener(this);
                edit_txt_gothram_value.setOnClickListener(this);
                edit_txt_dhosam_value.setOnClickListener(this);
                edit_edt_dosham_value.setOnClickListener(this);
                edit_txt_manglik_value.setOnClickListener(this);
                edit_txt_suthajatakam_value.setOnClickListener(this);
                edit_txt_religious_values_value.setOnClickListener(this);
                edit_txt_ethinicity_value.setOnClickListener(this);
                edit_txt_dresscode_value.setOnClickListener(this);
                edit_txt_readquran_value.setOnClickListener(this);
                edit_manglik_layout.setOnClickListener(this);
                break;
            }
            // Professional details fill the education, employment, occupation, income and
            // institution rows, then decide whether income is typed or picked.
            case 2056: { // professional details
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.VISIBLE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                // isworkingornot is the block hidden further down when the employed-in key is 7.
                isworkingornot = (LinearLayout) rootView.findViewById(R.id.isworkingornot);

                edit_education_category_layout = (LinearLayout) rootView.findViewById(R.id.edit_education_category_layout);
                edit_education_subcategory_layout = (LinearLayout) rootView.findViewById(R.id.edit_education_subcategory_layout);
                edit_education_detail_layout = (LinearLayout) rootView.findViewById(R.id.edit_education_detail_layout);
                edit_occupation_layout = (LinearLayout) rootView.findViewById(R.id.edit_occupation_layout);
                edit_occupation_detail_layout = (LinearLayout) rootView.findViewById(R.id.edit_occupation_detail_layout);
                edit_employed_in_layout = (LinearLayout) rootView.findViewById(R.id.edit_employed_in_layout);
                edit_annual_income_layout = (LinearLayout) rootView.findViewById(R.id.edit_annual_income_layout);
                edit_languages_selected_layout = (LinearLayout) rootView.findViewById(R.id.edit_languages_selected_layout);
                edit_txt_education_category_value = (TextView) rootView.findViewById(R.id.edit_txt_education_category_value);
                edit_txt_education_subcategory_value = (TextView) rootView.findViewById(R.id.edit_txt_education_subcategory_value);
                edit_txt_occupation_value = (TextView) rootView.findViewById(R.id.edit_txt_occupation_value);
                edit_txt_employed_in_value = (TextView) rootView.findViewById(R.id.edit_txt_employed_in_value);
                edit_txt_incometype_value = (TextView) rootView.findViewById(R.id.edit_txt_incometype_value);
                edit_txt_currency_value = (TextView) rootView.findViewById(R.id.edit_txt_currency_value);

                edit_edt_college_value = (EditText) rootView.findViewById(R.id.edit_edt_college_value);
                edit_edt_education_detail_value = (EditText) rootView.findViewById(R.id.edit_edt_education_detail_value);
                edit_edt_occupation_detail_value = (EditText) rootView.findViewById(R.id.edit_edt_occupation_detail_value);
                edit_edt_annual_income_value = (EditText) rootView.findViewById(R.id.edit_edt_annual_income_value);

                edit_education_subcategory_view = rootView.findViewById(R.id.edit_education_subcategory_view);



                // Annual income always routes taps to onClick, which opens either the keyboard or
                // the range picker.
                edit_edt_annual_income_value.setOnClickListener(this);
                try {
                    // Education category shows EDUCATION_SUBCATEGORY from the model, and its key
                    // drives the additional-degree check below.
                    if (!Constants.regEducation.isEmpty()) {
                        edit_txt_education_category_value.setText(Constants.regEducation);
                    } else {
                        if (Constants.epModel.MEMBERINFO.EDUCATION_SUBCATEGORY != null) {
                            Constants.regEducation = Constants.epModel.MEMBERINFO.EDUCATION_SUBCATEGORY.VALUE;
                            Constants.regEducationKey = Constants.epModel.MEMBERINFO.EDUCATION_SUBCATEGORY.KEY;
                            edit_txt_education_category_value.setText(Constants.regEducation);
                        }
                    }

                    // Text saved by onPause wins. The model value is always re-stored as
                    // Constants.editEducationdetail, the baseline SaveProfileDetails compares
                    // with.
                    if (Constants.epModel.MEMBERINFO.EDUCATION_DETAIL != null) {
                        if (!Constants.editeducationdetail_temp.isEmpty())
                            edit_edt_education_detail_value.setText(Constants.editeducationdetail_temp);
                        else
                            edit_edt_education_detail_value.setText(Constants.epModel.MEMBERINFO.EDUCATION_DETAIL.VALUE);

                        Constants.editEducationdetail = Constants.epModel.MEMBERINFO.EDUCATION_DETAIL.VALUE;
                    }


                    // Employment and occupation labels and keys seed from the model only when
                    // nothing is pending.
                    if (!Constants.regEmployed.isEmpty()) {
                        edit_txt_employed_in_value.setText(Constants.regEmployed);
                    } else {
                        if (Constants.epModel.MEMBERINFO.EMPLOYED_IN != null) {
                            Constants.regEmployed = Constants.epModel.MEMBERINFO.EMPLOYED_IN.VALUE;
                            Constants.regEmployedKey = Constants.epModel.MEMBERINFO.EMPLOYED_IN.KEY;
                            edit_txt_employed_in_value.setText(Constants.regEmployed);
                        }
                    }


                    if (!Constants.regOccupation.isEmpty()) {
                        edit_txt_occupation_value.setText(Constants.regOccupation);
                    } else {
                        if (Constants.epModel.MEMBERINFO.OCCUPATION != null) {
                            Constants.regOccupation = Constants.epModel.MEMBERINFO.OCCUPATION.VALUE;
                            Constants.regOccupationKey = Constants.epModel.MEMBERINFO.OCCUPATION.KEY;
                            edit_txt_occupation_value.setText(Constants.regOccupation);
                        }

                    }


                    // Occupation detail: with no saved text, the model value fills the field and
                    // becomes the baseline. With saved text, that text is shown and the baseline
                    // is left as it was.
                    if (Constants.epModel.MEMBERINFO.OCCUPATION_DETAIL != null) {

                        if (Constants.editoccupation_temp.isEmpty()) {
                            edit_edt_occupation_detail_value.setText(Constants.epModel.MEMBERINFO.OCCUPATION_DETAIL.VALUE);
                            Constants.editOccupationdetail = Constants.epModel.MEMBERINFO.OCCUPATION_DETAIL.VALUE;
                        } else {
                            edit_edt_occupation_detail_value.setText(Constants.editoccupation_temp);
                        }
                    } else {
                        if (!Constants.editoccupation_temp.isEmpty()) {
                            edit_edt_occupation_detail_value.setText(Constants.editoccupation_temp);
                        }
                    }


                    // Income type is refreshed from the model on each fill, and its key is stored
                    // as the old one.
                    if (Constants.epModel.MEMBERINFO.INCOME_TYPE != null) {
                        Constants.incomeTypeVal = Constants.epModel.MEMBERINFO.INCOME_TYPE.VALUE;
                        Constants.incomeTypeKeyOld = Constants.epModel.MEMBERINFO.INCOME_TYPE.KEY;
                        edit_txt_incometype_value.setText(Constants.incomeTypeVal);
                    }

                    // A pending currency label wins. Otherwise a non-empty model currency is
                    // shown, and the old currency key is taken from the ANNUAL_INCOME entry's KEY.
                    if (!Constants.currencyTypeVal.isEmpty()) {
                        edit_txt_currency_value.setText(Constants.currencyTypeVal);
                    } else if (Constants.epModel.MEMBERINFO.INCOME_CURRENCY != null && Constants.epModel.MEMBERINFO.INCOME_CURRENCY.VALUE != null && !Constants.epModel.MEMBERINFO.INCOME_CURRENCY.VALUE.isEmpty()) {
                        Constants.currencyTypeVal = Constants.epModel.MEMBERINFO.INCOME_CURRENCY.VALUE;
                        Constants.currencyTypeKeyOld = Constants.epModel.MEMBERINFO.ANNUAL_INCOME.KEY;
                        edit_txt_currency_value.setText(Constants.currencyTypeVal);
                    }


                    // The income block runs only when the model has an ANNUAL_INCOME entry; the
                    // text it settles on is written into the field at the end.
                    if (Constants.epModel.MEMBERINFO.ANNUAL_INCOME != null) {
                        // When an editable income already has text, that text is kept unless a
                        // currency other than the old one was chosen. A currency change clears it
                        // to "".
                        if (!Constants.editAnnualincomedetail.isEmpty() && isAnnualIncomeEditable()) {
                            Constants.editAnnualincomedetail = Constants.currencyTypeKey.isEmpty() || Constants.currencyTypeKey.equalsIgnoreCase(Constants.currencyTypeKeyOld) ? Constants.editAnnualincomedetail : "";
                        } else {
                            // On this path the old currency key is reset from the model. With an
                            // editable income and a model income text, the ID is shown only on a
                            // fresh fill with no text, currency key or range yet. Otherwise the
                            // range label or the model text is shown. In both cases
                            // annualIncomeOldKey becomes the model ID.
                            Constants.currencyTypeKeyOld = Constants.epModel.MEMBERINFO.ANNUAL_INCOME.KEY;
                            if (Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE != null && Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE.VALUE != null && Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE.VALUE.length() != 0 && isAnnualIncomeEditable()) {
                                Constants.editAnnualincomedetail = Constants.editAnnualincomedetail.length() == 0 && Constants.currencyTypeKey.length() == 0 && Constants.regAnnualIncome.trim().length() == 0 ? Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE.ID : "";
                                annualIncomeOldKey = Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE.ID;
                            } else {
                                Constants.editAnnualincomedetail = Constants.regAnnualIncome.trim().length() == 0 && Constants.currencyTypeKey.length() == 0 ? Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE == null ? "" : Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE.VALUE : Constants.regAnnualIncome.trim().length() != 0 ? Constants.regAnnualIncome : "";
                                annualIncomeOldKey = Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE == null ? "" : Constants.epModel.MEMBERINFO.ANNUAL_INCOME.VALUE.ID;
                            }
                        }
                        edit_edt_annual_income_value.setText(Constants.editAnnualincomedetail);
                    }

                    // Institution text saved by onPause wins; otherwise the model value fills both
                    // the field and its baseline.
                    if (Constants.epModel.MEMBERINFO.FB_INSTITUTION_NAME != null) {
                        if (!Constants.editcollege_temp.isEmpty()) {
                            edit_edt_college_value.setText(Constants.editcollege_temp);
                        } else {
                            Constants.editInstitutiondetail = Constants.epModel.MEMBERINFO.FB_INSTITUTION_NAME.VALUE;
                            edit_edt_college_value.setText(Constants.editInstitutiondetail);
                        }
                    }
                    // Editable income becomes a focusable text entry with the salary hint and no
                    // arrow. Otherwise it is locked, the keyboard is hidden and a right arrow
                    // marks it as a picker.
                    if (isAnnualIncomeEditable()) {
                        edit_edt_annual_income_value.setClickable(true);
                        edit_edt_annual_income_value.setFocusable(true);
                        edit_edt_annual_income_value.setSelected(true);
                        edit_edt_annual_income_value.setFocusableInTouchMode(true);
                        edit_edt_annual_income_value.setHint(context.getResources().getString(R.string.entersalary));
                        edit_edt_annual_income_value.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {


                        edit_edt_annual_income_value.setClickable(false);
                        edit_edt_annual_income_value.setFocusable(false);
                        edit_edt_annual_income_value.setSelected(false);
                        edit_edt_annual_income_value.setFocusableInTouchMode(false);
                        edit_edt_annual_income_value.setHint(context.getResources().getString(R.string.select_salary));
                        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                        edit_edt_annual_income_value.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.refine_right_arrow_gray), null);

                    }

                    // A linear scan shows the sub-category row only when regEducationKey equals
                    // one of the entries in EDITPROFILE_EDUCATION_ADDITIONAL_DEGREE.
                    boolean isAdditionalDegree = false;
                    for (int i = 0; i < (Constants.EDITPROFILE_EDUCATION_ADDITIONAL_DEGREE).length; i++) {
                        if (Constants.EDITPROFILE_EDUCATION_ADDITIONAL_DEGREE[i].equals(Constants.regEducationKey)) {
                            isAdditionalDegree = true;
                            break;
                        }
                    }

                    if (isAdditionalDegree) {
                        edit_education_subcategory_layout.setVisibility(View.VISIBLE);
                        edit_education_subcategory_view.setVisibility(View.VISIBLE);
                    } else {
                        edit_education_subcategory_layout.setVisibility(View.GONE);
                        edit_education_subcategory_view.setVisibility(View.GONE);
                    }
                    // The sub-category label is seeded from the same EDUCATION_SUBCATEGORY entry
                    // when nothing is pending.
                    if (!Constants.editProfileAdditionalDegreeVal.isEmpty()) {
                        edit_txt_education_subcategory_value.setText(Constants.editProfileAdditionalDegreeVal);
                    } else if (Constants.epModel.MEMBERINFO.EDUCATION_SUBCATEGORY != null) {
                        Constants.editProfileAdditionalDegreeVal = Constants.epModel.MEMBERINFO.EDUCATION_SUBCATEGORY.VALUE;
                        Constants.editProfileAdditionalDegreeKey = Constants.epModel.MEMBERINFO.EDUCATION_SUBCATEGORY.KEY;
                        edit_txt_education_subcategory_value.setText(Constants.editProfileAdditionalDegreeVal);
                    }
                    // Employed-in key 7 hides the income block and clears the income text; a
                    // non-numeric key throws into the catch.
                    if (Integer.parseInt(Constants.regEmployedKey) == 7) {
                        isworkingornot.setVisibility(View.GONE);
                        Constants.editAnnualincomedetail = "";
                        edit_edt_annual_income_value.setText("");
                    } else {
                        isworkingornot.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.getMessage();
                }

                edit_txt_education_category_value.setOnClickListener(this);
                edit_txt_education_subcategory_value.setOnClickListener(this);
                edit_txt_incometype_value.setOnClickListener(this);
                edit_txt_currency_value.setOnClickListener(this);
                edit_txt_employed_in_value.setOnClickListener(this);
                edit_txt_occupation_value.setOnClickListener(this);

                break;
            }
            // Location details lay out the state and city fields by country key, then fill
            // country, state, city, place of birth, citizenship and resident status.
            case 2057: { // location details
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.VISIBLE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                edit_country_layout = (LinearLayout) rootView.findViewById(R.id.edit_country_layout);
                edit_residing_state_layout = (LinearLayout) rootView.findViewById(R.id.edit_residing_state_layout);
                edit_residing_city_layout = (LinearLayout) rootView.findViewById(R.id.edit_residing_city_layout);
                edit_placeofbirth_layout = (LinearLayout) rootView.findViewById(R.id.edit_placeofbirth_layout);
                edit_resident_status_layout = (LinearLayout) rootView.findViewById(R.id.edit_resident_status_layout);
                edit_citizenship_layout = (LinearLayout) rootView.findViewById(R.id.edit_citizenship_layout);

                edit_txt_country_value = (EditText) rootView.findViewById(R.id.edit_txt_country_value);
                edit_txt_residing_state_value = (EditText) rootView.findViewById(R.id.edit_txt_residing_state_value);
                edit_txt_residing_city_value = (EditText) rootView.findViewById(R.id.edit_txt_residing_city_value);
                edit_txt_placeofbirth_value = (EditText) rootView.findViewById(R.id.edit_txt_placeofbirth_value);
                edit_txt_resident_status_value = (EditText) rootView.findViewById(R.id.edit_txt_resident_status_value);
                edit_txt_citizenship_value = (EditText) rootView.findViewById(R.id.edit_txt_citizenship_value);

                edit_residingstate_view = rootView.findViewById(R.id.edit_residingstate_view);
                edit_residing_city_view = rootView.findViewById(R.id.edit_residing_city_view);
                edit_txt_placeofbirth_view = rootView.findViewById(R.id.edit_txt_placeofbirth_view);
                edit_resident_status_view = rootView.findViewById(R.id.edit_resident_status_view);
                // The whole fill is skipped when the model is absent, but the listeners below are
                // still attached.
                if (Constants.epModel != null) {
                    try {

                        // The country label and key seed from the model only when no key is
                        // pending.
                        if (Constants.regCountryKey.isEmpty()) {
                            Constants.regCountry = Constants.epModel.MEMBERINFO.COUNTRY.VALUE;
                            Constants.regCountryKey = Constants.epModel.MEMBERINFO.COUNTRY.KEY;
                        }

                        // There are three layouts. Key "222" makes state a picker and city typed,
                        // key "98" makes both pickers, and any other key makes both typed.
                        // Place-of-birth rows are made visible only in the first two branches.
                        if (Constants.regCountryKey.equalsIgnoreCase("222")) {

                            edit_residing_state_layout.setVisibility(View.VISIBLE);
                            edit_residing_city_layout.setVisibility(View.VISIBLE);
                            edit_placeofbirth_layout.setVisibility(View.VISIBLE);
                            edit_residingstate_view.setVisibility(View.VISIBLE);
                            edit_residing_city_view.setVisibility(View.VISIBLE);
                            edit_txt_placeofbirth_view.setVisibility(View.VISIBLE);
                            edit_txt_residing_state_value.setOnClickListener(this);
                            edit_txt_residing_state_value.setFocusable(false);
                            edit_txt_residing_city_value.setOnClickListener(null);
                            edit_txt_residing_city_value.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            edit_txt_residing_city_value.setFocusable(true);
                            edit_txt_residing_city_value.setFocusableInTouchMode(true);
                            edit_txt_residing_city_value.setClickable(true);
                            edit_txt_residing_state_value.setEnabled(true);
                        } else if (!Constants.regCountryKey.equalsIgnoreCase("98")) {
                            edit_residing_state_layout.setVisibility(View.VISIBLE);
                            edit_residing_city_layout.setVisibility(View.VISIBLE);
                            edit_placeofbirth_layout.setVisibility(View.VISIBLE);
                            edit_residingstate_view.setVisibility(View.VISIBLE);
                            edit_residing_city_view.setVisibility(View.VISIBLE);
                            edit_txt_placeofbirth_view.setVisibility(View.VISIBLE);
                            edit_txt_residing_state_value.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            edit_txt_residing_state_value.setFocusable(true);
                            edit_txt_residing_city_value.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            edit_txt_residing_city_value.setFocusable(true);
                            edit_txt_residing_city_value.setOnClickListener(null);
                            edit_txt_residing_state_value.setOnClickListener(null);
                            edit_txt_residing_state_value.setFocusable(true);
                            edit_txt_residing_state_value.setFocusableInTouchMode(true);
                            edit_txt_residing_state_value.setClickable(true);
                            edit_txt_residing_city_value.setFocusable(true);
                            edit_txt_residing_city_value.setFocusableInTouchMode(true);
                            edit_txt_residing_city_value.setClickable(true);
                        } else {
                            edit_txt_residing_state_value.setOnClickListener(this);
                            edit_txt_residing_city_value.setOnClickListener(this);
                            edit_residing_state_layout.setVisibility(View.VISIBLE);
                            edit_residing_city_layout.setVisibility(View.VISIBLE);
                            edit_residingstate_view.setVisibility(View.VISIBLE);
                            edit_residing_city_view.setVisibility(View.VISIBLE);

                            edit_txt_residing_state_value.setEnabled(true);
                            edit_txt_residing_city_value.setEnabled(true);
                        }
                        // A country just picked clears state and city, so picks from the previous
                        // country are not shown.
                        if (!Constants.regCountry.isEmpty()) {
                            if (Constants.isClickedOnCountry) {
                                Constants.regState = "";
                                Constants.regStateKey = "";
                                Constants.regCity = "";
                                Constants.regCityKey = "";
                            }
                            edit_txt_country_value.setText(Constants.regCountry);
                        } else {
                            if (Constants.epModel.MEMBERINFO.COUNTRY != null && !Constants.isClickedOnCountry) {
                                Constants.regCountry = Constants.epModel.MEMBERINFO.COUNTRY.VALUE;
                                Constants.regCountryKey = Constants.epModel.MEMBERINFO.COUNTRY.KEY;
                                edit_txt_country_value.setText(Constants.regCountry);
                            }
                        }


                        // A state just picked clears the city.
                        if (!Constants.regState.isEmpty()) {

                            if (Constants.isClickedOnState) {
                                Constants.regCity = "";
                                Constants.regCityKey = "";
                            }
                            edit_txt_residing_state_value.setText(Constants.regState);
                        } else {
                            if (Constants.epModel.MEMBERINFO.RESIDING_STATE != null) {
                                if (!Constants.isClickedOnState && !Constants.isClickedOnCountry) {
                                    Constants.regState = Constants.epModel.MEMBERINFO.RESIDING_STATE.VALUE;
                                    Constants.regStateKey = Constants.epModel.MEMBERINFO.RESIDING_STATE.KEY;
                                    edit_txt_residing_state_value.setText(Constants.regState);
                                } else {
                                    edit_txt_residing_state_value.setText(Constants.regState);
                                }
                            }

                        }

                        // After any picker click, the pending city is shown and all three click
                        // flags reset, so the next fill reads the model again. Without a click,
                        // the model city seeds an empty cache.
                        if (Constants.epModel.MEMBERINFO.RESIDING_CITY != null) {
                            if (Constants.isClickedOnState || Constants.isClickedOnCountry || Constants.isClickedOnCity) {

                                edit_txt_residing_city_value.setText(Constants.regCity);
                                Constants.isClickedOnCountry = false;
                                Constants.isClickedOnState = false;
                                Constants.isClickedOnCity = false;
                            } else {
                                if (Constants.regCity.isEmpty()) {
                                    Constants.regCity = Constants.epModel.MEMBERINFO.RESIDING_CITY.VALUE;
                                    Constants.regCityKey = Constants.epModel.MEMBERINFO.RESIDING_CITY.KEY;

                                }

                                edit_txt_residing_city_value.setText(Constants.regCity);
                            }

                        }

                        // Place of birth is cached in Constants.placeOfBirthVal, while
                        // SaveProfileDetails reads Constants.editPlaceofbirth or the field text.
                        if (Constants.epModel.MEMBERINFO.PLACE_OF_BIRTH != null) {
                            if (Constants.placeOfBirthVal.isEmpty()) {
                                Constants.placeOfBirthVal = Constants.epModel.MEMBERINFO.PLACE_OF_BIRTH.VALUE;
                            }

                            edit_txt_placeofbirth_value.setText(Constants.placeOfBirthVal);
                        }

                        // Citizenship seeds its label and key, which the resident-status rule
                        // below compares with the country key.
                        if (!Constants.regCitizenship.isEmpty()) {
                            edit_txt_citizenship_value.setText(Constants.regCitizenship);

                        } else {
                            if (Constants.epModel.MEMBERINFO.CITIZENSHIP != null) {
                                Constants.regCitizenship = Constants.epModel.MEMBERINFO.CITIZENSHIP.VALUE;
                                Constants.regCitizenshipKey = Constants.epModel.MEMBERINFO.CITIZENSHIP.KEY;

                                edit_txt_citizenship_value.setText(Constants.regCitizenship);
                            }
                        }

                        // Resident status shows only when the country and citizenship keys differ.
                        // When they are equal, the row is hidden and its label cleared, so
                        // SaveProfileDetails leaves it out.
                        if (!Constants.regCountryKey.equalsIgnoreCase(Constants.regCitizenshipKey)) {

                            edit_resident_status_layout.setVisibility(View.VISIBLE);
                            edit_resident_status_view.setVisibility(View.VISIBLE);
                            if (!Constants.regResidentStatus.isEmpty()) {
                                edit_txt_resident_status_value.setText(Constants.regResidentStatus);

                            } else {
                                if (Constants.epModel.MEMBERINFO.RESIDENT_STATUS != null) {
                                    Constants.regResidentStatus = Constants.epModel.MEMBERINFO.RESIDENT_STATUS.VALUE;
                                    Constants.regResidentStatusKey = Constants.epModel.MEMBERINFO.RESIDENT_STATUS.KEY;
                                    edit_txt_resident_status_value.setText(Constants.regResidentStatus);
                                }

                            }

                        } else {
                            edit_resident_status_layout.setVisibility(View.GONE);
                            edit_resident_status_view.setVisibility(View.GONE);
                            Constants.regResidentStatus = "";
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }


                // These run after the country branch, so state and city always end with this
                // listener, even where that branch removed it. onClick then acts only for the
                // country keys that have pickers.
                edit_txt_country_value.setOnClickListener(this);
                edit_txt_residing_state_value.setOnClickListener(this);
                edit_txt_residing_city_value.setOnClickListener(this);
                edit_txt_resident_status_value.setOnClickListener(this);
                edit_txt_citizenship_value.setOnClickListener(this);
                break;
            }
            // Family details fill the family value, type and status, siblings, occupations,
            // origin, optional parent details and optional net worth.
            case 2058: { // family details
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.VISIBLE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                edit_family_value_layout = (LinearLayout) rootView.findViewById(R.id.edit_family_value_layout);
                edit_family_type_layout = (LinearLayout) rootView.findViewById(R.id.edit_family_type_layout);
                edit_family_status_layout = (LinearLayout) rootView.findViewById(R.id.edit_family_status_layout);

                edit_father_occupation_layout = (LinearLayout) rootView.findViewById(R.id.edit_father_occupation_layout);
                edit_mother_occupation_layout = (LinearLayout) rootView.findViewById(R.id.edit_mother_occupation_layout);
                edit_family_origin_layout = (LinearLayout) rootView.findViewById(R.id.edit_family_origin_layout);
                edit_brothers_layout = (LinearLayout) rootView.findViewById(R.id.edit_brothers_layout);
                edit_brothers_married_layout = (LinearLayout) rootView.findViewById(R.id.edit_brothers_married_layout);
                edit_sisters_layout = (LinearLayout) rootView.findViewById(R.id.edit_sisters_layout);
                edit_sisters_married_layout = (LinearLayout) rootView.findViewById(R.id.edit_sisters_married_layout);
                edit_net_worth_layout = (LinearLayout) rootView.findViewById(R.id.edit_net_worth_layout);
                // The net worth field is declared as EditText but looked up as CustomEditText.
                etNetworth = (CustomEditText) rootView.findViewById(R.id.etNetworth);

                edit_brothers_married_view = rootView.findViewById(R.id.edit_brothers_married_view);
                edit_sisters_married_view = rootView.findViewById(R.id.edit_sisters_married_view);

                edit_father_name_layout = (LinearLayout) rootView.findViewById(R.id.edit_father_name_layout);
                edit_mother_name_layout = (LinearLayout) rootView.findViewById(R.id.edit_mother_name_layout);
                edit_father_native_place_layout = (LinearLayout) rootView.findViewById(R.id.edit_father_native_place_layout);
                edit_mother_native_place_layout = (LinearLayout) rootView.findViewById(R.id.edit_mother_native_place_layout);
                edit_father_house_name_layout = (LinearLayout) rootView.findViewById(R.id.edit_father_house_name_layout);
                edit_mother_house_name_layout = (LinearLayout) rootView.findViewById(R.id.edit_mother_house_name_layout);
                kcmlayout= (LinearLayout) rootView.findViewById(R.id.kcmlayout);
                edit_txt_family_value = (TextView) rootView.findViewById(R.id.edit_txt_family_value);
                edit_txt_family_value_key= (TextView) rootView.findViewById(R.id.edit_txt_family_value_key);
                edit_txt_family_type_value = (TextView) rootView.findViewById(R.id.edit_txt_family_type_value);
                edit_txt_family_status_value = (TextView) rootView.findViewById(R.id.edit_txt_family_status_value);
                edit_txt_brothers_value = (TextView) rootView.findViewById(R.id.edit_txt_brothers_value);
                edit_txt_brothers_married_value = (TextView) rootView.findViewById(R.id.edit_txt_brothers_married_value);
                edit_txt_sisters_value = (TextView) rootView.findViewById(R.id.edit_txt_sisters_value);
                edit_txt_sisters_married_value = (TextView) rootView.findViewById(R.id.edit_txt_sisters_married_value);
                edit_edt_family_origin_value = (EditText) rootView.findViewById(R.id.edit_edt_family_origin_value);
                edit_edt_father_occupation_value = (EditText) rootView.findViewById(R.id.edit_edt_father_occupation_value);
                edit_edt_mother_occupation_value = (EditText) rootView.findViewById(R.id.edit_edt_mother_occupation_value);
                if (Constants.epModel != null) {
                    try {
                        // Parent name and place fields are found only for Community_Id "3000" with
                        // a member id; for others they stay null. SaveProfileDetails and onPause
                        // test the same condition before reading them.
                        if (!Constants.MATRIID.isEmpty() && SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Community_Id").equalsIgnoreCase("3000")) {
                            kcmlayout.setVisibility(View.VISIBLE);
                            edit_edt_father_name_value = (EditText) rootView.findViewById(R.id.edit_edt_father_name_value);
                            edit_edt_mother_name_value = (EditText) rootView.findViewById(R.id.edit_edt_mother_name_value);
                            edit_edt_father_native_place_value = (EditText) rootView.findViewById(R.id.edit_edt_father_native_place_value);
                            edit_edt_mother_native_place_value = (EditText) rootView.findViewById(R.id.edit_edt_mother_native_place_value);
                            edit_edt_father_house_name_value = (EditText) rootView.findViewById(R.id.edit_edt_father_house_name_value);
                            edit_edt_mother_house_name_value = (EditText) rootView.findViewById(R.id.edit_edt_mother_house_name_value);

                            if (!Constants.editfathername.isEmpty()) {
                                edit_edt_father_name_value.setText(Constants.editfathername);
                            } else {
                                if (Constants.epModel.MEMBERFAMILYINFO.FATHER_NAME != null) {
                                    Constants.editfathername = Constants.epModel.MEMBERFAMILYINFO.FATHER_NAME.VALUE;
                                    edit_edt_father_name_value.setText(Constants.editfathername);
                                }
                            }
                            if (!Constants.editmothername.isEmpty()) {
                                edit_edt_mother_name_value.setText(Constants.editmothername);
                            } else {
                                if (Constants.epModel.MEMBERFAMILYINFO.MOTHER_NAME != null) {
                                    Constants.editmothername = Constants.epModel.MEMBERFAMILYINFO.MOTHER_NAME.VALUE;
                                    edit_edt_mother_name_value.setText(Constants.editmothername);
                                }
                            }
                            if (!Constants.editfathernative.isEmpty()) {
                                edit_edt_father_native_place_value.setText(Constants.editfathernative);
                            } else {
                                if (Constants.epModel.MEMBERFAMILYINFO.FATHER_NATIVE_PLACE != null) {
                                    Constants.editfathernative = Constants.epModel.MEMBERFAMILYINFO.FATHER_NATIVE_PLACE.VALUE;
                                    edit_edt_father_native_place_value.setText(Constants.editfathernative);
                                }
                            }
                            if (!Constants.editmothernative.isEmpty()) {
                                edit_edt_mother_native_place_value.setText(Constants.editmothernative);
                            } else {
                                if (Constants.epModel.MEMBERFAMILYINFO.MOTHER_NATIVE_PLACE != null) {
                                    Constants.editmothernative = Constants.epModel.MEMBERFAMILYINFO.MOTHER_NATIVE_PLACE.VALUE;
                                    edit_edt_mother_native_place_value.setText(Constants.editmothernative);
                                }
                            }
                            if (!Constants.editfatherhousename.isEmpty()) {
                                edit_edt_father_house_name_value.setText(Constants.editfatherhousename);
                            } else {
                                if (Constants.epModel.MEMBERFAMILYINFO.FATHER_HOUSE_NAME != null) {
                                    Constants.editfatherhousename = Constants.epModel.MEMBERFAMILYINFO.FATHER_HOUSE_NAME.VALUE;
                                    edit_edt_father_house_name_value.setText(Constants.editfatherhousename);
                                }
                            }
                            if (!Constants.editmothermothername.isEmpty()) {
                                edit_edt_mother_house_name_value.setText(Constants.editmothermothername);
                            } else {
                                if (Constants.epModel.MEMBERFAMILYINFO.MOTHER_HOUSE_NAME != null) {
                                    Constants.editmothermothername = Constants.epModel.MEMBERFAMILYINFO.MOTHER_HOUSE_NAME.VALUE;
                                    edit_edt_mother_house_name_value.setText(Constants.editmothermothername);
                                }
                            }
                        }

                        // Family value, type and status each keep label and key in Constants;
                        // SaveProfileDetails sends the keys.
                        if (!Constants.regFamilyValues.isEmpty()) {
                            edit_txt_family_value.setText(Constants.regFamilyValues);
                        } else {
                            if (Constants.epModel.MEMBERFAMILYINFO.FAMILY_VALUE != null) {

                                Constants.regFamilyValues = Constants.epModel.MEMBERFAMILYINFO.FAMILY_VALUE.VALUE;
                                Constants.regFamilyValuesKey = Constants.epModel.MEMBERFAMILYINFO.FAMILY_VALUE.KEY;


                                edit_txt_family_value.setText(Constants.regFamilyValues);
                            }
                        }
                        if (!Constants.regFamilyType.isEmpty()) {
                            edit_txt_family_type_value.setText(Constants.regFamilyType);
                        } else {
                            if (Constants.epModel.MEMBERFAMILYINFO.FAMILY_TYPE != null) {
                                Constants.regFamilyType = Constants.epModel.MEMBERFAMILYINFO.FAMILY_TYPE.VALUE;
                                Constants.regFamilyTypeKey = Constants.epModel.MEMBERFAMILYINFO.FAMILY_TYPE.KEY;
                                edit_txt_family_type_value.setText(Constants.regFamilyType);
                            }
                        }
                        if (!Constants.regFamilyStatus.isEmpty()) {
                            edit_txt_family_status_value.setText(Constants.regFamilyStatus);
                        } else {
                            if (Constants.epModel.MEMBERFAMILYINFO.FAMILY_STATUS != null) {
                                Constants.regFamilyStatus = Constants.epModel.MEMBERFAMILYINFO.FAMILY_STATUS.VALUE;
                                Constants.regFamilyStatusKey = Constants.epModel.MEMBERFAMILYINFO.FAMILY_STATUS.KEY;
                                edit_txt_family_status_value.setText(Constants.regFamilyStatus);
                            }
                        }
                        if (!Constants.noOfBrothersVal.isEmpty()) {
                            edit_txt_brothers_value.setText(Constants.noOfBrothersVal);
                        } else {
                            if (Constants.epModel.MEMBERFAMILYINFO.BROTHERS != null) {
                                Constants.noOfBrothersVal = Constants.epModel.MEMBERFAMILYINFO.BROTHERS.VALUE;
                                Constants.noOfBrothersKey = Constants.epModel.MEMBERFAMILYINFO.BROTHERS.KEY;
                                edit_txt_brothers_value.setText(Constants.noOfBrothersVal);
                            }
                        }


                        // Brothers key "99" forces the married value to "None" with key "99" and
                        // hides its row; any other count shows the row.
                        if (!Constants.noOfBrothersKey.isEmpty() && Constants.noOfBrothersKey.equalsIgnoreCase("99")) {
                            Constants.brothersMarriedVal = "None";
                            Constants.brothersMarriedKey = "99";
                            edit_brothers_married_layout.setVisibility(View.GONE);
                            edit_brothers_married_view.setVisibility(View.GONE);
                        } else {
                            edit_brothers_married_layout.setVisibility(View.VISIBLE);
                            edit_brothers_married_view.setVisibility(View.VISIBLE);
                            if (!Constants.brothersMarriedVal.isEmpty()) {
                                edit_txt_brothers_married_value.setText(Constants.brothersMarriedVal);
                            } else {
                                if (Constants.epModel.MEMBERFAMILYINFO.BROTHERS_MARRIED != null) {
                                    Constants.brothersMarriedVal = Constants.epModel.MEMBERFAMILYINFO.BROTHERS_MARRIED.VALUE;
                                    Constants.brothersMarriedKey = Constants.epModel.MEMBERFAMILYINFO.BROTHERS_MARRIED.KEY;
                                    edit_txt_brothers_married_value.setText(Constants.brothersMarriedVal);
                                }
                            }
                        }
                        if (!Constants.noOfSistersVal.isEmpty()) {
                            edit_txt_sisters_value.setText(Constants.noOfSistersVal);
                        } else {
                            if (Constants.epModel.MEMBERFAMILYINFO.SISTERS != null) {
                                Constants.noOfSistersVal = Constants.epModel.MEMBERFAMILYINFO.SISTERS.VALUE;
                                Constants.noOfSistersKey = Constants.epModel.MEMBERFAMILYINFO.SISTERS.KEY;
                                edit_txt_sisters_value.setText(Constants.noOfSistersVal);
                            }
                        }
                        // Sisters follow the same rule: key "99" forces married sisters to "None"
                        // with key "99" and hides the row.
                        if (!Constants.noOfSistersKey.isEmpty() && Constants.noOfSistersKey.equalsIgnoreCase("99")) {
                            Constants.sistersMarriedVal = "None";
                            Constants.sistersMarriedKey = "99";
                            edit_sisters_married_layout.setVisibility(View.GONE);
                            edit_sisters_married_view.setVisibility(View.GONE);
                        } else {
                            edit_sisters_married_layout.setVisibility(View.VISIBLE);
                            edit_sisters_married_view.setVisibility(View.VISIBLE);
                            if (!Constants.sistersMarriedVal.isEmpty()) {
                                edit_txt_sisters_married_value.setText(Constants.sistersMarriedVal);
                            } else {
                                if (Constants.epModel.MEMBERFAMILYINFO.SISTERS_MARRIED != null) {
                                    Constants.sistersMarriedVal = Constants.epModel.MEMBERFAMILYINFO.SISTERS_MARRIED.VALUE;
                                    Constants.sistersMarriedKey = Constants.epModel.MEMBERFAMILYINFO.SISTERS_MARRIED.KEY;
                                    edit_txt_sisters_married_value.setText(Constants.sistersMarriedVal);
                                }
                            }
                        }

                        // Origin and parents' occupations prefer pending text from onPause over
                        // the model, and that text becomes the old value in the save.
                        if (!Constants.editfamilyorigin.isEmpty()) {
                            edit_edt_family_origin_value.setText(Constants.editfamilyorigin);
                        } else {
                            if (Constants.epModel.MEMBERFAMILYINFO.FAMILY_ORIGIN != null) {
                                Constants.editfamilyorigin = Constants.epModel.MEMBERFAMILYINFO.FAMILY_ORIGIN.VALUE;
                                edit_edt_family_origin_value.setText(Constants.editfamilyorigin);
                            }
                        }
                        if (!Constants.editfatheroccupation.isEmpty()) {
                            edit_edt_father_occupation_value.setText(Constants.editfatheroccupation);
                        } else {
                            if (Constants.epModel.MEMBERFAMILYINFO.FATHER_OCCUPATION != null) {
                                Constants.editfatheroccupation = Constants.epModel.MEMBERFAMILYINFO.FATHER_OCCUPATION.VALUE;
                                edit_edt_father_occupation_value.setText(Constants.editfatheroccupation);
                            }
                        }
                        if (!Constants.editmotheroccupation.isEmpty()) {
                            edit_edt_mother_occupation_value.setText(Constants.editmotheroccupation);
                        } else {
                            if (Constants.epModel.MEMBERFAMILYINFO.MOTHER_OCCUPATION != null) {
                                Constants.editmotheroccupation = Constants.epModel.MEMBERFAMILYINFO.MOTHER_OCCUPATION.VALUE;
                                edit_edt_mother_occupation_value.setText(Constants.editmotheroccupation);
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    // The net worth row is made visible only for COMMUNITYID "74" or "76".
                    if (Constants.COMMUNITYID.equals("74") || Constants.COMMUNITYID.equals("76")) {
                        edit_net_worth_layout.setVisibility(View.VISIBLE);
                    }

                    // Pending net worth from onPause wins over the model value, and only a visible
                    // row is filled.
                    if (!Constants.NetWorth.isEmpty() || Constants.epModel.MEMBERFAMILYINFO.NET_WORTH != null) {
                        if (edit_net_worth_layout.getVisibility() == View.VISIBLE) {
                            if (!Constants.NetWorth.isEmpty()) {
                                etNetworth.setText(Constants.NetWorth);
                            } else {
                                etNetworth.setText(Constants.epModel.MEMBERFAMILYINFO.NET_WORTH.VALUE);
                            }
                        }
                    }

                    // Listeners are attached only when the model exists.
                    edit_txt_family_value.setOnClickListener(this);
                    edit_txt_family_type_value.setOnClickListener(this);
                    edit_txt_family_status_value.setOnClickListener(this);
                    edit_txt_brothers_value.setOnClickListener(this);
                    edit_txt_brothers_married_value.setOnClickListener(this);
                    edit_txt_sisters_value.setOnClickListener(this);
                    edit_txt_sisters_married_value.setOnClickListener(this);
                }
                break;
            }
            case 2059: { // about family
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.VISIBLE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                // About-family text always comes from the model; an absent ABOUT_FAMILY entry
                // leaves the field empty and the old text null.
                aboutmyfamilydesc = (EditText) rootView.findViewById(R.id.aboutmyfamilydesc);
                if (Constants.epModel != null) {
                    try {

                        aboutmyfamily_old_desc = Constants.epModel.MEMBERFAMILYINFO.ABOUT_FAMILY.VALUE;
                        aboutmyfamilydesc.setText(aboutmyfamily_old_desc);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                break;
            }
            case 2060: { // habits
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.VISIBLE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                edit_txt_eating_habits_value = (TextView) rootView.findViewById(R.id.edit_txt_eating_habits_value);
                edit_txt_drinking_habits_value = (TextView) rootView.findViewById(R.id.edit_txt_drinking_habits_value);
                edit_txt_smoking_habits_value = (TextView) rootView.findViewById(R.id.edit_txt_smoking_habits_value);

                try {
                    // Unlike most sections, these reads have no null checks. An absent entry
                    // throws into the empty catch and leaves later fields unset.
                    if (!Constants.eatingHabitsVal.isEmpty()) {
                        edit_txt_eating_habits_value.setText(Constants.eatingHabitsVal);
                    } else {
                        Constants.eatingHabitsVal = Constants.epModel.MEMBERINFO.EATING_HABITS.VALUE;
                        Constants.eatingHabitsKey = Constants.epModel.MEMBERINFO.EATING_HABITS.KEY;
                        edit_txt_eating_habits_value.setText(Constants.eatingHabitsVal);
                    }

                    if (!Constants.drinkingHabitsVal.isEmpty()) {
                        edit_txt_drinking_habits_value.setText(Constants.drinkingHabitsVal);
                    } else {
                        Constants.drinkingHabitsVal = Constants.epModel.MEMBERINFO.DRINK.VALUE;
                        Constants.drinkingHabitsKey = Constants.epModel.MEMBERINFO.DRINK.KEY;
                        edit_txt_drinking_habits_value.setText(Constants.drinkingHabitsVal);
                    }

                    if (!Constants.smokingHabitsVal.isEmpty()) {
                        edit_txt_smoking_habits_value.setText(Constants.smokingHabitsVal);
                    } else {
                        Constants.smokingHabitsVal = Constants.epModel.MEMBERINFO.SMOKE.VALUE;
                        Constants.smokingHabitsKey = Constants.epModel.MEMBERINFO.SMOKE.KEY;
                        edit_txt_smoking_habits_value.setText(Constants.smokingHabitsVal);
                    }
                } catch (Exception e) {
                }


                edit_txt_eating_habits_value.setOnClickListener(this);
                edit_txt_drinking_habits_value.setOnClickListener(this);
                edit_txt_smoking_habits_value.setOnClickListener(this);
                break;
            }
            // Hobbies show four selected lists and four free-text "others" fields.
            case 2061: { // hobbies and interests
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.VISIBLE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                edit_hobbies_selected_layout = (LinearLayout) rootView.findViewById(R.id.edit_hobbies_selected_layout);
                edit_music_selected_layout = (LinearLayout) rootView.findViewById(R.id.edit_music_selected_layout);
                edit_sports_selected_layout = (LinearLayout) rootView.findViewById(R.id.edit_sports_selected_layout);
                edit_food_selected_layout = (LinearLayout) rootView.findViewById(R.id.edit_food_selected_layout);

                edit_txt_hobbies_selected_value = (TextView) rootView.findViewById(R.id.edit_txt_hobbies_selected_value);
                edit_txt_music_selected_value = (TextView) rootView.findViewById(R.id.edit_txt_music_selected_value);
                edit_txt_sports_selected_value = (TextView) rootView.findViewById(R.id.edit_txt_sports_selected_value);
                edit_txt_food_selected_value = (TextView) rootView.findViewById(R.id.edit_txt_food_selected_value);


                edit_txt_hobbies_other_selected_value = (EditText) rootView.findViewById(R.id.edit_txt_hobbies_other_selected_value);
                edit_txt_music_other_selected_value = (EditText) rootView.findViewById(R.id.edit_txt_music_other_selected_value);
                edit_txt_sports_other__selected_value = (EditText) rootView.findViewById(R.id.edit_txt_sports_other__selected_value);
                edit_txt_food_other_selected_value = (EditText) rootView.findViewById(R.id.edit_txt_food_other_selected_value);
                try {
                    // Selected lists seed from the model only when empty, and each text view is
                    // set either way.
                    if (Constants.selectedHobbies.isEmpty()) {
                        if (Constants.epModel.MEMBERHOBBIESINFO != null) {
                            Constants.selectedHobbies = Constants.epModel.MEMBERHOBBIESINFO.HOBBIES_SELECTED.VALUES;
                            Constants.serverselectedHobbies = Constants.epModel.MEMBERHOBBIESINFO.HOBBIES_SELECTED.KEY;
                        }
                    }
                    edit_txt_hobbies_selected_value.setText(Constants.selectedHobbies);
                    if (Constants.selectedMusic.isEmpty()) {
                        if (Constants.epModel.MEMBERHOBBIESINFO != null) {
                            Constants.selectedMusic = Constants.epModel.MEMBERHOBBIESINFO.MUSIC_SELECTED.VALUES;
                            Constants.serverselectedMusic = Constants.epModel.MEMBERHOBBIESINFO.MUSIC_SELECTED.KEY;
                        }
                    }
                    edit_txt_music_selected_value.setText(Constants.selectedMusic);
                    if (Constants.selectedSports.isEmpty()) {
                        if (Constants.epModel.MEMBERHOBBIESINFO != null) {
                            Constants.selectedSports = Constants.epModel.MEMBERHOBBIESINFO.SPORTS_SELECTED.VALUES;
                            Constants.serverselectedSports = Constants.epModel.MEMBERHOBBIESINFO.SPORTS_SELECTED.KEY;
                        }
                    }
                    edit_txt_sports_selected_value.setText(Constants.selectedSports);
                    if (Constants.selectedFood.isEmpty()) {
                        if (Constants.epModel.MEMBERHOBBIESINFO != null) {
                            Constants.selectedFood = Constants.epModel.MEMBERHOBBIESINFO.FOOD_SELECTED.VALUES;
                            Constants.serverselectedFood = Constants.epModel.MEMBERHOBBIESINFO.FOOD_SELECTED.KEY;
                        }
                    }
                    edit_txt_food_selected_value.setText(Constants.selectedFood);

                    // The "others" baselines are always refreshed from the model, since
                    // SaveProfileDetails sends them as old values. Text saved by onPause then
                    // overrides what is shown.
                    if (Constants.epModel.MEMBERHOBBIESINFO != null) {
                        if (Constants.epModel.MEMBERHOBBIESINFO.HOBBIES_OTHERS != null) {
                            Constants.editotherhobbies = Constants.epModel.MEMBERHOBBIESINFO.HOBBIES_OTHERS.VALUES;
                        }
                        if (Constants.epModel.MEMBERHOBBIESINFO.INTERESTS_OTHERS != null) {
                            Constants.editotherinterest = Constants.epModel.MEMBERHOBBIESINFO.INTERESTS_OTHERS.VALUES;
                        }
                        if (Constants.epModel.MEMBERHOBBIESINFO.MUSIC_OTHERS != null) {
                            Constants.editothermusic = Constants.epModel.MEMBERHOBBIESINFO.MUSIC_OTHERS.VALUES;
                        }
                        if (Constants.epModel.MEMBERHOBBIESINFO.SPORTS_OTHERS != null) {
                            Constants.editothersport = Constants.epModel.MEMBERHOBBIESINFO.SPORTS_OTHERS.VALUES;
                        }
                        if (Constants.epModel.MEMBERHOBBIESINFO.FOOD_OTHERS != null) {
                            Constants.editotherfood = Constants.epModel.MEMBERHOBBIESINFO.FOOD_OTHERS.VALUES;
                        }
                    }
                    edit_txt_hobbies_other_selected_value.setText(Constants.editotherhobbies);
                    edit_txt_music_other_selected_value.setText(Constants.editothermusic);
                    edit_txt_sports_other__selected_value.setText(Constants.editothersport);
                    edit_txt_food_other_selected_value.setText(Constants.editotherfood);
                    if (!Constants.editotherhobbies_temp.isEmpty()) {
                        edit_txt_hobbies_other_selected_value.setText(Constants.editotherhobbies_temp);
                    }
                    if (!Constants.editothermusic_temp.isEmpty()) {
                        edit_txt_music_other_selected_value.setText(Constants.editothermusic_temp);
                    }
                    if (!Constants.editothersport_temp.isEmpty()) {
                        edit_txt_sports_other__selected_value.setText(Constants.editothersport_temp);
                    }
                    if (!Constants.editotherfood_temp.isEmpty()) {
                        edit_txt_food_other_selected_value.setText(Constants.editotherfood_temp);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }


                edit_txt_hobbies_selected_value.setOnClickListener(this);
                edit_txt_music_selected_value.setOnClickListener(this);
                edit_txt_sports_selected_value.setOnClickListener(this);
                edit_txt_food_selected_value.setOnClickListener(this);
                break;
            }
            case 2062: { // partner description
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.VISIBLE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                partnerselfdesc = (EditText) rootView.findViewById(R.id.partnerselfdesc);
                if (Constants.epModel != null) {
                    try {
                        // The partner description always comes from the model and becomes the old
                        // text for the save.
                        aboutpartner_old_desc = Constants.epModel.MEMBERPARTNERINFO.PARTNER_DESCRIPTION.VALUE;
                        partnerselfdesc.setText(aboutpartner_old_desc);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                break;
            }
            // Partner basics fill looking status, children, physical status, mother tongue, and
            // age and height ranges.
            case 2063: { // partner basic details

                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.VISIBLE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                edit_partner_have_children_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_have_children_layout);
                edit_partner_txt_looking_status_value = (TextView) rootView.findViewById(R.id.edit_partner_txt_looking_status_value);
                edit_partner_txt_have_children_value = (TextView) rootView.findViewById(R.id.edit_partner_txt_have_children_value);
                edit_partner_txt_age_from_value = (TextView) rootView.findViewById(R.id.edit_partner_txt_age_from_value);
                edit_partner_txt_age_to_value = (TextView) rootView.findViewById(R.id.edit_partner_txt_age_to_value);
                edit_partner_txt_height_from_value = (TextView) rootView.findViewById(R.id.edit_partner_txt_height_from_value);
                edit_partner_txt_height_to_value = (TextView) rootView.findViewById(R.id.edit_partner_txt_height_to_value);
                edit_partner_txt_mother_tongue_value = (TextView) rootView.findViewById(R.id.edit_partner_txt_mother_tongue_value);
                edit_partner_txt_physical_status_value = (TextView) rootView.findViewById(R.id.edit_partner_txt_physical_status_value);
                edit_partner_mother_tongue_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_mother_tongue_layout);
                edit_partner_mother_tongue_view = rootView.findViewById(R.id.edit_partner_mother_tongue_view);

                if (Constants.epModel != null) {
                    try {

                        if (!Constants.partnerLookingStatus.isEmpty()) {
                            edit_partner_txt_looking_status_value.setText(Constants.partnerLookingStatus);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.LOOKING_STATUS != null) {
                                Constants.partnerLookingStatus = Constants.epModel.MEMBERPARTNERINFO.LOOKING_STATUS.VALUE;
                                Constants.partnerServerLookingStatus = Constants.epModel.MEMBERPARTNERINFO.LOOKING_STATUS.KEY;

                                edit_partner_txt_looking_status_value.setText(Constants.partnerLookingStatus);
                            }
                        }
                        // The have-children row hides for looking-status key "1", including a key
                        // picked after the first fill.
                        if (Constants.partnerServerLookingStatus.equalsIgnoreCase("1")) {
                            edit_partner_have_children_layout.setVisibility(View.GONE);
                        } else {
                            edit_partner_have_children_layout.setVisibility(View.VISIBLE);
                        }

                        if (!Constants.partnerHavingChildrenVal.isEmpty()) {
                            edit_partner_txt_have_children_value.setText(Constants.partnerHavingChildrenVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.HAVE_CHILDREN != null) {
                                Constants.partnerHavingChildrenVal = Constants.epModel.MEMBERPARTNERINFO.HAVE_CHILDREN.VALUE;
                                Constants.partnerHavingChildrenKey = Constants.epModel.MEMBERPARTNERINFO.HAVE_CHILDREN.KEY;
                                edit_partner_txt_have_children_value.setText(Constants.partnerHavingChildrenVal);
                            }
                        }
                        if (!Constants.partnerPhysicalStatus.isEmpty()) {
                            edit_partner_txt_physical_status_value.setText(Constants.partnerPhysicalStatus);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.PHYSICAL_STATUS != null) {
                                Constants.partnerPhysicalStatus = Constants.epModel.MEMBERPARTNERINFO.PHYSICAL_STATUS.VALUE;
                                Constants.partnerServerPhysicalStatus = Constants.epModel.MEMBERPARTNERINFO.PHYSICAL_STATUS.KEY;

                                edit_partner_txt_physical_status_value.setText(Constants.partnerPhysicalStatus);
                            }
                        }
                        // The mother tongue row hides for Community_Id "3000" with a member id,
                        // matching the check SaveProfileDetails uses.
                        if (!Constants.MATRIID.isEmpty() && SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Community_Id").equalsIgnoreCase("3000")) {
                            edit_partner_mother_tongue_view.setVisibility(View.GONE);
                            edit_partner_mother_tongue_layout.setVisibility(View.GONE);

                        } else {
                            edit_partner_mother_tongue_view.setVisibility(View.VISIBLE);
                            edit_partner_mother_tongue_layout.setVisibility(View.VISIBLE);
                            if (!Constants.partnerMotherTongueVal.isEmpty()) {
                                edit_partner_txt_mother_tongue_value.setText(Constants.partnerMotherTongueVal);
                            } else {
                                if (Constants.epModel.MEMBERPARTNERINFO.MOTHER_TONGUE != null) {
                                    Constants.partnerMotherTongueVal = Constants.epModel.MEMBERPARTNERINFO.MOTHER_TONGUE.VALUE;
                                    Constants.partnerMotherTongueKey = Constants.epModel.MEMBERPARTNERINFO.MOTHER_TONGUE.KEY;
                                    edit_partner_txt_mother_tongue_value.setText(Constants.partnerMotherTongueVal);
                                }
                            }
                        }
                        // The range ends keep their keys because the save check compares keys, not
                        // labels.
                        if (!Constants.partnerAgeFromVal.isEmpty()) {
                            edit_partner_txt_age_from_value.setText(Constants.partnerAgeFromVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.AGE_FROM != null) {
                                Constants.partnerAgeFromVal = Constants.epModel.MEMBERPARTNERINFO.AGE_FROM.VALUE;
                                Constants.partnerAgeFromKey = Constants.epModel.MEMBERPARTNERINFO.AGE_FROM.KEY;
                                edit_partner_txt_age_from_value.setText(Constants.partnerAgeFromVal);
                            }
                        }
                        if (!Constants.partnerAgeToVal.isEmpty()) {
                            edit_partner_txt_age_to_value.setText(Constants.partnerAgeToVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.AGE_TO != null) {
                                Constants.partnerAgeToVal = Constants.epModel.MEMBERPARTNERINFO.AGE_TO.VALUE;
                                Constants.partnerAgeToKey = Constants.epModel.MEMBERPARTNERINFO.AGE_TO.KEY;
                                edit_partner_txt_age_to_value.setText(Constants.partnerAgeToVal);
                            }
                        }
                        if (!Constants.partnerHeightFromVal.isEmpty()) {
                            edit_partner_txt_height_from_value.setText(Constants.partnerHeightFromVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.HEIGHT_FROM != null) {
                                Constants.partnerHeightFromVal = Constants.epModel.MEMBERPARTNERINFO.HEIGHT_FROM.VALUE;
                                Constants.partnerHeightFromKey = Constants.epModel.MEMBERPARTNERINFO.HEIGHT_FROM.KEY;
                                edit_partner_txt_height_from_value.setText(Constants.partnerHeightFromVal);
                            }
                        }

                        if (!Constants.partnerHeightToVal.isEmpty()) {
                            edit_partner_txt_height_to_value.setText(Constants.partnerHeightToVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.HEIGHT_TO != null) {
                                Constants.partnerHeightToVal = Constants.epModel.MEMBERPARTNERINFO.HEIGHT_TO.VALUE;
                                Constants.partnerHeightToKey = Constants.epModel.MEMBERPARTNERINFO.HEIGHT_TO.KEY;
                                edit_partner_txt_height_to_value.setText(Constants.partnerHeightToVal);
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                edit_partner_txt_looking_status_value.setOnClickListener(this);
                edit_partner_txt_have_children_value.setOnClickListener(this);
                edit_partner_txt_age_from_value.setOnClickListener(this);
                edit_partner_txt_age_to_value.setOnClickListener(this);
                edit_partner_txt_height_from_value.setOnClickListener(this);
                edit_partner_txt_height_to_value.setOnClickListener(this);
                edit_partner_txt_mother_tongue_value.setOnClickListener(this);
                edit_partner_txt_physical_status_value.setOnClickListener(this);
                break;
            }
            // Partner religion reads each MEMBERPARTNERINFO entry and shows rows by the PP_
            // display flags.
            case 2064: { // partner religious details
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.VISIBLE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);

                edit_partner_religion_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_religion_layout);
                edit_partner_denomination_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_denomination_layout);
                edit_partner_diocese_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_diocese_layout);
                edit_partner_sect_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_sect_layout);
                edit_partner_sub_sect_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_sub_sect_layout);
                edit_partner_branch_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_branch_layout);
                edit_partner_caste_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_caste_layout);
                edit_partner_caste_division_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_caste_division_layout);
                edit_partner_subcaste_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_subcaste_layout);
                edit_partner_star_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_star_layout);
                edit_partner_gothram_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_gothram_layout);
                edit_partner_gothra_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_gothra_layout);
                edit_partner_dhosam_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_dhosam_layout);
                edit_partner_manglik_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_manglik_layout);
                edit_partner_suthajatakam_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_suthajatakam_layout);
                edit_partner_division_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_division_layout);
                edit_partner_religious_values_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_religious_values_layout);

                edit_partner_religion_view = rootView.findViewById(R.id.edit_partner_religion_view);
                edit_partner_denomination_view = rootView.findViewById(R.id.edit_partner_denomination_view);
                edit_partner_diocese_view = rootView.findViewById(R.id.edit_partner_diocese_view);
                edit_partner_sect_view = rootView.findViewById(R.id.edit_partner_sect_view);
                edit_partner_sub_sect_view = rootView.findViewById(R.id.edit_partner_sub_sect_view);
                edit_partner_branch_view = rootView.findViewById(R.id.edit_partner_branch_view);
                edit_partner_caste_view = rootView.findViewById(R.id.edit_partner_caste_view);
                edit_partner_caste_division_view = rootView.findViewById(R.id.edit_partner_caste_division_view);
                edit_partner_subcaste_view = rootView.findViewById(R.id.edit_partner_subcaste_view);
                edit_partner_star_view = rootView.findViewById(R.id.edit_partner_star_view);
                edit_partner_gothram_view = rootView.findViewById(R.id.edit_partner_gothram_view);
                edit_partner_gothra_view = rootView.findViewById(R.id.edit_partner_gothra_view);
                edit_partner_dhosam_view = rootView.findViewById(R.id.edit_partner_dhosam_view);
                edit_partner_manglik_view = rootView.findViewById(R.id.edit_partner_manglik_view);
                edit_partner_suthajatakam_view = rootView.findViewById(R.id.edit_partner_suthajatakam_view);
                edit_partner_division_view = rootView.findViewById(R.id.edit_partner_division_view);
                edit_partner_religious_values_view = rootView.findViewById(R.id.edit_partner_religious_values_view);

                edit_txt_partner_religion_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_religion_value);
                edit_txt_partner_denomination_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_denomination_value);
                edit_txt_partner_diocese_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_diocese_value);
                edit_txt_partner_sect_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_sect_value);
                edit_txt_partner_sub_sect_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_sub_sect_value);
                edit_txt_partner_branch_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_branch_value);
                edit_txt_partner_caste_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_caste_value);
                edit_txt_partner_caste_division_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_caste_division_value);
                edit_txt_partner_subcaste_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_subcaste_value);
                edit_txt_partner_star_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_star_value);
                edit_txt_partner_gothram_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_gothram_value);
                edit_edt_partner_gothra_value = (TextView) rootView.findViewById(R.id.edit_edt_partner_gothra_value);

                edit_txt_partner_dhosam_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_dhosam_value);
                edit_txt_partner_manglik_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_manglik_value);
                edit_txt_partner_suthajatakam_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_suthajatakam_value);
                edit_txt_partner_division_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_division_value);
                edit_txt_religious_values_values = (TextView) rootView.findViewById(R.id.edit_txt_religious_values_values);
                edit_txt_partner_dhosam_key = (TextView) rootView.findViewById(R.id.edit_txt_partner_dhosam_key);
                try {
                    String Religion = null;
                    String Denomination = null;
                    String Division = null;
                    String Caste = null;
                    String Dhosam = null, Dhosam_label = null;
                    String Branch = null, Branch_key = null;
                    String Diocese = null;
                    String Subcaste = null;
                    String Gothram = null, Gothram_key = null;
                    String Star = null, Star_key = null;
                    String Sect = null;
                    String sub_sect = null;


                    // Server keys are seeded only when empty, so a key picked earlier survives
                    // while its label may still be filled from the model.
                    if (Constants.epModel.MEMBERPARTNERINFO.RELIGION != null) {
                        Religion = Constants.epModel.MEMBERPARTNERINFO.RELIGION.VALUE;
                        PP_Religion_display = Constants.epModel.MEMBERPARTNERINFO.RELIGION.DISPTYPE;
                        if (Constants.partnerServerReligionVal.isEmpty())
                            Constants.partnerServerReligionVal = Constants.epModel.MEMBERPARTNERINFO.RELIGION.KEY;
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.DENOMINATION != null) {
                        Denomination = Constants.epModel.MEMBERPARTNERINFO.DENOMINATION.VALUE;
                        PP_Denomination_display = Constants.epModel.MEMBERPARTNERINFO.DENOMINATION.DISPTYPE;
                        if (Constants.partnerServerDenominationVal.isEmpty())
                            Constants.partnerServerDenominationVal = Constants.epModel.MEMBERPARTNERINFO.DENOMINATION.KEY;
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.SECT != null) {
                        Sect = Constants.epModel.MEMBERPARTNERINFO.SECT.VALUE;
                        PP_Sect_display = Constants.epModel.MEMBERPARTNERINFO.SECT.DISPTYPE;
                        if (Constants.partnerServerSectVal.isEmpty())
                            Constants.partnerServerSectVal = Constants.epModel.MEMBERPARTNERINFO.SECT.KEY;
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.SUB_SECT != null) {
                        sub_sect = Constants.epModel.MEMBERPARTNERINFO.SUB_SECT.VALUE;
                        PP_SubSect_display = Constants.epModel.MEMBERPARTNERINFO.SUB_SECT.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.CASTE != null) {
                        Caste = Constants.epModel.MEMBERPARTNERINFO.CASTE.VALUE;
                        PP_Caste_display = Constants.epModel.MEMBERPARTNERINFO.CASTE.DISPTYPE;
                        if (Constants.partnerServerCasteVal.isEmpty())
                            Constants.partnerServerCasteVal = Constants.epModel.MEMBERPARTNERINFO.CASTE.KEY;
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.DIOCESE != null) {
                        Diocese = Constants.epModel.MEMBERPARTNERINFO.DIOCESE.VALUE;
                        PP_Diocese_display = Constants.epModel.MEMBERPARTNERINFO.DIOCESE.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.DIVISION != null) {
                        Division = Constants.epModel.MEMBERPARTNERINFO.DIVISION.VALUE;
                        PP_Division_display = Constants.epModel.MEMBERPARTNERINFO.DIVISION.DISPTYPE;
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.BRANCH != null) {
                        Branch = Constants.epModel.MEMBERPARTNERINFO.BRANCH.VALUE;
                        PP_Branch_display = Constants.epModel.MEMBERPARTNERINFO.BRANCH.DISPTYPE;
                        Branch_key = Constants.epModel.MEMBERPARTNERINFO.BRANCH.KEY;
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.SUBCASTE != null) {
                        Subcaste = Constants.epModel.MEMBERPARTNERINFO.SUBCASTE.VALUE;
                        PP_Subcaste_display = Constants.epModel.MEMBERPARTNERINFO.SUBCASTE.DISPTYPE;
                        if (Constants.partnerServerSubcasteVal.isEmpty())
                            Constants.partnerServerSubcasteVal = Constants.epModel.MEMBERPARTNERINFO.SUBCASTE.KEY;
                    }

                    if (Constants.epModel.MEMBERPARTNERINFO.GOTHRAM != null) {
                        Gothram = Constants.epModel.MEMBERPARTNERINFO.GOTHRAM.VALUE;
                        Gothram_key = Constants.epModel.MEMBERPARTNERINFO.GOTHRAM.KEY;
                        if (Constants.partnerServerGothramVal.isEmpty())
                            Constants.partnerServerGothramVal = Gothram_key;
                        PP_Gothram_display = Constants.epModel.MEMBERPARTNERINFO.GOTHRAM.DISPTYPE;
                    }

                    // The partner dosham label comes from the prefix: "Dosham - Yes" gives the
                    // value " Yes" and the label "Dosham", "Manglik - " gives "Manglik", and any
                    // other text keeps "Dosham". The stripped value and label are cached, and
                    // later fills reuse them.
                    if (Constants.epModel.MEMBERPARTNERINFO.DHOSAM != null) {

                        PP_Dhosam_display = Constants.epModel.MEMBERPARTNERINFO.DHOSAM.DISPTYPE;
                        if (Constants.partnerDoshamVal.isEmpty()) {
                            Dhosam = Constants.epModel.MEMBERPARTNERINFO.DHOSAM.VALUE;
                            Constants.partnerDoshamVal = Dhosam;
                            Constants.partnerDoshamKey = Constants.epModel.MEMBERPARTNERINFO.DHOSAM.KEY;
                            if (Dhosam != null && !Dhosam.isEmpty()) {
                                if (Dhosam.contains("Dosham -")) {
                                    Dhosam = Dhosam.replace("Dosham -", "");
                                    Dhosam_label = "Dosham";
                                } else if (Dhosam.contains("Manglik - ")) {
                                    Dhosam = Dhosam.replace("Manglik - ", "");
                                    Dhosam_label = "Manglik";
                                } else {
                                    Dhosam_label = "Dosham";
                                }
                                Constants.partnerDoshamVal = Dhosam;
                                Constants.partnerDoshamLabel = Dhosam_label;
                            }

                        } else {
                            Dhosam = Constants.partnerDoshamVal;
                            Dhosam_label = Constants.partnerDoshamLabel;
                        }
                    }
                    if (Constants.epModel.MEMBERPARTNERINFO.STAR != null) {
                        Star = Constants.epModel.MEMBERPARTNERINFO.STAR.VALUE;
                        Star_key = Constants.epModel.MEMBERPARTNERINFO.STAR.KEY;
                        PP_Star_display = Constants.epModel.MEMBERPARTNERINFO.STAR.DISPTYPE;
                        if (Constants.partnerServerStarVal.isEmpty())
                            Constants.partnerServerStarVal = Star_key;
                    }
                    if (PP_Religion_display != null)
                        if (Integer.parseInt(PP_Religion_display) == 1) {
                            edit_partner_religion_layout.setVisibility(View.VISIBLE);
                            edit_partner_religion_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerReligionVal.isEmpty()) {
                                edit_txt_partner_religion_value.setText(Constants.partnerReligionVal);
                            } else {
                                Constants.partnerReligionVal = Religion;
                                edit_txt_partner_religion_value.setText(Constants.partnerReligionVal);
                            }
                        }

                    if (PP_Denomination_display != null)
                        if (Integer.parseInt(PP_Denomination_display) == 1) {
                            edit_partner_denomination_layout.setVisibility(View.VISIBLE);
                            edit_partner_denomination_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerDenominationVal.isEmpty()) {
                                edit_txt_partner_denomination_value.setText(Constants.partnerDenominationVal);
                            } else {
                                Constants.partnerDenominationVal = Denomination;
                                edit_txt_partner_denomination_value.setText(Constants.partnerDenominationVal);
                            }
                        }
                    if (PP_Diocese_display != null)
                        if (Integer.parseInt(PP_Diocese_display) == 1) {
                            edit_partner_diocese_layout.setVisibility(View.VISIBLE);
                            edit_partner_diocese_view.setVisibility(View.VISIBLE);
                            edit_txt_partner_diocese_value.setText(Diocese);
                        }
                    if (PP_Sect_display != null)
                        if (Integer.parseInt(PP_Sect_display) == 1) {
                            edit_partner_sect_layout.setVisibility(View.VISIBLE);
                            edit_partner_sect_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerSectVal.isEmpty()) {
                                edit_txt_partner_sect_value.setText(Constants.partnerSectVal);
                            } else {
                                Constants.partnerSectVal = Sect;
                                edit_txt_partner_sect_value.setText(Constants.partnerSectVal);
                            }
                        }
                    if (PP_SubSect_display != null)
                        if (Integer.parseInt(PP_SubSect_display) == 1) {
                            edit_partner_sub_sect_layout.setVisibility(View.VISIBLE);
                            edit_partner_sub_sect_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerSubSectVal.isEmpty()) {
                                edit_txt_partner_sub_sect_value.setText(Constants.partnerSubSectVal);
                            } else {
                                Constants.partnerSubSectVal = sub_sect;
                                edit_txt_partner_sub_sect_value.setText(Constants.partnerSubSectVal);
                            }
                        }
                    // Branch also stores its key in Constants.partnerServerBranchVal when seeded
                    // from the model.
                    if (PP_Branch_display != null)
                        if (Integer.parseInt(PP_Branch_display) == 1) {
                            edit_partner_branch_layout.setVisibility(View.VISIBLE);
                            edit_partner_branch_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerBranchVal.isEmpty()) {
                                edit_txt_partner_branch_value.setText(Constants.partnerBranchVal);
                            } else {
                                Constants.partnerBranchVal = Branch;
                                Constants.partnerServerBranchVal = Branch_key;
                                edit_txt_partner_branch_value.setText(Constants.partnerBranchVal);
                            }
                        }
                    if (PP_Division_display != null)
                        if (Integer.parseInt(PP_Division_display) == 1) {
                            edit_partner_division_layout.setVisibility(View.VISIBLE);
                            edit_partner_division_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerDivisionVal.isEmpty()) {
                                edit_txt_partner_division_value.setText(Constants.partnerDivisionVal);
                            } else {
                                Constants.partnerDivisionVal = Division;
                                edit_txt_partner_division_value.setText(Constants.partnerDivisionVal);
                            }
                        }
                    if (PP_Caste_display != null)
                        if (Integer.parseInt(PP_Caste_display) == 1) {
                            edit_partner_caste_layout.setVisibility(View.VISIBLE);
                            edit_partner_caste_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerCasteVal.isEmpty()) {
                                edit_txt_partner_caste_value.setText(Constants.partnerCasteVal);
                            } else {
                                Constants.partnerCasteVal = Caste;
                                edit_txt_partner_caste_value.setText(Constants.partnerCasteVal);
                            }
                        }
                    if (PP_Subcaste_display != null)
                        if (Integer.parseInt(PP_Subcaste_display) == 1) {
                            edit_partner_subcaste_layout.setVisibility(View.VISIBLE);
                            edit_partner_subcaste_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerSubcasteVal.isEmpty()) {
                                edit_txt_partner_subcaste_value.setText(Constants.partnerSubcasteVal);
                            } else {
                                Constants.partnerSubcasteVal = Subcaste;
                                edit_txt_partner_subcaste_value.setText(Constants.partnerSubcasteVal);
                            }
                        }
                    if (PP_Gothram_display != null)
                        if (Integer.parseInt(PP_Gothram_display) == 1) {
                            edit_partner_gothram_layout.setVisibility(View.VISIBLE);
                            edit_partner_gothram_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerGothramVal.isEmpty()) {
                                edit_txt_partner_gothram_value.setText(Constants.partnerGothramVal);
                            } else {
                                Constants.partnerGothramVal = Gothram;
                                Constants.partnerGothramKey = Gothram_key;
                                edit_txt_partner_gothram_value.setText(Constants.partnerGothramVal);
                            }
                        }
                    if (PP_Dhosam_display != null)
                        if (Integer.parseInt(PP_Dhosam_display) == 1) {
                            edit_partner_dhosam_layout.setVisibility(View.VISIBLE);
                            edit_partner_dhosam_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerDoshamVal.isEmpty()) {
                                edit_txt_partner_dhosam_value.setText(Constants.partnerDoshamVal);
                            } else {
                                Constants.partnerDoshamVal = Dhosam;
                                edit_txt_partner_dhosam_value.setText(Constants.partnerDoshamVal);

                            }
                            // The key label is set even on the cached path, from
                            // Constants.partnerDoshamLabel.
                            edit_txt_partner_dhosam_key.setText(Dhosam_label);


                        }
                    if (PP_Star_display != null)
                        if (Integer.parseInt(PP_Star_display) == 1) {
                            edit_partner_star_layout.setVisibility(View.VISIBLE);
                            edit_partner_star_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerStarVal.isEmpty()) {
                                edit_txt_partner_star_value.setText(Constants.partnerStarVal);
                            } else {
                                Constants.partnerStarVal = Star;
                                Constants.partnerStarKey = Star_key;
                                edit_txt_partner_star_value.setText(Constants.partnerStarVal);
                            }
                        }

                    // Listeners are inside the try, so they are attached only when every row
                    // filled without error.
                    edit_txt_partner_religion_value.setOnClickListener(this);
                    edit_txt_partner_subcaste_value.setOnClickListener(this);
                    edit_txt_partner_star_value.setOnClickListener(this);
                    edit_txt_partner_dhosam_value.setOnClickListener(this);
                    edit_txt_partner_sect_value.setOnClickListener(this);
                    edit_txt_partner_division_value.setOnClickListener(this);
                    edit_txt_partner_denomination_value.setOnClickListener(this);
                    edit_txt_partner_gothram_value.setOnClickListener(this);
                    edit_txt_partner_caste_value.setOnClickListener(this);
                    edit_txt_partner_branch_value.setOnClickListener(this);
                    edit_txt_partner_sub_sect_value.setOnClickListener(this);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            }
            // Partner career fills education, occupation and the income range.
            case 2065: { // partner professional details
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.VISIBLE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.GONE);
                edit_txt_partner_education_str_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_education_str_value);
                edit_txt_partner_occupation_str_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_occupation_str_value);
                edit_txt_partner_income_from_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_income_from_value);
                edit_txt_partner_income_to_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_income_to_value);
                edit_partner_income_to_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_income_to_layout);
                edit_partner_income_to_view = rootView.findViewById(R.id.edit_partner_income_to_view);
                if (Constants.epModel != null) {
                    try {
                        if (!Constants.education.isEmpty()) {
                            edit_txt_partner_education_str_value.setText(Constants.education);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.EDUCATION != null) {
                                Constants.education = Constants.epModel.MEMBERPARTNERINFO.EDUCATION.VALUE;
                                Constants.serverEducation = Constants.epModel.MEMBERPARTNERINFO.EDUCATION.KEY;

                                edit_txt_partner_education_str_value.setText(Constants.education);
                            }
                        }
                        if (!Constants.partnerOccupationVal.isEmpty()) {
                            edit_txt_partner_occupation_str_value.setText(Constants.partnerOccupationVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.OCCUPATION != null) {
                                Constants.partnerOccupationVal = Constants.epModel.MEMBERPARTNERINFO.OCCUPATION.VALUE;
                                Constants.partnerOccupationKey = Constants.epModel.MEMBERPARTNERINFO.OCCUPATION.KEY;
                                edit_txt_partner_occupation_str_value.setText(Constants.partnerOccupationVal);
                            }
                        }
                        if (!Constants.partnerAnnualIncomeFromVal.isEmpty()) {
                            edit_txt_partner_income_from_value.setText(Constants.partnerAnnualIncomeFromVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.STINCOME != null) {
                                Constants.partnerAnnualIncomeFromVal = Constants.epModel.MEMBERPARTNERINFO.STINCOME.VALUE;
                                Constants.partnerAnnualIncomeFromKey = Constants.epModel.MEMBERPARTNERINFO.STINCOME.KEY;
                                edit_txt_partner_income_from_value.setText(Constants.partnerAnnualIncomeFromVal);
                            }
                        }
                        // The income-to row shows for a from-key above 1 other than 29. For
                        // example, "5" shows it and "1" hides it; a non-numeric key throws into
                        // the catch.
                        if (!Constants.partnerAnnualIncomeFromKey.isEmpty()) {
                            if ((Integer.parseInt(Constants.partnerAnnualIncomeFromKey) > 1) && (Integer.parseInt(Constants.partnerAnnualIncomeFromKey) != 29)) {
                                edit_partner_income_to_layout.setVisibility(View.VISIBLE);
                                edit_partner_income_to_view.setVisibility(View.VISIBLE);
                                if (!Constants.partnerAnnualIncomeToVal.isEmpty()) {
                                    edit_txt_partner_income_to_value.setText(Constants.partnerAnnualIncomeToVal);
                                } else {
                                    if (Constants.epModel.MEMBERPARTNERINFO.ENDINCOME != null) {
                                        Constants.partnerAnnualIncomeToVal = Constants.epModel.MEMBERPARTNERINFO.ENDINCOME.VALUE;
                                        Constants.partnerAnnualIncomeToKey = Constants.epModel.MEMBERPARTNERINFO.ENDINCOME.KEY;
                                        edit_txt_partner_income_to_value.setText(Constants.partnerAnnualIncomeToVal);
                                    }
                                }
                            } else {
                                edit_partner_income_to_layout.setVisibility(View.GONE);
                                edit_partner_income_to_view.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                edit_txt_partner_education_str_value.setOnClickListener(this);
                edit_txt_partner_occupation_str_value.setOnClickListener(this);
                edit_txt_partner_income_from_value.setOnClickListener(this);
                edit_txt_partner_income_to_value.setOnClickListener(this);
                break;
            }
            // Partner location fills country and citizenship, then shows Indian or USA state and
            // city rows by the country key.
            case 2066: { // partner location
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.VISIBLE);
                partner_habits_details_layout.setVisibility(View.GONE);
                edit_partner_resident_usa_state_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_resident_usa_state_layout);
                edit_partner_resident_indian_state_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_resident_indian_state_layout);
                edit_partner_resident_indian_city_layout = (LinearLayout) rootView.findViewById(R.id.edit_partner_resident_indian_city_layout);

                edit_partner_resident_usa_state_view = rootView.findViewById(R.id.edit_partner_resident_usa_state_view);
                edit_partner_resident_indian_state_view = rootView.findViewById(R.id.edit_partner_resident_indian_state_view);
                edit_partner_resident_indian_city_view = rootView.findViewById(R.id.edit_partner_resident_indian_city_view);

                edit_txt_partner_country_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_country_value);
                edit_txt_partner_resident_usa_state_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_resident_usa_state_value);
                edit_txt_partner_resident_indian_state_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_resident_indian_state_value);
                edit_txt_partner_resident_indian_city_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_resident_indian_city_value);
                edit_txt_partner_citizenship_value = (TextView) rootView.findViewById(R.id.edit_txt_partner_citizenship_value);
                try {
                    if (!Constants.partnerCountryVal.isEmpty()) {

                        // contains matches a code anywhere in the key text, so one country key can
                        // satisfy both the "98" and "222" tests. A new country pick clears the
                        // Indian state and city unless the key contains "98", and clears the USA
                        // state unless it contains "222".
                        if (Constants.isClickedOnCountry) {
                            if (!Constants.partnerCountryKey.contains("98")) {
                                Constants.partnerIndianStateVal = "";
                                Constants.partnerIndianStateKey = "";
                                Constants.partnerIndianCityVal = "";
                                Constants.partnerIndianCityKey = "";

                            }

                            if (!Constants.partnerCountryKey.contains("222")) {
                                Constants.partnerUsaStateVal = "";
                                Constants.partnerUsaStateKey = "";

                            }
                        }
                        edit_txt_partner_country_value.setText(Constants.partnerCountryVal);
                    } else {
                        if (!Constants.isClickedOnCountry) {
                            // With no pending country and no click, the model country is copied,
                            // read without a null check.
                            Constants.partnerCountryVal = Constants.epModel.MEMBERPARTNERINFO.COUNTRY.VALUE;
                            Constants.partnerCountryKey = Constants.epModel.MEMBERPARTNERINFO.COUNTRY.KEY;

                            edit_txt_partner_country_value.setText(Constants.partnerCountryVal);
                        }
                    }


                    // Citizenship seeds from the model whenever no label is pending.
                    if (!Constants.partnerCitizenshipVal.isEmpty()) {
                        edit_txt_partner_citizenship_value.setText(Constants.partnerCitizenshipVal);
                    } else {
                        Constants.partnerCitizenshipVal = Constants.epModel.MEMBERPARTNERINFO.CITIZENSHIP.VALUE;
                        Constants.partnerCitizenshipKey = Constants.epModel.MEMBERPARTNERINFO.CITIZENSHIP.KEY;

                        edit_txt_partner_citizenship_value.setText(Constants.partnerCitizenshipVal);
                    }

                    // Keys containing "98" show the Indian state row. The city row appears when a
                    // state is held, and a state just picked clears the city and its flag.
                    if (Constants.partnerCountryKey.contains("98")) {

                        edit_partner_resident_indian_state_layout.setVisibility(View.VISIBLE);
                        if (Constants.partnerCountryKey.contains("222")) {
                            edit_partner_resident_usa_state_layout.setVisibility(View.VISIBLE);
                            edit_partner_resident_usa_state_view.setVisibility(View.VISIBLE);

                        } else {
                            edit_partner_resident_usa_state_layout.setVisibility(View.GONE);
                            edit_partner_resident_usa_state_view.setVisibility(View.GONE);

                        }
                        if (!Constants.partnerIndianStateVal.isEmpty()) {
                            if (Constants.isClickedOnIndianState) {
                                Constants.partnerIndianCityVal = "";
                                Constants.partnerIndianCityKey = "";
                                Constants.isClickedOnIndianState = false;
                            }
                            edit_partner_resident_indian_city_layout.setVisibility(View.VISIBLE);
                            edit_txt_partner_resident_indian_state_value.setText(Constants.partnerIndianStateVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.RESIDENT_INDIA_STATE != null) {
                                if (!Constants.isClickedOnCountry) {
                                    Constants.partnerIndianStateVal = Constants.epModel.MEMBERPARTNERINFO.RESIDENT_INDIA_STATE.VALUE;
                                    Constants.partnerIndianStateKey = Constants.epModel.MEMBERPARTNERINFO.RESIDENT_INDIA_STATE.KEY;
                                    edit_txt_partner_resident_indian_state_value.setText(Constants.partnerIndianStateVal);

                                    edit_partner_resident_indian_city_layout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                edit_partner_resident_indian_city_layout.setVisibility(View.GONE);
                            }

                        }

                        if (!Constants.partnerIndianCityVal.isEmpty()) {
                            edit_txt_partner_resident_indian_city_value.setText(Constants.partnerIndianCityVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.RESIDENT_DISTRICT != null) {
                                // After a country or Indian-state pick, the city shown is the
                                // pending one, possibly empty, and both flags reset.
                                if (Constants.isClickedOnIndianState  || Constants.isClickedOnCountry) {
                                    edit_txt_partner_resident_indian_city_value.setText(Constants.partnerIndianCityVal);
                                    Constants.isClickedOnCountry = false;
                                    Constants.isClickedOnIndianState = false;
                                } else {
                                    Constants.partnerIndianCityVal = Constants.epModel.MEMBERPARTNERINFO.RESIDENT_DISTRICT.VALUE;
                                    Constants.partnerIndianCityKey = Constants.epModel.MEMBERPARTNERINFO.RESIDENT_DISTRICT.KEY;
                                    edit_txt_partner_resident_indian_city_value.setText(Constants.partnerIndianCityVal);
                                }

                            }
                        }
                    }
                    // Keys containing "222" show the USA state row; the Indian rows stay only when
                    // the key also contains "98".
                    if (Constants.partnerCountryKey.contains("222")) {
                        if (Constants.partnerCountryKey.contains("98")) {
                            edit_partner_resident_indian_state_layout.setVisibility(View.VISIBLE);
                            edit_partner_resident_indian_state_view.setVisibility(View.VISIBLE);
                            if (!Constants.partnerIndianStateKey.isEmpty())
                            {edit_partner_resident_indian_city_layout.setVisibility(View.VISIBLE);
                            edit_partner_resident_indian_city_view.setVisibility(View.VISIBLE);}

                        } else {
                            edit_partner_resident_indian_state_layout.setVisibility(View.GONE);
                            edit_partner_resident_indian_city_layout.setVisibility(View.GONE);

                            edit_partner_resident_indian_state_view.setVisibility(View.GONE);
                            edit_partner_resident_indian_city_view.setVisibility(View.GONE);
                        }
                        edit_partner_resident_usa_state_layout.setVisibility(View.VISIBLE);


                        if (!Constants.partnerUsaStateVal.isEmpty()) {
                            edit_partner_resident_indian_city_layout.setVisibility(View.GONE);
                            edit_txt_partner_resident_usa_state_value.setText(Constants.partnerUsaStateVal);
                        } else {
                            if (Constants.epModel.MEMBERPARTNERINFO.RESIDENT_USA_STATE != null)
                                if (!Constants.isClickedOnCountry) {
                                    Constants.partnerUsaStateVal = Constants.epModel.MEMBERPARTNERINFO.RESIDENT_USA_STATE.VALUE;
                                    Constants.partnerUsaStateKey = Constants.epModel.MEMBERPARTNERINFO.RESIDENT_USA_STATE.KEY;
                                    edit_txt_partner_resident_usa_state_value.setText(Constants.partnerUsaStateVal);
                                }
                        }

                    }
                    // A final pass runs. A key with neither code hides every state and city row,
                    // and a key with "98" shows the city row only for a state key other than ""
                    // and "0".
                    if (!Constants.partnerCountryKey.contains("222") && !Constants.partnerCountryKey.contains("98")) {
                        edit_partner_resident_indian_state_layout.setVisibility(View.GONE);
                        edit_partner_resident_indian_city_layout.setVisibility(View.GONE);
                        edit_partner_resident_usa_state_layout.setVisibility(View.GONE);
                        edit_partner_resident_usa_state_view.setVisibility(View.GONE);
                        edit_partner_resident_indian_state_view.setVisibility(View.GONE);
                        edit_partner_resident_indian_city_view.setVisibility(View.GONE);

                    } else if (Constants.partnerCountryKey.contains("98")) {

                        if (!Constants.partnerIndianStateKey.isEmpty() && !Constants.partnerIndianStateKey.equalsIgnoreCase("0")) {
                            edit_partner_resident_indian_city_layout.setVisibility(View.VISIBLE);
                        } else {

                            edit_partner_resident_indian_city_layout.setVisibility(View.GONE);
                        }
                    }
                    edit_txt_partner_country_value.setOnClickListener(this);
                    edit_txt_partner_resident_indian_state_value.setOnClickListener(this);
                    edit_txt_partner_resident_usa_state_value.setOnClickListener(this);
                    edit_txt_partner_resident_indian_city_value.setOnClickListener(this);
                    edit_txt_partner_citizenship_value.setOnClickListener(this);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            }
            // Partner habits show the three selected habit lists.
            case 2067: { // partner habits
                about_me_layout.setVisibility(View.GONE);
                basic_details_layout.setVisibility(View.GONE);
                religious_details_layout.setVisibility(View.GONE);
                professional_details_layout.setVisibility(View.GONE);
                habits_details_layout.setVisibility(View.GONE);
                location_details_layout.setVisibility(View.GONE);
                family_details_layout.setVisibility(View.GONE);
                aboutmyfamily_details_layout.setVisibility(View.GONE);
                lifestyle_details_layout.setVisibility(View.GONE);
                partner_aboutme_details_layout.setVisibility(View.GONE);
                partner_basic_details_layout.setVisibility(View.GONE);
                partner_religious_details_layout.setVisibility(View.GONE);
                partner_professional_details_layout.setVisibility(View.GONE);
                partner_location_details_layout.setVisibility(View.GONE);
                partner_habits_details_layout.setVisibility(View.VISIBLE);
                edit_edt_partner_eating_habits_value = (EditText) rootView.findViewById(R.id.edit_edt_partner_eating_habits_value);
                edit_edt_partner_drinking_habits_value = (EditText) rootView.findViewById(R.id.edit_edt_partner_drinking_habits_value);
                edit_edt_partner_smoking_habits_value = (EditText) rootView.findViewById(R.id.edit_edt_partner_smoking_habits_value);

                try {
                    // These reads have no null checks, so an absent habits entry throws into the
                    // catch.
                    if (!Constants.selectedEatingHabits.isEmpty()) {
                        edit_edt_partner_eating_habits_value.setText(Constants.selectedEatingHabits);
                    } else {
                        Constants.selectedEatingHabits = Constants.epModel.MEMBERPARTNERINFO.EATING_HABITS.VALUE;
                        Constants.serverselectedEatingHabits = Constants.epModel.MEMBERPARTNERINFO.EATING_HABITS.KEY;

                        edit_edt_partner_eating_habits_value.setText(Constants.selectedEatingHabits);
                    }

                    if (!Constants.selectedDrinkingHabits.isEmpty()) {
                        edit_edt_partner_drinking_habits_value.setText(Constants.selectedDrinkingHabits);
                    } else {
                        Constants.selectedDrinkingHabits = Constants.epModel.MEMBERPARTNERINFO.DRINKING_HABITS.VALUE;
                        Constants.serverselectedDrinkingHabits = Constants.epModel.MEMBERPARTNERINFO.DRINKING_HABITS.KEY;

                        edit_edt_partner_drinking_habits_value.setText(Constants.selectedDrinkingHabits);
                    }

                    if (!Constants.selectedSmokingHabits.isEmpty()) {
                        edit_edt_partner_smoking_habits_value.setText(Constants.selectedSmokingHabits);
                    } else {
                        Constants.selectedSmokingHabits = Constants.epModel.MEMBERPARTNERINFO.SMOKING_HABITS.VALUE;
                        Constants.serverselectedSmokingHabits = Constants.epModel.MEMBERPARTNERINFO.SMOKING_HABITS.KEY;

                        edit_edt_partner_smoking_habits_value.setText(Constants.selectedSmokingHabits);
                    }

                } catch (Exception e) {
                    e.getMessage();
                }

                edit_edt_partner_eating_habits_value.setOnClickListener(this);
                edit_edt_partner_drinking_habits_value.setOnClickListener(this);
                edit_edt_partner_smoking_habits_value.setOnClickListener(this);
                break;
            }
        }

    }



    /**
     * Fills the section first so its widgets exist. When the arguments allow it, it then simulates
     * a tap on the field named by the fabAction extra to open its picker right away.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setValuesToView(Constants.EDITPROFILE_SECTION_REQUESTFOR);

        try {
            if(context != null) {
                // Without arguments no field is opened
                boolean isDataReload = true;
                if (getArguments() != null)
                    isDataReload = getArguments().getBoolean("reload", false);

                if (!isDataReload) {
                    // Open the field named by the action that started the activity
                    str = "" + context.getIntent().getStringExtra("fabAction");
                    // Each action names a widget of one section only. When the current section
                    // differs, that widget is null and the exception is caught below, so nothing
                    // opens.
                    if (!str.isEmpty() && !str.equalsIgnoreCase("null")) {
                        if (str.equalsIgnoreCase("star")) {
                            edit_txt_star_value.performClick();
                        } else if (str.equalsIgnoreCase("Rassi")) {
                            edit_txt_raasi_value.performClick();
                        } else if (str.equalsIgnoreCase("Gothram")) {
                            // Gothram opens the picker only when the gothra display type is "1";
                            // otherwise focus moves to the gothram text view.
                            if (Gothra_display_type != null && Integer.parseInt(Gothra_display_type) == 1) {
                                edit_txt_gothram_value.performClick();
                            }else{
                                    edit_txt_gothram_value.requestFocus();
                            }

                        } else if (str.equalsIgnoreCase("Sudhajathagam")) {
                            edit_txt_suthajatakam_value.performClick();
                        } else if (str.equalsIgnoreCase("Language known")) {
                            edit_txt_languages_selected_value.performClick();
                        } else if (str.equalsIgnoreCase("Complexion")) {
                            edit_txt_complexion_value.performClick();
                        } else if (str.equalsIgnoreCase("Body type")) {
                            edit_txt_body_type_value.performClick();
                        } else if (str.equalsIgnoreCase("Eating_habits")) {
                            edit_txt_eating_habits_value.performClick();
                        } else if (str.equalsIgnoreCase("Drink_habits")) {
                            edit_txt_drinking_habits_value.performClick();
                        } else if (str.equalsIgnoreCase("Smoking_habits")) {
                            edit_txt_smoking_habits_value.performClick();
                        } else if (str.equalsIgnoreCase("About_family")) {
                            edit_txt_family_value_key.performClick();
                        } else if (str.equalsIgnoreCase("Hobbies")) {
                            edit_txt_hobbies_selected_value.performClick();
                        } else if (str.equalsIgnoreCase("Professionl preference")) {
                            edit_txt_education_category_value.performClick();
                        } else if (str.equalsIgnoreCase("Interests")) {
                            edit_txt_hobbies_selected_value.performClick();
                        } else if (str.equalsIgnoreCase("Education details")) {
                            edit_txt_education_category_value.performClick();
                        } else if (str.equalsIgnoreCase("Occupation")) {
                            edit_txt_occupation_value.performClick();
                        } else if (str.equalsIgnoreCase("Father Occupation")) {
                            edit_edt_father_occupation_value.performClick();
                        } else if (str.equalsIgnoreCase("Mother Occupation")) {
                            edit_edt_mother_occupation_value.performClick();
                        } else if (str.equalsIgnoreCase("No of brothers")) {
                            edit_txt_brothers_value.performClick();
                        } else if (str.equalsIgnoreCase("No of sisters")) {
                            edit_txt_sisters_value.performClick();
                        }
                    }
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs before onCreate, so context is ready for the member-id read there. A host without
     * EditProfileListener fails here with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        if(activity instanceof EditProfileFragment.EditProfileListener){
            editProfileListener = (EditProfileFragment.EditProfileListener) activity;
        }else
            throw new ClassCastException(activity.toString() + " must implemenet EditProfileFragment");
    }

    @Override
    public void onClick(View post) {
        switch (post.getId()) {
            case R.id.cancel:
                // Cancel finishes the host first, then opens the own profile for a "Notify" caller
                // with an action, and always shows the not-edited toast.
                getActivity().finish();
                if (!str.isEmpty() && str != null) {
                    if (getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("Notify")) {
                        gotoViewProfile();
                    }
                }
                Toast.makeText(getActivity(), "" + context.getResources().getString(R.string.notedited), Toast.LENGTH_LONG).show();
                break;

            case R.id.save:
                // Save validates the current section. The first failing rule shows its message
                // through showEditFieldMissed and stops, and only a full pass calls
                // SaveProfileDetails with the section code.
                switch (Constants.EDITPROFILE_SECTION_REQUESTFOR) {
                    case 2053:
                        try {
                            // About me needs at least 50 characters after trimming. A 49-character
                            // text is written back trimmed and rejected with a toast.
                            if (aboutmedesc.getText().toString().trim().length() < 50) {
                                aboutmedesc.setText(aboutmedesc.getText().toString().trim());
                                Toast.makeText(getActivity(), "" + context.getResources().getString(R.string.edit_aboutme_validate), Toast.LENGTH_LONG).show();
                            } else {
                                SaveProfileDetails(2053);
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2054:
                        try {
                            // Basic details require the name, then created-by, height and physical
                            // status, each accepted when either the field shows text or a key is
                            // pending.
                            if (TextUtils.isEmpty(edit_edt_name_value.getText().toString().trim())) {
                                CommonUtilities.showEditFieldMissed(context, "name");
                            } else if (TextUtils.isEmpty(edit_txt_profile_created_by_value.getText().toString()) && Constants.regProfileCreatedByKey.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "profile created");
                            } else if (TextUtils.isEmpty(edit_txt_height_value.getText().toString()) && Constants.regHeightKey.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "height");
                            } else if (TextUtils.isEmpty(edit_txt_physical_status_value.getText().toString()) && Constants.regPhysicalStatusKey.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "physical status");
                            } else if (!Constants.regMaritalStatusKey.equalsIgnoreCase("1") && !Constants.regNoofChildrensKey.equalsIgnoreCase("0") && (Constants.regChildrenLivingStatusKey.equalsIgnoreCase("0") || Constants.regChildrenLivingStatus.isEmpty())) {
                                if (TextUtils.isEmpty(edit_txt_children_living_status_value.getText().toString())) {
                                    CommonUtilities.showEditFieldMissed(context, "children living status");
                                } else {
                                    SaveProfileDetails(2054);
                                }
                            } else {
                                SaveProfileDetails(2054);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        break;
                    /*-------------------lifestyle details validations-------------------*/
                    case 2055:
                        try {
                            // Religious rows are required only when their display flag is "1", and
                            // gothram also needs its text view visible. Suthajatakam is checked
                            // against the dosham text view, which is where that value is shown.
                            if (edit_txt_gothram_value.getVisibility() == View.VISIBLE && Gothram_diplay != null && Gothram_diplay.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_gothram_value.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(context, "gothram");
                            } else if (Dosham_diplay != null && Dosham_diplay.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_dhosam_value.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(context, "dhosam");
                            } else if (Raasi_diplay != null && Raasi_diplay.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_raasi_value.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(context, "raasi");
                            } else if (Ethnicity_diplay != null && Ethnicity_diplay.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_ethinicity_value.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(context, "ethinicity");
                            } else if (Suthajathakam_diplay != null && Suthajathakam_diplay.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_dhosam_value.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(context, "suthajatakam");
                            } else if (edit_manglik_layout.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(edit_txt_manglik_value.getText().toString())) {
                                    CommonUtilities.showEditFieldMissed(context, "specified Dosham");
                                } else {
                                    SaveProfileDetails(2055);
                                }
                            } else {
                                SaveProfileDetails(2055);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        break;
                    case 2056:
                        try {
                            // Professional checks test education and employment first. Employed-in
                            // key "7" skips every income rule and saves.
                            if (TextUtils.isEmpty(edit_txt_education_category_value.getText().toString()) && Constants.regEducation.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "highest education");
                            } else if (TextUtils.isEmpty(edit_txt_employed_in_value.getText().toString()) && Constants.regEmployed.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "employed in");
                            } else if (!Constants.regEmployedKey.equalsIgnoreCase("7")) {
                                if (TextUtils.isEmpty(edit_txt_occupation_value.getText().toString()) && Constants.regOccupation.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(context, "occupation");
                                } else if (TextUtils.isEmpty(edit_edt_occupation_detail_value.getText().toString()) && Constants.regEmployed.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(context, "details of occupation");
                                } else if (TextUtils.isEmpty(edit_txt_currency_value.getText().toString()) && Constants.currencyTypeVal.isEmpty()) {// currency type validation
                                    CommonUtilities.showEditFieldMissed(context, "currency type");
                                } else if (TextUtils.isDigitsOnly(edit_edt_annual_income_value.getText().toString()) && TextUtils.isEmpty(edit_edt_annual_income_value.getText().toString()) && isAnnualIncomeEditable()) {//income
                                    CommonUtilities.showEditFieldMissed(context, "Annual Income");
                                } else if (TextUtils.isEmpty(edit_edt_annual_income_value.getText().toString()) && !isAnnualIncomeEditable()) {
                                    CommonUtilities.showEditFieldMissed(context, "Annual Income ");
                                } else {
                                    SaveProfileDetails(2056);
                                }
                            } else {
                                SaveProfileDetails(2056);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2057:
                        try {
                            // In the location checks, country, state and city each pass when the
                            // field or the pending label has text, and the message wording
                            // distinguishes picked from typed fields. Place of birth is required
                            // only outside country key "98".
                            if (TextUtils.isEmpty(edit_txt_country_value.getText().toString()) && Constants.regCountry.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "country");
                            } else if (TextUtils.isEmpty(edit_txt_residing_state_value.getText().toString()) && Constants.regState.isEmpty()) {
                                if (Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("98")) {
                                    CommonUtilities.showEditFieldMissed(context, "state");
                                } else {
                                    CommonUtilities.showEditFieldMissed(context, "enter state");
                                }
                            } else if (TextUtils.isEmpty(edit_txt_residing_city_value.getText().toString()) && Constants.regCity.isEmpty()) {
                                if (Constants.regCountryKey.equalsIgnoreCase("98")) {
                                    CommonUtilities.showEditFieldMissed(context, "city");
                                } else {
                                    CommonUtilities.showEditFieldMissed(context, "enter city");
                                }

                            } else if (edit_resident_status_layout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edit_txt_resident_status_value.getText().toString()) && Constants.regResidentStatus.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "Resident Status");
                            } else if (!Constants.regCountryKey.equalsIgnoreCase("98") && TextUtils.isEmpty(edit_txt_placeofbirth_value.getText().toString()) && Constants.editPlaceofbirth.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "enter your place of birth");
                            } else {
                                SaveProfileDetails(2057);
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }
                        break;
                    case 2058:
                        try {
                            // Family checks run in order: value, type, status, brother count, net
                            // worth when visible, married brothers, sisters, then married sisters.
                            if (TextUtils.isEmpty(edit_txt_family_value.getText().toString()) && Constants.regFamilyValues.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "family value");
                            } else if (TextUtils.isEmpty(edit_txt_family_type_value.getText().toString()) && Constants.regFamilyType.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "family type");
                            } else if (TextUtils.isEmpty(edit_txt_family_status_value.getText().toString()) && Constants.regFamilyStatus.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "family type");
                            } else if (TextUtils.isEmpty(edit_txt_brothers_value.getText().toString()) && Constants.noOfBrothersVal.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "No of Brothers option");
                            } else if (edit_net_worth_layout.getVisibility() == View.VISIBLE && etNetworth.getText().toString().length() == 0) {
                                CommonUtilities.showEditFieldMissed(context, "Net worth");
                            } else if (!edit_txt_brothers_married_value.getText().toString().equalsIgnoreCase("None")
                                    && !edit_txt_brothers_value.getText().toString().equalsIgnoreCase("None")
                                    && (edit_txt_brothers_married_value.getText().toString().isEmpty()
                                    || (Integer.parseInt(edit_txt_brothers_married_value.getText().toString()) > Integer.parseInt(edit_txt_brothers_value.getText().toString())
                                    && Integer.parseInt(Constants.brothersMarriedVal) > Integer.parseInt(Constants.noOfBrothersVal)))) {
                                CommonUtilities.showEditFieldMissed(context, "valid No of Brothers married");
                            } else if (TextUtils.isEmpty(edit_txt_sisters_value.getText().toString()) && Constants.noOfSistersVal.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "No of Sisters option");
                            }else if (!edit_txt_sisters_married_value.getText().toString().equalsIgnoreCase("None")
                                    && !edit_txt_sisters_value.getText().toString().equalsIgnoreCase("None")
                                    && (edit_txt_sisters_married_value.getText().toString().isEmpty()
                                    || (Integer.parseInt(edit_txt_sisters_married_value.getText().toString()) > Integer.parseInt(edit_txt_sisters_value.getText().toString())
                                    && Integer.parseInt(Constants.sistersMarriedVal) > Integer.parseInt(Constants.noOfSistersVal)))) {
                                CommonUtilities.showEditFieldMissed(context, "valid No of Sisters married");
                            }
                            else {
                                SaveProfileDetails(2058);
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }
                        break;
                    case 2059:
                        // These sections have no checks and save directly.
                        SaveProfileDetails(2059);
                        break;
                    case 2060:
                        SaveProfileDetails(2060);
                        break;
                    case 2061:
                        SaveProfileDetails(2061);
                        break;
                    case 2062:
                        SaveProfileDetails(2062);
                        break;
                    case 2063:
                        // Partner basics compare picker keys, not labels. Age-to below age-from
                        // fails, a spread above 22 fails (25 to 48 is 23), and height-to below
                        // height-from fails.
                        if (!TextUtils.isEmpty(Constants.partnerAgeFromKey) && !TextUtils.isEmpty(Constants.partnerAgeToKey) && (Integer.parseInt(Constants.partnerAgeToKey) < Integer.parseInt(Constants.partnerAgeFromKey))) {
                            CommonUtilities.showEditFieldMissed(context, context.getResources().getString(R.string.pp_valid_basic_validation));
                        } else if (!TextUtils.isEmpty(Constants.partnerAgeFromKey) && !TextUtils.isEmpty(Constants.partnerAgeToKey) && (Integer.parseInt(Constants.partnerAgeToKey) - Integer.parseInt(Constants.partnerAgeFromKey) > 22)) {
                            CommonUtilities.showEditFieldMissed(context, context.getResources().getString(R.string.pp_age_difference_validation));
                        } else if (!TextUtils.isEmpty(Constants.partnerHeightFromKey) && !TextUtils.isEmpty(Constants.partnerHeightToKey) && (Float.parseFloat(Constants.partnerHeightToKey) < Float.parseFloat(Constants.partnerHeightFromKey))) {
                            CommonUtilities.showEditFieldMissed(context, "valid No. of Height To option");
                        } else {
                            SaveProfileDetails(2063);
                        }
                        break;
                    case 2064:
                        // Partner religion requires each row whose display flag is "1", in this
                        // order.
                        if (PP_Religion_display != null && PP_Religion_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_religion_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "religion");
                        } else if (PP_Denomination_display != null && PP_Denomination_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_denomination_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "denomination");
                        } else if (PP_Caste_display != null && PP_Caste_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_caste_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "caste");
                        } else if (PP_Division_display != null && PP_Division_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_division_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "division");
                        } else if (PP_Sect_display != null && PP_Sect_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_sect_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "sect");
                        } else if (PP_Subcaste_display != null && PP_Subcaste_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_subcaste_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "subcaste");
                        } else if (PP_Gothram_display != null && PP_Gothram_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_gothram_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "gothram");
                        } else if (PP_Dhosam_display != null && PP_Dhosam_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_dhosam_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "dhosam");
                        } else if (PP_Star_display != null && PP_Star_display.equalsIgnoreCase("1") && TextUtils.isEmpty(edit_txt_partner_star_value.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(context, "star");
                        } else {
                            SaveProfileDetails(2064);
                        }
                        break;
                    case 2065:
                        // A partner income-to key below the from key is rejected.
                        if(!TextUtils.isEmpty(Constants.partnerAnnualIncomeFromKey) && !TextUtils.isEmpty(Constants.partnerAnnualIncomeToKey)
                                && (Float.parseFloat(Constants.partnerAnnualIncomeToKey) < Float.parseFloat(Constants.partnerAnnualIncomeFromKey))) {
                            CommonUtilities.showEditFieldMissed(context, context.getResources().getString(R.string.pp_income_from_to_validation));
                        } else {
                            SaveProfileDetails(2065);
                        }
                        break;
                    case 2066:
                        // isShown is true only when the row and all its ancestors are visible, so
                        // rows hidden by the country drop out of these checks.
                        if(Constants.partnerCountryKey.contains("98") && edit_partner_resident_indian_state_layout.isShown() && TextUtils.isEmpty(edit_txt_partner_resident_indian_state_value.getText()
                                .toString())) {
                            CommonUtilities.showEditFieldMissed(context, "Residing India State");
                        } else if(Constants.partnerCountryKey.contains("222") && edit_partner_resident_usa_state_layout.isShown() && TextUtils.isEmpty(edit_txt_partner_resident_usa_state_value.getText()
                                .toString())){
                            CommonUtilities.showEditFieldMissed(context, "Residing USA State");
                        } else if (edit_partner_resident_indian_city_layout.isShown() && TextUtils.isEmpty(edit_txt_partner_resident_indian_city_value.getText()
                                .toString())) {
                            CommonUtilities.showEditFieldMissed(context, "Residing City");
                        }else {
                            SaveProfileDetails(2066);
                        }

                        break;
                    case 2067:
                        SaveProfileDetails(2067);
                        break;
                }
                break;
            /*------------------Edit profile basic details--------------------*/
            case R.id.edit_edt_marital_status_value:
                // Basic-detail fields open a CommonUtilities dialog keyed by the localized label;
                // the picker fields further down pass a position to the host instead.
                CommonUtilities.getInstance().showEditProfileBasicDetails(context, context, context.getResources().getString(R.string.MARITAL_STATUS));
                break;
            case R.id.edit_edt_mothertongue_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(context, context, context.getResources().getString(R.string.MOTHERTONGUE));
                break;
            case R.id.edit_edt_age_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(context, context, context.getResources().getString(R.string.AGE));
                break;
            case R.id.edit_edt_branch_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regbranch));
                break;
            case R.id.edit_edt_caste_division_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regdivision));
                break;
            case R.id.edit_edt_caste_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regcaste));
                break;
            case R.id.edit_edt_denomination_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regdenomination));
                break;
            case R.id.edit_edt_diocese_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regdiocese));
                break;
            case R.id.edit_edt_division_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regdivision));
                break;
            case R.id.edit_edt_sect_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regsect));
                break;
            case R.id.edit_edt_sub_sect_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regsubsect));
                break;
            case R.id.edit_edt_annual_income_value:
                // An editable income opens the keyboard. A picker income needs a network
                // connection before the host opens position 65.
                if (isAnnualIncomeEditable()) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), edit_edt_annual_income_value);
                } else if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(65);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;
            case R.id.edit_edt_religion_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regreligion));
                break;
            case R.id.edit_edt_subcaste_value:
                CommonUtilities.getInstance().showEditProfileBasicDetails(getActivity(), context, context.getResources().getString(R.string.regsubcaste));
                break;
            case R.id.edit_edt_dosham_value:
                // The typed dosham field asks the host for position 45.
                editProfileListener.onClickItem(45);
                break;

            /*------------------Edit profile MemberBasic Details---------------------*/

            case R.id.edit_txt_country_value:
                editProfileListener.onClickItem(2);
                break;
            case R.id.edit_txt_citizenship_value:
                editProfileListener.onClickItem(6);
                break;
            case R.id.edit_txt_residing_state_value:
                // states can only be picked for India (98) and the USA (222)
                if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222")) {
                    editProfileListener.onClickItem(3);
                }
                break;
            case R.id.edit_txt_residing_city_value:
                // The city picker is offered only for country key "98"; elsewhere the city is
                // typed.
                if (Constants.regCountryKey.equalsIgnoreCase("98")) {
                    editProfileListener.onClickItem(4);
                }
                break;
            case R.id.edit_txt_resident_status_value:
                // Resident status copies the community and member ids into Constants before the
                // host opens position 16.
                Constants.regCommunityKey = Constants.COMMUNITYID;
                Constants.memberID = Constants.MATRIID;
                editProfileListener.onClickItem(16);
                break;
            case R.id.edit_txt_occupation_value:
                editProfileListener.onClickItem(14);
                break;
            case R.id.edit_txt_height_value:
                editProfileListener.onClickItem(21);
                break;
            case R.id.edit_txt_weight_value:
                editProfileListener.onClickItem(29);
                break;
            case R.id.edit_txt_physical_status_value:
                editProfileListener.onClickItem(22);
                break;
            case R.id.edit_txt_profile_created_by_value:
                editProfileListener.onClickItem(19);
                break;
            case R.id.edit_txt_no_of_children_value:
                editProfileListener.onClickItem(17);
                break;
            case R.id.edit_txt_children_living_status_value:
                editProfileListener.onClickItem(18);
                break;

            /*------------------Edit Profile Lifestyle details---------------------*/
            case R.id.edit_txt_raasi_value:
                editProfileListener.onClickItem(42);
                break;
            case R.id.edit_txt_gothram_value:
                editProfileListener.onClickItem(43);
                break;
            case R.id.edit_txt_star_value:
                editProfileListener.onClickItem(41);
                break;
            case R.id.edit_txt_dhosam_value:
                editProfileListener.onClickItem(44);
                break;
            case R.id.edit_txt_suthajatakam_value:
                editProfileListener.onClickItem(46);
                break;
            case R.id.edit_txt_ethinicity_value:
                editProfileListener.onClickItem(58);
                break;
            case R.id.edit_txt_religious_values_value:
                editProfileListener.onClickItem(47);
                break;
            case R.id.edit_txt_body_type_value:
                editProfileListener.onClickItem(30);
                break;
            case R.id.edit_txt_complexion_value:
                editProfileListener.onClickItem(31);
                break;
            case R.id.edit_txt_eating_habits_value:
                editProfileListener.onClickItem(32);
                break;
            case R.id.edit_txt_smoking_habits_value:
                editProfileListener.onClickItem(34);
                break;
            case R.id.edit_txt_drinking_habits_value:
                editProfileListener.onClickItem(33);
                break;
            case R.id.edit_txt_family_value:
                editProfileListener.onClickItem(26);
                break;
            case R.id.edit_txt_family_type_value:
                editProfileListener.onClickItem(23);
                break;
            case R.id.edit_txt_family_status_value:
                editProfileListener.onClickItem(25);
                break;
            case R.id.edit_txt_brothers_value:
                editProfileListener.onClickItem(36);
                break;
            case R.id.edit_txt_brothers_married_value:
                editProfileListener.onClickItem(37);
                break;
            case R.id.edit_txt_sisters_value:
                editProfileListener.onClickItem(53);
                break;
            case R.id.edit_txt_sisters_married_value:
                editProfileListener.onClickItem(54);
                break;

            case R.id.edit_txt_manglik_value:
                // Positions whose options need a connection are guarded, so an offline tap shows
                // the network error dialog instead.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(128);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_education_category_value:
                editProfileListener.onClickItem(7);
                break;

            case R.id.edit_txt_education_subcategory_value:
                editProfileListener.onClickItem(38);
                break;

            case R.id.edit_txt_employed_in_value:
                editProfileListener.onClickItem(8);
                break;

            case R.id.edit_txt_currency_value:
                editProfileListener.onClickItem(40);
                break;

            case R.id.edit_txt_incometype_value:
                editProfileListener.onClickItem(39);
                break;

            case R.id.edit_txt_languages_selected_value:
                // Languages and each hobby list need a connection before the host opens them.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(104);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_food_selected_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(109);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;
            case R.id.edit_txt_music_selected_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(107);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_sports_selected_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(108);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_readquran_value:
                editProfileListener.onClickItem(62);
                break;
            case R.id.edit_txt_dresscode_value:
                editProfileListener.onClickItem(61);
                break;
            case R.id.edit_txt_hobbies_selected_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(105);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            /*------------------Edit Profile Partner Preferences---------------------*/

            case R.id.edit_partner_txt_age_from_value:
                // The partner age and height range ends open without a network check.
                editProfileListener.onClickItem(49);
                break;
            case R.id.edit_partner_txt_age_to_value:
                editProfileListener.onClickItem(50);
                break;
            case R.id.edit_partner_txt_height_from_value:
                editProfileListener.onClickItem(51);
                break;
            case R.id.edit_partner_txt_height_to_value:
                editProfileListener.onClickItem(52);
                break;

            case R.id.edit_edt_partner_drinking_habits_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(102);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;


            case R.id.edit_txt_partner_resident_indian_state_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(114);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_resident_usa_state_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(115);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_resident_indian_city_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(116);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_edt_partner_eating_habits_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(101);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_edt_partner_smoking_habits_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(103);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_branch_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(130);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_denomination_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(125);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_sect_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(123);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_division_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(124);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_sub_sect_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(129);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_caste_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(127);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_subcaste_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(121);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_star_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(122);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_gothram_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(126);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_dhosam_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(57);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_education_str_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(118);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_occupation_str_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(119);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_income_from_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(55);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_income_to_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(56);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_country_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(112);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_citizenship_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(117);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_txt_partner_religion_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(120);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_partner_txt_mother_tongue_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(113);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_partner_txt_physical_status_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(111);
                    // The inner break leaves the switch exactly as the outer one would.
                    break;
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_partner_txt_have_children_value:
                // Have-children opens without a network check.
                editProfileListener.onClickItem(48);
                break;

            case R.id.edit_partner_txt_looking_status_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(110);
                    break;
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

    }
    }

    /**
     * Falls back to the stored "UserMatriId" when no member id is held. context is already set
     * because onAttach runs first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.MATRIID.isEmpty()) {
            Constants.MATRIID = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "UserMatriId");
        }
    }

    /**
     * Inflates the layout only on the first call, reads "flagFromRightMenu", sets the title and
     * icon, finds the fifteen containers and wires save and cancel. It fills no section;
     * onActivityCreated does that.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.edit_profile_fragment, container, false);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            featureTypesFlag = bundle.getInt("flagFromRightMenu");
        }
        edit_title = (TextView) rootView.findViewById(R.id.edit_title);
        edit_title.setText(Constants.EDITPROFILE_SECTION_TITLE);
        edit_title.setCompoundDrawablesWithIntrinsicBounds(Constants.EDITPROFILE_SECTION_LOGO, 0, 0, 0);

        about_me_layout = (View) rootView.findViewById(R.id.about_me_layout);
        basic_details_layout = (View) rootView.findViewById(R.id.basic_details_layout);
        religious_details_layout = (View) rootView.findViewById(R.id.religious_details_layout);
        professional_details_layout = (View) rootView.findViewById(R.id.professional_details_layout);
        location_details_layout = (View) rootView.findViewById(R.id.location_details_layout);
        family_details_layout = (View) rootView.findViewById(R.id.family_details_layout);
        aboutmyfamily_details_layout = (View) rootView.findViewById(R.id.aboutmyfamily_details_layout);
        lifestyle_details_layout = (View) rootView.findViewById(R.id.lifestyle_details_layout);
        habits_details_layout = (View) rootView.findViewById(R.id.habits_details_layout);

        partner_aboutme_details_layout = (View) rootView.findViewById(R.id.partner_aboutme_details_layout);
        partner_basic_details_layout = (View) rootView.findViewById(R.id.partner_basic_details_layout);
        partner_religious_details_layout = (View) rootView.findViewById(R.id.partner_religious_details_layout);
        partner_professional_details_layout = (View) rootView.findViewById(R.id.partner_professional_details_layout);
        partner_location_details_layout = (View) rootView.findViewById(R.id.partner_location_details_layout);
        partner_habits_details_layout = (View) rootView.findViewById(R.id.partner_habits_details_layout);

        /*EditProfile Controls Objects Instance*/
        cancel = (LinearLayout) rootView.findViewById(R.id.cancel);
        save = (LinearLayout) rootView.findViewById(R.id.save);
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Converts the response to EditprofileSaveModel. Only a MEMBERPARTNERINFO block whose response
     * code is not "200" stops the flow, showing its error text. Because dismissal sits in finally,
     * the progress dialog also closes on that early return and on exceptions.
     */
    @Override
    public void onReceiveResult(int requestId, Response result) {
        EditprofileSaveModel editprofileSaveModel;
        try {
            editprofileSaveModel = (EditprofileSaveModel) RetrofitConnect.getInstance().dataConvertor(result, EditprofileSaveModel.class);
            if (editprofileSaveModel.MEMBERPARTNERINFO != null) {
                if (!editprofileSaveModel.MEMBERPARTNERINFO.RESPONSECODE.equalsIgnoreCase("200")) {
                    Toast.makeText(context, editprofileSaveModel.MEMBERPARTNERINFO.ERRORDESC, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if (context != null) {
                // fabAction is read again, since the intent decides where to go next.
                str = "" + context.getIntent().getStringExtra("fabAction");
            }
            switch (requestId) {
                case 2053: /*Save option response*/
                    Toast.makeText(context, "The about me information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    // Self sections: with no action, "null" or "partner_pref", the host is
                    // finished and reloadEditProfile chooses the result; any other action goes
                    // through retunNewHomePage.
                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2054: /*Save option response*/
                    Toast.makeText(context, "The basic information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2055: /*Save option response*/
                    Toast.makeText(context, "The religious information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2056: /*Save option response*/
                    Toast.makeText(context, "The professional information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2057: /*Save option response*/
                    Toast.makeText(context, "The location information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();

                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2058: /*Save option response*/
                    Toast.makeText(context, "The family information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();

                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2059: /*Save option response*/
                    Toast.makeText(context, "The family information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();

                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2060: /*Save option response*/
                    Toast.makeText(context, "The habits information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();

                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2061: /*Save option response*/
                    Toast.makeText(context, "The lifestyle information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();

                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        getActivity().finish();
                        reloadEditProfile();
                    } else {
                        retunNewHomePage();
                    }
                    break;

                case 2062: /*Save option response*/
                    Toast.makeText(context, "The about my partner information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    // Partner sections always finish and reload, after recording "PatnerStatus" as
                    // "1" in shared preferences.
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "PatnerStatus", "1");
                    getActivity().finish();
                    reloadEditProfile();
                    break;

                case 2063: /*Save option response*/
                    Toast.makeText(context, "The partner basic information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "PatnerStatus", "1");
                    getActivity().finish();
                    reloadEditProfile();
                    break;

                case 2064: /*Save option response*/
                    Toast.makeText(context, "The partner religious information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "PatnerStatus", "1");
                    getActivity().finish();
                    reloadEditProfile();
                    break;

                case 2065: /*Save option response*/
                    Toast.makeText(context, "The partner professional information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "PatnerStatus", "1");
                    getActivity().finish();
                    reloadEditProfile();
                    break;

                case 2066: /*Save option response*/
                    Toast.makeText(context, "The partner location information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "PatnerStatus", "1");
                    getActivity().finish();
                    reloadEditProfile();
                    break;

                case 2067: /*Save option response*/
                    Toast.makeText(context, "The partner habits information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "PatnerStatus", "1");
                    getActivity().finish();
                    reloadEditProfile();
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

    @Override
    public void onReceiveError(int requestId, String error) {

    }

    @Override
    public void setInitialSavedState(SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Keeps typed text when the view is rebuilt. For the current section, non-empty fields are
     * copied into the statics that setValuesToView reads first.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2054) {
            if (!TextUtils.isEmpty(edit_edt_name_value.getText().toString())) {
                EditProfileActivity.SelfName = edit_edt_name_value.getText().toString();
            }
        }
        // This net worth check is a separate if, so for section 2058 the family branch of the
        // chain below runs as well.
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2058) {
            if (!TextUtils.isEmpty(etNetworth.getText().toString())) {
                Constants.NetWorth = etNetworth.getText().toString();
            }
        }
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2056) {
            if (!TextUtils.isEmpty(edit_edt_education_detail_value.getText().toString())) {
                Constants.editeducationdetail_temp = edit_edt_education_detail_value.getText().toString();
            }
            if (!TextUtils.isEmpty(edit_edt_occupation_detail_value.getText().toString())) {
                Constants.editoccupation_temp = edit_edt_occupation_detail_value.getText().toString();
            }
            if (!TextUtils.isEmpty(edit_edt_college_value.getText().toString())) {
                Constants.editcollege_temp = edit_edt_college_value.getText().toString();
            }
            // Income is kept only when it is all digits, non-empty and editable.
            if (TextUtils.isDigitsOnly(edit_edt_annual_income_value.getText().toString())) {
                if (!TextUtils.isEmpty(edit_edt_annual_income_value.getText().toString()) && isAnnualIncomeEditable())
                    Constants.editAnnualincomedetail = edit_edt_annual_income_value.getText().toString();
            }
        } else if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2057) {
            // Typed state and city are kept only for countries without pickers, and only when no
            // picker click is pending.
            if (!Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("222")) {
                if (!TextUtils.isEmpty(edit_txt_residing_state_value.getText().toString()) && !Constants.isClickedOnState) {
                    Constants.regState = edit_txt_residing_state_value.getText().toString();
                }
                if (!TextUtils.isEmpty(edit_txt_residing_city_value.getText().toString()) && !Constants.isClickedOnCity) {
                    Constants.regCity = edit_txt_residing_city_value.getText().toString();
                }
            }
            if (!TextUtils.isEmpty(edit_txt_placeofbirth_value.getText().toString())) {
                Constants.placeOfBirthVal = edit_txt_placeofbirth_value.getText().toString();
            }
        } else if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2058) {
            Constants.editfatheroccupation = edit_edt_father_occupation_value.getText().toString();
            if (!TextUtils.isEmpty(edit_edt_family_origin_value.getText().toString())) {
                Constants.editfatheroccupation = edit_edt_father_occupation_value.getText().toString();
            }
            if (!TextUtils.isEmpty(edit_edt_mother_occupation_value.getText().toString())) {
                Constants.editmotheroccupation = edit_edt_mother_occupation_value.getText().toString();
            }
            if (!TextUtils.isEmpty(edit_edt_family_origin_value.getText().toString())) {
                Constants.editfamilyorigin = edit_edt_family_origin_value.getText().toString();
            }
            if (!Constants.MATRIID.isEmpty()) {
                String commId = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Community_Id");
                // Parent fields are read only under the same community condition that created
                // them.
                if (commId.equalsIgnoreCase("3000")) {
                    if (!TextUtils.isEmpty(edit_edt_father_name_value.getText().toString())) {
                        Constants.editfathername = edit_edt_father_name_value.getText().toString();
                    }
                    if (!TextUtils.isEmpty(edit_edt_mother_name_value.getText().toString())) {
                        Constants.editmothername = edit_edt_mother_name_value.getText().toString();
                    }
                    if (!TextUtils.isEmpty(edit_edt_father_native_place_value.getText().toString())) {
                        Constants.editfathernative = edit_edt_father_native_place_value.getText().toString();
                    }
                    if (!TextUtils.isEmpty(edit_edt_mother_native_place_value.getText().toString())) {
                        Constants.editmothernative = edit_edt_mother_native_place_value.getText().toString();
                    }
                    if (!TextUtils.isEmpty(edit_edt_father_house_name_value.getText().toString())) {
                        Constants.editfatherhousename = edit_edt_father_house_name_value.getText().toString();
                    }
                    if (!TextUtils.isEmpty(edit_edt_mother_house_name_value.getText().toString())) {
                        Constants.editmothermothername = edit_edt_mother_house_name_value.getText().toString();
                    }
                }
            }
        } else if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2061) {
            if (!TextUtils.isEmpty(edit_txt_hobbies_other_selected_value.getText().toString())) {
                Constants.editotherhobbies_temp = edit_txt_hobbies_other_selected_value.getText().toString();
            }
            if (!TextUtils.isEmpty(edit_txt_music_other_selected_value.getText().toString())) {
                Constants.editothermusic_temp = edit_txt_music_other_selected_value.getText().toString();
            }
            if (!TextUtils.isEmpty(edit_txt_sports_other__selected_value.getText().toString())) {
                Constants.editothersport_temp = edit_txt_sports_other__selected_value.getText().toString();
            }
            if (!TextUtils.isEmpty(edit_txt_food_other_selected_value.getText().toString())) {
                Constants.editotherfood_temp = edit_txt_food_other_selected_value.getText().toString();
            }
        } else if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2055) {
            // Typed gothra is kept only when the free-text gothra row is showing.
            if (edit_gothra_layout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(edit_edt_gothra_value.getText().toString())) {
                    EditProfileActivity.EditGothra = edit_edt_gothra_value.getText().toString();
                }
            }
        }
    }

    /* Invoked when user select Save button on any section edit. */
    public void reloadEditProfile() {
        // Re-reads fabAction. With an action the host gets result 200. Otherwise a comm-request
        // caller gets 101 with "Comm_Receive" and position "0", and anyone else gets a new
        // ViewProfileActivity in edit mode, with the cookie name when the home profile is loaded.
        str = "";
        if (context != null) {
            str = "" + context.getIntent().getStringExtra("fabAction");
        }

        if (!(str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref"))) {
            context.setResult(200);
        } else {
            if (getActivity().getIntent().getBooleanExtra("fromCommReq", false)) {
                Intent intent = getActivity().getIntent();
                intent.putExtra("communicationFrom", "Comm_Receive");
                intent.putExtra("spinPosition", "0");
                context.setResult(101, intent);
            } else {
                Intent intent = new Intent(getActivity(), ViewProfileActivity.class);
                intent.putExtra("matriId", "" + Constants.MATRIID);
                if (HomeScreenActivity.profileInfo != null) {
                    intent.putExtra("UserName", HomeScreenActivity.profileInfo.COOKIEINFO.NAME);
                }
                intent.putExtra("from", "searchbyid");
                intent.putExtra("actionFor", "edit");
                startActivity(intent);
            }
        }
        // Marks the profile as the member's own and finishes the activity held in
        // Constants.viewProfileActivity.
        Constants.isSelfProfile = true;
        Constants.viewProfileActivity.finish();
    }
}
