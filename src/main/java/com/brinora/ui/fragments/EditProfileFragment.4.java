package com.brinora.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinora.utils.Constants;
import com.brinora.ui.interfaces.ApiRequestListener;

import unnamed.BaseFragment;

/**
 * Edit-profile screen that can open one field on start, chosen by the "fabAction" extra of the
 * host activity's intent.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener, ApiRequestListener {

    private EditProfileFragment.EditProfileListener editProfileListener;

    private TextView edit_txt_complexion_value,edit_txt_body_type_value,edit_txt_eating_habits_value,
            edit_txt_drinking_habits_value,edit_txt_smoking_habits_value,edit_txt_hobbies_selected_value,
            edit_txt_languages_selected_value,edit_txt_education_category_value,edit_txt_occupation_value,
            edit_txt_family_value_key,
            edit_txt_star_value,edit_txt_raasi_value,edit_txt_gothram_value,edit_txt_suthajatakam_value,
            edit_txt_brothers_value,edit_txt_sisters_value;
    private EditText edit_edt_father_occupation_value,edit_edt_mother_occupation_value;
    private String str="";
    private String Gothra_display_type=null;
    private Activity context;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setValuesToView(Constants.EDITPROFILE_SECTION_REQUESTFOR);

        try {
            // context is set in onAttach, which runs before this callback; if it is null, no field
            // is opened.
            if(context != null) {
                // Without arguments no field is opened
                boolean isDataReload = true;
                if (getArguments() != null)
                    isDataReload = getArguments().getBoolean("reload", false);

                // A field is opened only when the "reload" argument is present and false.
                if (!isDataReload) {
                    // Open the field named by the action that started the activity
                    str = "" + context.getIntent().getStringExtra("fabAction");
                    if (!str.isEmpty() && !str.equalsIgnoreCase("null")) {
                        // Keys are matched ignoring case but otherwise must be spelled exactly as
                        // below, including "Rassi" and "Professionl preference". Unknown keys open
                        // nothing.
                        if (str.equalsIgnoreCase("star")) {
                            edit_txt_star_value.performClick();
                        } else if (str.equalsIgnoreCase("Rassi")) {
                            edit_txt_raasi_value.performClick();
                        } else if (str.equalsIgnoreCase("Gothram")) {
                            // The gothram picker opens only when the display type is 1. Null or
                            // any other number only focuses the field. A non-numeric value throws
                            // NumberFormatException, which the catch below absorbs.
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
                            // "Hobbies" and "Interests" both open the hobbies field.
                            edit_txt_hobbies_selected_value.performClick();
                        } else if (str.equalsIgnoreCase("Professionl preference")) {
                            // "Professionl preference" and "Education details" both open the
                            // education field.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // The host activity must implement EditProfileListener, or attaching fails with
        // ClassCastException.
        if(activity instanceof EditProfileFragment.EditProfileListener){
            editProfileListener = (EditProfileFragment.EditProfileListener) activity;
        }else
            throw new ClassCastException(activity.toString() + " must implemenet EditProfileFragment");
    }

    public interface EditProfileListener {
        void onClickItem(int position);
    }
}
