package com.brinora.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import retrofit2.Response;

import unnamed.BaseFragment;

/**
 * Edits one profile section and handles the save response for it. Which section is active is read
 * from static Constants, and values typed here are handed back through static fields on
 * EditProfileActivity and Constants.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener, ApiRequestListener {
    private View rootView = null;
    private TextView edit_title;

    private View about_me_layout, basic_details_layout, religious_details_layout, professional_details_layout, location_details_layout, family_details_layout;
    private View aboutmyfamily_details_layout, lifestyle_details_layout, habits_details_layout;
    private View partner_aboutme_details_layout, partner_basic_details_layout, partner_religious_details_layout, partner_professional_details_layout, partner_location_details_layout, partner_habits_details_layout;
    private EditText edit_edt_name_value, etNetworth, edit_edt_gothra_value;

    private LinearLayout save, cancel, edit_gothra_layout;
    private EditText edit_txt_residing_state_value, edit_txt_residing_city_value, edit_txt_placeofbirth_value;
    private EditText edit_txt_hobbies_other_selected_value, edit_txt_music_other_selected_value, edit_txt_sports_other__selected_value, edit_txt_food_other_selected_value, edit_edt_education_detail_value, edit_edt_occupation_detail_value, edit_edt_college_value, edit_edt_annual_income_value;
    private EditText edit_edt_father_occupation_value, edit_edt_mother_occupation_value, edit_edt_family_origin_value, edit_edt_father_name_value, edit_edt_mother_name_value, edit_edt_father_native_place_value, edit_edt_mother_native_place_value, edit_edt_father_house_name_value, edit_edt_mother_house_name_value;
    private Activity context;
    private int featureTypesFlag;

    private ProgressDialog progress = null;
    private String str = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills MATRIID from shared preferences when it is empty, so a value already held in
        // memory is kept.
        if (Constants.MATRIID.isEmpty()) {
            Constants.MATRIID = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "UserMatriId");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls and reused instead of being inflated
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.edit_profile_fragment, container, false);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the "flagFromRightMenu" key is absent.
            featureTypesFlag = bundle.getInt("flagFromRightMenu");
        }
        edit_title = (TextView) rootView.findViewById(R.id.edit_title);
        // The title and logo come from Constants each time the view is created, so they follow
        // whichever section was last chosen.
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

    @Override
    public void onReceiveResult(int requestId, Response result) {
        EditprofileSaveModel editprofileSaveModel;
        try {
            editprofileSaveModel = (EditprofileSaveModel) RetrofitConnect.getInstance().dataConvertor(result, EditprofileSaveModel.class);
            // A response code other than "200" shows the server's ERRORDESC and stops before any
            // navigation. When MEMBERPARTNERINFO is null, the code goes on as if the save
            // succeeded.
            if (editprofileSaveModel.MEMBERPARTNERINFO != null) {
                if (!editprofileSaveModel.MEMBERPARTNERINFO.RESPONSECODE.equalsIgnoreCase("200")) {
                    Toast.makeText(context, editprofileSaveModel.MEMBERPARTNERINFO.ERRORDESC, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if (context != null) {
                // String concatenation with a missing extra gives the literal text "null", not an
                // empty string. For example, "" + null is "null", which is why the checks below
                // compare against "null" as well as the empty string.
                str = "" + context.getIntent().getStringExtra("fabAction");
            }
            switch (requestId) {
                case 2053: /*Save option response*/
                    Toast.makeText(context, "The about me information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                    // No fabAction, or a fabAction of partner_pref, closes this screen and reopens
                    // the profile. Any other fabAction goes to the home page instead.
                    if (str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref")) {
                        // finish() is called before reloadEditProfile. The activity is still
                        // reachable for the rest of this call, so reloadEditProfile can still read
                        // its intent and set its result.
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
                    // Partner sections always record "PatnerStatus" as "1" and reload the profile,
                    // whatever fabAction holds.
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
            // Runs on every path, including the early return for a non-200 code and any exception,
            // so the progress dialog never stays on screen after a response.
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

    @Override
    public void onPause() {
        super.onPause();
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2054) {
            if (!TextUtils.isEmpty(edit_edt_name_value.getText().toString())) {
                EditProfileActivity.SelfName = edit_edt_name_value.getText().toString();
            }
        }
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
            // TextUtils.isDigitsOnly("") returns true, so the inner isEmpty check is what keeps an
            // empty income out. Non-digit text is never copied, and the value is copied only while
            // isAnnualIncomeEditable() allows it.
            if (TextUtils.isDigitsOnly(edit_edt_annual_income_value.getText().toString())) {
                if (!TextUtils.isEmpty(edit_edt_annual_income_value.getText().toString()) && isAnnualIncomeEditable())
                    Constants.editAnnualincomedetail = edit_edt_annual_income_value.getText().toString();
            }
        } else if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2057) {
            // For country keys "98" and "222", state and city are not copied from the text fields.
            // They are also skipped once the user has picked from the state or city chooser, so a
            // picked value is not replaced by typed text.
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
            // The father's occupation is copied even when empty, unlike the other fields in this
            // section.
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
            // The parent name, native place and house name fields are copied only for a known
            // member whose stored Community_Id is "3000".
            if (!Constants.MATRIID.isEmpty()) {
                String commId = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Community_Id");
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
            // The gothra is taken only while its row is visible, so a hidden field never replaces
            // the stored value.
            if (edit_gothra_layout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(edit_edt_gothra_value.getText().toString())) {
                    EditProfileActivity.EditGothra = edit_edt_gothra_value.getText().toString();
                }
            }
        }
    }

    /* Invoked when user select Save button on any section edit. */
    public void reloadEditProfile() {
        // str is cleared first so that, when context is null, a value left over from an earlier
        // call is not reused.
        str = "";
        if (context != null) {
            str = "" + context.getIntent().getStringExtra("fabAction");
        }

        // With a fabAction other than partner_pref, the caller receives result code 200 and no new
        // screen is opened.
        if (!(str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("partner_pref"))) {
            context.setResult(200);
        } else {
            // When opened from a communication request, the caller receives code 101 with its own
            // intent, extended with the communication source and a spinner position of "0".
            if (getActivity().getIntent().getBooleanExtra("fromCommReq", false)) {
                Intent intent = getActivity().getIntent();
                intent.putExtra("communicationFrom", "Comm_Receive");
                intent.putExtra("spinPosition", "0");
                context.setResult(101, intent);
            } else {
                // Otherwise a fresh ViewProfileActivity is opened for the member's own MATRIID,
                // marked as coming from an edit.
                Intent intent = new Intent(getActivity(), ViewProfileActivity.class);
                intent.putExtra("matriId", "" + Constants.MATRIID);
                // The user name is added only once profileInfo has been loaded.
                if (HomeScreenActivity.profileInfo != null) {
                    intent.putExtra("UserName", HomeScreenActivity.profileInfo.COOKIEINFO.NAME);
                }
                intent.putExtra("from", "searchbyid");
                intent.putExtra("actionFor", "edit");
                startActivity(intent);
            }
        }
        // These run on every path, so the earlier ViewProfileActivity held in Constants is closed
        // and the next profile view is flagged as the member's own.
        Constants.isSelfProfile = true;
        Constants.viewProfileActivity.finish();
    }

    public interface EditProfileListener {
        void onClickItem(int status);
    }
}
