/*
 * Concrete binding for a profile photo panel with an add-photo area, a photo with a close icon, an
 * under-validation layout and a label. No variables or observed fields are bound. invalidateAll()
 * sets one flag, executeBindings() clears it, and hasPendingBindings() reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ProfilePhotoBinding extends PhotoPanelBinding {

    /**
     * Assigns slots 1 to 8 to the panel's views by resource id. Slot numbers must stay unique.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rl_photo, 1);
        VIEWS_WITH_IDS.put(R.id.ll_photo, 2);
        VIEWS_WITH_IDS.put(R.id.iv_photo, 3);
        VIEWS_WITH_IDS.put(R.id.ll_under_validation, 4);
        VIEWS_WITH_IDS.put(R.id.iv_close, 5);
        VIEWS_WITH_IDS.put(R.id.tv_profile_photo, 6);
        VIEWS_WITH_IDS.put(R.id.rl_add_photo, 7);
        VIEWS_WITH_IDS.put(R.id.tv_add_photo, 8);
    }

    /**
     * 0 after construction, so the binding reports nothing pending until invalidateAll() runs.
     */
    public long dirtyFlags;

    public ProfilePhotoBinding(DataBindingComponent bindingComponent, View root, ImageView closeImage,
            ImageView photoImage, LinearLayout photoLayout, LinearLayout underValidationLayout,
            RelativeLayout addPhotoLayout, RelativeLayout photoContainerLayout, TextView photoText) {
        // Views go to the superclass in this order: close, photo, photo layout, under-validation
        // layout, add-photo layout, photo container, text.
        super(bindingComponent, root, closeImage, photoImage, photoLayout, underValidationLayout, addPhotoLayout,
                photoContainerLayout, photoText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock means a concurrent invalidateAll() either lands before and
            // is cleared, or lands after and leaves 0x1 for the next pass.
            this.dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                // Only the initial-bind flag from invalidateAll() can make this binding dirty.
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
