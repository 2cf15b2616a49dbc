/*
 * Stores app settings and search-filter state in Android SharedPreferences. Most methods use the
 * main file named by Constants.SHARED_PREFE_FILE_NAME, and a few use a second quick-tour file.
 * Single values are stored as strings, ints or booleans. Lists of model objects are turned into
 * strings through ObjectSerializer, while profile lists and string maps are stored as Gson JSON.
 * Methods that take a Context reopen the file into the static sp before using it. The Context-free
 * list getters, getRefineData and getFilterData read through sp as it stands, so a Context-taking
 * call must run before them. Each list save or load also replaces one of the shared lists, so
 * those fields hold whatever list the latest such call touched.
 */
package com.brinora.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.brinora.CommunityApplication;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.SaveRefineSearchCount_ModelClass;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.helpers.FilterRefineData;
import com.brinora.helpers.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SharedPreferenceData {
    /**
     * Set by saveRefineArray to the caller's list and replaced by getRefineData with a newly
     * loaded list, so a reference taken earlier does not see later loads.
     */
    private ArrayList<FilterRefineData> mLstRefine;
    /**
     * Plays the same role for the "filterData" key: saveFilterArray points it at the caller's
     * list, and getFilterData replaces it with the loaded one.
     */
    private ArrayList<FilterRefineData> mLstFilter;

    /**
     * Static, so it is shared by all users of the class. saveREducation points it at the caller's
     * list, and getREducation replaces it with the list loaded from "refineEducation".
     */
    public static ArrayList<List_Items> refineEducation_ArrayList;
    /**
     * One static list reused by every RefineSearchCheckBox_ModelClass saver and getter here,
     * whatever key they use. After getRCaste it holds the caste list, and a following getRCity
     * replaces it with the city list.
     */
    public static ArrayList<RefineSearchCheckBox_ModelClass> refineSearch_ArrayList;
    /**
     * Shared in the same way by the savers and getters of "calturalBgs", "saveFeatureTypes",
     * "saveSubCast", "willingToMarry", "saveDenomination" and "saveCast".
     */
    public static ArrayList<MainObject_FeatureTypes_ModelClass> mainObject_FeatureTypes_ArrayList;
    private ArrayList<SearchResultsModel.PROFILE> alllistdataDefMatches;
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static SharedPreferenceData sharedPreferenceDataInstance;
    /**
     * Shared by every caller and overwritten on nearly every call. Methods that take no Context,
     * except getCommunityId, read through whatever file this last pointed to. After a quick-tour
     * call, for example, those getters read the quick-tour file, not the main one.
     */
    public static SharedPreferences sp;
    /**
     * Each method that uses it first sets it from sp.edit() right after opening a file, so it
     * belongs to the file that method just opened.
     */
    public static SharedPreferences.Editor editor;

    /**
     * Holds the list last passed to saveRefineSearchCount or loaded by getRefineSearchCount. Both
     * use the key "refieneSearchCount" exactly as spelled, so a rename must change both places.
     */
    public static ArrayList<SaveRefineSearchCount_ModelClass> saveRefineSearchCount_ArrayList;

    /**
     * Private, so other classes can reach the object only through getInstance.
     */
    private SharedPreferenceData() {
    }

    /**
     * Writes each valuearray[i] as a string under keyarray[i] in the main file, with a single
     * commit. The loop bound is valuearray.length. Keys {"a","b"} with values {"1"} store only
     * "a". Keys {"a"} with values {"1","2"} throw at index 1, control jumps to the catch before
     * commit, and nothing is stored.
     */
    public void SaveDataInSharedPreferences(Context context, String[] keyarray, String[] valuearray) {
        try {
            // Mode 0 is the platform's MODE_PRIVATE value. The returned object replaces the static
            // sp, which the Context-free getters read later.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            for (int index = 0; index < valuearray.length; index++) {
                editor.putString(keyarray[index], valuearray[index]);
            }
            // commit() writes to disk synchronously on the calling thread before it returns; its
            // boolean result is not checked.
            editor.commit();
        } catch (Exception e) {
            // Any exception thrown above ends here. The method then returns normally, and the
            // caller gets no sign that the write failed.
            e.getMessage();
        }

    }

    /**
     * Returns the single instance, creating it on the first call.
     */
    public static SharedPreferenceData getInstance() {
        if (sharedPreferenceDataInstance == null)
            sharedPreferenceDataInstance = new SharedPreferenceData();
        return sharedPreferenceDataInstance;
    }

    /**
     * Uses the same loop and the same valuearray.length bound as SaveDataInSharedPreferences, but
     * writes into the quick-tour file (Constants.SHARED_PREF_FILE_NAME_FIRST). Afterwards sp
     * points at that file.
     */
    public void SaveDataInSharedPreferencesForQuickTour(Context context, String[] keyarray, String[] valuearray) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME_FIRST, 0);
            editor = sp.edit();
            for (int index = 0; index < valuearray.length; index++) {
                editor.putString(keyarray[index], valuearray[index]);
            }
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Empties the main file and then the quick-tour file, each with its own commit. If something
     * fails after the first commit, the main file is cleared and the quick-tour file is left as it
     * was. Returns true even when an exception was caught, so the result cannot report a failure.
     */
    public boolean removeAllSharedPreferences(Context context) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.clear();
            editor.commit();
            // From here on sp refers to the quick-tour file, so a Context-free getter called next
            // reads from that file, which is now empty.
            sp = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME_FIRST, 0);
            editor = sp.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return true;
    }

    /**
     * Removes one key from the main file only; an absent key leaves the file unchanged. On failure
     * this method prints a stack trace, where several writers here only call getMessage.
     */
    public void removeSharedPref(Context context, String preferencesKey) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.remove(preferencesKey);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the main file into sp and returns the string stored under valueString, or "" when the
     * key is absent. Despite its name, the parameter is the key, not a value.
     */
    public String getDataInSharedPreferences(Context context, String valueString) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.getMessage();
        }
        return sp.getString(valueString, "");
    }

    /**
     * Quick-tour counterpart of getDataInSharedPreferences. It returns "" for an absent key and
     * leaves sp on the quick-tour file.
     */
    public String getDataInSharedPreferencesForQuickTour(Context context, String valueString) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME_FIRST, 0);
        } catch (Exception e) {
            e.getMessage();
        }
        return sp.getString(valueString, "");
    }

    /**
     * Writes one string into the quick-tour file with its own commit.
     * getDataInSharedPreferencesForQuickTour reads it back with the same key.
     */
    public void updateDataInSharedPreferencesForQuickTour(Context context, String key, String valueString) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME_FIRST, 0);
            editor = sp.edit();
            editor.putString(key, valueString);
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Writes one string under key in the main file with its own commit. When several keys must be
     * saved in a single commit, use the array methods instead.
     */
    public void updateDataInSharedPreferences(Context context, String key, String valueString) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.putString(key, valueString);
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Int overload that delegates to putInt. putInt takes its parameters as (context, value, key),
     * so key and value change places on the way through.
     */
    public void updateDataInSharedPreferences(Context context, String key, int value) {
        putInt(context, value, key);
    }

    /**
     * Same effect as SaveDataInSharedPreferences: same file, same valuearray.length loop bound,
     * and one commit at the end.
     */
    public void updateMiltipleDataInSP(Context context, String[] keyarray, String[] valuearray) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            for (int index = 0; index < valuearray.length; index++) {
                editor.putString(keyarray[index], valuearray[index]);
            }
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    //refine
    public void filterRefineSaveItems(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList, String filterNameTitle) {
        // Serializes the caller's list with ObjectSerializer and stores it under filterNameTitle
        // in the main file. filterRefineGetItems reads it back with the same key.
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            // Points the shared static list at the caller's object. Later changes the caller makes
            // to that list show through refineSearch_ArrayList until another call reassigns it.
            refineSearch_ArrayList = filter_ArrayList;

            try {
                // If serialize throws IOException, putString never runs. The inner catch then lets
                // commit go ahead, so the key keeps its previous value.
                editor.putString(filterNameTitle, ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //getting the refineSearch items
    public ArrayList<RefineSearchCheckBox_ModelClass> filterRefineGetItems(String filterNameTitle) {
        // Takes no Context and reads through sp, so a call that opens the main file must come
        // first. This empty list is what gets returned if deserialize or the cast below throws,
        // because the assignment then never completes.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            // When the key is absent, getString returns the serialized form of an empty list, so
            // stored and missing values both go through deserialize. The cast is unchecked because
            // generic types are erased at runtime: a list of another element type would pass it
            // and fail only when an element is used.
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString(filterNameTitle, ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return refineSearch_ArrayList;
    }


    /**
     * Works on the main file, whichever file sp last opened.
     */
    public void removeFilterRefineData(Context context) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            // Clears the "applyFilter" flag first, in a commit of its own, before any key is
            // removed.
            sp.edit().putBoolean("applyFilter", false).commit();
            // Mixes fixed key names with string resources. context.getString returns the text for
            // the current locale, so which resource-based keys get removed depends on the device
            // language at the time of the call.
            String[] filterNamearray = {"RefineData", "filterData",
                    context.getString(R.string.marital_status), context.getString(R.string.physicalstatus),
                    context.getString(R.string.mother_tongue), context.getString(R.string.eatinghabits),
                    context.getString(R.string.regsubcaste), context.getString(R.string.CITIZENSHIP),
                    context.getString(R.string.country), context.getString(R.string.state),
                    context.getString(R.string.residing_city), context.getString(R.string.smokinghabits),
                    context.getString(R.string.drinkinghabits), context.getString(R.string.OCCUPATION),
                    context.getString(R.string.COMPLEXION), context.getString(R.string.star),
                    context.getString(R.string.employedin), context.getString(R.string.BODY_TYPE),
                    context.getString(R.string.FAMILY_TYPE), context.getString(R.string.FAMILY_VALUE),
                    context.getString(R.string.FAMILY_STATUS), context.getString(R.string.PROFILE_CREATED_BY),
                    "refineReligion", "refineDenomination", "refineEducation"
            };

            // Each key is removed with its own edit and commit. If a failure happens partway, keys
            // already handled stay removed and the rest stay in place.
            for (int index = 0; index < filterNamearray.length; index++) {
                sp.edit().remove(filterNamearray[index]).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveFilterArray(Context context, ArrayList<FilterRefineData> filterarray) {
        try {
            // Serializes the list under "filterData". getFilterData reads that key back, and
            // removeFilterRefineData deletes it.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            if (mLstFilter == null)
                mLstFilter = new ArrayList<>();
            mLstFilter = filterarray;
            try {
                // If serialize throws IOException, the inner catch still lets commit run, but
                // "filterData" keeps its old value.
                editor.putString("filterData", ObjectSerializer.serialize(mLstFilter));
            } catch (IOException exc) {
                exc.printStackTrace();
            }

            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveRefineSearchCount(Context context, ArrayList<SaveRefineSearchCount_ModelClass> refineSearch_ArrayList) {
        try {
            // The parameter shadows the static refineSearch_ArrayList. This method only touches
            // saveRefineSearchCount_ArrayList and the key "refieneSearchCount".
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (saveRefineSearchCount_ArrayList == null)
                saveRefineSearchCount_ArrayList = new ArrayList<SaveRefineSearchCount_ModelClass>();

            saveRefineSearchCount_ArrayList = refineSearch_ArrayList;

            try {
                editor.putString("refieneSearchCount", ObjectSerializer.serialize(saveRefineSearchCount_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<SaveRefineSearchCount_ModelClass> getRefineSearchCount() {
        // Context-free reader of "refieneSearchCount" through sp. If deserializing throws, it
        // returns this new empty list.
        saveRefineSearchCount_ArrayList = new ArrayList<SaveRefineSearchCount_ModelClass>();
        try {
            saveRefineSearchCount_ArrayList = (ArrayList<SaveRefineSearchCount_ModelClass>) ObjectSerializer.deserialize(sp.getString("refieneSearchCount", ObjectSerializer.serialize(new ArrayList<SaveRefineSearchCount_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveRefineSearchCount_ArrayList;
    }

    public void saveCheckBoxPositionList(Context context, ArrayList<RefineSearchCheckBox_ModelClass> checkList_ArrayList) {
        try {
            // Stores the list under "checkList" and also repoints the shared
            // refineSearch_ArrayList, which the refine getters overwrite in turn.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = checkList_ArrayList;

            try {
                editor.putString("checkList", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            // Failures here are not printed; only getMessage is called, and nothing is written.
            e.getMessage();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getCheckBoxPositionList() {
        // Reads "checkList" through sp without a Context. It returns the new empty list if any
        // step throws.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("checkList", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    public void saveMatriId(Context context, String matriId) {
        try {
            // Stores the id string under "saveMatriId" in the main file, and getMatriId reads the
            // same key. An empty string is stored as-is.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.putString("saveMatriId", matriId);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when no id has been saved, for example after removeAllSharedPreferences cleared
     * the main file.
     */
    public String getMatriId(Context context) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp.getString("saveMatriId", "");
    }

    public void saveDate(Context context, String date) {
        try {
            // Stores the given string unchanged under "date"; nothing here parses or checks its
            // format.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.putString("date", date);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the "date" key is absent.
     */
    public String getDate(Context context) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp.getString("date", "");
    }

    //arraylist - marital status
    public void saveRMaritalStatus(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores the list under the literal key "maritalStatus". getRMaritalStatus reads it
            // back through sp.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("maritalStatus", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRMaritalStatus() {
        // Reads "maritalStatus" through whatever file sp holds. If deserializing throws, it
        // returns the new empty list, which also stays in refineSearch_ArrayList.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("maritalStatus", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Caste
    public void saveRCaste(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineCaste". This key is separate from "casteList", used by
            // saveCasteArrayList, and from "saveCast", used by saveCastValues, so each pair keeps
            // its own copy.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineCaste", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRCaste() {
        // Loads "refineCaste" only. A list saved through saveCasteArrayList or saveCastValues is
        // not seen here.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineCaste", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Education
    public void saveREducation(Context context, ArrayList<List_Items> items_ArrayList) {
        try {
            // Takes List_Items rather than the checkbox model and stores it under
            // "refineEducation". removeFilterRefineData deletes this key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            if (refineSearch_ArrayList == null)
                refineEducation_ArrayList = new ArrayList<>();

            refineEducation_ArrayList = items_ArrayList;

            try {
                editor.putString("refineEducation", ObjectSerializer.serialize(refineEducation_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<List_Items> getREducation() {
        // Loads "refineEducation" into refineEducation_ArrayList. This leaves
        // refineSearch_ArrayList untouched, unlike most getters here.
        refineEducation_ArrayList = new ArrayList<>();
        try {
            refineEducation_ArrayList = (ArrayList<List_Items>) ObjectSerializer.deserialize(sp.getString("refineEducation", ObjectSerializer.serialize(new ArrayList<List_Items>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return refineEducation_ArrayList;
    }

    //arraylist - Religion
    public void saveRReligion(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineReligion", which is one of the fixed keys removeFilterRefineData
            // deletes.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineReligion", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRReligion() {
        // Reads "refineReligion" through sp. After removeFilterRefineData has run, the key is gone
        // and the empty-list default is deserialized instead.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineReligion", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Denominations
    public void saveRDenomination(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineDenomination", which removeFilterRefineData also deletes. This
            // is a separate key from "saveDenomination", used by saveDenominatioValues.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineDenomination", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRDenomination() {
        // Loads "refineDenomination" only. A list stored by saveDenominatioValues is kept under
        // another key.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineDenomination", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Mother_Tongue
    public void saveRMotherTongue(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineMotherTongue"; getRMotherTongue reads it back.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineMotherTongue", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRMotherTongue() {
        // Reads "refineMotherTongue" through sp. It needs an earlier Context-taking call to have
        // opened the main file.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineMotherTongue", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - SubCaste
    public void saveRSubCaste(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineSubCaste". Three sub-caste keys exist here: this one,
            // "subCasteList" from saveSubCasteArrayList and "saveSubCast" from saveSubCastValues.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineSubCaste", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRSubCaste() {
        // Loads "refineSubCaste" only, not the other two sub-caste keys.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineSubCaste", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Residing Country
    public void saveRCountry(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineCountry"; getRCountry reads it back.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineCountry", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRCountry() {
        // Reads "refineCountry". If deserializing throws, it returns an empty list, which also
        // replaces the shared refineSearch_ArrayList.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineCountry", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - residing - State
    public void saveRState(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineState"; getRState reads the same key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineState", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRState() {
        // Reads "refineState" through sp without reopening the file.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineState", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - residing - City
    public void saveRCity(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineCity"; getRCity reads it back.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineCity", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRCity() {
        // Reads "refineCity". Calling it right after getRState replaces the state list held in
        // refineSearch_ArrayList.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineCity", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Citizen
    public void saveCitizenStatus(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "citizen"; the matching reader is getCitizen.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("citizen", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getCitizen() {
        // Reads "citizen" through sp. It returns an empty list when deserializing fails.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("citizen", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Employeedin Status
    public void saveEmployeeStatus(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "employedIn"; the matching reader is getEmployedIn, whose name differs
            // from this method's.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("employedIn", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getEmployedIn() {
        // Reads "employedIn", the key written by saveEmployeeStatus.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("employedIn", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Occupation Status
    public void saveOccupationStatus(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "occupation"; getOccupation reads the same key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("occupation", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getOccupation() {
        // Reads "occupation" through whatever file sp holds at the moment.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("occupation", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Eating habits
    public void saveEatingHabits(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "eatinghabits", all lower case; getEatingHabits reads the same key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("eatinghabits", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getEatingHabits() {
        // Reads "eatinghabits". It falls back to an empty list if any step throws.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("eatinghabits", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Complexion Status
    public void saveComplexionStatus(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "complexion"; the matching reader is getComplexion.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("complexion", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getComplexion() {
        // Reads "complexion" through sp without reopening the file.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("complexion", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Family Vaule Status
    public void saveFamilyValue(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "familyvalue"; getFamilyValue reads the same key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("familyvalue", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getFamilyValue() {
        // Reads "familyvalue" and leaves the result in the shared refineSearch_ArrayList.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("familyvalue", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Star Status
    public void saveStar(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "refineStar"; the matching reader is getStar.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("refineStar", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getStar() {
        // Reads "refineStar", the key written by saveStar.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("refineStar", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Family type Status
    public void saveFamilyType(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "familytype"; getFamilyType reads it back.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("familytype", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getFamilyType() {
        // Reads "familytype" through sp. It returns an empty list when deserializing fails.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("familytype", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - body type Status
    public void saveBodyType(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "bodytype"; getBodyType reads the same key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("bodytype", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getBodyType() {
        // Reads "bodytype" through whatever file sp currently holds.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("bodytype", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Family Status
    public void saveFamilyStatus(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "familystatus"; getFamilyStatus reads it back.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("familystatus", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getFamilyStatus() {
        // Reads "familystatus". The result also replaces the shared refineSearch_ArrayList.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("familystatus", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Profile Created status
    public void saveProfileCreatedByStatus(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "profilecreatedBystatus". The matching reader is
            // getProfCreatedByStatus, whose name is spelled differently from this method's.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("profilecreatedBystatus", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getProfCreatedByStatus() {
        // Reads "profilecreatedBystatus", the key written by saveProfileCreatedByStatus.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("profilecreatedBystatus", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return refineSearch_ArrayList;

    }

    //arraylist - Caste list
    public void saveCasteArrayList(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "casteList", which is separate from "refineCaste" and "saveCast".
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("casteList", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getCasteArrayList() {
        // Reads "casteList" only. It returns an empty list if deserializing fails.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("casteList", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Sub caste list
    public void saveSubCasteArrayList(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "subCasteList", which is separate from "refineSubCaste" and
            // "saveSubCast".
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("subCasteList", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getSubCasteArrayList() {
        // Reads "subCasteList" through sp without a Context.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("subCasteList", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //arraylist - Communities list
    public void saveCommunitiesArrayList(Context context, ArrayList<RefineSearchCheckBox_ModelClass> filter_ArrayList) {
        try {
            // Stores under "CommunitiesList", with a capital C; the getter must use the same case.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (refineSearch_ArrayList == null)
                refineSearch_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            refineSearch_ArrayList = filter_ArrayList;

            try {
                editor.putString("CommunitiesList", ObjectSerializer.serialize(refineSearch_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getCommunitiesArrayList() {
        // Reads "CommunitiesList". It returns an empty list when the value cannot be deserialized.
        refineSearch_ArrayList = new ArrayList<>();
        try {
            refineSearch_ArrayList = (ArrayList<RefineSearchCheckBox_ModelClass>) ObjectSerializer.deserialize(sp.getString("CommunitiesList", ObjectSerializer.serialize(new ArrayList<RefineSearchCheckBox_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refineSearch_ArrayList;
    }

    //marshmellow Denay Count
    public void saveMarshMallowDenayCount(Context context, int Count) {
        try {
            // Stores the count as an int under "noofDenayCount". No range is checked, so negative
            // values are stored as given.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            editor.putInt("noofDenayCount", Count);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getMarshMallowDenayCount(Context context) {
        try {
            // Returns 0 when nothing has been saved, so a stored 0 and a missing key look the
            // same.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp.getInt("noofDenayCount", 0);
    }

    //new home on/off

    public void saveNewHomeOnOffFlag(Context context, int Count) {
        try {
            // Stores the given int under "new_home_show". Only the value is stored; nothing here
            // limits it to 0 or 1.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            editor.putInt("new_home_show", Count);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getNewHomeonOffFlag(Context context) {
        try {
            // Returns 0 when "new_home_show" is absent, for example after
            // removeAllSharedPreferences.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp.getInt("new_home_show", 0);
    }

    //new home banner on/off
    public void savePBannerPromotion(Context context, int Count) {
        try {
            // Stores the int under "bannerFlag"; getPBannerPromotion reads it back.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            editor.putInt("bannerFlag", Count);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPBannerPromotion(Context context) {
        try {
            // Returns 0 for a missing "bannerFlag" key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp.getInt("bannerFlag", 0);
    }

    //community id
    public void saveCommunityId(Context context, String str) {
        try {
            // Stores the string under "saveCommunityId". getCommunityId reads it back without
            // needing a Context.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.putString("saveCommunityId", str);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No Context: it opens the main file through the application context. Returns "" when the key
     * is absent.
     */
    public String getCommunityId() {
        String str = "";
        // Reassigning sp here also means that Context-free getters called afterwards read the main
        // file.
        sp = CommunityApplication.getAppContext().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        str = sp.getString("saveCommunityId", "");
        return str;
    }

    //cultural bgs arraylist
    public void saveCalturalBgs(Context context, ArrayList<MainObject_FeatureTypes_ModelClass> cultural_ArrayList) {
        try {
            // Stores under "calturalBgs" (spelled that way). getCalturalBgs reads the same key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (mainObject_FeatureTypes_ArrayList == null)
                mainObject_FeatureTypes_ArrayList = new ArrayList<MainObject_FeatureTypes_ModelClass>();

            mainObject_FeatureTypes_ArrayList = cultural_ArrayList;

            try {
                editor.putString("calturalBgs", ObjectSerializer.serialize(mainObject_FeatureTypes_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getCalturalBgs() {
        // Reads "calturalBgs" through sp into the shared mainObject_FeatureTypes_ArrayList. It
        // returns an empty list on failure.
        mainObject_FeatureTypes_ArrayList = new ArrayList<>();
        try {
            mainObject_FeatureTypes_ArrayList = (ArrayList<MainObject_FeatureTypes_ModelClass>) ObjectSerializer.deserialize(sp.getString("calturalBgs", ObjectSerializer.serialize(new ArrayList<MainObject_FeatureTypes_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject_FeatureTypes_ArrayList;
    }

    //Featuretypes
    public void saveFeatureTypeValues(Context context, ArrayList<MainObject_FeatureTypes_ModelClass> featuretype_values) {
        try {
            // Stores under "saveFeatureTypes"; getFeatureTypeValues reads it back.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (mainObject_FeatureTypes_ArrayList == null)
                mainObject_FeatureTypes_ArrayList = new ArrayList<MainObject_FeatureTypes_ModelClass>();

            mainObject_FeatureTypes_ArrayList = featuretype_values;

            try {
                editor.putString("saveFeatureTypes", ObjectSerializer.serialize(mainObject_FeatureTypes_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getFeatureTypeValues() {
        // Reads "saveFeatureTypes". This replaces whichever feature-type list the shared field
        // held before.
        mainObject_FeatureTypes_ArrayList = new ArrayList<>();
        try {
            mainObject_FeatureTypes_ArrayList = (ArrayList<MainObject_FeatureTypes_ModelClass>) ObjectSerializer.deserialize(sp.getString("saveFeatureTypes", ObjectSerializer.serialize(new ArrayList<MainObject_FeatureTypes_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject_FeatureTypes_ArrayList;
    }

    //sub caste
    public void saveSubCastValues(Context context, ArrayList<MainObject_FeatureTypes_ModelClass> subcast_values) {
        try {
            // Stores under "saveSubCast", one of three separate sub-caste keys in this class.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (mainObject_FeatureTypes_ArrayList == null)
                mainObject_FeatureTypes_ArrayList = new ArrayList<MainObject_FeatureTypes_ModelClass>();

            mainObject_FeatureTypes_ArrayList = subcast_values;

            try {
                editor.putString("saveSubCast", ObjectSerializer.serialize(mainObject_FeatureTypes_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getSubCastValues() {
        // Reads "saveSubCast" only.
        mainObject_FeatureTypes_ArrayList = new ArrayList<>();
        try {
            mainObject_FeatureTypes_ArrayList = (ArrayList<MainObject_FeatureTypes_ModelClass>) ObjectSerializer.deserialize(sp.getString("saveSubCast", ObjectSerializer.serialize(new ArrayList<MainObject_FeatureTypes_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject_FeatureTypes_ArrayList;
    }

    //willing to marry
    public void saveWillingToMarryValues(Context context, ArrayList<MainObject_FeatureTypes_ModelClass> willtomarry_values) {
        try {
            // Stores under "willingToMarry"; getWillingToMarryValues reads the same key.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (mainObject_FeatureTypes_ArrayList == null)
                mainObject_FeatureTypes_ArrayList = new ArrayList<MainObject_FeatureTypes_ModelClass>();

            mainObject_FeatureTypes_ArrayList = willtomarry_values;

            try {
                editor.putString("willingToMarry", ObjectSerializer.serialize(mainObject_FeatureTypes_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getWillingToMarryValues() {
        // Reads "willingToMarry" through sp. It returns an empty list if deserializing throws.
        mainObject_FeatureTypes_ArrayList = new ArrayList<>();
        try {
            mainObject_FeatureTypes_ArrayList = (ArrayList<MainObject_FeatureTypes_ModelClass>) ObjectSerializer.deserialize(sp.getString("willingToMarry", ObjectSerializer.serialize(new ArrayList<MainObject_FeatureTypes_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject_FeatureTypes_ArrayList;
    }

    //denominations
    public void saveDenominatioValues(Context context, ArrayList<MainObject_FeatureTypes_ModelClass> denominations_values) {
        try {
            // Stores under "saveDenomination", which is separate from the refine key
            // "refineDenomination".
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (mainObject_FeatureTypes_ArrayList == null)
                mainObject_FeatureTypes_ArrayList = new ArrayList<MainObject_FeatureTypes_ModelClass>();

            mainObject_FeatureTypes_ArrayList = denominations_values;

            try {
                editor.putString("saveDenomination", ObjectSerializer.serialize(mainObject_FeatureTypes_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getDenominatioValues() {
        // Reads "saveDenomination" only.
        mainObject_FeatureTypes_ArrayList = new ArrayList<>();
        try {
            mainObject_FeatureTypes_ArrayList = (ArrayList<MainObject_FeatureTypes_ModelClass>) ObjectSerializer.deserialize(sp.getString("saveDenomination", ObjectSerializer.serialize(new ArrayList<MainObject_FeatureTypes_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject_FeatureTypes_ArrayList;
    }

    //caste arraylist
    public void saveCastValues(Context context, ArrayList<MainObject_FeatureTypes_ModelClass> cast_arraylist) {
        try {
            // Stores under "saveCast", which is separate from "refineCaste" and "casteList".
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();

            if (mainObject_FeatureTypes_ArrayList == null)
                mainObject_FeatureTypes_ArrayList = new ArrayList<MainObject_FeatureTypes_ModelClass>();

            mainObject_FeatureTypes_ArrayList = cast_arraylist;

            try {
                editor.putString("saveCast", ObjectSerializer.serialize(mainObject_FeatureTypes_ArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getCastValues() {
        // Reads "saveCast". The result replaces the shared mainObject_FeatureTypes_ArrayList.
        mainObject_FeatureTypes_ArrayList = new ArrayList<>();
        try {
            mainObject_FeatureTypes_ArrayList = (ArrayList<MainObject_FeatureTypes_ModelClass>) ObjectSerializer.deserialize(sp.getString("saveCast", ObjectSerializer.serialize(new ArrayList<MainObject_FeatureTypes_ModelClass>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject_FeatureTypes_ArrayList;
    }

    /**
     * Converts filtermap to a string with Gson and stores it under mapKey. apply() queues the write
     * without waiting, unlike the commit() calls elsewhere, so the disk write may finish after
     * this returns. An in-memory read right after still sees the value.
     */
    public void updateArrayMapInSP(Context context, String mapKey, ArrayMap<String, String> filtermap) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            sp.edit().putString(mapKey, new Gson().toJson(filtermap)).apply();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reads the string under mapKey, "" if absent, and converts it back with Gson using the generic
     * type captured by the anonymous TypeToken subclass. Returns null when any step throws, so callers
     * must check for null.
     */
    public ArrayMap<String, String> getArrayMapInSP(Context context, String mapKey) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            // A missing key yields "". Gson returns null for empty input, so an absent map also
            // comes back as null rather than as an empty map.
            String sharedPrefsMap = sp.getString(mapKey, "");
            return (ArrayMap<String, String>) new Gson().fromJson(sharedPrefsMap, new TypeToken<ArrayMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public boolean getSendInterestState(Context context) {
        try {
            // Returns false when "sendInterest" has never been saved.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp.getBoolean("sendInterest", false);
    }

    public void saveSendInterestState(Context context, boolean state) {
        try {
            // Stores the flag under "sendInterest" with a synchronous commit.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.putBoolean("sendInterest", state);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getApplyFilterStatus(Context context) {
        try {
            // Returns false when "applyFilter" is absent. removeFilterRefineData also sets it to
            // false.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp.getBoolean("applyFilter", false);
    }

    /**
     * Suppresses the lint check for editors that are not committed. The method does call commit.
     */
    @SuppressLint("CommitPrefEdits")
    public void saveApplyFilterStatus(Context context, boolean appliedfilterstatus) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.putBoolean("applyFilter", appliedfilterstatus);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * default matches array saving in sp
     * **/
    @SuppressLint("CommitPrefEdits")
    public void saveDefMatchArray(Context context, ArrayList<SearchResultsModel.PROFILE> defmatchesarray) {
        try {
            // Stores the list as Gson JSON under the fixed key "saveDefMatch". Because the
            // encoding is the same, getRefineMatchesArray with that key reads it back.
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            if (mLstRefine == null)
                mLstRefine = new ArrayList<>();
            Gson gson = new Gson();
            String json = gson.toJson(defmatchesarray);
            editor.putString("saveDefMatch", json);
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Gson encoding as saveDefMatchArray, but under the caller-supplied key. Despite its name,
     * position is used as the preference key.
     */
    public void saveRefineMatchArray(Context context, ArrayList<SearchResultsModel.PROFILE> defmatchesarray,String position) {
        // Reuses the main file and the JSON encoding from saveDefMatchArray. A second save with
        // the same position string replaces the earlier list.
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            if (mLstRefine == null)
                mLstRefine = new ArrayList<>();
            Gson gson = new Gson();
            String json = gson.toJson(defmatchesarray);
            editor.putString(position, json);
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get the refine matches array stored under the given key
     * **/

    public ArrayList<SearchResultsModel.PROFILE> getRefineMatchesArray(Context context, String position) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            if (mLstRefine == null)
                alllistdataDefMatches = new ArrayList<>();
            Gson gson = new Gson();
            // An absent key gives "". Gson turns that into null, so callers must handle null both
            // for a missing key and for the exception path.
            String json = sp.getString(position, "");
            Type type = new TypeToken<ArrayList<SearchResultsModel.PROFILE>>() {
            }.getType();
            // The TypeToken keeps the element type, so Gson builds SearchResultsModel.PROFILE
            // objects rather than generic maps.
            ArrayList<SearchResultsModel.PROFILE> adv = (ArrayList<SearchResultsModel.PROFILE>) gson.fromJson(json, type);
            return adv;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
/**
 * refine Array
 *
 */

    @SuppressLint("CommitPrefEdits")
    public void saveRefineArray(Context context, ArrayList<FilterRefineData> refinearraylist) {
        try {
            sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            if (mLstRefine == null)
                mLstRefine = new ArrayList<>();
            mLstRefine = refinearraylist;
            // Here serialize sits in the outer try. An IOException therefore skips commit and
            // nothing is written, unlike the savers that catch serialize separately.
            editor.putString("RefineData", ObjectSerializer.serialize(mLstRefine));
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get the refine array
     */

    public ArrayList<FilterRefineData> getRefineData() {
        // Reads "RefineData" through sp. removeFilterRefineData deletes this key, after which the
        // serialized empty-list default is used.
        mLstRefine = new ArrayList<>();
        try {
            mLstRefine = (ArrayList<FilterRefineData>) ObjectSerializer.deserialize(sp.getString("RefineData", ObjectSerializer.serialize(new ArrayList<FilterRefineData>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLstRefine;
    }

    /************getting the filter array*********************/

    public ArrayList<FilterRefineData> getFilterData() {
        // Reads "filterData" through sp, the key written by saveFilterArray. It returns the new
        // empty list if any step throws.
        mLstFilter = new ArrayList<>();
        try {
            mLstFilter = (ArrayList<FilterRefineData>) ObjectSerializer.deserialize(sp.getString("filterData", ObjectSerializer.serialize(new ArrayList<FilterRefineData>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLstFilter;
    }

    /**
     * Returns 0 for a missing key, so callers cannot tell an absent key from a stored 0.
     */
    public int getInt(Context mContext, String key) {
        try {
            sp = mContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp.getInt(key, 0);
    }

    /**
     * Writes the int with a synchronous commit. updateDataInSharedPreferences(Context, String,
     * int) also ends up here.
     */
    public void putInt(Context mContext, int value, String key) {
        try {
            sp = mContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            editor = sp.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Has no try/catch, so an exception from opening the file or committing reaches the caller,
     * unlike the other writers here.
     */
    public void saveBooleanSP(Context context, String key, boolean value) {
        sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns false for a missing key. There is no catch, so failures reach the caller.
     */
    public boolean getBooleanSP(Context context, String key) {
        sp = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
        return sp.getBoolean(key, false);
    }
}
