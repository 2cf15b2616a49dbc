/*
 * Binds the login form: mapBindings fills 17 slots, the typed views go to AccountFormBinding, and
 * taps on five views reach the AuthRequestManager view model through numbered ClickListener
 * callbacks. dirtyFlags uses bit 1 for a new view model and bit 2 for a full invalidate, and only
 * bit 2 makes executeBindings attach the listeners. Because onClick reads viewModel at tap time,
 * setViewModel needs no listener rebinding, and taps before a view model is set do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.ClickListener;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import login.AuthRequestManager;

public final class LoginBinding2 extends AccountFormBinding implements ClickListener.ClickHandler {

    /**
     * Maps the eleven non-clickable view ids to slots 6 to 16 of the 17-slot array that
     * mapBindings fills.
     */
    public static final SparseIntArray viewIds;

    /**
     * Each callback carries the source id that onClick receives; all five are built in the
     * constructor before invalidateAll, so the first executeBindings never attaches a null
     * listener.
     */
    public final ClickListener clickCallback5;

    public final ClickListener clickCallback3;

    public final ClickListener clickCallback4;

    public final ClickListener clickCallback1;

    public final ClickListener clickCallback2;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.main_layout, 6);
        viewIds.put(R.id.img_logo, 7);
        viewIds.put(R.id.tv_title, 8);
        viewIds.put(R.id.txt_matriid_layout, 9);
        viewIds.put(R.id.txt_matriid, 10);
        viewIds.put(R.id.txt_pwd_layout, 11);
        viewIds.put(R.id.txt_pwd, 12);
        viewIds.put(R.id.txt_webpath_layout, 13);
        viewIds.put(R.id.txt_webpath, 14);
        viewIds.put(R.id.layout_forgot, 15);
        viewIds.put(R.id.divider, 16);
    }

    public LoginBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 17-slot array from root's view tree, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIds));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CustomTextView) bindings[2],
                (ImageView) bindings[1],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[5],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[8],
                (CustomEditText) bindings[10],
                (TextInputLayout) bindings[9],
                (CustomEditText) bindings[12],
                (TextInputLayout) bindings[11],
                (CustomEditText) bindings[14],
                (TextInputLayout) bindings[13]);        // There are 17 slots; 0 is the root ScrollView, 1 to 5 are the clickable views, and 6 to
        // 16 come from viewIds.
                // Views that get no field are still cast to check the layout's view types.
        View divider = (View) bindings[16];
        ImageView logoImage = (ImageView) bindings[7];
        ConstraintLayout forgotLayout = (ConstraintLayout) bindings[15];
        CustomTextView titleView = (CustomTextView) bindings[2];
        ConstraintLayout mainLayout = (ConstraintLayout) bindings[6];
        // Clearing these tags and then calling setRootTag leaves root tagged with this binding
        // instead of the layout's binding tags.
        titleText.setTag((Object) null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        photoImage.setTag((Object) null);
        firstLabel.setTag((Object) null);
        secondLabel.setTag((Object) null);
        thirdLabel.setTag((Object) null);
        setRootTag(root);
        // Ids 1 to 5 match the onClick branches; executeBindings pairs id 1 with photoImage, 2
        // with titleText, 3 with thirdLabel, 4 with firstLabel and 5 with secondLabel.
        clickCallback5 = new ClickListener(this, 5);
        clickCallback3 = new ClickListener(this, 3);
        clickCallback4 = new ClickListener(this, 4);
        clickCallback1 = new ClickListener(this, 1);
        clickCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        AuthRequestManager authRequestManager;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5 && (authRequestManager = this.viewModel) != null) {
                            authRequestManager.publishView(callbackArg_0);
                        }
                    } else if (this.viewModel != null) {
                        this.viewModel.publishView(callbackArg_0);
                    }
                } else if (this.viewModel != null) {
                    this.viewModel.publishView(callbackArg_0);
                }
            } else if (this.viewModel != null) {
                this.viewModel.publishView(callbackArg_0);
            }
        } else if (this.viewModel != null) {
            this.viewModel.publishView(callbackArg_0);
        }
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during binding stays
        // pending for the next pass.
        long flags = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the invalidate bit attaches listeners; after setViewModel alone, flags is 1, 1 & 2
        // is 0, and nothing is reattached.
        if ((flags & 2) != 0) {
            this.titleText.setOnClickListener(this.clickCallback2);
            this.photoImage.setOnClickListener(this.clickCallback1);
            this.firstLabel.setOnClickListener(this.clickCallback4);
            this.secondLabel.setOnClickListener(this.clickCallback5);
            this.thirdLabel.setOnClickListener(this.clickCallback3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Overwrites any pending bits with 2; bit 1 drives no work in executeBindings, so nothing
        // is lost.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(AuthRequestManager authRequestManager) {
        this.viewModel = authRequestManager;
        synchronized (this) {
            // Bit 1 marks the view model change; executeBindings clears it without reattaching
            // listeners, since onClick reads viewModel at tap time.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; a non-null value of another type makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((AuthRequestManager) variable);
            return true;
        }
        return false;
    }
}
