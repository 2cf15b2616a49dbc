package app.ui;

import android.content.Context;

import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_StateClass;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.parser.EducationGrouping;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import callbacks.ListRow;

/**
 * Reads the list replies of the pickers. A list reply holds its entries, key to shown value, in
 * its first object field (or in the reply itself); a grouped reply (type 20045) holds one such
 * object for each group. The type says which list the caller asked for; every flat list is read
 * the same way.
 */
public class ResponseParser {

    /** The entries of the last grouped list, without their headers: what a typed filter searches. */
    public static ArrayList<List_Items> parentInfo = new ArrayList<>();

    /** The search form's fields (the list JsonParsing fills in place). */
    public static ArrayList<com.brinora.data.model.Search_Json_MainObjectsClass> mainObjectsList = com.brinora.helpers.JsonParsing.search_Json_MainObjectsClasses;

    /** After parseGrouping: each group's header -> the number of entries under it. */
    public java.util.HashMap<String, Integer> groupPositions = new java.util.HashMap<>();

    public final Context context;

    public ResponseParser(Context context) {
        this.context = context;
    }

    /**
     * Type 20045: the reply as an EducationGrouping. A grouping given in place of JSON: its
     * header and entry rows (parseGrouping). Any other type: the reply's entries as
     * ArrayList&lt;RefineSearchCheckBox_ModelClass&gt;.
     */
    public Object parse(int type, Object data) {
        // Checked before the cast, so a grouping never reaches the JSON branches whatever the
        // type; any other data must be a JSONObject, or the cast throws ClassCastException.
        if (data instanceof EducationGrouping) {
            return parseGrouping(type, (EducationGrouping) data);
        }
        JSONObject reply = (JSONObject) data;
        // These lists are saved to preferences as well as returned, each type under its own save.
        if (type == 526 || type == 529 || type == 533 || type == 534 || type == 535) {
            ArrayList<MainObject_FeatureTypes_ModelClass> features = features(reply);
            SharedPreferenceData preferences = SharedPreferenceData.getInstance();
            if (type == 526) {
                preferences.saveFeatureTypeValues(context, features);
            } else if (type == 529) {
                preferences.saveCalturalBgs(context, features);
            } else if (type == 533) {
                preferences.saveSubCastValues(context, features);
            } else if (type == 534) {
                preferences.saveWillingToMarryValues(context, features);
            } else {
                // Only type 535 reaches here, since the outer test admits no other type.
                preferences.saveCastValues(context, features);
            }
            return features;
        }
        if (type == 20045) {
            EducationGrouping grouping = new EducationGrouping();
            // The groups are the reply's first object field; a group whose value isn't an object
            // is skipped.
            JSONObject groups = listOf(reply);
            for (Iterator<String> names = groups.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject group = groups.optJSONObject(name);
                if (group != null) {
                    // LinkedHashMap keeps the entries in the order the keys are read, which
                    // becomes the row order.
                    LinkedHashMap<String, String> entries = new LinkedHashMap<>();
                    for (Iterator<String> keys = group.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        entries.put(key, group.optString(key));
                    }
                    grouping.groups.put(name, entries);
                }
            }
            return grouping;
        }
        ArrayList<RefineSearchCheckBox_ModelClass> items = new ArrayList<>();
        // the star list's reply (2094) holds the raasis too: type 2095 reads them
        JSONObject list = type == 2095 && reply.optJSONObject("RAASI") != null ? reply.optJSONObject("RAASI") : listOf(reply);
        for (Iterator<String> keys = list.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = list.opt(key);
            // Status fields and nested objects or arrays are skipped, so only flat entries become
            // items; numbers become their text through String.valueOf.
            if (!key.equals("RESPONSECODE") && !key.equals("ERRORDESC") && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                // Every item starts unchecked.
                items.add(new RefineSearchCheckBox_ModelClass(key, String.valueOf(value), false));
            }
        }
        return items;
    }

    /**
     * A header row for each group followed by its entries; an unnamed group's entries (a list's
     * leading "Any", which the pickers read as the first row) stand without one. The entries are
     * kept in parentInfo too.
     */
    public Object parseGrouping(int type, EducationGrouping grouping) {
        ArrayList<ListRow> rows = new ArrayList<>();
        // A new list each call, so parentInfo holds only the last grouping's entries.
        parentInfo = new ArrayList<>();
        for (String name : grouping.groups.keySet()) {
            // An empty name gets no header, but its entries are still added in order.
            if (!name.isEmpty()) {
                rows.add(new List_Header_Class(name));
            }
            // This holds the count of entries, not a row index: a group of 3 gives header -> 3.
            // groupPositions isn't cleared, so counts from earlier calls stay unless the same name
            // replaces them.
            groupPositions.put(name, grouping.groups.get(name).size());
            for (java.util.Map.Entry<String, String> entry : grouping.groups.get(name).entrySet()) {
                List_Items item = new List_Items();
                item.key = entry.getKey();
                item.value = entry.getValue();
                rows.add(item);
                parentInfo.add(item);
            }
        }
        return rows;
    }

    /**
     * How a community asks its registration fields (526 the first page's, 529 after a religion, 533
     * after a caste, 535 after a denomination, 534 willing to marry): FEATURES holds, by field name,
     * LABEL, FEATURE, DISPLAYTYPE, MANDATORY, DBFIELD and its OPTIONS (key to shown value).
     */
    private static ArrayList<MainObject_FeatureTypes_ModelClass> features(JSONObject reply) {
        ArrayList<MainObject_FeatureTypes_ModelClass> features = new ArrayList<>();
        JSONObject all = reply.optJSONObject("FEATURES");
        // A missing FEATURES gives an empty list; the empty iterator keeps the null object from
        // being read.
        for (Iterator<String> names = all == null ? new ArrayList<String>().iterator() : all.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject field = all.optJSONObject(name);
            // A field whose value isn't an object is left out.
            if (field == null) {
                continue;
            }
            MainObject_FeatureTypes_ModelClass feature = new MainObject_FeatureTypes_ModelClass();
            feature.mainTitle = name;
            FeatureTypes_ModelClass asked = feature.featureTypes_ModelClass;
            // optString gives an empty string for any missing attribute.
            asked.label = field.optString("LABEL");
            asked.feature = field.optString("FEATURE");
            asked.displayType = field.optString("DISPLAYTYPE");
            asked.mandatory = field.optString("MANDATORY");
            asked.dbField = field.optString("DBFIELD");
            JSONObject options = field.optJSONObject("OPTIONS");
            // A field without OPTIONS keeps no states.
            for (Iterator<String> keys = options == null ? new ArrayList<String>().iterator() : options.keys(); keys.hasNext(); ) {
                String key = keys.next();
                asked.refineSearchStateClasses.add(new RefineSearch_StateClass(key, options.optString(key)));
            }
            features.add(feature);
        }
        return features;
    }

    /** The reply's first object field other than its settings (DOMAINVARS), else the reply itself. */
    private static JSONObject listOf(JSONObject reply) {
        for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = reply.opt(key);
            // The first object field in key order wins, so an earlier object field shadows the
            // list. For example, {"RESPONSECODE":200,"LIST":{"1":"A"}} gives {"1":"A"}.
            if (!key.equals("DOMAINVARS") && value instanceof JSONObject) {
                return (JSONObject) value;
            }
        }
        // A reply with no object field is read flat; parse then drops RESPONSECODE and ERRORDESC
        // from it.
        return reply;
    }
}
