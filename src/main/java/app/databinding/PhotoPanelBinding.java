/*
 * Abstract holder for a photo panel's two icons, their two linear layouts, top and bottom relative
 * layouts and a caption, stored as public final fields by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoPanelBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomPanel;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RelativeLayout topPanel;

    /**
     * Parameters come in the order icons, side panels, top and bottom panels, then caption, which
     * differs from the field order, so positional callers must follow this list.
     */
    public PhotoPanelBinding(DataBindingComponent bindingComponent,
            View root, ImageView leftIcon, ImageView rightIcon, LinearLayout leftPanel,
            LinearLayout rightPanel, RelativeLayout topPanel, RelativeLayout bottomPanel,
            TextView captionText) {
        // Zero observable slots, so nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.captionText = captionText;
    }
}
