package app.viewmodel;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonResult;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Observable;

import retrofit2.Response;

/**
 * View model of the horoscope pickers (horoscope.menu.HoroscopeRightMenuFragment): it fetches a
 * list and hands its observers a CommonResult with the request code (status 1 with the response,
 * 2 with the error).
 */
public class HoroscopeRightMenuViewModel extends Observable implements ApiRequestListener {

    /** Sends request reqType, with the given values, to urlCode's path. */
    public void fetchRefineOptions(ArrayList<String> params, int urlCode, int reqType) {
        // The reply comes back to this listener under reqType, and that is the request code
        // observers see.
        RetrofitConnect.getInstance().AddToEnqueue(
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(urlCode)).getStringData(
                        UrlGenerator.getRetrofitRequestUrlForPost(urlCode),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(params, reqType)),
                this, reqType);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        // Needed first: notifyObservers does nothing unless the object is marked changed.
        setChanged();
        notifyObservers(new CommonResult(requestCode, response, 1, null));
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        setChanged();
        // Status 2 carries no response, only the error text.
        notifyObservers(new CommonResult(requestCode, null, 2, error));
    }
}
