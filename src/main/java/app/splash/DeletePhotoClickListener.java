/*
 * Handles the positive button of the delete-photo confirmation. Online, it builds a delete request
 * for the photo currently shown and queues it through Retrofit. Offline, it closes the progress
 * dialog and shows a network toast. The response goes to the activity's retrofitListener.
 */
package app.splash;

import android.content.DialogInterface;

import com.community.matrimony.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.ui.activities.SelfProfileGallery;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import retrofit2.Call;

public final class DeletePhotoClickListener implements DialogInterface.OnClickListener {
    public final SelfProfileGallery activity;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(R.string.delete_photo_msg));
        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
            // Replaces the first progress message with the "deleting" message once the network
            // check passes.
            CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(R.string.deleting_photo));
            ArrayList requestDeletePhoto = new ArrayList();
            requestDeletePhoto.add(Constants.MATRIID);
            // The photo position is the 1-based page index, so the first page is sent as "1".
            requestDeletePhoto.add("" + (activity.viewPager.getCurrentItem() + 1));
            requestDeletePhoto.add("2");
            requestDeletePhoto.add(Constants.APP_TYPE);
            // Request id 26 selects the URL and the parameter layout and is passed to the enqueue,
            // so the listener can match the response. The list order above must match what
            // getRetroFitParameters expects for 26.
            final Call<CommonParser> commonAPI = activity.apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(26), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestDeletePhoto, 26));
            // The call is stored in the activity's pendingCalls list.
            activity.pendingCalls.add(commonAPI);
            RetrofitConnect.getInstance().AddToEnqueue(commonAPI, activity.retrofitListener, 26);
        } else {
            CommonUtilities.getInstance().cancelProgressDialog(activity);
            CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
        }
    }

    public DeletePhotoClickListener(SelfProfileGallery selfProfileGallery) {
        this.activity = selfProfileGallery;
    }
}
