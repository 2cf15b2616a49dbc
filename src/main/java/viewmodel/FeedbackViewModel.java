package viewmodel;

import android.view.View;

import java.util.Observable;

/** View model of the rate-us dialog: hands the clicked view to its observers, the dialog. */
public class FeedbackViewModel extends Observable {

    public void handleClick(View view) {
        // Without setChanged, notifyObservers tells no observer.
        setChanged();
        notifyObservers(view);
    }
}
