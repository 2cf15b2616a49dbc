package app.ui;

import android.content.Context;

import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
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
        if (data instanceof EducationGrouping) {
            return parseGrouping(type, (EducationGrouping) data);
        }
        JSONObject reply = (JSONObject) data;
        if (type == 20045) {
            EducationGrouping grouping = new EducationGrouping();
            JSONObject groups = listOf(reply);
            for (Iterator<String> names = groups.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject group = groups.optJSONObject(name);
                if (group != null) {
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
        JSONObject list = listOf(reply);
        for (Iterator<String> keys = list.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = list.opt(key);
            if (!key.equals("RESPONSECODE") && !key.equals("ERRORDESC") && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                items.add(new RefineSearchCheckBox_ModelClass(key, String.valueOf(value), false));
            }
        }
        return items;
    }

    /** A header row for each group followed by its entries; the entries are kept in parentInfo too. */
    public Object parseGrouping(int type, EducationGrouping grouping) {
        ArrayList<ListRow> rows = new ArrayList<>();
        parentInfo = new ArrayList<>();
        for (String name : grouping.groups.keySet()) {
            rows.add(new List_Header_Class(name));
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

    /** The reply's first object field other than its settings (DOMAINVARS), else the reply itself. */
    private static JSONObject listOf(JSONObject reply) {
        for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = reply.opt(key);
            if (!key.equals("DOMAINVARS") && value instanceof JSONObject) {
                return (JSONObject) value;
            }
        }
        return reply;
    }
}
