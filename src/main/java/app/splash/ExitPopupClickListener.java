/*
 * Handles the exit popup button on the payment offers screen by sending request 20022 for the
 * current user and marking the popup as clicked. When the device is offline, it only shows a
 * network toast and leaves the flag unset.
 */
package app.splash;

import android.view.View;

import com.community.matrimony.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import retrofit2.Call;

public final class ExitPopupClickListener implements View.OnClickListener {

    public final PaymentOffersActivityNew activity;

    public ExitPopupClickListener(PaymentOffersActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtilities.getInstance().isNetAvailable(activity.context)) {
            try {
                CommonUtilities.getInstance().showProgressDialog(activity,activity.getResources().getString(R.string.loading_msg));
                ArrayList<String> fetchParams = new ArrayList();
                fetchParams.add(activity.matriId);
                // The request's only parameter is the user's matriId, and 20022 is passed both to
                // the URL builder and to the parameter builder.
                Call<String> call = activity.apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20022), WebServiceUrlParameters.getInstance().getRetroFitParameters(fetchParams, 20022));
                // The call is recorded in activeCalls before it is queued, and its response goes
                // to the activity's responseCallback tagged 20022.
                activity.activeCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, activity.responseCallback, 20022);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
            // This flag is set even if building or queuing the request threw, as long as the
            // network check passed.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity.context, "ExitPopupClicked", "1");
        } else
            CommonUtilities.getInstance().displayToastMessage(activity.context.getResources().getString(R.string.network_msg), activity.context);
    }

}
