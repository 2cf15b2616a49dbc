/*
 * Completes TrustCardBase for a layout with no binding expressions. The constructor forwards
 * sixteen already-found views unchanged, and executeBindings only clears the dirty flag. The
 * static map records slot indices 1 to 16 for the card, its texts, images, buttons, the consent
 * box and a guideline, leaving slot 0 for the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomCheckBox;
import com.google.android.material.card.MaterialCardView;

public final class TrustCardBinding extends TrustCardBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Button slots run One, Two, Three, Six, Four, Five in the order they are listed, not in
        // numeric order of their names.
        sViewsWithIds.put(R.id.trust_ProfileCard, 1);
        sViewsWithIds.put(R.id.imgTrustRight, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtContentOne, 4);
        sViewsWithIds.put(R.id.imgTrustCheckOne, 5);
        sViewsWithIds.put(R.id.txtContentTwo, 6);
        sViewsWithIds.put(R.id.btnOne, 7);
        sViewsWithIds.put(R.id.btnTwo, 8);
        sViewsWithIds.put(R.id.btnThree, 9);
        sViewsWithIds.put(R.id.btnSix, 10);
        sViewsWithIds.put(R.id.imgTrustCheckTwo, 11);
        sViewsWithIds.put(R.id.txtContentThree, 12);
        sViewsWithIds.put(R.id.btnFour, 13);
        sViewsWithIds.put(R.id.btnFive, 14);
        // The consent field pairs with the idconsent id; the guideline has a slot but no field.
        sViewsWithIds.put(R.id.idconsent, 15);
        sViewsWithIds.put(R.id.guideline, 16);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only after invalidateAll, since the flag starts at 0 and the constructor does
            // not invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1; because executeBindings tests no bits, any nonzero
                // value only marks the binding as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TrustCardBinding(DataBindingComponent bindingComponent, View root, AppCompatButton btnFive, AppCompatButton btnFour, AppCompatButton btnOne, AppCompatButton btnSix, AppCompatButton btnThree, AppCompatButton btnTwo, CustomCheckBox consent, ImageView imgTrustCheckOne, ImageView imgTrustCheckTwo, ImageView imgTrustRight, LinearLayout llTrust, MaterialCardView trustProfileCard, TextView txtContentOne, TextView txtContentThree, TextView txtContentTwo, TextView txtTitle) {
        // Arguments follow the same alphabetical order that the superclass constructor expects.
        super(bindingComponent, root, btnFive, btnFour, btnOne, btnSix, btnThree, btnTwo, consent, imgTrustCheckOne,
                imgTrustCheckTwo, imgTrustRight, llTrust, trustProfileCard, txtContentOne, txtContentThree,
                txtContentTwo, txtTitle);
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the layout declares no variables.
        return false;
    }
}
