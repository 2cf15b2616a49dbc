package com.brinora.ui.fragments;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

import unnamed.BaseFragment;
import unnamed.ParameterMap;

public class EditProfileFragment extends BaseFragment implements View.OnClickListener, ApiRequestListener
{
    private String aboutme_old_desc;
    private EditText aboutmedesc;
    private String aboutmyfamily_old_desc;
    private EditText aboutmyfamilydesc;
    private String aboutpartner_old_desc;
    private Activity context;
    private EditText edit_edt_annual_income_value;
    private EditText edit_edt_college_value;
    private EditText edit_edt_education_detail_value;
    private EditText edit_edt_family_origin_value;
    private EditText edit_edt_father_house_name_value;
    private EditText edit_edt_father_name_value;
    private EditText edit_edt_father_native_place_value;
    private EditText edit_edt_father_occupation_value;
    private EditText edit_edt_gothra_value;
    private EditText edit_edt_mother_house_name_value;
    private EditText edit_edt_mother_name_value;
    private EditText edit_edt_mother_native_place_value;
    private EditText edit_edt_mother_occupation_value;
    private EditText edit_edt_name_value;
    private EditText edit_edt_occupation_detail_value;
    private EditText edit_edt_partner_drinking_habits_value;
    private EditText edit_edt_partner_eating_habits_value;
    private EditText edit_edt_partner_smoking_habits_value;
    private LinearLayout edit_net_worth_layout;
    private TextView edit_partner_txt_age_from_value;
    private TextView edit_partner_txt_age_to_value;
    private TextView edit_partner_txt_have_children_value;
    private TextView edit_partner_txt_height_from_value;
    private TextView edit_partner_txt_height_to_value;
    private TextView edit_partner_txt_looking_status_value;
    private TextView edit_partner_txt_mother_tongue_value;
    private TextView edit_partner_txt_physical_status_value;
    private TextView edit_txt_drinking_habits_value;
    private TextView edit_txt_eating_habits_value;
    private EditText edit_txt_food_other_selected_value;
    private TextView edit_txt_food_selected_value;
    private EditText edit_txt_hobbies_other_selected_value;
    private TextView edit_txt_hobbies_selected_value;
    private EditText edit_txt_music_other_selected_value;
    private TextView edit_txt_music_selected_value;
    private TextView edit_txt_partner_citizenship_value;
    private TextView edit_txt_partner_country_value;
    private TextView edit_txt_partner_education_str_value;
    private TextView edit_txt_partner_income_from_value;
    private TextView edit_txt_partner_income_to_value;
    private TextView edit_txt_partner_occupation_str_value;
    private TextView edit_txt_partner_resident_indian_city_value;
    private TextView edit_txt_partner_resident_indian_state_value;
    private TextView edit_txt_partner_resident_usa_state_value;
    private EditText edit_txt_placeofbirth_value;
    private TextView edit_txt_religious_values_value;
    private EditText edit_txt_residing_city_value;
    private EditText edit_txt_residing_state_value;
    private TextView edit_txt_smoking_habits_value;
    private EditText edit_txt_sports_other__selected_value;
    private TextView edit_txt_sports_selected_value;
    private TextView edit_txt_weight_value;
    private EditText etNetworth;
    private EditText partnerselfdesc;
    private ArrayList<String> nameValuePairs = null;
    private ParameterMap<String, String> urlParameters = new ParameterMap<>();
    private String varDhosamLabelDisplay = null;
    private String str = "";
    private String annualIncomeOldKey = "";
    /**
     * Built once per fragment against base URL index 0. All saves share this service.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * The fragment is its own listener, so save responses come back through its ApiRequestListener
     * methods.
     */
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();
    private ProgressDialog progress = null;

    // Builds the request parameters for the edited section and posts them to the server
    private void SaveProfileDetails(int RequestCode){
        try {

            // The dialog cannot be cancelled by the user, and a new one is created on every save.
            // Closing it has to happen in the response handling.
            progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("saving...");
            progress.show();

            // Each case fills nameValuePairs in a fixed order and converts it with a
            // section-specific code. Any exception inside a case is swallowed, and the post still
            // goes out with the current urlParameters.
            switch (RequestCode) {
                case 2053:
                    nameValuePairs = new ArrayList<String>();
                    // The old text comes first and the new text second; the same old-then-new
                    // order is used for the family and partner descriptions.
                    nameValuePairs.add(aboutme_old_desc);
                    nameValuePairs.add(aboutmedesc.getText().toString());
                    urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),2069);
                    break;
                case 2054:
                    JSONObject basicInfoNew = new JSONObject();
                    JSONObject basicInfoOld = new JSONObject();
                    JSONObject ethnicity = new JSONObject();

                    try {
                        nameValuePairs = new ArrayList<String>();

                        if (!Constants.regProfileCreatedByKey.isEmpty())
                            basicInfoNew.put("Profile_Created_By", Constants.regProfileCreatedByKey);
                        if (!Constants.regHeightKey.isEmpty())
                            basicInfoNew.put("Height", Constants.regHeightKey);
                        if (!Constants.weightKey.isEmpty()) {
                            basicInfoNew.put("Weight", Constants.weightKey);
                            // This expects the weight text to hold at least two
                            // whitespace-separated tokens, with the unit second (for example "60
                            // kg" gives "kg"). With fewer tokens the index throws and the catch
                            // below skips the rest of this case. urlParameters then keeps whatever
                            // it held before, and that is what gets posted.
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

                        basicInfoNew.put("Name", edit_edt_name_value.getText().toString());
                        basicInfoNew.put("Publish", "1");

                        basicInfoOld.put("Name", Constants.EDITPROFILE_SELF_BASIC_NAME);
                        ethnicity.put("Languages_Selected", Constants.serverselectedLanguages);

                        // The order new, old, ethnicity is positional and is read by
                        // getRetroFitParameters for request 2081.
                        nameValuePairs.add(basicInfoNew.toString());
                        nameValuePairs.add(basicInfoOld.toString());
                        nameValuePairs.add(ethnicity.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),2081);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case 2055:
                    JSONObject others = new JSONObject();
                    JSONObject others_old = new JSONObject();
                    JSONObject others_extra = new JSONObject();
                    try {
                        nameValuePairs = new ArrayList<String>();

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

                        if (!Constants.gothramVal.isEmpty())
                            others.put("GothramId", Constants.gothramKey);

                        if (!Constants.doshamSuthajatakamVal.isEmpty()) {
                            others.put("Chevvai_Dosham", Constants.doshamSuthajatakamKey);
                            if(Constants.doshamSuthajatakamKey.equalsIgnoreCase("1")) {
                                // This overwrites the Chevvai_Dosham put just above when the key
                                // is "1". It prefers the specified server value and falls back to
                                // the activity's EditDoshamKeyVal only when that value is empty.
                                others.put("Chevvai_Dosham", !Constants.specifiedDoshamServerKeyVal.isEmpty() ? Constants.specifiedDoshamServerKeyVal : EditProfileActivity.EditDoshamKeyVal);
                            }
                            if(varDhosamLabelDisplay != null && varDhosamLabelDisplay.equalsIgnoreCase("Suddha jadhagam")){
                                // This block runs after the one above, so for the "Suddha
                                // jadhagam" label its puts replace the Chevvai_Dosham value set
                                // earlier. A JSONObject keeps only the last put per key. If
                                // doshamSuthajatakamKey is "1", "2" is sent; otherwise the
                                // specified dosham value is sent, and Suthajatakam carries the raw
                                // key.
                                others.put("Chevvai_Dosham", Constants.doshamSuthajatakamKey.equalsIgnoreCase("1") ? "2" : Constants.specifiedDoshamServerKeyVal);
                                others.put("Suthajatakam", Constants.doshamSuthajatakamKey);
                            }
                        }

                        if (!TextUtils.isEmpty(edit_edt_gothra_value.getText().toString())) {
                            others.put("GothramText", edit_edt_gothra_value.getText().toString());
                            others_old.put("GothramText", Constants.gothraVal);
                        }

                        if (!TextUtils.isEmpty(edit_txt_religious_values_value.getText().toString())) {
                            others.put("Religious_Values", Constants.religiousValuesKey);
                            others_old.put("Religious_Values", Constants.religiousValuesOldKey);
                        }

                        others.put("Publish", "1");

                        nameValuePairs.add(others.toString());
                        nameValuePairs.add(others_old.toString());
                        // An empty string still takes this slot, so the list always has three
                        // entries and the positions that getRetroFitParameters reads stay fixed
                        // even when no extra fields were set.
                        nameValuePairs.add(others_extra.length() != 0 ? others_extra.toString() : "");

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20015);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case 2056:
                    JSONObject essentials = new JSONObject();
                    JSONObject essentialsold = new JSONObject();
                    JSONObject annualInc = new JSONObject();

                    try {
                        nameValuePairs = new ArrayList<String>();

                        if (!Constants.regEducation.isEmpty()) {
                            essentials.put("Education_Subcategory", Constants.regEducationKey);
                        }
                        if (!Constants.regEmployed.isEmpty()) {
                            essentials.put("Employed_In", Constants.regEmployedKey);
                        }
                        if (!Constants.regOccupation.isEmpty()) {
                            essentials.put("Occupation", Constants.regOccupationKey);
                        }

                        essentials.put("Income_Type", Constants.regIncome);
                        essentialsold.put("Income_Type", Constants.incomeTypeKeyOld);

                        if(!Constants.currencyTypeVal.isEmpty()){
                            // This writes the fallback back into the shared Constants field, so
                            // the effective currency key persists after this save. It also feeds
                            // the later isAnnualIncomeEditable calls, which read the same field.
                            Constants.currencyTypeKey  = Constants.currencyTypeKey.isEmpty() ? Constants.currencyTypeKeyOld : Constants.currencyTypeKey;
                            essentials.put("Income_Currency", Constants.currencyTypeKey);
                            essentialsold.put("Income_Currency", Constants.currencyTypeKeyOld);
                        }

                        if (!TextUtils.isEmpty("edit_edt_annual_income_value")) {
                            // When income is editable, the typed text is sent with the stored
                            // detail as the old value. Otherwise the selected key is sent with
                            // annualIncomeOldKey as the old value. Both puts must use the same
                            // test so the new and old values agree.
                            essentials.put("Annual_Income", isAnnualIncomeEditable() ? edit_edt_annual_income_value.getText().toString() : Constants.regAnnualIncomeKey);
                            essentialsold.put("Annual_Income", isAnnualIncomeEditable() ? Constants.editAnnualincomedetail : annualIncomeOldKey);
                        }


						// The literal-string isEmpty test is always false, so only the
						// differs-from-stored check decides whether education detail is sent.
						if (!TextUtils.isEmpty("edit_edt_education_detail_value") && !edit_edt_education_detail_value.getText().toString().equalsIgnoreCase(Constants.editEducationdetail)) {
                            essentials.put("Education_Detail", edit_edt_education_detail_value.getText().toString());
                            essentialsold.put("Education_Detail", Constants.editEducationdetail);
                        }

                        if (!TextUtils.isEmpty("edit_edt_occupation_detail_value") && !edit_edt_occupation_detail_value.getText().toString().equalsIgnoreCase(Constants.editOccupationdetail)) {
                            essentials.put("Occupation_Detail", edit_edt_occupation_detail_value.getText().toString());
                            essentialsold.put("Occupation_Detail", Constants.editOccupationdetail);
                        }

                        if (!TextUtils.isEmpty("edit_edt_college_value") && !edit_edt_college_value.getText().toString().equalsIgnoreCase(Constants.editInstitutiondetail)) {
                            // The new institution name goes into the third object (annualInc),
                            // while its old value goes into essentialsold alongside the other
                            // essentials.
                            annualInc.put("InstitutionName", edit_edt_college_value.getText().toString());
                            essentialsold.put("InstitutionName", Constants.editInstitutiondetail);
                        }

                        nameValuePairs.add(essentials.toString());
                        nameValuePairs.add(essentialsold.toString());
                        // annualInc is always added, even when empty, so the three-slot order
                        // stays stable.
                        nameValuePairs.add(annualInc.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20004);
                    } catch (Exception e) {
                    }
                    break;
                case 2057:
                    JSONObject location = new JSONObject();
                    try {
                        nameValuePairs = new ArrayList<String>();
                        // The place of birth goes out only when the country key is not "98". If
                        // nothing was stored yet, the typed text is trimmed and saved into
                        // Constants first, so it is reused on later saves.
                        if (Constants.editPlaceofbirth.isEmpty()) {
                            if (Constants.regCountryKey.compareTo("98") != 0) {
                                Constants.editPlaceofbirth = edit_txt_placeofbirth_value.getText().toString().trim();
                                location.put("Place_Of_Birth", Constants.editPlaceofbirth);
                            }
                        } else if (!Constants.editPlaceofbirth.isEmpty() && !Constants.regCountryKey.equalsIgnoreCase("98")) {
                            location.put("Place_Of_Birth", Constants.editPlaceofbirth);
                        }
                        if (!Constants.regCountry.isEmpty())
                            location.put("Country", Constants.regCountryKey);
                        // Both branches behave the same. For country keys "222" and "98" the state
                        // key is sent as Residing_State. For any other country the typed state
                        // text is sent as Residing_Area and written back into Constants.regState.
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
                        // As with the state, the outcome depends only on the country key. "98"
                        // sends the city id; anything else sends the typed, trimmed city text and
                        // stores it in Constants.regCity.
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
                        if (!Constants.regResidentStatus.isEmpty())
                            location.put("Resident_Status", Constants.regResidentStatusKey);
                        if (!Constants.regCitizenship.isEmpty())
                            location.put("Citizenship", Constants.regCitizenshipKey);

                        nameValuePairs.add(location.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20003);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case 2058:

                    JSONObject essentialsfamily = new JSONObject();
                    JSONObject essentialsfamilyold = new JSONObject();
                    JSONObject specialCase = new JSONObject();
                    JSONObject networthold = new JSONObject();
                    try {
                        nameValuePairs = new ArrayList<String>();

                        if (!Constants.regFamilyValues.isEmpty())
                            essentialsfamily.put("Family_Value", Constants.regFamilyValuesKey);
                        // Net worth is sent only while its layout is shown and the loaded profile
                        // model carries a NET_WORTH entry. The old value comes from that model
                        // rather than from a Constants field.
                        if(edit_net_worth_layout.getVisibility() == View.VISIBLE && Constants.epModel.MEMBERFAMILYINFO.NET_WORTH != null) {
                            specialCase.put("Net_Worth", etNetworth.getText().toString().trim());
                            networthold.put("Net_Worth", Constants.epModel.MEMBERFAMILYINFO.NET_WORTH.VALUE);
                        }
                        if (!Constants.regFamilyType.isEmpty())
                            essentialsfamily.put("Family_Type", Constants.regFamilyTypeKey);
                        if (!Constants.regFamilyStatus.isEmpty())
                            essentialsfamily.put("Family_Status", Constants.regFamilyStatusKey);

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
                        if (!Constants.noOfBrothersVal.isEmpty())
                            essentialsfamily.put("Brothers", Constants.noOfBrothersKey);
                        if (!Constants.brothersMarriedVal.isEmpty())
                            essentialsfamily.put("Brothers_Married", Constants.brothersMarriedKey);

                        if (!Constants.noOfSistersVal.isEmpty())
                            essentialsfamily.put("Sisters", Constants.noOfSistersKey);
                        if (!Constants.sistersMarriedVal.isEmpty())
                            essentialsfamily.put("Sisters_Married", Constants.sistersMarriedKey);

                        // This Community_Id test is the inverse of the one used for the partner
                        // mother tongue. Parent names, native places and house names are sent only
                        // for "3000", and only when the field is non-empty and differs, ignoring
                        // case, from the stored value.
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
                        // The net worth slots are filled together or not at all, because both puts
                        // sit under one condition. Either both entries are JSON or both are empty
                        // strings, and the list always has four entries.
                        nameValuePairs.add(specialCase.length() != 0? specialCase.toString() : "");
                        nameValuePairs.add(networthold.length() != 0? networthold.toString() : "");


                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20005);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

                case 2059:
                    nameValuePairs = new ArrayList<String>();
                    nameValuePairs.add(aboutmyfamily_old_desc);
                    nameValuePairs.add(aboutmyfamilydesc.getText().toString());
                    urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20006);
                    break;

                case 2060:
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

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20009);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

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

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20010);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

                case 2062:
                    nameValuePairs = new ArrayList<String>();
                    nameValuePairs.add(aboutpartner_old_desc);
                    nameValuePairs.add(partnerselfdesc.getText().toString());
                    urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20007);
                    break;

                case 2063:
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

                        // Mother tongue is sent only when the Community_Id is not "3000", the
                        // opposite of the family-name block in the family case.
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
                        // Sect and division reuse the Denomination and CasteId keys. When both the
                        // earlier value and these are set, these later puts win.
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
                        // Unlike the other fields, this sends the display value partnerBranchVal
                        // itself, not a server key.
                        if (!Constants.partnerBranchVal.isEmpty())
                            partnerReligion.put("Branch", Constants.partnerBranchVal);

                        nameValuePairs.add(partnerReligion.toString());

                        urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20016);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case 2065:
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
                    // The list is built outside the try, so a failed put still sends whatever
                    // fields were added before it.
                    nameValuePairs = new ArrayList<String>();
                    nameValuePairs.add(partnerCareer.toString());

                    urlParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters((nameValuePairs),20014);
                    break;
                case 2066:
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

            // Every section posts through the same request 2068, and only urlParameters differs. A
            // RequestCode not matched above leaves urlParameters unchanged from its previous
            // value.
            Call<EditprofileSaveModel> EDITPROFILE_SAVEDETAILS_RESPONSE_CALL = RetroApiCall.doSaveEditProfile(UrlGenerator.getRetrofitRequestUrlForPost(2068),urlParameters);
            // Each call is kept in mCallList so it stays reachable after enqueueing.
            mCallList.add(EDITPROFILE_SAVEDETAILS_RESPONSE_CALL);
            // RequestCode is passed along so the shared listener can tell which section's save
            // finished.
            RetrofitConnect.getInstance().AddToEnqueue(EDITPROFILE_SAVEDETAILS_RESPONSE_CALL, mListener, RequestCode);
        } catch (Exception e) {

        }
    }

    /**
     * This opens the member's own profile by passing the stored MATRIID, an empty user name and
     * fixed origin markers. A failure to start the activity is only logged.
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
        boolean isEnable = false;
        try {
            // Whitespace-only counts as empty here, so a blank current key falls back to the old
            // one.
            String varAnnualIncome = Constants.currencyTypeKey.trim().length() == 0 ? Constants.currencyTypeKeyOld : Constants.currencyTypeKey;
            // Any exception leaves the result false, so income is then treated as not editable.
            isEnable = !varAnnualIncome.equalsIgnoreCase("98") ? true : false;

        } catch (Exception e) {
            e.getMessage();
        }
        return isEnable;
    }

    /**
     * This finishes the host activity and picks the result code from how it was started.
     * "commHistory" returns RESULT_OK with the same intent; fromCommReq returns 101 with
     * communication extras; otherwise 200 is returned, or the profile view is opened.
     */
    private void retunNewHomePage() {
        try {
            // The literal is on the left, so a missing CallFrom extra simply fails the match.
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
                    // The profile view opens only when str is non-empty and CallFrom is "Notify".
                    // In that path no result code is set before finishing.
                    if(!str.isEmpty() && str != null && getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("Notify") ){
                        gotoViewProfile();
                    } else {
                        Intent in = new Intent();
                        context.setResult(200, in);
                    }
                }
                // isSelfProfile is set only on the non-commHistory paths, just before finishing.
                Constants.isSelfProfile = true;
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
