package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;

import unnamed.BaseFragment;

/**
 * This EditProfileFragment is to facilitate members to edit their profile.
 * There are different sections of editing profile like Memberbaisc, Location, Family_details, Lifestyle_details
 * Partner_Preferences.
 */

public class EditProfileFragment extends BaseFragment implements View.OnClickListener, ApiRequestListener {
    /**
     * The host activity, used to get string resources and to show message dialogs. It must be set
     * before any click is handled.
     */
    private Activity context;
    private EditProfileListener editProfileListener;

    /*------------------------edit member basic details-------------------------*/

    private EditText edit_edt_name_value, edit_edt_annual_income_value, edit_edt_occupation_detail_value,
            edit_txt_country_value, edit_txt_residing_state_value, edit_txt_residing_city_value,
            edit_txt_resident_status_value, edit_txt_placeofbirth_value, aboutmedesc;
    /**
     * Display flags for the lifestyle section. A value of "1" makes the matching field required on
     * save.
     */
    private String Ethnicity_diplay = null, Suthajathakam_diplay = null, Gothram_diplay = null, Raasi_diplay = null, Dosham_diplay = null;
    private TextView edit_txt_occupation_value,edit_txt_height_value,edit_txt_physical_status_value,
            edit_txt_children_living_status_value,edit_txt_profile_created_by_value,edit_txt_manglik_value,
            edit_txt_gothram_value, edit_txt_raasi_value, edit_txt_dhosam_value,
            edit_txt_education_category_value,edit_txt_employed_in_value,edit_txt_currency_value,edit_txt_family_value,
            edit_txt_family_type_value,edit_txt_family_status_value,edit_txt_brothers_value,
            edit_txt_brothers_married_value,edit_txt_sisters_value,edit_txt_sisters_married_value;
    private LinearLayout edit_resident_status_layout,edit_net_worth_layout;
    private EditText etNetworth;
    /*--------------------edit member lifestyle details-----------------*/

    private TextView edit_txt_ethinicity_value;
    /*--------------------edit member part lifestyle ---------------------*/
    private LinearLayout edit_manglik_layout;
    /*--------------------edit partner preferences---------------------*/

    private TextView edit_txt_partner_resident_usa_state_value,edit_txt_partner_resident_indian_state_value,
            edit_txt_partner_resident_indian_city_value,
            edit_txt_partner_caste_value,edit_txt_partner_subcaste_value,edit_txt_partner_religion_value,
            edit_txt_partner_star_value,edit_txt_partner_dhosam_value,
            edit_txt_partner_gothram_value,edit_txt_partner_denomination_value,edit_txt_partner_division_value,
            edit_txt_partner_sect_value;
    private LinearLayout edit_partner_resident_indian_state_layout,edit_partner_resident_indian_city_layout,
            edit_partner_resident_usa_state_layout;
    /**
     * Display flags for the partner-preference fields. A value of "1" makes the field required,
     * and null means it is not checked.
     */
    private String PP_Religion_display = null, PP_Denomination_display = null, PP_Sect_display = null,
            PP_Caste_display = null, PP_Division_display = null, PP_Subcaste_display = null, PP_Gothram_display = null, PP_Dhosam_display = null,
            PP_Star_display = null;
    private String str = "";

    /**
     * Handles every click on the edit screen. Cancel closes the screen, Save checks the fields of
     * the current section, and each picker field passes its own item code to editProfileListener.
     */
    @Override
    public void onClick(View post) {
        switch (post.getId()) {
            case R.id.cancel:
                // finish() only schedules the activity to close, so the navigation and toast below
                // still run.
                getActivity().finish();
                if (!str.isEmpty() && str != null) {
                    // The view-profile screen is opened only when the screen was started with
                    // CallFrom set to "Notify".
                    if (getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("Notify")) {
                        gotoViewProfile();
                    }
                }
                // The "not edited" toast is shown on every cancel.
                Toast.makeText(getActivity(), "" + context.getResources().getString(R.string.notedited), Toast.LENGTH_LONG).show();
                break;

            case R.id.save:
                // The section being saved comes from Constants.EDITPROFILE_SECTION_REQUESTFOR. The
                // fields are checked in order, and the first one that fails shows a single message
                // and stops the save. SaveProfileDetails is called with the same section code only
                // when every check passes. A code not listed here does nothing.
                switch (Constants.EDITPROFILE_SECTION_REQUESTFOR) {
                    case 2053:
                        try {
                            // The About Me text must be at least 50 characters after trimming. The
                            // trimmed text is written back to the field so that padding spaces do
                            // not count.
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
                            // A lifestyle field is required only when its display flag equals "1".
                            // A null flag means the field is not required. Gothram is also checked
                            // only while its view is visible.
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
                            if (TextUtils.isEmpty(edit_txt_country_value.getText().toString()) && Constants.regCountry.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(context, "country");
                            } else if (TextUtils.isEmpty(edit_txt_residing_state_value.getText().toString()) && Constants.regState.isEmpty()) {
                                // India and the USA get the "state" message because their states
                                // are picked from a list. Every other country gets "enter state"
                                // because the state is typed.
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
                    // These sections have no checks on the client and are saved directly.
                    case 2059:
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
                        // Rejects an age range where "to" is lower than "from". The check runs
                        // only when both keys are set.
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
                        // Each partner field is required only when its display flag is "1" and its
                        // text is empty. The first missing field stops the save.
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
                        // Income bounds are compared as floats. An equal "from" and "to" passes,
                        // and if either bound is empty the check is skipped.
                        if(!TextUtils.isEmpty(Constants.partnerAnnualIncomeFromKey) && !TextUtils.isEmpty(Constants.partnerAnnualIncomeToKey)
                                && (Float.parseFloat(Constants.partnerAnnualIncomeToKey) < Float.parseFloat(Constants.partnerAnnualIncomeFromKey))) {
                            CommonUtilities.showEditFieldMissed(context, context.getResources().getString(R.string.pp_income_from_to_validation));
                        } else {
                            SaveProfileDetails(2065);
                        }
                        break;
                    case 2066:
                        // partnerCountryKey can hold several countries, so contains() is used to
                        // test for India. isShown() is true only when the layout and all its
                        // parents are visible.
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
                // When income is editable the keyboard is opened for direct typing. Otherwise a
                // picker is opened, and that needs a network connection.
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
                // Cities can be picked only when the country key is "98". For other countries a
                // tap does nothing here.
                if (Constants.regCountryKey.equalsIgnoreCase("98")) {
                    editProfileListener.onClickItem(4);
                }
                break;
            case R.id.edit_txt_resident_status_value:
                // The community and member IDs are copied into the registration fields before the
                // resident-status picker opens, so the picker works on the current member.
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
                // This picker needs a connection. Without one, a network error dialog is shown
                // instead and the listener is not called.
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

            // Picker that needs a network connection, checked before the listener is called.
            case R.id.edit_txt_languages_selected_value:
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


            // The partner residence pickers check for a connection before they open.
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

            // The break inside the if ends the case the same way as the break after the else.
            case R.id.edit_partner_txt_physical_status_value:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    editProfileListener.onClickItem(111);
                    break;
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.edit_partner_txt_have_children_value:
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

 }
