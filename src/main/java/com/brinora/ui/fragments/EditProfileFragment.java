package com.brinora.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.UrlGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.cs;
import unnamed.fo;

/**
 * The fragment acts as its own click handler and API listener, so one instance handles both view
 * clicks and request callbacks.
 */
public class EditProfileFragment extends cs implements View.OnClickListener, ApiRequestListener {

    /**
     * Implementers receive only an int position, so the caller and the implementer have to agree
     * on what each position means.
     */
    public interface EditProfileListener {
        void onClickItem(int position);
    }

    private View about_me_layout;
    /**
     * The old_desc strings are held apart from their EditText widgets, so they keep their own
     * value whatever is typed into the fields.
     */
    private String aboutme_old_desc;
    private EditText aboutmedesc;
    private View aboutmyfamily_details_layout;
    private String aboutmyfamily_old_desc;
    private EditText aboutmyfamilydesc;
    private String aboutpartner_old_desc;
    private View basic_details_layout;
    private LinearLayout cancel;
    /**
     * This holds an Activity reference for the lifetime of the fragment instance.
     */
    private Activity context;
    private EditProfileListener editProfileListener;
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
    /**
     * This field is a TextView, not an EditText like the similarly named edit_edt_ fields, so it
     * gives only TextView methods.
     */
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
    private TextView edit_title;
    private TextView edit_txt_annual_income_value;
    private TextView edit_txt_body_type_value;
    private TextView edit_txt_brothers_married_value;
    private TextView edit_txt_brothers_value;
    private TextView edit_txt_children_living_status_value;
    /**
     * Several edit_txt_ fields, such as this one, are declared as EditText. The prefix does not
     * show the widget type, so check the declaration before casting or calling edit-only methods.
     */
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
     * As an int field this defaults to 0 until it is assigned.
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
     * This is null until the view is inflated. Code that reaches it before then must not assume it
     * is set.
     */
    private View rootView = null;
    /**
     * Unlike urlParameters, this list is not created up front. It stays null until assigned, and
     * adding to it before that throws a NullPointerException.
     */
    private ArrayList<String> nameValuePairs = null;
    /**
     * This map is created eagerly, so it is non-null from construction and can be filled at any
     * time.
     */
    private fo<String, String> urlParameters = new fo<>();
    /**
     * These display strings all start as null rather than empty. A null check is the only way to
     * tell a label that was never set from one that was set to an empty value.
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
    private String varDhosamLabelDisplay = null;
    private String Readquran_display = null;
    private String Dresscode_display = null;
    /**
     * The PP_ fields mirror the profile-side display fields above but are kept separately, so the
     * partner values can be set without overwriting the profile ones.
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
     * This starts as an empty string, not null, so it can be concatenated or compared without a
     * null check.
     */
    private String str = "";
    /**
     * This starts empty rather than null, so comparing it with a newly chosen key is always safe
     * even if no key was loaded.
     */
    private String annualIncomeOldKey = "";
    /**
     * The API service is resolved in a field initializer, so it is built once, when the fragment
     * instance is constructed, and it always uses base URL index 0. Changing the base URL after
     * construction will not affect this instance.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * This keeps a reference to the fragment itself as the request listener. Field initializers
     * run in declaration order, so this is already set before any constructor body or lifecycle
     * method uses it.
     */
    private ApiRequestListener mListener = this;
    /**
     * The list starts empty, never null, so callers can iterate or add without a null check. The
     * raw Call type means entries of any response type can share the list.
     */
    private List<Call> mCallList = new ArrayList<>();
    /**
     * This stays null until a dialog is created, so any dismiss or show call has to check for null
     * first.
     */
    private ProgressDialog progress = null;
}
