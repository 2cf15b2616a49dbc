package popup;

import android.view.View;

/** What the install popup's host does with a click on one of its buttons. */
public interface ViewListener {
    /**
     * One method serves every button; compare view to tell them apart.
     */
    void onClick(View view);
}
