package com.brinora.viewmodel.editprofile;

import android.view.View;

import java.util.Observable;

/** View model of the edit-profile screen: hands the clicked view to its observers, the screen. */
public class EditProfileNewViewModel extends Observable {

    /**
     * setChanged must come first or no observer hears of the click.
     */
    public void onClick(View view) {
        setChanged();
        notifyObservers(view);
    }
}
