package com.brinora.viewmodel.phonecall;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleObserver;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.ProgressHandler;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Observable;

import retrofit2.Response;

/**
 * View model of the phone-number popups: the texts they show, and the clicked views handed to its
 * observers, the screens.
 */
public class PhoneCallViewModel extends Observable implements LifecycleObserver, ApiRequestListener {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> rptAddress = new ObservableField<>();
    public final ObservableField<String> fName = new ObservableField<>();
    public final ObservableField<String> ctName = new ObservableField<>();
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> mNumber = new ObservableField<>();

    // The popups set their texts under these names; the bindings read the same fields under the names above
    // (phone_view_popup: title, viewed, left, refresh days; phone_makecall_popup: question, number, parent's number).
    public final ObservableField<String> titleText = fName;
    public final ObservableField<String> numberViewedText = id;
    public final ObservableField<String> numberLeftText = ctName;
    public final ObservableField<String> remainingDaysText = mNumber;
    public final ObservableField<String> showQuestion = name;
    public final ObservableField<String> showNumberhelptext = address;
    public final ObservableField<String> showEmailHelptext = rptAddress;
    /** True when a monthly count is used up. */
    public final ObservableField<Boolean> countExhausted = new ObservableField<>(false);

    /**
     * Null until the first response converts; a failed conversion keeps the previous value.
     */
    private PhoneDetailModel phoneDetail;

    public PhoneDetailModel getPhoneDetail() {
        return phoneDetail;
    }

    /**
     * Asks for a member's phone number (request 300; params: own id, the member's id, gender, publish
     * status); the observers get a ProgressHandler while it runs and then the PhoneDetailModel.
     */
    public void requestPhoneDetails(ArrayList<String> params) {
        // Progress is shown before the request is enqueued. The code 300 picks the base URL, the
        // path, the parameters and the requestCode of the callback, so all four must agree.
        setChanged();
        notifyObservers(new ProgressHandler(true));
        RetrofitConnect.getInstance().AddToEnqueue(
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(300)).getPhoneno(
                        UrlGenerator.getRetrofitRequestUrlForPost(300), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 300)),
                this, 300);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        // Progress is stopped before conversion, so it ends even when conversion fails.
        setChanged();
        notifyObservers(new ProgressHandler(false));
        try {
            phoneDetail = RetrofitConnect.getInstance().dataConvertor(response, PhoneDetailModel.class);
            setChanged();
            notifyObservers(phoneDetail);
        } catch (Exception e) {
            // A failed conversion is only logged; observers get no PhoneDetailModel and no error.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // An error only stops progress; observers are not told what failed.
        setChanged();
        notifyObservers(new ProgressHandler(false));
    }

    public void onViewClick(View view) {
        setChanged();
        notifyObservers(view);
    }

    /**
     * Buttons reach the observers exactly as other views do.
     */
    public void onButtonClick(View view) {
        onViewClick(view);
    }
}
