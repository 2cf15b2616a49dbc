package com.brinora.viewmodel.phonecall;

import android.view.View;

import androidx.databinding.ObservableField;

import java.util.Observable;

/**
 * View model of the phone-number popups: the texts they show, and the clicked views handed to its
 * observers, the screens.
 */
public class PhoneCallViewModel extends Observable {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> rptAddress = new ObservableField<>();
    public final ObservableField<String> fName = new ObservableField<>();
    public final ObservableField<String> ctName = new ObservableField<>();
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> mNumber = new ObservableField<>();

    public void onViewClick(View view) {
        setChanged();
        notifyObservers(view);
    }

    public void onButtonClick(View view) {
        onViewClick(view);
    }
}
