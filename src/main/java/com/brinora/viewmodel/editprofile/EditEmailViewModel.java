package com.brinora.viewmodel.editprofile;

import java.util.Observable;

/** View model of the edit-email screen: tells its observers, the screen, that the form was submitted. */
public class EditEmailViewModel extends Observable {

    /**
     * notifyObservers sends nothing unless setChanged ran first; observers get a null argument.
     */
    public void onSubmitClicked() {
        setChanged();
        notifyObservers();
    }
}
