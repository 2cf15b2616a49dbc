/*
 * Runs a remote list search as the user types, choosing between two requests by the community
 * settings in Constants, and resets the result views when the field is cleared. Fragment fields
 * are read into locals once at the start. For three or more characters, items are cleared and
 * parameters are built with the query. Most communities then send request 20141, adding regGender
 * only outside edit-profile mode, while community "2103" sends request 20143 with "EDU". Responses
 * go to fragment.self, and each call is stored in currentCall and pendingCalls.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.ui.fragments.CommonRightMenuFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import requests.ListRequestBuilder;
import retrofit2.Call;

public final class SearchTextWatcher implements TextWatcher {

    public final CommonRightMenuFragment fragment;

    public SearchTextWatcher(CommonRightMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // These locals refer to the fragment's own lists, so clearing items or adding to
        // pendingCalls changes the fragment's state.
        ArrayList<RefineSearchCheckBox_ModelClass> items = fragment.items;
        String text = editable.toString();
        CommonRightMenuFragment self = fragment.self;
        ArrayList<Call> pendingCalls = fragment.pendingCalls;
        ApiServices apiServices = fragment.apiServices;
        // Needs at least three characters; one or two characters leave everything unchanged.
        if (text.length() > 2) {
            if (items != null) items.clear();
            fragment.requestParams = ListRequestBuilder.showProgressAndCreate(fragment, R.string.progressmsg, CommonUtilities.getInstance(), fragment.activity);
            fragment.requestParams.add(editable.toString());
            // If either COMMUNITYID or regCommunityKey equals "2103", ignoring case, the else
            // branch is taken.
            if (!Constants.COMMUNITYID.equalsIgnoreCase("2103") && !Constants.regCommunityKey.equalsIgnoreCase("2103")) {
                // When editing a profile, the gender is left out and the request carries only the
                // query text.
                if (!Constants.isEditProfile) fragment.requestParams.add(Constants.regGender);
                fragment.currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20141), WebServiceUrlParameters.getInstance().getRetroFitParameters(fragment.requestParams, 20141));
                // Each qualifying keystroke adds another call to pendingCalls; currentCall holds
                // only the newest.
                pendingCalls.add(fragment.currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(fragment.currentCall, self, 20141);
            } else {
                // Community 2103 searches through the shared list request with the "EDU" type
                fragment.requestParams.add("EDU");
                fragment.currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20143), WebServiceUrlParameters.getInstance().getRetroFitParameters(fragment.requestParams, 20143));
                pendingCalls.add(fragment.currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(fragment.currentCall, self, 20143);
            }
        } else if (editable.toString().isEmpty()) {
            // An empty field hides every message and add-organization view and makes the list
            // visible again.
            fragment.incorrectSpellText.setVisibility(View.GONE);
            fragment.emptyFundText.setVisibility(View.GONE);
            fragment.addOrgLayout.setVisibility(View.GONE);
            fragment.emptyOrgText.setVisibility(View.GONE);
            fragment.addOrgText.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            // The list is emptied and the adapter notified so earlier results are not left on
            // screen.
            if (items != null) {
                items.clear();
                if (fragment.adapter != null)
                    fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
