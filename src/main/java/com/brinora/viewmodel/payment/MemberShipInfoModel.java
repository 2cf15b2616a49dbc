package com.brinora.viewmodel.payment;

import android.view.View;

import java.util.Observable;

/** View model of the membership info screen: hands the clicked view to its observers, the screen. */
public class MemberShipInfoModel extends Observable {

    /**
     * setChanged must come first or observers are not told of the click.
     */
    public void handleClick(View view) {
        setChanged();
        notifyObservers(view);
    }
}
