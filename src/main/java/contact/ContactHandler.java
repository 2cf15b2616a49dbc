package contact;

import android.view.View;

import androidx.databinding.ObservableField;

import java.util.Observable;

/**
 * The contact form's model: its title, the typed text and the button text, and the clicked views
 * handed to its observers, the screen.
 */
public class ContactHandler extends Observable {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> inputText = new ObservableField<>();
    public final ObservableField<String> buttonText = new ObservableField<>();

    public void onClick(View view) {
        // Needed first; without setChanged, notifyObservers tells no observer.
        setChanged();
        notifyObservers(view);
    }
}
