package com.brinora.ui.fragments;

import android.view.View;
import androidx.fragment.app.Fragment;

import com.community.matrimony.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import app.ui.adapters.RefineSearchAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import callbacks.ListRow;

import java.util.ArrayList;

/**
 * Bottom-sheet style refine-search picker. The Ok tap reads the current selection for the active
 * filterType and writes it into static fields on Constants, where the rest of the app reads it.
 * Most branches also notify the listener. Every branch relies on filterType having been set before
 * the view can be tapped.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    /**
     * Compared with "wcsm" in the education branches. It must not be null, because equals is
     * called on it directly.
     */
    public String sourceScreen = "";

    /**
     * Adapter-side list used by the height filter for the "to" value. Its size is read without a
     * null check, so it must be non-null whenever filterType is 2.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    /**
     * Options loaded for the current filter. Every check-box branch does nothing when this is null
     * or empty, so a tap before loading finishes neither saves nor notifies.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> fetchedOptions;
    public int filterType;
    public RefineSearchCheckBox_ModelClass selectedCheckBox;
    public String responseText;
    public ArrayList<ListRow> listItems;
    /**
     * A value of 1 makes the height branch leave the "from" height untouched. Both exits from the
     * height picker reset it to 0.
     */
    public int heightState;
    public String fromAge;
    /**
     * Static, so one value is shared by every instance. The list-based branches (13, 118 and 119
     * outside community "2100") reset it to 0 on Ok.
     */
    public static int listMode;
    public RefineSearchListener listener;
    public RefineSearchAdapter checkBoxAdapter;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_cancel_imageView) {
            RefineSearchFragment.this.hideKeyboard();
            // Clear the height mode so the next height pick starts with both ends editable.
            heightState = 0;
            if (listener != null) listener.onPositionSelected(0);
        } else if (view.getId() == R.id.search_ok_imageView) {
            RefineSearchFragment.this.hideKeyboard();

            if (filterType == 1) {
                // Only copied here. The numeric range check runs after the dispatch chain, so
                // these values are stored even if that check later rejects the range.
                Constants.fromAge = fromAge;
                Constants.toAge = responseText;

            } else if (filterType == 2) {
                // heightState 1 keeps the previously stored "from" height and updates only the
                // "to" height.
                if (heightState != 1) {
                    if (fetchedOptions != null && fetchedOptions.size() > 0) {
                        // fromHeightSpinnerPos is used as an index into fetchedOptions. It must be
                        // less than the list size, or get throws IndexOutOfBoundsException.
                        Constants.fromHeight = fetchedOptions.get(Constants.fromHeightSpinnerPos).getValue();
                        Constants.serverFromHeight = fetchedOptions.get(Constants.fromHeightSpinnerPos).getPosition();
                    }
                }
                // The "to" value is taken from checkBoxItems when it has entries, and from
                // fetchedOptions otherwise. toHeightSpinnerPos must be a valid index into
                // whichever list is used.
                if (checkBoxItems.size() > 0) {
                    Constants.toHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getPosition();
                } else if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    Constants.toHeight = fetchedOptions.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeight = fetchedOptions.get(Constants.toHeightSpinnerPos).getPosition();
                }
                heightState = 0;
                if (listener != null) {
                    listener.onPositionSelected(0);
                }
            } else if (filterType == 3) {
                // Clear the saved filter before the new selection is saved, so the stored list
                // holds only this round's picks.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> marriedItemsList = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer1 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    // Read from the adapter's full list rather than the visible one, so items
                    // hidden by a search box still count if they are selected.
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            // A separator goes before every value, so the display string starts
                            // with ", ". For example, picking A then B gives ", A, B". Screens
                            // reading Constants.maritalStatus get that leading separator.
                            stringBuffer.append(", ");
                            stringBuffer.append(model.getValue());
                            // The server key gets the same leading-separator pattern. With
                            // positions 2 and 5 it builds "~2~5", and the substring below turns
                            // that into "2~5".
                            stringBuffer1.append("~");
                            stringBuffer1.append(model.getPosition());
                            // applySelection fills selectedCheckBox from the model. The next line
                            // depends on that, so the two calls must stay in this order.
                            applySelection(model);
                            marriedItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    // Saved even when nothing is selected, so an empty list replaces the
                    // previously stored one.
                    SharedPreferenceData.getInstance().saveRMaritalStatus(getActivity(), marriedItemsList);
                    // With no selection the buffer is empty; any pick makes it at least 3
                    // characters. So this test means "at least one item selected".
                    if (stringBuffer.toString().length() > 1) {
                        Constants.maritalStatus = stringBuffer.toString();
                        if (stringBuffer1.toString().startsWith("~")) {
                            Constants.serverMaritalStatus = stringBuffer1.toString().substring(1);
                        }
                    } else {
                        // ",Any" with server key "0" is the no-selection state. The leading comma
                        // matches the ", value" shape of a real selection.
                        Constants.maritalStatus = ",Any";
                        Constants.serverMaritalStatus = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 4) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> casteItemsList = new ArrayList<>();
                StringBuffer stringBuffer2 = new StringBuffer();
                StringBuffer stringBuffer3 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            // Unlike the other branches, this separator has no space, so two picks
                            // give ",A,B".
                            stringBuffer2.append(",");
                            stringBuffer2.append(adapterItems.get(i).getValue());
                            stringBuffer3.append("~");
                            stringBuffer3.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            casteItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCaste(getActivity(), casteItemsList);
                    if (stringBuffer2.toString().length() > 1) {
                        Constants.cast = stringBuffer2.toString();
                        if (stringBuffer3.toString().startsWith("~")) {
                            Constants.serverCast = stringBuffer3.toString().substring(1);
                        }
                    } else {
                        Constants.cast = ",Any";
                        Constants.serverCast = "0";
                    }
                    // Reports 4 rather than 0, so the listener can tell a caste change apart from
                    // the other filters.
                    if (listener != null) listener.onPositionSelected(4);
                }
            } else if (filterType == 5) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> religionItemsList = new ArrayList<>();
                StringBuffer stringBuffer4 = new StringBuffer();
                StringBuffer stringBuffer5 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer4.append(", ");
                            stringBuffer4.append(adapterItems.get(i).getValue());
                            stringBuffer5.append("~");
                            stringBuffer5.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            religionItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRReligion(getActivity(), religionItemsList);
                    if (stringBuffer4.toString().length() > 1) {
                        Constants.religion = stringBuffer4.toString();
                        if (stringBuffer5.toString().startsWith("~")) {
                            Constants.serverReligion = stringBuffer5.toString().substring(1);
                        }
                    } else {
                        Constants.religion = ",Any";
                        Constants.serverReligion = "0";
                    }
                    // Reports 5 after a religion change. Most other filters report 0.
                    if (listener != null) listener.onPositionSelected(5);
                }
            } else if (filterType == 6) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> subcasteItemsList = new ArrayList<>();
                StringBuffer stringBuffer6 = new StringBuffer();
                StringBuffer stringBuffer7 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer6.append(", ");
                            stringBuffer6.append(adapterItems.get(i).getValue());
                            stringBuffer7.append("~");
                            stringBuffer7.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            subcasteItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRSubCaste(getActivity(), subcasteItemsList);
                    if (stringBuffer6.toString().length() > 1) {
                        Constants.subCast = stringBuffer6.toString();
                        if (stringBuffer7.toString().startsWith("~")) {
                            Constants.serverSubCast = stringBuffer7.toString().substring(1);
                        }
                    } else {
                        Constants.subCast = ",Any";
                        Constants.serverSubCast = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 7) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> denominationItemsList = new ArrayList<>();
                StringBuffer stringBuffer6 = new StringBuffer();
                StringBuffer stringBuffer7 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer6.append(", ");
                            stringBuffer6.append(adapterItems.get(i).getValue());
                            stringBuffer7.append("~");
                            stringBuffer7.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            denominationItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRDenomination(getActivity(), denominationItemsList);
                    if (stringBuffer6.toString().length() > 1) {
                        Constants.denomination = stringBuffer6.toString();
                        if (stringBuffer7.toString().startsWith("~")) {
                            Constants.serverDenomination = stringBuffer7.toString().substring(1);
                        }
                    } else {
                        Constants.denomination = ",Any";
                        Constants.serverDenomination = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 8) {
                // Gothram is neither cleared from nor written to SharedPreferenceData. Only the
                // Constants values change here.
                StringBuffer stringBuffer8 = new StringBuffer();
                StringBuffer stringBuffer9 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer8.append(", ");
                            stringBuffer8.append(adapterItems.get(i).getValue());
                            stringBuffer9.append("~");
                            stringBuffer9.append(adapterItems.get(i).getPosition());
                        }
                    }
                    if (stringBuffer8.toString().length() > 1) {
                        Constants.gothram = stringBuffer8.toString();
                        if (stringBuffer9.toString().startsWith("~")) {
                            Constants.serverGothram = stringBuffer9.toString().substring(1);
                        }
                    } else {
                        Constants.gothram = ",Any";
                        Constants.serverGothram = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 9) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> motherTongueItemsList = new ArrayList<>();
                StringBuffer stringBuffer10 = new StringBuffer();
                StringBuffer stringBuffer11 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer10.append(", ");
                            stringBuffer10.append(adapterItems.get(i).getValue());
                            stringBuffer11.append("~");
                            stringBuffer11.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            motherTongueItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRMotherTongue(getActivity(), motherTongueItemsList);
                    if (stringBuffer10.toString().length() > 1) {
                        Constants.motherTongue = stringBuffer10.toString();
                        if (stringBuffer11.toString().startsWith("~")) {
                            Constants.serverMotherTongue = stringBuffer11.toString().substring(1);
                        }
                    } else {
                        Constants.motherTongue = ",Any";
                        Constants.serverMotherTongue = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 14) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> starItemsList = new ArrayList<>();
                StringBuffer stringBuffer12 = new StringBuffer();
                StringBuffer stringBuffer13 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);

                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer12.append(", ");
                            stringBuffer12.append(adapterItems.get(i).getValue());
                            stringBuffer13.append("~");
                            stringBuffer13.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            starItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveStar(getActivity(), starItemsList);
                    if (stringBuffer12.toString().length() > 1) {
                        Constants.star = stringBuffer12.toString();
                        if (stringBuffer13.toString().startsWith("~")) {
                            Constants.serverStar = stringBuffer13.toString().substring(1);
                        }
                    } else {
                        Constants.star = ",Any";
                        Constants.serverStar = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 10) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> countryItemsList = new ArrayList<>();
                StringBuffer stringBuffer14 = new StringBuffer();
                StringBuffer stringBuffer15 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer14.append(", ");
                            stringBuffer14.append(adapterItems.get(i).getValue());
                            // Overwritten on each selected item, so with several picks the last
                            // selected country's position is what remains.
                            Constants.countryPosition = adapterItems.get(i).getPosition();
                            stringBuffer15.append("~");
                            stringBuffer15.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            countryItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCountry(getActivity(), countryItemsList);
                    if (stringBuffer14.toString().length() > 1) {

                        Constants.countryLiving = stringBuffer14.toString();
                        if (stringBuffer15.toString().startsWith("~")) {
                            Constants.serverCountryLiving = stringBuffer15.toString().substring(1);
                        }
                    } else {
                        Constants.countryLiving = ",Any";
                        Constants.serverCountryLiving = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 11) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> stateItemsList = new ArrayList<>();
                StringBuffer stringBuffer14 = new StringBuffer();
                StringBuffer stringBuffer15 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer14.append(", ");
                            stringBuffer14.append(adapterItems.get(i).getValue());
                            // The last selected state's position is what remains. It is reset to
                            // "0" below when nothing is picked.
                            Constants.statePosition = adapterItems.get(i).getPosition();
                            stringBuffer15.append("~");
                            stringBuffer15.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            stateItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRState(getActivity(), stateItemsList);
                    if (stringBuffer14.toString().length() > 1) {
                        Constants.state = stringBuffer14.toString();
                        if (stringBuffer15.toString().startsWith("~")) {
                            Constants.serverState = stringBuffer15.toString().substring(1);
                        }
                    } else {
                        Constants.state = ",Any";
                        Constants.serverState = "0";
                        // Also reset the remembered position, so a stale state is not reused once
                        // the selection becomes Any.
                        Constants.statePosition = "0";
                    }
                    // Reports 11 after a state change. Other filters here mostly report 0.
                    if (listener != null) listener.onPositionSelected(11);
                }
            } else if (filterType == 12) {
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> cityItemsList = new ArrayList<>();
                StringBuffer stringBuffer14 = new StringBuffer();
                StringBuffer stringBuffer15 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer14.append(", ");
                            stringBuffer14.append(adapterItems.get(i).getValue());
                            // The last selected city's position is what remains. It is set to "0"
                            // when nothing is selected.
                            Constants.cityPosition = adapterItems.get(i).getPosition();
                            stringBuffer15.append("~");
                            stringBuffer15.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            cityItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCity(getActivity(), cityItemsList);
                    if (stringBuffer14.toString().length() > 1) {
                        Constants.city = stringBuffer14.toString();
                        if (stringBuffer15.toString().startsWith("~")) {
                            Constants.serverCity = stringBuffer15.toString().substring(1);
                        }
                    } else {
                        Constants.city = ",Any";
                        Constants.serverCity = "0";
                        Constants.cityPosition = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 13) {
                // Leave list mode before reading the sectioned list.
                listMode = 0;
                clearSavedFilter();
                ArrayList<List_Items> eduItemsList = new ArrayList<>();
                StringBuffer stringBuffer16 = new StringBuffer();
                StringBuffer stringBuffer17 = new StringBuffer();
                List_Items list_items = new List_Items();
                // Education uses the sectioned ListRow list instead of the check-box adapter, so
                // fetchedOptions plays no part here.
                if (listItems != null && listItems.size() > 0) {
                    for (int i = 0; i < listItems.size(); i++) {
                        // Section headers are skipped. Every non-section row must be a List_Items,
                        // or the cast throws ClassCastException.
                        if (!listItems.get(i).isSection()) {
                            List_Items model = (List_Items) listItems.get(i);
                            if (model.isChecked()) {
                                stringBuffer16.append(", ");
                                stringBuffer16.append(model.getValue());
                                stringBuffer17.append("~");
                                // The server string uses item keys here, not positions as in the
                                // check-box branches.
                                stringBuffer17.append(model.getKey());
                                list_items.setKey(model.getKey());
                                list_items.setValue(model.getValue());
                                list_items.setChecked(true);
                                eduItemsList.add(list_items.addAllItemsForEducation(list_items));
                            }
                        }
                    }
                    SharedPreferenceData.getInstance().saveREducation(getActivity(), eduItemsList);
                    if (stringBuffer16.toString().length() > 1) {
                        Constants.educationRefineSrch = stringBuffer16.toString();

                        if (stringBuffer17.toString().startsWith("~")) {
                            Constants.serverEducationRefineSrch = stringBuffer17.toString().substring(1);
                        }
                    } else {
                        Constants.educationRefineSrch = ",Any";
                        Constants.serverEducationRefineSrch = "0";
                    }
                    // From the "wcsm" screen the listener receives the filterType (13). From
                    // anywhere else it receives 0.
                    if (listener != null) listener.onPositionSelected(sourceScreen.equals("wcsm") ? filterType : 0);

                }
            } else if (filterType == 118) {
                listMode = 0;
                // Cleared on every Ok from this picker, whatever gets selected.
                Constants.isOccupation = false;
                clearSavedFilter();
                StringBuffer stringBuffer16 = new StringBuffer();
                StringBuffer stringBuffer17 = new StringBuffer();
                List_Items list_items = new List_Items();
                if (listItems != null && listItems.size() > 0) {
                    for (int i = 0; i < listItems.size(); i++) {
                        if (!listItems.get(i).isSection()) {
                            List_Items model = (List_Items) listItems.get(i);
                            if (model.isChecked()) {
                                // The value is appended first and the separator after, so "A, B, "
                                // is produced and trimTrailingComma removes the tail. The display
                                // string therefore has no leading comma, unlike types 3–14.
                                stringBuffer16.append(model.getValue());
                                stringBuffer16.append(", ");
                                stringBuffer17.append("~");
                                stringBuffer17.append(model.getKey());
                                list_items.setKey(model.getKey());
                                list_items.setValue(model.getValue());
                                list_items.setChecked(true);
                            }
                        }
                    }
                    if (stringBuffer16.toString().length() > 1) {
                        Constants.education = trimTrailingComma(stringBuffer16.toString());
                        if (stringBuffer17.toString().startsWith("~")) {
                            Constants.serverEducation = stringBuffer17.toString().substring(1);
                        }
                    } else {
                        // Here the empty state is "Any" without a leading comma, unlike the ",Any"
                        // used by other branches.
                        Constants.education = "Any";
                        Constants.serverEducation = "0";
                    }
                    if (listener != null) {
                        // Receives the values before they are blanked below. Callers from "wcsm"
                        // must copy them inside the callback.
                        listener.onValueSelected(sourceScreen.equals("wcsm") ? filterType : 0, Constants.serverEducation, Constants.education);
                    }
                    // On "wcsm" the chosen education reaches its consumer only through the
                    // callback. The shared fields are emptied right after, so later screens see no
                    // education filter.
                    if (sourceScreen.equals("wcsm")) {
                        Constants.serverEducation = "";
                        Constants.education = "";
                    }
                }
            } else if (filterType == 119) {
                // Only community "2100" takes occupation from the check-box adapter. Every other
                // community takes it from the sectioned list, the same way education does.
                if (Constants.COMMUNITYID.equals("2100")){

                    if (fetchedOptions != null && fetchedOptions.size() > 0) {
                        StringBuffer stringBuffer18 = new StringBuffer();
                        StringBuffer stringBuffer19 = new StringBuffer();
                        ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                        for (int i = 0; i < adapterItems.size(); i++) {
                            RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                            if (adapterItems.get(i).isSelected()) {
                                stringBuffer18.append(adapterItems.get(i).getValue());
                                stringBuffer18.append(", ");
                                stringBuffer19.append("~");
                                stringBuffer19.append(adapterItems.get(i).getPosition());
                                applySelection(model);
                            }
                        }
                        if (stringBuffer18.toString().length() > 1) {
                            Constants.partnerOccupationVal = trimTrailingComma(stringBuffer18.toString());
                            if (stringBuffer19.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = stringBuffer19.toString().substring(1);
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }
                        // Always reports filter 0 with key then display value, the same order as
                        // the other partner-preference branches.
                        if (listener != null) listener.onValueSelected(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                    }
                }else {
                    listMode = 0;
                    clearSavedFilter();
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    List_Items list_items = new List_Items();
                    // Rows are read the same way as in the education branch. Non-section rows must
                    // be List_Items.
                    if (listItems != null && listItems.size() > 0) {
                        for (int i = 0; i < listItems.size(); i++) {
                            if (!listItems.get(i).isSection()) {
                                List_Items model = (List_Items) listItems.get(i);
                                if (model.isChecked()) {
                                    stringBuffer18.append(model.getValue());
                                    stringBuffer18.append(", ");
                                    stringBuffer19.append("~");
                                    stringBuffer19.append(model.getKey());
                                    list_items.setKey(model.getKey());
                                    list_items.setValue(model.getValue());
                                    list_items.setChecked(true);
                                }
                            }
                        }
                        if (stringBuffer18.toString().length() > 1) {
                            Constants.partnerOccupationVal = trimTrailingComma(stringBuffer18.toString());
                            if (stringBuffer19.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = stringBuffer19.toString().substring(1);
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }
                        if (listener != null) listener.onValueSelected(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                    }
                }
            } else if (filterType == 101) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedEatingHabits = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedEatingHabits = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        // Habit filters use ",Doesn't matter" as their empty display value, with
                        // "0" as the server key.
                        Constants.selectedEatingHabits = ",Doesn't matter";
                        Constants.serverselectedEatingHabits = "0";
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedEatingHabits, Constants.selectedEatingHabits);
                }
            } else if (filterType == 102) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedDrinkingHabits = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedDrinkingHabits = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.selectedDrinkingHabits = ",Doesn't matter";
                        Constants.serverselectedDrinkingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedDrinkingHabits, Constants.selectedDrinkingHabits);
                    }

                }
            } else if (filterType == 103) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedSmokingHabits = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedSmokingHabits = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.selectedSmokingHabits = ",Doesn't matter";
                        Constants.serverselectedSmokingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedSmokingHabits, Constants.selectedSmokingHabits);
                    }

                }
            } else if (filterType == 104) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedLanguages = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedLanguages = stringBuffer19.toString().substring(1);
                        }
                    }
                    // There is no else branch here. With nothing selected, the previous language
                    // values stay in Constants and are reported again.
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedLanguages, Constants.selectedLanguages);
                }
            } else if (filterType == 105) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedHobbies = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedHobbies = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        // Hobbies require at least one pick. The toast is shown and return skips
                        // the listener, so the picker stays as it is and the stored hobbies do not
                        // change.
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 hobby/interest and submit", getActivity());
                        return;
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedHobbies, Constants.selectedHobbies);
                }
            } else if (filterType == 106) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedInterests = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedInterests = stringBuffer19.toString().substring(1);
                        }
                    }
                    // With no selection, the earlier interest values are reported unchanged.
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedInterests, Constants.selectedInterests);
                }
            } else if (filterType == 107) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedMusic = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedMusic = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        // At least one music pick is required. Returning keeps the picker open and
                        // leaves the stored values untouched.
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Music and submit", getActivity());
                        return;
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedMusic, Constants.selectedMusic);
                }
            } else if (filterType == 108) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedSports = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedSports = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        // At least one sport is required before anything is saved or reported.
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Sport and submit", getActivity());
                        return;
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedSports, Constants.selectedSports);
                }
            } else if (filterType == 109) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedFood = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedFood = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        // At least one food pick is required. The early return also skips the
                        // listener.
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Food you like and submit", getActivity());
                        return;
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedFood, Constants.selectedFood);
                }
            } else if (filterType == 110) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerLookingStatus = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerLookingStatus = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerLookingStatus = ",Doesn't matter";
                        Constants.partnerServerLookingStatus = "0";
                    }
                    if (listener != null)
                        listener.onValueSelected(0, Constants.partnerLookingStatus, Constants.partnerLookingStatus);
                }
            } else if (filterType == 111) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerPhysicalStatus = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerPhysicalStatus = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerPhysicalStatus = ",Doesn't matter";
                        Constants.partnerServerPhysicalStatus = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerPhysicalStatus, Constants.partnerPhysicalStatus);
                    }
                }
            } else if (filterType == 112) {
                // Set before the options check, so it becomes true even when no options were
                // loaded.
                Constants.isClickedOnCountry = true;
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerCountryVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerCountryKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCountryVal = ",Doesn't matter";
                        Constants.partnerCountryKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerCountryKey, Constants.partnerCountryVal);
                    }
                }
            } else if (filterType == 113) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerMotherTongueVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerMotherTongueKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerMotherTongueVal = ",Any";
                        Constants.partnerMotherTongueKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerMotherTongueKey, Constants.partnerMotherTongueVal);
                    }
                }
            } else if (filterType == 114) {
                // Set before the options check, so it becomes true even if nothing gets saved.
                Constants.isClickedOnIndianState = true;
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerIndianStateVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerIndianStateKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerIndianStateVal = ",Any";
                        Constants.partnerIndianStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerIndianStateKey, Constants.partnerIndianStateVal);
                    }
                }
            } else if (filterType == 115) {
                // Set before the options check, like the other country and state flags.
                Constants.isClickedOnState = true;
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerUsaStateVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerUsaStateKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerUsaStateVal = ",Any";
                        Constants.partnerUsaStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerUsaStateKey, Constants.partnerUsaStateVal);
                    }
                }
            } else if (filterType == 116) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerIndianCityVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerIndianCityKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerIndianCityVal = ",Any";
                        Constants.partnerIndianCityKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerIndianCityKey, Constants.partnerIndianCityVal);
                    }
                }
            } else if (filterType == 117) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerCitizenshipVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerCitizenshipKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCitizenshipVal = ",Any";
                        Constants.partnerCitizenshipKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerCitizenshipKey, Constants.partnerCitizenshipVal);
                    }
                }
            } else if (filterType == 120) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerReligionVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerReligionVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerReligionVal = ",Any";
                        Constants.partnerServerReligionVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerReligionVal, Constants.partnerReligionVal);
                    }
                }
            } else if (filterType == 121) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerSubcasteVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerSubcasteVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSubcasteVal = ",Any";
                        Constants.partnerServerSubcasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSubcasteVal, Constants.partnerSubcasteVal);
                    }
                }
            } else if (filterType == 122) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerStarVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerStarVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerStarVal = ",Any";
                        Constants.partnerServerStarVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerStarVal, Constants.partnerStarVal);
                    }
                }
            } else if (filterType == 123) {

                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerSectVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerSectVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSectVal = ",Any";
                        Constants.partnerServerSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSectVal, Constants.partnerSectVal);
                    }
                }
            } else if (filterType == 131) {

                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerSuthajatakamVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerSuthajatakamKey = stringBuffer19.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        // This callback does not send the suthajatakam fields built just above. It
                        // sends whatever branch values are currently in Constants.
                        listener.onValueSelected(0, Constants.partnerServerBranchVal, Constants.partnerBranchVal);
                    }
                }
            } else if (filterType == 124) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerDivisionVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerDivisionVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerDivisionVal = ",Any";
                        Constants.partnerServerDivisionVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerDivisionVal, Constants.partnerDivisionVal);
                    }
                }
            } else if (filterType == 125) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerDenominationVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerDenominationVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerDenominationVal = ",Any";
                        Constants.partnerServerDenominationVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerDenominationVal, Constants.partnerDenominationVal);
                    }
                }
            } else if (filterType == 126) {

                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerGothramVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerGothramVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerGothramVal = ",Any";
                        Constants.partnerServerGothramVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerGothramVal, Constants.partnerGothramVal);
                    }
                }
            } else if (filterType == 127) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerCasteVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerCasteVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCasteVal = ",Any";
                        Constants.partnerServerCasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerCasteVal, Constants.partnerCasteVal);
                    }
                }
            } else if (filterType == 128) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    // Server key is the sum of the selected positions
                    int total = 0;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            total += Integer.parseInt(adapterItems.get(i).getPosition());
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");

                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.specifiedDoshamVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            // Two forms are kept: the "~"-joined list for restoring the picks, and
                            // the summed total for the server.
                            Constants.specifiedDoshamKeyVal = stringBuffer19.toString().substring(1);
                            // With no selection this line is not reached, so the previous total,
                            // key and display value stay in place.
                            Constants.specifiedDoshamServerKeyVal = total + "";

                        }
                    }
                    if (listener != null) {
                        // The callback sends the "~" key list, not the summed total. The total is
                        // only available through Constants.
                        listener.onValueSelected(0, Constants.specifiedDoshamKeyVal, Constants.specifiedDoshamVal);
                    }
                }
            } else if (filterType == 129) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerSubSectVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerSubSectVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSubSectVal = ",Any";
                        Constants.partnerServerSubSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSubSectVal, Constants.partnerSubSectVal);
                    }
                }
            } else if (filterType == 130) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerBranchVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerBranchVal = stringBuffer19.toString().substring(1);
                        }
                    }
                    // With no branch selected, the previous branch values stay and are reported
                    // again.
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerBranchVal, Constants.partnerBranchVal);
                    }
                }
            } else if (filterType == 137) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerEmployedinVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerEmployedinKey = (stringBuffer19.toString().substring(1));
                        }
                    } else {
                        // For "employed in" the empty display value is "Any" without a leading
                        // comma.
                        Constants.partnerEmployedinVal = "Any";
                        Constants.partnerEmployedinKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerEmployedinKey, Constants.partnerEmployedinVal);
                    }
                }

            } else if (filterType == 132) {
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    // Server key is the sum of the selected positions
                    int total = 0;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            total += Integer.parseInt(adapterItems.get(i).getPosition());
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");

                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerDoshamCATVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerDoshamCATKey = (stringBuffer19.toString().substring(1));
                            // Written only when something is selected. Otherwise the earlier
                            // total, key and value are kept.
                            Constants.partnerDoshamCATServerKey = total + "";

                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerDoshamCATKey, Constants.partnerDoshamCATVal);
                    }
                }
            }
            // The age range is checked only after the type-1 branch has already stored fromAge and
            // toAge in Constants. A rejected range still leaves those values stored.
            if (filterType == 1) {
                // Both ages must be integer strings, or parseInt throws NumberFormatException.
                // With from 25 and to 48 the span is 23.
                int value = Integer.parseInt(Constants.toAge) - Integer.parseInt(Constants.fromAge);
                // Gender "1" allows a span of at most 20. Any other gender allows at most 22. A
                // span of exactly the limit passes.
                if (Constants.USER_GENDER.equals("1")) {
                    if (value > 20) {
                        CommonUtilities.getInstance().displayToastMessage(this.getResources().getString(R.string.age_should_not_20), getActivity());
                        // Returns without notifying, so the picker stays open for correction.
                        return;
                    }
                    if (listener != null) {
                        listener.onPositionSelected(0);
                    }

                } else {
                    // This side has no return. A rejected span shows the toast and only skips the
                    // listener call.
                    if (value > 22) {
                        CommonUtilities.getInstance().displayToastMessage(this.getResources().getString(R.string.age_should_not_22), getActivity());
                    } else {
                        if (listener != null) {
                            listener.onPositionSelected(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback for the host. onPositionSelected carries a screen or position code, mostly 0.
     * onValueSelected carries the filter code, then the server key string, then the display
     * string.
     */
    public interface RefineSearchListener {
        void onPositionSelected(int position);
        void onValueSelected(int filterType, String serverValue, String visibleValue);
    }
}
