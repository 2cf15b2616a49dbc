package com.brinora.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.adapter.CommonRefineSearch_Adapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.List_Header_Interface;
import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;

import unnamed.cs;

/**
 * This fragment commits a picked refine-search or partner-preference selection. On OK, it builds
 * the display string and the "~"-joined server keys, writes them to static fields in Constants,
 * persists some of them, and notifies the listener. On cancel, it notifies the listener only.
 */
public class CommonRefineSearch_Fragment extends cs implements View.OnClickListener,
        ApiRequestListener {

    /**
     * This field is static, so its value survives across fragment instances and is shared between
     * them.
     */
    public static int searchFlage = 0;

    private ArrayList<List_Header_Interface> header_ArrayList;

    /**
     * loadTypeFlag selects the field being edited in onClick. flagCount == 1 makes the height
     * commit skip the from-height.
     */
    private int loadTypeFlag, flagCount;

    /**
     * commonStatusResult is only checked for presence before the adapter's list is read.
     * toHeightList, when non-empty, overrides commonStatusResult for the to-height.
     */
    private ArrayList<RefineSearchCheckBox_ModelClass> commonStatusResult, forStroeCheckedPosition, toHeightList;

    /**
     * This is a single reusable model. storeSelectValues fills it per selected item before
     * addAllValues reads it.
     */
    private RefineSearchCheckBox_ModelClass refineSearch_CheckBox_ModelClass;

    private CommonRefineSearchFragmentListener fragmentListener;

    private CommonRefineSearch_Adapter commonRefineSearch_Adapter;

    /**
     * These hold the pending age range. They are copied to Constants only when OK is pressed with
     * loadTypeFlag 1.
     */
    private String temToAge, temFromAge;

    @Override
    public void onClick(View view) {
        // Only the OK and cancel views are handled; any other view id does nothing.
        switch (view.getId()) {
            case R.id.search_ok_imageView:
                hideKeyBoard();
                // loadTypeFlag picks which search field the OK click commits. Values 1 to 14
                // update the refine-search fields and call onSearchSelect. Values 101 to 130
                // update partner-preference fields and call onTickItem with the server key and
                // display text. Any other value writes nothing and notifies no one.
                if (loadTypeFlag == 1) {
                    Constants.fromAge = temFromAge;
                    Constants.toAge = temToAge;
                } else if (loadTypeFlag == 2) {
                    // When flagCount is 1, the from-height is left as it was and only the
                    // to-height is taken. The counter is cleared below, after the heights are
                    // written.
                    if (flagCount != 1) {
                        if (commonStatusResult != null && commonStatusResult.size() > 0) {
                            // fromHeightSpinnerPos must be a valid index into commonStatusResult.
                            // An out-of-range value throws IndexOutOfBoundsException before
                            // anything below runs.
                            Constants.fromHeight = commonStatusResult.get(Constants.fromHeightSpinnerPos).getValue();
                            Constants.serverFromHeight = commonStatusResult.get(Constants.fromHeightSpinnerPos).getPosition();
                        }
                    }

                    // A filled toHeightList takes priority. It is created empty in onCreate, so
                    // unless something fills it, the to-height comes from commonStatusResult via
                    // the fallback below, using the same spinner index.
                    if (toHeightList.size() > 0) {
                        // toHeightSpinnerPos must index into whichever list is used.
                        Constants.toHeight = toHeightList.get(Constants.toHeightSpinnerPos).getValue();
                        Constants.serverToHeight = toHeightList.get(Constants.toHeightSpinnerPos).getPosition();
                    } else {
                        if (commonStatusResult != null && commonStatusResult.size() > 0) {
                            Constants.toHeight = commonStatusResult.get(Constants.toHeightSpinnerPos).getValue();
                            Constants.serverToHeight = commonStatusResult.get(Constants.toHeightSpinnerPos).getPosition();
                        }
                    }
                    // The counter is reset here, so the next OK click updates the from-height
                    // again unless flagCount is set back to 1.
                    flagCount = 0;
                    if (fragmentListener != null) {
                        fragmentListener.onSearchSelect(0);
                    } else {
                        // This return leaves onClick before the break. The effect is the same,
                        // since nothing follows the branch chain for flag 2.
                        return;
                    }

                } else if (loadTypeFlag == 3) {
                    // The stored list is cleared before the new one is saved below. The save
                    // always runs once the list is non-empty, so deselecting everything persists
                    // an empty list rather than leaving the old choice in place.
                    removeSharedPrefData("maritalStatus");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        // The selection state is read from the adapter's list, not from
                        // commonStatusResult. commonStatusResult only acts as the guard that
                        // decides whether the list was ever loaded.
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (checkBoxItem.isSelected()) {
                                buffer.append(", ");
                                buffer.append(checkBoxItem.getValue());
                                buffer_position.append("~");
                                buffer_position.append(checkBoxItem.getPosition());
                                // storeSelectValues must run before addAllValues. The list entry
                                // is taken from the shared refineSearch_CheckBox_ModelClass
                                // instance, and storeSelectValues is the step that fills that
                                // instance from checkBoxItem. Swapping the two lines would save
                                // the previous item's data.
                                storeSelectValues(checkBoxItem);
                                // The same model instance is passed on every iteration. Whether
                                // each saved entry is distinct depends on what addAllValues
                                // returns.
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        // The list is saved before Constants is updated and before the listener is
                        // called. If the list is null or empty, this point is not reached, and the
                        // preference was already removed above.
                        SharedPreferenceData.getInstance().saveRMaritalStatus(getActivity(), loadData_Save);
                        // Every selected item adds a leading ", " separator, so a length over 1
                        // means at least one item was selected. A buffer of length 0 falls through
                        // to the ",Any" default. Example: two selections "A" and "B" give ", A,
                        // B". The display string always starts with the separator, and the ",Any"
                        // default keeps that same leading-comma shape.
                        if (buffer.toString().length() > 1) {
                            Constants.maritalStatus = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                // substring(1) drops only the first "~", turning "~3~7" into the
                                // server form "3~7". The startsWith test always holds whenever the
                                // length check above passed, because both buffers grow together.
                                Constants.serverMaritalStatus = buffer_position.toString().substring(1);
                            }
                        } else {
                            // Both the display and server fields must be reset together. Otherwise
                            // a stale server key from an earlier selection would be sent alongside
                            // the ",Any" label.
                            Constants.maritalStatus = ",Any";
                            Constants.serverMaritalStatus = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        // This return ends onClick without notifying the listener. An empty or
                        // null result list therefore leaves the picker open and all Constants
                        // unchanged, apart from the stored preference removed at the start of the
                        // branch.
                        return;
                    }
                } else if (loadTypeFlag == 4) {
                    removeSharedPrefData("refineCaste");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                // This branch uses "," with no space, unlike the other branches,
                                // so selections give ",A,B". A single selected item with an empty
                                // value produces just "," (length 1), and that is treated as
                                // nothing selected.
                                buffer.append(",");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRCaste(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.cast = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverCast = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.cast = ",Any";
                            Constants.serverCast = "0";
                        }

                        if (fragmentListener != null) {
                            // Caste reports key 4 to the listener, unlike most branches, which
                            // report 0. The receiver can tell this selection apart by that key.
                            fragmentListener.onSearchSelect(4);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 5) {
                    removeSharedPrefData("refineReligion");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRReligion(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.religion = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverReligion = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.religion = ",Any";
                            Constants.serverReligion = "0";
                        }

                        if (fragmentListener != null) {
                            // Religion reports key 5 to the listener.
                            fragmentListener.onSearchSelect(5);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 6) {
                    removeSharedPrefData("refineSubCaste");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {

                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRSubCaste(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.subCast = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverSubCast = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.subCast = ",Any";
                            Constants.serverSubCast = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 7) {
                    removeSharedPrefData("refineDenomination");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRDenomination(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.denomination = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverDenomination = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.denomination = ",Any";
                            Constants.serverDenomination = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 8) {
                    // The gothram branch neither clears nor saves a stored preference. Its
                    // selection lives only in Constants for the session.
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            if (timeZoneList.get(count).isSelected()) {

                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());

                            }
                        }

                        if (buffer.toString().length() > 1) {
                            Constants.gothram = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverGothram = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.gothram = ",Any";
                            Constants.serverGothram = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 9) {
                    removeSharedPrefData("refineMotherTongue");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {

                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }

                        SharedPreferenceData.getInstance().saveRMotherTongue(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.motherTongue = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverMotherTongue = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.motherTongue = ",Any";
                            Constants.serverMotherTongue = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 14) {
                    removeSharedPrefData("refineStar");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }

                        SharedPreferenceData.getInstance().saveStar(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.star = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverStar = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.star = ",Any";
                            Constants.serverStar = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 10) {
                    removeSharedPrefData("refineCountry");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                // When several countries are selected, countryPosition ends up
                                // holding the position of the last selected item in list order.
                                Constants.countryPosition = timeZoneList.get(count).getPosition();
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRCountry(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.countryLiving = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverCountryLiving = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.countryLiving = ",Any";
                            Constants.serverCountryLiving = "0";
                        }
                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 11) {
                    removeSharedPrefData("refineState");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                // statePosition keeps only the last selected state's position. It
                                // is reset to "0" below when nothing is selected.
                                Constants.statePosition = timeZoneList.get(count).getPosition();
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRState(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.state = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverState = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.state = ",Any";
                            Constants.serverState = "0";
                            // The position is cleared together with the display and server fields,
                            // so a later lookup keyed on statePosition does not use a state that
                            // is no longer selected.
                            Constants.statePosition = "0";
                        }

                        if (fragmentListener != null) {
                            // State reports key 11 to the listener. Everything else in the
                            // single-value refine branches reports 0.
                            fragmentListener.onSearchSelect(11);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 12) {
                    removeSharedPrefData("refineCity");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {

                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                // cityPosition keeps only the last selected city in list order. It
                                // is reset to "0" when the selection is empty.
                                Constants.cityPosition = timeZoneList.get(count).getPosition();
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());

                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));

                            }
                        }
                        SharedPreferenceData.getInstance().saveRCity(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.city = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverCity = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.city = ",Any";
                            Constants.serverCity = "0";
                            Constants.cityPosition = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }

                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 13) {
                    // searchFlage is static and shared by every instance of this fragment.
                    // Resetting it here also affects any other instance that reads it.
                    searchFlage = 0;
                    removeSharedPrefData("refineEducation");
                    ArrayList<List_Items> loadDataSave = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    List_Items profession = new List_Items();
                    // Education reads header_ArrayList rather than the adapter list. Section
                    // headers are skipped, and every non-section entry must be a List_Items, or
                    // the cast throws ClassCastException.
                    if (header_ArrayList != null && header_ArrayList.size() > 0) {
                        for (int count = 0; count < header_ArrayList.size(); count++) {
                            List_Header_Interface header_Interface = header_ArrayList.get(count);
                            if (!header_Interface.isSection()) {
                                List_Items items = (List_Items) header_Interface;
                                if (items.isChecked()) {
                                    buffer.append(", ");
                                    buffer.append(items.getValue());
                                    buffer_position.append("~");
                                    // Education sends the item key to the server, not a position.
                                    buffer_position.append(items.getKey());
                                    // One List_Items instance is overwritten for each checked
                                    // item. What ends up in loadDataSave depends on what
                                    // addAllItemsForEducation returns for that shared instance.
                                    profession.setKey(items.getKey());
                                    profession.setValue(items.getValue());
                                    profession.setChecked(true);
                                    loadDataSave.add(profession.addAllItemsForEducation(profession));

                                }
                            }
                        }
                        // The education selection is persisted only for flag 13. Flag 118 builds
                        // the same list without saving it.
                        SharedPreferenceData.getInstance().saveREducation(getActivity(), loadDataSave);
                        if (buffer.toString().length() > 1) {
                            Constants.educationRefineSrch = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverEducationRefineSrch = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.educationRefineSrch = ",Any";
                            Constants.serverEducationRefineSrch = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 118) {
                    searchFlage = 0;
                    // Flag 118 clears the stored education preference but never saves a new one.
                    // The stored value is therefore removed until a flag 13 commit writes it
                    // again.
                    removeSharedPrefData("refineEducation");
                    ArrayList<List_Items> loadDataSave = new ArrayList<List_Items>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    List_Items profession = new List_Items();
                    if (header_ArrayList != null && header_ArrayList.size() > 0) {
                        for (int count = 0; count < header_ArrayList.size(); count++) {
                            List_Header_Interface header_Interface = header_ArrayList.get(count);
                            if (!header_Interface.isSection()) {
                                List_Items items = (List_Items) header_Interface;
                                if (items.isChecked()) {
                                    // Flags 118 and 101 to 130 put the separator after each value,
                                    // giving "A, B, ". The string is then passed through
                                    // replaceLastCommonOfString before it is stored. With one
                                    // selected value, the length check still holds because ", "
                                    // alone is 2 characters.
                                    buffer.append(items.getValue());
                                    buffer.append(", ");
                                    buffer_position.append("~");
                                    buffer_position.append(items.getKey());
                                    profession.setKey(items.getKey());
                                    profession.setValue(items.getValue());
                                    profession.setChecked(true);
                                    loadDataSave.add(profession.addAllItemsForEducation(profession));

                                }
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            // Education from this branch goes to Constants.education and
                            // serverEducation, which are separate from educationRefineSrch written
                            // by flag 13.
                            Constants.education = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverEducation = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.education = ",Any";
                            Constants.serverEducation = "0";
                        }

                        if (fragmentListener != null) {
                            // The partner-preference callers receive the server key first and the
                            // display text second.
                            fragmentListener.onTickItem(0, Constants.serverEducation, Constants.education);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 101) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedEatingHabits = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                // trim() runs before the leading "~" is cut off. The buffer holds
                                // only "~" and positions, so trimming only matters if a position
                                // carries surrounding spaces.
                                Constants.serverselectedEatingHabits = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            // Habit and partner-status fields fall back to ",Doesn't matter"
                            // instead of ",Any" when nothing is ticked. The server key "0" is the
                            // same in both cases.
                            Constants.selectedEatingHabits = ",Doesn't matter";
                            Constants.serverselectedEatingHabits = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedEatingHabits, Constants.selectedEatingHabits);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 102) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedDrinkingHabits = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedDrinkingHabits = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.selectedDrinkingHabits = ",Doesn't matter";
                            Constants.serverselectedDrinkingHabits = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedDrinkingHabits, Constants.selectedDrinkingHabits);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 103) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedSmokingHabits = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedSmokingHabits = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.selectedSmokingHabits = ",Doesn't matter";
                            Constants.serverselectedSmokingHabits = "0";
                        }


                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedSmokingHabits, Constants.selectedSmokingHabits);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 104) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            // This branch has no empty-selection default. Unticking everything
                            // keeps the previous selectedLanguages values, and the listener is
                            // still called with them. The same holds for hobbies, interests,
                            // music, sports, food, dosham and branch.
                            Constants.selectedLanguages = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedLanguages = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedLanguages, Constants.selectedLanguages);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 105) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedHobbies = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedHobbies = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedHobbies, Constants.selectedHobbies);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 106) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedInterests = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedInterests = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedInterests, Constants.selectedInterests);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 107) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedMusic = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedMusic = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedMusic, Constants.selectedMusic);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 108) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedSports = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedSports = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedSports, Constants.selectedSports);
                        }
                    } else {
                        return;
                    }
                }  else if (loadTypeFlag == 109) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedFood = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedFood = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedFood, Constants.selectedFood);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 110) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerLookingStatus = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerLookingStatus = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerLookingStatus = ",Doesn't matter";
                            Constants.partnerServerLookingStatus = "0";
                        }

                        if (fragmentListener != null) {
                            // This call passes the display text in both argument slots. The
                            // receiver gets no server key for this field through the callback; the
                            // key is only in partnerServerLookingStatus.
                            fragmentListener.onTickItem(0, Constants.partnerLookingStatus, Constants.partnerLookingStatus);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 111) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerPhysicalStatus = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerPhysicalStatus = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerPhysicalStatus = ",Doesn't matter";
                            Constants.partnerServerPhysicalStatus = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerPhysicalStatus, Constants.partnerPhysicalStatus);
                        }
                    } else {
                        return;
                    }
                }  else if (loadTypeFlag == 112) {
                    // The flag is set before the list check. It stays true even when the branch
                    // returns early on an empty list.
                    Constants.isClickedOnCountry = true;
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerCountryVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerCountryKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerCountryVal = ",Doesn't matter";
                            Constants.partnerCountryKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerCountryKey, Constants.partnerCountryVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 113) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerMotherTongueVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerMotherTongueKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerMotherTongueVal = ",Any";
                            Constants.partnerMotherTongueKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerMotherTongueKey, Constants.partnerMotherTongueVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 114) {
                    // Set unconditionally on entry, like the country flag, so it records the click
                    // even if no list was loaded.
                    Constants.isClickedOnIndianState = true;
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerIndianStateVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerIndianStateKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerIndianStateVal = ",Any";
                            Constants.partnerIndianStateKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerIndianStateKey, Constants.partnerIndianStateVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 115) {
                    // Same as above: the flag is set before the empty-list return.
                    Constants.isClickedOnState = true;
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }

                        if (buffer.toString().length() > 1) {
                            Constants.partnerUsaStateVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerUsaStateKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerUsaStateVal = ",Any";
                            Constants.partnerUsaStateKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerUsaStateKey, Constants.partnerUsaStateVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 116) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerIndianCityVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerIndianCityKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerIndianCityVal = ",Any";
                            Constants.partnerIndianCityKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerIndianCityKey, Constants.partnerIndianCityVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 117) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerCitizenshipVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerCitizenshipKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerCitizenshipVal = ",Any";
                            Constants.partnerCitizenshipKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerCitizenshipKey, Constants.partnerCitizenshipVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 119) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerOccupationVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                        }
                    } else {
                        return;
                    }
                }else if (loadTypeFlag == 120) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerReligionVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerReligionVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerReligionVal = ",Any";
                            Constants.partnerServerReligionVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerReligionVal, Constants.partnerReligionVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 121) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerSubcasteVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerSubcasteVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerSubcasteVal = ",Any";
                            Constants.partnerServerSubcasteVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerSubcasteVal, Constants.partnerSubcasteVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 122) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerStarVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerStarVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerStarVal = ",Any";
                            Constants.partnerServerStarVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerStarVal, Constants.partnerStarVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 123) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerSectVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerSectVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerSectVal = ",Any";
                            Constants.partnerServerSectVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerSectVal, Constants.partnerSectVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 124) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerDivisionVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerDivisionVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerDivisionVal = ",Any";
                            Constants.partnerServerDivisionVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerDivisionVal, Constants.partnerDivisionVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 125) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerDenominationVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerDenominationVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerDenominationVal = ",Any";
                            Constants.partnerServerDenominationVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerDenominationVal, Constants.partnerDenominationVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 126) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerGothramVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerGothramVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerGothramVal = ",Any";
                            Constants.partnerServerGothramVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerGothramVal, Constants.partnerGothramVal);
                        }
                    } else {
                        return;
                    }
                }else if (loadTypeFlag == 127) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerCasteVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerCasteVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerCasteVal = ",Any";
                            Constants.partnerServerCasteVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerCasteVal, Constants.partnerCasteVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 128) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        // The server key for dosham is the sum of the selected positions
                        int key =0;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                // Integer.parseInt throws NumberFormatException if any selected
                                // position is not a plain decimal integer. The exception is not
                                // caught, so the whole OK click aborts. By then, earlier selected
                                // items have already been added to the sum and the buffers, but
                                // nothing has yet been written to Constants. Example: selected
                                // positions "1", "2" and "4" give key 7.
                                key = key + Integer.parseInt(cbListItems.get(count).getPosition());
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        // This branch has no "nothing selected" default. An empty selection leaves
                        // the previous dosham values in Constants instead of resetting them to
                        // "0".
                        if (buffer.toString().length() > 1) {
                            Constants.specifiedDoshamVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.specifiedDoshamKeyVal = buffer_position.toString().trim().substring(1);
                                // The summed key is written only when at least one item was
                                // selected. With no selection, specifiedDoshamServerKeyVal,
                                // specifiedDoshamKeyVal and specifiedDoshamVal all keep whatever
                                // they held before. The listener then receives those old values.
                                Constants.specifiedDoshamServerKeyVal = String.valueOf(key);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.specifiedDoshamKeyVal, Constants.specifiedDoshamVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 129) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerSubSectVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerSubSectVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerSubSectVal = ",Any";
                            Constants.partnerServerSubSectVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerSubSectVal, Constants.partnerSubSectVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 130) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerBranchVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerBranchVal = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerBranchVal, Constants.partnerBranchVal);
                        }
                    } else {
                        return;
                    }
                }
                // This check runs after the loadTypeFlag == 1 branch has already copied temFromAge
                // and temToAge into Constants. When the gap is too large, the toast is shown but
                // the new ages stay stored; only the listener call is withheld. Integer.parseInt
                // throws if either age is null or not numeric.
                if (loadTypeFlag == 1) {
                    // The gap is toAge minus fromAge. For example, 21 to 45 gives 24, which is
                    // over both limits. If fromAge is larger than toAge, the gap is negative and
                    // always passes.
                    int age_Gap = Integer.parseInt(Constants.toAge) - Integer.parseInt(Constants.fromAge);
                    // A gender of "1" allows a gap of at most 20 years; any other value allows up
                    // to 22. A gap exactly equal to the limit is accepted, because the comparisons
                    // are strict "greater than".
                    if (Constants.USER_GENDER.equals("1")) {
                        // A gap of 21 is rejected here but would be accepted for the other gender.
                        if (age_Gap > 20) {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.age_should_not_20), getActivity());
                        } else {
                            if (fragmentListener != null) {
                                fragmentListener.onSearchSelect(0);
                            }
                        }

                    } else {
                        if (age_Gap > 22) {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.age_should_not_22), getActivity());
                        } else {
                            if (fragmentListener != null) {
                                fragmentListener.onSearchSelect(0);
                            }
                        }
                    }
                }
                break;
            // Cancel writes no Constants and touches no stored preferences. It only clears the
            // height counter and tells the listener to close with key 0.
            case R.id.search_cancel_imageView:
                hideKeyBoard();
                // Resetting here means a cancelled height pick does not carry flagCount == 1 into
                // the next OK click.
                flagCount = 0;
                if (fragmentListener != null) {
                    fragmentListener.onSearchSelect(0);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lists and the shared model must exist before onClick. storeSelectValues and
        // addAllValues are called on refineSearch_CheckBox_ModelClass, and toHeightList.size() is
        // read in the height branch without a null check.
        forStroeCheckedPosition = new ArrayList<>();
        this.refineSearch_CheckBox_ModelClass = new RefineSearchCheckBox_ModelClass();
        // toHeightList starts empty, so the height branch uses commonStatusResult for the
        // to-height until something fills this list.
        toHeightList = new ArrayList<>();
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());

    }

    /**
     * This is the callback to the host. onSearchSelect receives a field key; onTickItem receives a
     * key, then two strings, which the calls above fill with the server key and the display text.
     */
    public interface CommonRefineSearchFragmentListener {
        /**
         * The refine branches pass 0, except caste (4), religion (5) and state (11).
         */
        void onSearchSelect(int key);

        /**
         * All callers here pass 0 as the key.
         */
        void onTickItem(int key, String valya, String valyu);

    }
}
