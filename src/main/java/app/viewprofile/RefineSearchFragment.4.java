/*
 * Handles the cancel and confirm buttons of a refine-search panel. On confirm, the branch chosen
 * by filterType reads the current selection: an age range, a height range, an income range, a
 * checkbox list or a sectioned list. It writes a display string and a server key string into
 * static fields of Constants, and for some lists it also saves the selected items through
 * SharedPreferenceData. It then calls the listener's onApply. The fragment's public fields are
 * shared state that other code must fill before a click, and any Constants values written here are
 * seen app-wide. Most checkbox branches build a ", "-separated text and a "~"-separated key, then
 * strip the key's leading "~".
 */
package app.viewprofile;
import android.view.View;
import android.widget.ListView;
import androidx.fragment.app.Fragment;

import a2.MapFactory;
import c0.CallFactory;
import i4.RefineHelper;
import i4.RefineTextHelper;
import app.ui.adapters.RefineSearchAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import qe.ListRow;

import com.community.matrimony.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.ArrayList;

/**
 * Results are never returned. They are left in Constants statics and shared preferences, so
 * whatever handles onApply or onCancelled must read Constants to see the outcome. The fragment
 * registers itself as the click listener through the OnClickListener interface, and onClick routes
 * every button through one method.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    /**
     * In the checkbox branches, the selection state is read from this adapter's allItems list, not
     * from allCheckBoxes. allCheckBoxes only decides whether the loop runs. So once allCheckBoxes
     * is non-empty, checkBoxAdapter must be non-null, or reading allItems throws a
     * NullPointerException.
     */
    public RefineSearchAdapter checkBoxAdapter;
    /**
     * filterType picks the confirm branch. Codes 1/1001 are age, 2/1002 are height, 131 is income,
     * and 13, 118 and 146 are sectioned lists. Most other codes are checkbox lists or single-label
     * applyFilter calls. Codes 1001 and 1002 write keySearch fields instead of the plain ones.
     * currentPosition is reset to 0 on cancel and after the height and income confirms.
     */
    public int currentPosition, filterType;
    /**
     * Every call on the listener is guarded by a null check. With no listener set, confirm still
     * writes Constants and shared preferences, but nobody is notified.
     */
    public RefineSearchListener listener;
    public ListView listView;
    /**
     * checkBoxItems is the preferred to-height list in branches 2/1002, and size() is called on it
     * without a null check. allCheckBoxes is both the non-empty gate for checkbox branches and the
     * from-height/from-income list. backupItems is the to-income list in branch 131, where it must
     * also be non-null.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems, allCheckBoxes, backupItems;
    /**
     * Rows for the sectioned branches 13, 118 and 146. Section rows are skipped. Every other row
     * is cast to List_Items and must be one, or a ClassCastException is thrown. When this list is
     * null or empty those branches write nothing and do not call onApply.
     */
    public ArrayList<ListRow> listItems;
    /**
     * For caste, religion, denomination and star, the saved list receives
     * currentItem.addAllValues(currentItem), not the loop's own item. appendServerKey gets this
     * fragment just before that call, so what gets stored is whatever currentItem holds at that
     * moment.
     */
    public RefineSearchCheckBox_ModelClass currentItem;
    /**
     * fromAge is the lower age bound and pendingValue the upper one. Both are parsed as integers
     * after trim(). A null value throws a NullPointerException and a non-numeric one a
     * NumberFormatException. The untrimmed strings are what get copied into Constants.
     */
    public String fromAge, pendingValue;
    /**
     * Static, so one value is shared by every instance of this fragment. The confirm handler only
     * resets it to 0, in branches 13, 118 and 146.
     */
    public static int refineCount = 0;

    /**
     * Callback to the host. onApply fires after the Constants fields for the active filterType
     * have been written. onCancelled fires on the cancel button, and also just before onApply in
     * the gender "1" age path.
     */
    public interface RefineSearchListener {
        void onApply();

        void onCancelled();
    }

    /**
     * The view id decides between cancel and confirm, and clicks from any other view are ignored.
     * On confirm the keyboard is hidden first, then exactly one filterType branch runs. A
     * filterType that matches no branch only hides the keyboard.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel changes no Constants field. It only hides the keyboard, resets currentPosition
        // and tells the listener.
        if (id == R.id.search_cancel_imageView) {
            hideKeyboard();
            currentPosition = 0;
            if (listener != null) {
                listener.onCancelled();
            }
        } else if (id == R.id.search_ok_imageView) {
            hideKeyboard();
            // age range: the allowed spread depends on the user's gender
            if (filterType == 1 || filterType == 1001) {
                // Both bounds must be numeric strings. For example pendingValue " 30 " trims to 30
                // and fromAge "21" parses to 21. A blank or non-numeric value throws here, before
                // any Constants field is touched.
                int selectedAge = Integer.parseInt(pendingValue.trim());
                int fromAge2 = Integer.parseInt(fromAge.trim());

                // The spread is upper minus lower. With fromAge 21 and pendingValue 45, ageDiff is
                // 24, which exceeds both the 20 and the 22 limit below.
                int ageDiff = selectedAge - fromAge2;
                // equals is called on Constants.USER_GENDER, so that value must be non-null. Only
                // "1" uses the limit of 20. Any other value uses 22.
                if (Constants.USER_GENDER.equals("1")) {
                    // When the spread is too large, only a toast is shown. Nothing is written and
                    // the listener is not called, so the panel stays open with the same values.
                    // Example: 21 to 42 gives 21, which exceeds 20 and is rejected, while 21 to 41
                    // gives exactly 20 and is accepted.
                    if (ageDiff > 20) {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.age_should_not_20), getActivity());
                    } else {
                        // This is the only path where onCancelled and then onApply are both sent
                        // on one confirm. The host sees a close followed by an apply.
                        if (listener != null) {
                            listener.onCancelled();
                        }

                        // The normal age refine (1) and the keyword-search age (1001) store their
                        // bounds in separate Constants fields, so the two searches keep
                        // independent ranges.
                        if (filterType == 1) {
                            Constants.fromAge = fromAge;
                            Constants.toAge = pendingValue;
                        } else if(filterType == 1001) {
                            Constants.keySearchFromAge = fromAge;
                            Constants.keySearchToAge = pendingValue;
                        }

                        // The combined key joins the raw strings with "~". For example fromAge
                        // "21" and pendingValue "30" give "21~30". It is written for both filter
                        // types.
                        Constants.commonRefineKey = fromAge + "~" + pendingValue;
                        // Both arms call onApply, and filterType can only be 1 or 1001 inside this
                        // block. The net effect is that onApply runs whenever a listener is set.
                        if (listener != null && filterType == 1) {
                            listener.onApply();

                        } else if (listener != null && filterType == 1001) {
                            listener.onApply();
                        }
                    }


                } else {
                    // A limit of 22 applies here. From 21, a pendingValue of 43 (spread 22) passes
                    // and 44 (spread 23) shows the toast. Unlike the gender "1" path, no
                    // onCancelled is sent before onApply.
                    if (ageDiff > 22) {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.age_should_not_22), getActivity());

                    } else {
                        // Here commonRefineKey is set inside each filterType arm rather than once
                        // after them. The result is the same "from~to" string for 1 and 1001.
                        if (filterType == 1) {
                            Constants.fromAge = fromAge;
                            Constants.toAge = pendingValue;
                            Constants.commonRefineKey = fromAge + "~" + pendingValue;
                        } else if(filterType == 1001) {
                            Constants.keySearchFromAge = fromAge;
                            Constants.keySearchToAge = pendingValue;
                            Constants.commonRefineKey = fromAge + "~" + pendingValue;
                        }


                        if (listener != null && filterType == 1) {
                            listener.onApply();

                        } else if (listener != null && filterType == 1001) {
                            listener.onApply();

                        }
                    }
                }
            } else if (filterType == 2) {
                // The lower bound comes from allCheckBoxes at Constants.fromHeightSpinnerPos.
                // getValue is the display text and getPosition the server value. When
                // allCheckBoxes is null or empty, the previous from-height values stay. The index
                // must be below the list size, or get throws an IndexOutOfBoundsException.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    Constants.fromHeight = allCheckBoxes.get(Constants.fromHeightSpinnerPos).getValue();
                    Constants.serverFromHeight = allCheckBoxes.get(Constants.fromHeightSpinnerPos).getPosition();
                }


                // The upper bound prefers checkBoxItems and falls back to allCheckBoxes only when
                // checkBoxItems is empty. The same toHeightSpinnerPos index is applied to
                // whichever list is chosen, so it has to fit that list.
                if (checkBoxItems.size() > 0) {
                    Constants.toHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getPosition();
                } else if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    Constants.toHeight = allCheckBoxes.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeight = allCheckBoxes.get(Constants.toHeightSpinnerPos).getPosition();
                }

                currentPosition = 0;
                // The key joins the two server values with "to" and no spaces, while the display
                // value uses " to ". Server values "4" and "10" give key "4to10". If neither list
                // was read, these strings reuse the earlier Constants values.
                Constants.commonRefineKey = Constants.serverFromHeight + "to" + Constants.serverToHeight;
                Constants.commonRefineValue = Constants.fromHeight + " to " + Constants.toHeight;

                // The listener is notified only after both composed strings are written, so
                // onApply always sees a consistent key/value pair.
                if (listener != null) {
                    String s = Constants.PROTOCOL;
                    listener.onApply();
                }
            } else if (filterType == 1002) {
                // The keyword-search variant of the height branch. It stores the bounds in the
                // keySearch and Keyword fields, but it writes the same shared commonRefineKey and
                // commonRefineValue as filterType 2.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    Constants.keySearchFromHeight = allCheckBoxes.get(Constants.fromHeightSpinnerPos).getValue();
                    Constants.serverFromHeightKeyword = allCheckBoxes.get(Constants.fromHeightSpinnerPos).getPosition();
                }


                // Same precedence as the plain height branch: checkBoxItems first, then
                // allCheckBoxes. checkBoxItems must be non-null here as well.
                if (checkBoxItems.size() > 0) {
                    Constants.keySearchToHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeightKeyword = checkBoxItems.get(Constants.toHeightSpinnerPos).getPosition();
                } else if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    Constants.keySearchToHeight = allCheckBoxes.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeightKeyword = allCheckBoxes.get(Constants.toHeightSpinnerPos).getPosition();
                }

                currentPosition = 0;
                // For example server keys "4" and "10" give "4to10", and display values "A" and
                // "B" give "A to B".
                Constants.commonRefineKey = Constants.serverFromHeightKeyword + "to" + Constants.serverToHeightKeyword;
                Constants.commonRefineValue = Constants.keySearchFromHeight + " to " + Constants.keySearchToHeight;

                if (listener != null) {
                    String s = Constants.PROTOCOL;
                    listener.onApply();
                }
            } else if (filterType == 4) {
                // clearPreferenceKey clears only the "preferenceKey" entry, not the saved caste
                // list. If allCheckBoxes is empty, nothing new is saved.
                clearPreferenceKey();
                // Caste collects three things in one pass over checkBoxAdapter.allItems: display
                // text, a "~" key string and a list to persist. This branch separates display
                // values with "," and no space, so selecting "A" and "B" gives ",A,B".
                ArrayList<RefineSearchCheckBox_ModelClass> rcasteArray = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer serverKeyBuffer = new StringBuffer();
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {

                            stringBuffer.append(",").append(selectedAll.get(i).getValue());
                            serverKeyBuffer.append("~");
                            // The "~" is appended first, and then appendServerKey adds this item's
                            // key part to the same buffer. Two selections therefore give a key
                            // buffer that starts with "~" and has one "~" per item.
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);


                            rcasteArray.add(currentItem.addAllValues(currentItem));
                        }
                    }

                    // This save runs after the loop whether or not anything was selected. If the
                    // user cleared every box, an empty list is stored.
                    SharedPreferenceData.getInstance().saveRCaste(getActivity(), rcasteArray);

                    // An empty buffer has length 0 and falls back to ",Any" with server key "0".
                    // One selection "A" gives ",A" (length 2), which passes. A key buffer "~k1~k2"
                    // becomes "k1~k2" once substring(1) drops the leading "~".
                    if (stringBuffer.toString().length() > 1) {
                        Constants.cast = stringBuffer.toString();
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverCast = serverKeyBuffer.toString().substring(1);
                        }

                    } else {
                        Constants.cast = ",Any";
                        Constants.serverCast = "0";
                    }
                    // onApply sits inside the non-empty check. With null or empty allCheckBoxes,
                    // the caste branch writes no Constants and sends no callback, even though
                    // clearPreferenceKey has already run.
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 5) {
                // Religion follows the same pass as caste, but display values are joined with ",
                // ". Selecting "A" and "B" gives ", A, B". The persisted list goes through
                // saveRReligion.
                clearPreferenceKey();
                ArrayList<RefineSearchCheckBox_ModelClass> rreligionArray = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer serverKeyBuffer = new StringBuffer();
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            stringBuffer.append(", ").append(selectedAll.get(i).getValue());
                            serverKeyBuffer.append("~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                            // As in the caste branch, the stored entry comes from currentItem
                            // rather than the loop item.
                            rreligionArray.add(currentItem.addAllValues(currentItem));
                        }
                    }

                    SharedPreferenceData.getInstance().saveRReligion(getActivity(), rreligionArray);

                    // A single selection gives at least ", X", so the length > 1 test only fails
                    // when nothing was selected, which yields ",Any" and server key "0".
                    if (stringBuffer.toString().length() > 1) {
                        Constants.religion = stringBuffer.toString();
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverReligion = serverKeyBuffer.toString().substring(1);
                        }

                    } else {
                        Constants.religion = ",Any";
                        Constants.serverReligion = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 7) {
                // Denomination is built like religion, but it has an else for null or empty
                // allCheckBoxes. In that case it still applies ",Any"/"0" and calls onApply,
                // whereas caste, religion and star stay silent.
                clearPreferenceKey();
                ArrayList<RefineSearchCheckBox_ModelClass> rdenominationArray = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer serverKeyBuffer = new StringBuffer();
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            stringBuffer.append(", ").append(selectedAll.get(i).getValue());
                            serverKeyBuffer.append("~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                            rdenominationArray.add(currentItem.addAllValues(currentItem));
                        }
                    }

                    // Persisted through saveRDenomination, with an empty list when nothing is
                    // selected.
                    SharedPreferenceData.getInstance().saveRDenomination(getActivity(), rdenominationArray);

                    if (stringBuffer.toString().length() > 1) {
                        Constants.denomination = stringBuffer.toString();
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverDenomination = serverKeyBuffer.toString().substring(1);
                        }

                    } else {
                        Constants.denomination = ",Any";
                        Constants.serverDenomination = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                } else {
                    // This fallback runs when there are no checkboxes at all. It gives the same
                    // result as confirming with nothing ticked.
                    Constants.denomination = ",Any";
                    Constants.serverDenomination = "0";
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 8) {
                // Gothram neither clears the preference key nor saves anything to shared
                // preferences. Its server key is built directly from each item's getPosition
                // instead of through appendServerKey. Positions "3" and "9" give "~3~9", which
                // becomes "3~9".
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer serverKeyBuffer = new StringBuffer();
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        if (selectedAll.get(i).isSelected()) {
                            stringBuffer.append(", ").append(selectedAll.get(i).getValue());
                            serverKeyBuffer.append("~").append(selectedAll.get(i).getPosition());
                        }
                    }

                    // The fallback mirrors the other lists: ",Any" with server key "0" when
                    // nothing is ticked. onApply fires only when allCheckBoxes had entries.
                    if (stringBuffer.toString().length() > 1) {
                        Constants.gothram = stringBuffer.toString();
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverGothram = serverKeyBuffer.toString().substring(1);
                        }

                    } else {
                        Constants.gothram = ",Any";
                        Constants.serverGothram = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 14) {
                // Star is built the same way as religion: ", " display separator, helper-built
                // key, currentItem-based persistence, saved through saveStar.
                clearPreferenceKey();
                ArrayList<RefineSearchCheckBox_ModelClass> starArray = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer serverKeyBuffer = new StringBuffer();
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            stringBuffer.append(", ").append(selectedAll.get(i).getValue());
                            serverKeyBuffer.append("~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                            starArray.add(currentItem.addAllValues(currentItem));

                        }
                    }

                    SharedPreferenceData.getInstance().saveStar(getActivity(), starArray);

                    if (stringBuffer.toString().length() > 1) {
                        // The display string keeps its leading ", ". For example ", A, B" is
                        // stored as-is in Constants.star.
                        Constants.star = stringBuffer.toString();
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverStar = serverKeyBuffer.toString().substring(1);
                        }
                    } else {
                        Constants.star = ",Any";
                        Constants.serverStar = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 13) {
                // Education reads the sectioned listItems instead of the checkbox adapter. It
                // resets the static refineCount before doing so.
                refineCount = 0;
                clearPreferenceKey();
                ArrayList<List_Items> eduArray = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer serverKeyBuffer = new StringBuffer();
                List_Items items = new List_Items();
                if (listItems != null && listItems.size() > 0) {
                    for (int i = 0; i < listItems.size(); i++) {
                        // Section rows only group entries and carry no selection, so only the rows
                        // that are not sections are examined.
                        ListRow row = listItems.get(i);
                        if (!row.isSection()) {
                            List_Items item = (List_Items) row;

                            if (item.isChecked()) {
                                stringBuffer.append(", ").append(item.getValue());
                                serverKeyBuffer.append("~").append(item.getKey());
                                // One List_Items instance is reused for every checked row. Its
                                // key, value and checked flag are overwritten each time, and the
                                // return value of addAllItemsForEducation(items) is what goes into
                                // eduArray. The server key uses getKey here, not a position.
                                items.setKey(item.getKey());
                                items.setValue(item.getValue());
                                items.setChecked(true);
                                eduArray.add(items.addAllItemsForEducation(items));

                            }
                        }
                    }

                    // Saved through saveREducation even when eduArray is empty. A confirm with
                    // nothing checked persists an empty education list.
                    SharedPreferenceData.getInstance().saveREducation(getActivity(), eduArray);

                    if (stringBuffer.toString().length() > 1) {
                        // This search-side education value keeps its leading ", ". With nothing
                        // checked it becomes ",Any" with server key "0".
                        Constants.educationRefineSrch = stringBuffer.toString();
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverEducationRefineSrch = serverKeyBuffer.toString().substring(1);
                        }

                    } else {
                        Constants.educationRefineSrch = ",Any";
                        Constants.serverEducationRefineSrch = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 118) {
                // This second education variant iterates listItems like branch 13, but it saves
                // nothing to shared preferences and writes Constants.education and serverEducation
                // instead.
                refineCount = 0;
                clearPreferenceKey();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer serverKeyBuffer = new StringBuffer();
                List_Items items = new List_Items();
                if (listItems != null && listItems.size() > 0) {
                    for (int i = 0; i < listItems.size(); i++) {
                        ListRow row = listItems.get(i);
                        if (!row.isSection()) {
                            List_Items item = (List_Items) row;

                            if (item.isChecked()) {
                                // The order here is the reverse of the other branches: value
                                // first, then ", ". Checking "BE" and "MBA" gives "BE, MBA, "
                                // before trimTrailingComma processes it.
                                stringBuffer.append(item.getValue()).append(", ");
                                serverKeyBuffer.append("~").append(item.getKey());
                                items.setKey(item.getKey());
                                items.setValue(item.getValue());
                                items.setChecked(true);
                            }
                        }
                    }


                    // One checked row already gives "X, " (length 4), so only an empty selection
                    // reaches the ",Any"/"0" fallback.
                    if (stringBuffer.toString().length() > 1) {
                        Constants.education = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverEducation = serverKeyBuffer.toString().substring(1);
                        }

                    } else {
                        Constants.education = ",Any";
                        Constants.serverEducation = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 102 || filterType == 132) {
                // Codes 102 and 132 share one path that writes the generic commonRefineValue and
                // commonRefineKey. When nothing is selected the fallback is ",Doesn't matter" with
                // key "0".
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            // appendPair receives both buffers plus the ", " and "~" separators,
                            // and then appendServerKey writes into the same key buffer. The
                            // leading-"~" check below relies on whatever these two calls put
                            // first.
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.commonRefineValue = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            // The key is taken from index 1 onward through
                            // MapFactory.substringFrom, and only when the buffer starts with "~".
                            // Otherwise commonRefineKey keeps its earlier value while
                            // commonRefineValue is updated.
                            Constants.commonRefineKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }

                    } else {
                        Constants.commonRefineValue = ",Doesn't matter";
                        Constants.commonRefineKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 103) {
                // Code 103 writes the same commonRefineValue and commonRefineKey as 102/132, with
                // the same ",Doesn't matter"/"0" fallback.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.commonRefineValue = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.commonRefineKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }

                    } else {
                        Constants.commonRefineValue = ",Doesn't matter";
                        Constants.commonRefineKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 104) {
                // Languages have no fallback. When nothing is ticked, selectedLanguages and
                // serverselectedLanguages keep their previous values, but onApply is still called
                // as long as allCheckBoxes is non-empty.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.selectedLanguages = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverselectedLanguages = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    }
                    if (listener != null) {
                        String s = Constants.PROTOCOL;
                        listener.onApply();
                    }
                }
            } else if (filterType == 105) {
                // Hobbies follow the languages pattern. There is no empty-selection fallback, so
                // clearing every box leaves the earlier hobby values in place.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.selectedHobbies = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverselectedHobbies = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    }
                    if (listener != null) {
                        String s = Constants.PROTOCOL;
                        listener.onApply();
                    }
                }
            } else if (filterType == 106) {
                // Interests use the same no-fallback pattern, writing selectedInterests and
                // serverselectedInterests only when something is ticked.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.selectedInterests = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverselectedInterests = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    }
                    if (listener != null) {
                        String s = Constants.PROTOCOL;
                        listener.onApply();
                    }
                }
            } else if (filterType == 107) {
                // Music behaves the same way. Both music fields are updated only together with a
                // non-empty selection.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.selectedMusic = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverselectedMusic = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    }
                    if (listener != null) {
                        String s = Constants.PROTOCOL;
                        listener.onApply();
                    }
                }
            } else if (filterType == 108) {
                // Sports follow the same pattern: the earlier values stay when nothing is
                // selected, and the listener is still notified.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.selectedSports = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverselectedSports = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    }
                    if (listener != null) {
                        String s = Constants.PROTOCOL;
                        listener.onApply();
                    }
                }
            } else if (filterType == 109) {
                // Food follows the same no-fallback pattern and writes selectedFood and
                // serverselectedFood.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.selectedFood = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.serverselectedFood = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    }
                    if (listener != null) {
                        String s = Constants.PROTOCOL;
                        listener.onApply();
                    }
                }
            } else if (filterType == 110) {
                // The partner looking-status branch does have a fallback: ",Doesn't matter" with
                // key "0" when nothing is selected.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerLookingStatus = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerLookingStatus = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerLookingStatus = ",Doesn't matter";
                        Constants.partnerServerLookingStatus = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 111) {
                // Partner physical status uses the same ",Doesn't matter"/"0" fallback as looking
                // status.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerPhysicalStatus = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerPhysicalStatus = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerPhysicalStatus = ",Doesn't matter";
                        Constants.partnerServerPhysicalStatus = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 112) {
                // The country flag is set before the list is checked, so it turns true even when
                // allCheckBoxes is null or empty and nothing else changes.
                Constants.isClickedOnCountry = true;
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerCountryVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerCountryKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }

                    } else {
                        Constants.partnerCountryVal = ",Doesn't matter";
                        Constants.partnerCountryKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 113) {
                // Partner mother tongue falls back to ",Any" rather than ",Doesn't matter", with
                // key "0".
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerMotherTongueVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerMotherTongueKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerMotherTongueVal = ",Any";
                        Constants.partnerMotherTongueKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 114) {
                // Like the country flag, isClickedOnIndianState is set unconditionally at the
                // start of this branch.
                Constants.isClickedOnIndianState = true;
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerIndianStateVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerIndianStateKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerIndianStateVal = ",Any";
                        Constants.partnerIndianStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 115) {
                // isClickedOnState is likewise set before the list check. The values go to the
                // partnerUsaState fields.
                Constants.isClickedOnState = true;
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerUsaStateVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerUsaStateKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerUsaStateVal = ",Any";
                        Constants.partnerUsaStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 116) {
                // Partner city falls back to ",Any"/"0". The listener is only told when
                // allCheckBoxes had entries.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerIndianCityVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerIndianCityKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }

                    } else {
                        Constants.partnerIndianCityVal = ",Any";
                        Constants.partnerIndianCityKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }

                }
            } else if (filterType == 117 || filterType == 134) {
                // Codes 117 and 134 share this path and both write the partner citizenship fields.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);
                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerCitizenshipVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerCitizenshipKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }

                    } else {
                        Constants.partnerCitizenshipVal = ",Any";
                        Constants.partnerCitizenshipKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 119) {
                // Occupation from this checkbox list goes to regOccupation and regOccupationKey,
                // with a ",Any"/"0" fallback.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;

                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.regOccupation = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.regOccupationKey = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }

                    } else {
                        Constants.regOccupation = ",Any";
                        Constants.regOccupationKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }

                }
            } else if (filterType == 120) {
                // Partner religion is kept apart from the search-side religion of filterType 5. It
                // writes partnerReligionVal and partnerServerReligionVal and saves nothing to
                // shared preferences.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }

                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerReligionVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerReligionVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }

                    } else {
                        Constants.partnerReligionVal = ",Any";
                        Constants.partnerServerReligionVal = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }

                }
            } else if (filterType == 121) {
                // Partner subcaste follows the common checkbox pattern with a ",Any"/"0" fallback.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerSubcasteVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerSubcasteVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerSubcasteVal = ",Any";
                        Constants.partnerServerSubcasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 123) {
                // Partner sect uses the same pattern, writing partnerSectVal and
                // partnerServerSectVal.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerSectVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerSectVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerSectVal = ",Any";
                        Constants.partnerServerSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 124) {
                // Partner division uses the same pattern and fallback.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerDivisionVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerDivisionVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerDivisionVal = ",Any";
                        Constants.partnerServerDivisionVal = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 125) {
                // Partner denomination is separate from filterType 7. It writes only partner
                // fields and does not persist a list.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerDenominationVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerDenominationVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerDenominationVal = ",Any";
                        Constants.partnerServerDenominationVal = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 126) {
                // Partner gothram uses the helper-built key, unlike filterType 8, which reads
                // getPosition directly.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerGothramVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerGothramVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerGothramVal = ",Any";
                        Constants.partnerServerGothramVal = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 127) {
                // Partner caste writes partnerCasteVal and partnerServerCasteVal. Unlike
                // filterType 4, it does not clear the preference key or save a list.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerCasteVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {

                            Constants.partnerServerCasteVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerCasteVal = ",Any";
                        Constants.partnerServerCasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 128) {
                // Dosham builds the usual text and key strings, and also keeps a running integer
                // total of the selected positions.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    // sum of the selected positions, sent as the dosham server key
                    int addstr = 0;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            // Each position is trimmed and parsed, so it must be numeric or a
                            // NumberFormatException ends the click. Selecting positions "1" and
                            // "4" gives addstr 5. An int sum past Integer.MAX_VALUE wraps around.
                            addstr = Integer.parseInt(selectedAll.get(i).getPosition().trim()) + addstr;
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    // There is no fallback here. With nothing selected, all three dosham fields
                    // keep their earlier values. The summed value is stored only together with the
                    // "~" key string, so the two stay in step.
                    if (stringBuffer.toString().length() > 1) {
                        Constants.specifiedDoshamVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.specifiedDoshamKeyVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                            // The summed total is converted through CallFactory.concat with an
                            // empty string before being stored as the dosham server key.
                            Constants.specifiedDoshamServerKeyVal = CallFactory.concat(addstr, "");
                        }

                    }
                    if (listener != null) {
                        String s = Constants.PROTOCOL;
                        listener.onApply();
                    }
                }
            } else if (filterType == 129) {
                // Partner subsect follows the common pattern with a ",Any"/"0" fallback.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerSubSectVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerSubSectVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    } else {
                        Constants.partnerSubSectVal = ",Any";
                        Constants.partnerServerSubSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 130) {
                // Partner branch has no fallback. An empty selection leaves both branch fields
                // unchanged but still calls onApply.
                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer serverKeyBuffer = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> selectedAll = checkBoxAdapter.allItems;
                    for (int i = 0; i < selectedAll.size(); i++) {
                        final RefineSearchCheckBox_ModelClass rscbmc = selectedAll.get(i);
                        if (selectedAll.get(i).isSelected()) {
                            RefineTextHelper.appendPair(selectedAll.get(i), stringBuffer, ", ", serverKeyBuffer, "~");
                            RefineHelper.appendServerKey(selectedAll.get(i), serverKeyBuffer, this, rscbmc);

                        }
                    }
                    if (stringBuffer.toString().length() > 1) {
                        Constants.partnerBranchVal = trimTrailingComma(stringBuffer.toString());
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.partnerServerBranchVal = MapFactory.substringFrom(serverKeyBuffer, 1);
                        }
                    }
                    if (listener != null) {
                        String s = Constants.PROTOCOL;
                        listener.onApply();
                    }
                }
            } else if (filterType == 131) {

                if (allCheckBoxes != null && allCheckBoxes.size() > 0) {
                    // The lower income bound comes from allCheckBoxes at fromIncomeSpinnerPos:
                    // getValue for display and getPosition for incomeTypeKey. If the list is
                    // empty, the previous fromIncome stays.
                    Constants.fromIncome = allCheckBoxes.get(Constants.fromIncomeSpinnerPos).getValue();
                    Constants.incomeTypeKey = allCheckBoxes.get(Constants.fromIncomeSpinnerPos).getPosition();

                }
                // The upper bound prefers backupItems, which must be non-null. When it is empty,
                // allCheckBoxes is used only if fromIncomeSpinnerPos is above 1. At position 0 or
                // 1, toIncome is left for the adjustment below.
                if (backupItems.size() > 0) {
                    Constants.toIncome = backupItems.get(Constants.toIncomeSpinnerPos).getValue();
                    Constants.incomeTypeKeyOld = backupItems.get(Constants.toIncomeSpinnerPos).getPosition();
                } else if (allCheckBoxes != null && (allCheckBoxes.size() > 0) && Constants.fromIncomeSpinnerPos > 1) {
                    Constants.toIncome = allCheckBoxes.get(Constants.toIncomeSpinnerPos).getValue();
                    Constants.incomeTypeKeyOld = allCheckBoxes.get(Constants.toIncomeSpinnerPos).getPosition();


                }
                currentPosition = 0;

                if (listener != null) {
                    // These adjustments happen only when a listener is set. The comparison ignores
                    // case and spaces, so " any " matches, and it sets toIncome to "0". At spinner
                    // position 1 the range collapses to a single value (toIncome = fromIncome).
                    // Any other position keeps the chosen upper bound. fromIncome must be
                    // non-null.
                    if (Constants.fromIncome.trim().equalsIgnoreCase("Any")) {
                        Constants.toIncome = "0";
                        listener.onApply();
                    } else if (Constants.fromIncomeSpinnerPos == 1) {
                        Constants.toIncome = Constants.fromIncome;
                        listener.onApply();
                    } else {
                        String s = Constants.PROTOCOL;
                        String s1 = Constants.PROTOCOL;
                        String s2 = Constants.PROTOCOL;
                        String s3 = Constants.PROTOCOL;
                        listener.onApply();
                    }

                }


            } else if (filterType == 146) {
                // Occupation from the sectioned list is handled like education branch 13. The list
                // is saved through saveROccupation, and the text and key go into the shared
                // commonRefineValue and commonRefineKey.
                refineCount = 0;
                clearPreferenceKey();
                ArrayList<List_Items> eduArray = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer serverKeyBuffer = new StringBuffer();
                List_Items items = new List_Items();
                if (listItems != null && listItems.size() > 0) {

                    for (int i = 0; i < listItems.size(); i++) {
                        ListRow row = listItems.get(i);
                        if (!row.isSection()) {
                            List_Items item = (List_Items) row;

                            // As in branch 13, one List_Items instance is refilled per checked
                            // row, and the result of addAllItemsForEducation is stored. The key
                            // comes from getKey.
                            if (item.isChecked()) {
                                stringBuffer.append(", ").append(item.getValue());
                                serverKeyBuffer.append("~").append(item.getKey());
                                items.setKey(item.getKey());
                                items.setValue(item.getValue());
                                items.setChecked(true);
                                eduArray.add(items.addAllItemsForEducation(items));

                            }
                        }
                    }

                    SharedPreferenceData.getInstance().saveROccupation(getActivity(), eduArray);

                    // With nothing checked, the fallback is ",Any"/"0". For example checked keys
                    // "k1" and "k2" give "~k1~k2", which becomes "k1~k2".
                    if (stringBuffer.toString().length() > 1) {
                        Constants.commonRefineValue = stringBuffer.toString();
                        if (serverKeyBuffer.toString().startsWith("~")) {
                            Constants.commonRefineKey = serverKeyBuffer.toString().substring(1);
                        }

                    } else {
                        Constants.commonRefineValue = ",Any";
                        Constants.commonRefineKey = "0";
                    }
                    if (listener != null) {
                        listener.onApply();
                    }
                }
            } else if (filterType == 3 || filterType == 1003) {
                // The remaining codes each pass one localized label to applyFilter. Codes 3 and
                // 1003 share the marital status label. The label text follows the device locale
                // because it comes from string resources.
                applyFilter(getString(R.string.marital_status));
            } else if (filterType == 6) {
                applyFilter(getString(R.string.regsubcaste));
            } else if (filterType == 9) {
                applyFilter(getString(R.string.mother_tongue));
            } else if (filterType == 10) {
                // Country, state and residing city here are search-side single-label filters,
                // separate from the partner location codes 112 to 116.
                applyFilter(getString(R.string.country));
            } else if (filterType == 11) {
                applyFilter(getString(R.string.state));
            } else if (filterType == 12) {
                applyFilter(getString(R.string.residing_city));
            } else if (filterType == 101) {
                applyFilter(getString(R.string.eatinghabits));
            } else if (filterType == 122) {
                applyFilter(getString(R.string.star));
            } else if (filterType == 135) {
                applyFilter(getString(R.string.smokinghabits));
            } else if (filterType == 136) {
                applyFilter(getString(R.string.drinkinghabits));
            } else if (filterType == 137) {
                applyFilter(getString(R.string.employedin));
            } else if (filterType == 145) {
                applyFilter(getString(R.string.physicalstatus));
            } else if (filterType == 139) {
                applyFilter(getString(R.string.COMPLEXION));
            } else if (filterType == 140) {
                applyFilter(getString(R.string.BODY_TYPE));
            } else if (filterType == 141) {
                applyFilter(getString(R.string.FAMILY_TYPE));
            } else if (filterType == 142) {
                applyFilter(getString(R.string.FAMILY_VALUE));
            } else if (filterType == 143) {
                applyFilter(getString(R.string.FAMILY_STATUS));
            } else if (filterType == 144) {
                applyFilter(getString(R.string.PROFILE_CREATED_BY));
            } else if (filterType == 146) {
                applyFilter(getString(R.string.OCCUPATION));
            } else if (filterType == 147) {
                applyFilter(getString(R.string.CITIZENSHIP));
            } else if (filterType == 148) {
                // Sort order goes through the same applyFilter path, with only its label telling
                // it apart from the other single-label filters.
                applyFilter(getString(R.string.ORDERBY));
            } else if (filterType == 149) {
                applyFilter(getString(R.string.PARTNER_HAVE_CHILDREN));
            } else if (filterType == 151) {
                // Gothram appears again here as code 151 with a hint label. It is separate from
                // the checkbox handling of codes 8 and 126.
                applyFilter(getString(R.string.gothramhint));
            }

        }
    }

}
