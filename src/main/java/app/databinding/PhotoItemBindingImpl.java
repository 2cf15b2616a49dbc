/*
 * Variable-free binding for a photo item built around one ImageView. It tracks a single dirty bit,
 * so invalidateAll can schedule a rebind and executeBindings can clear it. VIEW_IDS maps fifteen
 * view ids to slots 1 to 15 of a bindings array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class PhotoItemBindingImpl extends ImageBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Defaults to 0, so a new instance has nothing pending until invalidateAll is called.
     */
    public long mDirtyFlags;

    public PhotoItemBindingImpl(DataBindingComponent confString, View view, ImageView imageView) {
        super(confString, view, imageView);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would work, since the code only checks for zero versus nonzero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change callback ever marks this binding dirty.
        return false;
    }

    static {
        VIEW_IDS.put(R.id.llprogImage, 1);
        VIEW_IDS.put(R.id.profileimage, 2);
        VIEW_IDS.put(R.id.flNoPhoto, 3);
        VIEW_IDS.put(R.id.ivNoPhoto, 4);
        VIEW_IDS.put(R.id.llbottomShadow, 5);
        VIEW_IDS.put(R.id.ltopShadow, 6);
        VIEW_IDS.put(R.id.rlSelfPhoto, 7);
        VIEW_IDS.put(R.id.llselfPhoto, 8);
        VIEW_IDS.put(R.id.imgSelfPhotocount, 9);
        VIEW_IDS.put(R.id.txtSelfphotocount, 10);
        VIEW_IDS.put(R.id.tvPrimeIcon, 11);
        VIEW_IDS.put(R.id.tvManagePhotoAdd, 12);
        VIEW_IDS.put(R.id.tvViewParentContact, 13);
        VIEW_IDS.put(R.id.llPrfReq, 14);
        VIEW_IDS.put(R.id.btn_img_req, 15);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, because there are no variables to set.
        return false;
    }
}
