/*
 * Opens ViewProfileActivity for one search result, passing its id, masked id and user name with
 * "from" set to "searchbyid". Before the first such click, it snapshots Constants.alllistdata into
 * ViewProfileFragment.searchProfiles.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

/**
 * Handles clicks on search result items by navigating to ViewProfileActivity.
 */
public final class SearchProfileClickListener implements View.OnClickListener {
    public final ViewProfileFragment parentFragment;
    public final String matriId;
    public final String maskedMatriId;
    public final String userName;

    public SearchProfileClickListener(ViewProfileFragment parentFragment, String matriId, String maskedMatriId, String userName) {
        this.parentFragment = parentFragment;
        this.matriId = matriId;
        this.maskedMatriId = maskedMatriId;
        this.userName = userName;
    }

    @Override
    public void onClick(View view) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(parentFragment.context)) {
                // The snapshot is taken only while fromSearchById is false. Later clicks reuse it
                // until the flag is reset.
                if (!ViewProfileFragment.fromSearchById) {
                    ViewProfileFragment.fromSearchById = true;
                    // Because a new ArrayList is made, later additions to or removals from
                    // Constants.alllistdata do not change the snapshot's entries.
                    ViewProfileFragment.searchProfiles = new ArrayList<>(Constants.alllistdata);
                }

                Intent intent = new Intent(parentFragment.context, ViewProfileActivity.class);
                intent.putExtra("matriId", matriId);
                intent.putExtra("maskedMatriId", maskedMatriId);
                intent.putExtra("UserName", userName);
                intent.putExtra("from", "searchbyid");
                parentFragment.startActivity(intent);
            } else {
                // Without a network, the click only shows a toast and starts nothing.
                CommonUtilities.getInstance().displayToastMessage(parentFragment.context.getResources().getString(R.string.network_msg), parentFragment.context);
            }
        } catch (Exception exception) {
            ExceptionTrack.getInstance().TrackLog(exception);
        }
    }
}
