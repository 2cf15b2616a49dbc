/*
 * Binds a navigation-drawer contact screen on top of AbstractNavigationDrawerBinding, mapping
 * thirteen slots that include an app_toolbar layout nested in the app bar. Four ClickListeners,
 * with source ids 1 to 4, are attached to thirdEdit, fourthEdit, leftIcon and rightIcon whenever
 * bit 0x2 is dirty, which invalidateAll sets. Every click forwards the tapped view to
 * apiObservable.notifyView, and apiObservable is read at click time. Because of that,
 * setApiObservable only marks bit 0x1 and notifies observers, with no listener reattachment. The
 * toolbar is a contained binding that executeBindings runs and hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.api.observer.ApiObservable;
import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

import listeners.ClickListener;

public final class ParentContactBinding extends AbstractNavigationDrawerBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The app_toolbar include sits inside the app bar in slot 1, and its binding fills slot 6.
        sIncludes.setIncludes(1, new String[] {"app_toolbar"}, new int[] {6}, new int[] {R.layout.app_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 6 are absent from this map; they are filled from layout tags and from the
        // include instead.
        sViewsWithIds.put(R.id.drawerLayout, 7);
        sViewsWithIds.put(R.id.edit_mobile_editText, 8);
        sViewsWithIds.put(R.id.tvParentContactlbl, 9);
        sViewsWithIds.put(R.id.llParentContact, 10);
        sViewsWithIds.put(R.id.edit_parent_contactnumber, 11);
        sViewsWithIds.put(R.id.editmobile_right_sliding_frameLayout, 12);
    }
    // views
    public final AbstractToolbarBinding appToolbar;
    // listeners
    public final ClickListener clickListenerOne;
    /**
     * Ids run 1 to 4 in the order One, Two, Three, Four; onClick receives the id of whichever
     * listener fired.
     */
    public final ClickListener clickListenerThree;
    public final ClickListener clickListenerFour;
    public final ClickListener clickListenerTwo;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so a bit set during this pass survives to the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 alone, set by setApiObservable, does not reattach the listeners, because each
        // one resolves apiObservable only when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            // Listener three goes on fourthEdit and listener four on rightIcon; the ids only
            // decide which case of onClick runs.
            this.thirdEdit.setOnClickListener(this.clickListenerOne);
            this.fourthEdit.setOnClickListener(this.clickListenerThree);
            this.leftIcon.setOnClickListener(this.clickListenerTwo);
            this.rightIcon.setOnClickListener(this.clickListenerFour);
        }
        // The contained toolbar is updated within this same pass.
        executeBindingsOn(appToolbar);
    }

    public ParentContactBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private ParentContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (DrawerLayout) bindings[7]
            , (CustomEditText) bindings[8]
            , (CustomEditText) bindings[11]
            , (FrameLayout) bindings[12]
            , (CustomEditText) bindings[2]
            , (CustomEditText) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[10]
            , (CustomTextView) bindings[9]
            );
        // The views that carried binding tags have them cleared now that mapping is done.
        this.appBar.setTag(null);
        this.thirdEdit.setTag(null);
        this.fourthEdit.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        // The root ConstraintLayout has no field of its own here and is only untagged.
        ConstraintLayout containingTag = (ConstraintLayout) bindings[0];
        containingTag.setTag(null);
        this.appToolbar = (AbstractToolbarBinding) bindings[6];
        if (appToolbar != null) {
            setContainedBinding(appToolbar);
        }
        setRootTag(root);
        // listeners
        clickListenerOne = new ClickListener(this, 1);
        clickListenerThree = new ClickListener(this, 3);
        clickListenerFour = new ClickListener(this, 4);
        clickListenerTwo = new ClickListener(this, 2);
        invalidateAll();
    }
    // Listeners
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // All four cases forward the view the same way; the observer receives only the view, so it
        // must tell the controls apart by the view itself.
        switch(sourceId) {
            case 3: {
                // A click that arrives before an ApiObservable is set, or after it is set to null,
                // is dropped.
                if (apiObservable != null) {
                    apiObservable.notifyView(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (apiObservable != null) {
                    apiObservable.notifyView(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (apiObservable != null) {
                    apiObservable.notifyView(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (apiObservable != null) {
                    apiObservable.notifyView(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which on its own makes executeBindings
                // attach every listener.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so it rebinds in the same pass.
        appToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as irrelevant.
        return false;
    }
    @Override
    public final void setApiObservable(ApiObservable apiObservable) {
        // Stores into the superclass field that onClick reads.
        this.apiObservable = apiObservable;
        synchronized(this) {
            // Bit 0x1 records the change for hasPendingBindings; executeBindings has no branch for
            // it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that the apiObservable property changed.
        notifyPropertyChanged(BR.apiObservable);
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.apiObservable is accepted; any other id returns false and leaves state
        // unchanged.
        if (BR.apiObservable == variableId) {
            setApiObservable((ApiObservable) variable);
            return true;
        }
        return false;
    }
}
