package com.brinora.helpers;

import android.content.Context;

import com.brinora.data.model.RefineSearchOperationModel;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.model.RefineSearch_StateClass;
import com.brinora.data.model.Search_Json_MainObjectsClass;
import com.brinora.data.model.SearchResultsModel;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.ResponseParser;

/**
 * Reads the backend's JSON replies by request code: the search form (15) into
 * search_Json_MainObjectsClasses, a page of profiles (8) into its PROFILE list, a saved search's
 * reply (513) into a RefineSearchOperationModel,
 * and every list reply of the pickers as app.ui.ResponseParser reads it.
 */
public class JsonParsing {
    /** The fields of the last search form, in the order the reply gave them. */
    public static final ArrayList<Search_Json_MainObjectsClass> search_Json_MainObjectsClasses = new ArrayList<>();

    private final Context context;

    public JsonParsing(Context context) {
        this.context = context;
    }

    /**
     * The reply's type depends on the code: 15 casts it to JSONObject, while 8 and 513 read it
     * through toString(). Any other code goes to ResponseParser.
     */
    public Object loginResponse(int requestCode, Object reply) {
        if (requestCode == 15) {
            return parseSearchForm((JSONObject) reply);
        } else if (requestCode == 8) {
            SearchResultsModel results = new Gson().fromJson(reply.toString(), SearchResultsModel.class);
            ArrayList<SearchResultsModel.PROFILE> profiles = new ArrayList<>();
            // A reply without SEARCHRES or PROFILE yields an empty list, never null.
            if (results != null && results.SEARCHRES != null && results.SEARCHRES.PROFILE != null) {
                profiles.addAll(results.SEARCHRES.PROFILE);
            }
            return profiles;
        } else if (requestCode == 513) {
            return new Gson().fromJson(reply.toString(), RefineSearchOperationModel.class);
        }
        return new ResponseParser(context).parse(requestCode, reply);
    }

    /**
     * The form's fields are the entries of DOMAINVARS: LABEL, FEATURE ("1" when offered), REQFOR
     * ("Filter" or "Refine") and VALUE (key to shown value of the preselected values); the
     * SEARCHPROMO entry holds the payment promotion's fields.
     */
    private ArrayList<Search_Json_MainObjectsClass> parseSearchForm(JSONObject reply) {
        // Cleared first, so a reply without DOMAINVARS returns an empty list rather than the
        // previous form. Callers holding the returned list see it change on the next parse,
        // because it is this one static list.
        search_Json_MainObjectsClasses.clear();
        JSONObject fields = reply.optJSONObject("DOMAINVARS");
        if (fields == null) {
            return search_Json_MainObjectsClasses;
        }
        // The fields follow keys(), which keeps the order of the reply.
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String mainKey = keys.next();
            JSONObject field = fields.optJSONObject(mainKey);
            // Entries of DOMAINVARS that are not objects are skipped.
            if (field == null) {
                continue;
            }
            RefineSearch_ModelClass model = new RefineSearch_ModelClass();
            model.mainKey = mainKey;
            model.lable = field.optString("LABEL");
            model.availability = field.optString("FEATURE");
            model.model = field.optString("REQFOR");
            JSONObject values = field.optJSONObject("VALUE");
            if (values != null) {
                for (Iterator<String> valueKeys = values.keys(); valueKeys.hasNext(); ) {
                    String key = valueKeys.next();
                    // One state per key of VALUE, holding the key and its shown value.
                    model.refineSearch_StateClasses.add(new RefineSearch_StateClass(key, values.optString(key)));
                }
            }
            // The promo entry is still added as a field below, together with its VALUE states.
            if (mainKey.equals("SEARCHPROMO")) {
                RefineSearch_ModelClass.PaymentSearchPromo promo = model.paymentSearchPromo;
                // When absent, SHOWPROMO defaults to "0" and the other promo fields to the empty
                // string.
                promo.SHOWPROMO = field.optString("SHOWPROMO", "0");
                promo.VARIATION = field.optString("VARIATION");
                promo.IMAGEURL = field.optString("IMAGEURL");
                promo.BUTTONNAME = field.optString("BUTTONNAME");
                promo.PAYMENTREDIRECTION = field.optString("PAYMENTREDIRECTION");
                promo.TITLE = field.optString("TITLE");
                promo.FREEDAYSLEFT = field.optString("FREEDAYSLEFT");
            }
            search_Json_MainObjectsClasses.add(new Search_Json_MainObjectsClass(mainKey, model));
        }
        return search_Json_MainObjectsClasses;
    }
}
