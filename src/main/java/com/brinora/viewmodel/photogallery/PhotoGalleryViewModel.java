package com.brinora.viewmodel.photogallery;

import android.view.View;

import com.brinora.data.api.ApiServices;
import com.brinora.ui.interfaces.ApiRequestListener;

import java.util.Observable;

/**
 * View model of the photo gallery screen: the profile it shows, the service and listener its
 * requests go through, and the clicked views handed to its observers, the screen.
 */
public abstract class PhotoGalleryViewModel extends Observable {

    /**
     * Nothing here assigns these three fields; they are null until set from outside.
     */
    public String profileMatriId;
    public ApiServices apiService;
    public ApiRequestListener apiListener;

    /**
     * Observers get the clicked view; setChanged must come first.
     */
    public void onClick(View view) {
        setChanged();
        notifyObservers(view);
    }

    /** The gallery's own request; its screen supplies it. */
    public abstract void callApi();
}
