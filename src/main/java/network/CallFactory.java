package network;

import com.brinora.data.api.ApiServices;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Builds a list request's call and keeps it among the screen's pending calls; the caller sends it.
 */
public final class CallFactory {

    private CallFactory() {
    }

    /** The call of requestCode at url with the given values (none: only the common fields). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Call<String> createCall(ArrayList<String> params, int requestCode, ApiServices apiServices, String url, List pendingCalls) {
        Call<String> call = apiServices.getStringData(url, WebServiceUrlParameters.getInstance().getRetroFitParameters(params, requestCode));
        // Added before the caller sends it, so the pending list holds every call made here,
        // whether or not it is sent.
        pendingCalls.add(call);
        return call;
    }
}
