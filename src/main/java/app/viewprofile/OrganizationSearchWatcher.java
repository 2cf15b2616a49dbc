/*
 * Runs a remote organization lookup as the user types and resets the result views when the field
 * is cleared. A query of three or more characters clears the fragment's items, builds request
 * parameters holding the text and "ORG", and enqueues request 20143, whose response goes to
 * fragment.self. A query of one or two characters does nothing.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.fragments.CommonRightMenuFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import requests.ListRequestBuilder;

public final class OrganizationSearchWatcher implements TextWatcher {

    public final CommonRightMenuFragment fragment;

    public OrganizationSearchWatcher(CommonRightMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Needs at least three characters: "ab" sends nothing, "abc" sends a request.
        if (editable.toString().length() > 2) {
            if (fragment.items != null)
                fragment.items.clear();
            fragment.requestParams = ListRequestBuilder.showProgressAndCreate(fragment, R.string.progressmsg, CommonUtilities.getInstance(), fragment.activity);
            // The query text is appended first and the "ORG" type second, after whatever the
            // builder returned.
            fragment.requestParams.add(editable.toString());
            fragment.requestParams.add("ORG");
            fragment.currentCall = fragment.apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20143), WebServiceUrlParameters.getInstance().getRetroFitParameters(fragment.requestParams, 20143));
            // The call is kept both as currentCall and in pendingCalls; each qualifying keystroke
            // adds another entry.
            fragment.pendingCalls.add(fragment.currentCall);
            RetrofitConnect.getInstance().AddToEnqueue(fragment.currentCall, fragment.self, 20143);
        } else if (editable.toString().isEmpty()) {
            // An empty field hides every message and add-organization view and shows the list
            // again.
            fragment.incorrectSpellText.setVisibility(View.GONE);
            fragment.emptyFundText.setVisibility(View.GONE);
            fragment.addOrgLayout.setVisibility(View.GONE);
            fragment.emptyOrgText.setVisibility(View.GONE);
            fragment.addOrgText.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            // The items are cleared and the adapter notified, so the list empties instead of
            // showing stale results.
            if (fragment.items != null) {
                fragment.items.clear();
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
