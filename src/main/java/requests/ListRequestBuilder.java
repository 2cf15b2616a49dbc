package requests;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;

import java.util.ArrayList;

/**
 * Starts a picker's list request: shows the progress dialog with the fragment's message and hands
 * back what the request is built on.
 */
public final class ListRequestBuilder {

    private ListRequestBuilder() {
    }

    /** Shows the progress message and gives a new, empty parameter list for the caller to fill. */
    public static ArrayList<String> showProgressAndCreate(Fragment fragment, int messageId, CommonUtilities utilities, Activity activity) {
        // getResources() throws when the fragment is not attached, so call these only while it is.
        utilities.showProgressDialog(activity, fragment.getResources().getString(messageId));
        return new ArrayList<>();
    }

    /** Shows the progress message and gives the path of the request code. */
    public static String showProgressAndGetUrl(Fragment fragment, int messageId, CommonUtilities utilities, Activity activity, int requestCode) {
        utilities.showProgressDialog(activity, fragment.getResources().getString(messageId));
        // Only the path is returned; the caller still builds and sends the request.
        return UrlGenerator.getRetrofitRequestUrlForPost(requestCode);
    }
}
