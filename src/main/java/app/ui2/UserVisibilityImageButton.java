package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageButton;

/**
 * Class created to keep the user defined visibility state.
 */
@SuppressLint("AppCompatCustomView")
public class UserVisibilityImageButton extends ImageButton {


    /**
     * The user set visibility.
     */
    public int userSetVisibility;

    /**
     * Gets user set visibility.
     *
     * @return the user set visibility
     */
    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    /**
     * Sets visibility.
     *
     * @param visibility the visibility
     */
    @Override
    public void setVisibility(int visibility) {
        // The requested value is recorded after the view applies it, so userSetVisibility always
        // holds the last value passed to this method.
        super.setVisibility(visibility);
        userSetVisibility = visibility;
    }

    /**
     * Creates a button in the given context.
     *
     * @param context the context
     */
    protected UserVisibilityImageButton(Context context) {
        super(context);
    }
}
