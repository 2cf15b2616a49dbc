/*
 * Binds a popup layout with a clickable text view and a clickable button. The constructor maps six
 * slots, stores slot 2 as the text view and slot 1 as the button, creates two click callbacks and
 * calls invalidateAll(). Its bit 0x2 makes the next executeBindings() attach callback 2 to the
 * text view and callback 1 to the button. Both callbacks read the listener set by setListener() at
 * click time and pass it the clicked view, and they do nothing while no listener is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

import listeners.ClickListener;
import popup.ViewListener;

public final class PopupBinding extends PopupBindingBase implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds;


    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are views found by id. Slots 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.cons1, 3);
        sViewsWithIds.put(R.id.imgPopup, 4);
        sViewsWithIds.put(R.id.popupContent, 5);
    }

    @SuppressWarnings("this-escape")
    public PopupBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots, and null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CustomTextView) bindings[2],
                (CustomButton) bindings[1])
        ;
        // All bits set until invalidateAll() narrows them to 0x2.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings() read from these views.
        this.textView.setTag(null);
        this.button.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);

        // Stores this binding on the root view, where DataBindingUtil lookups can find it.
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        // invalidate all observable fields
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a setListener() call made during the
        // update keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.textView.setOnClickListener(this.mCallback2);
            this.button.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind() schedules the bind pass instead of running executeBindings() inline.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setListener() and invalidateAll() request
        // rebinds.
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both cases do the same thing: sourceId 1 comes from the button and 2 from the text view.
        // Any other id is ignored.
        switch (sourceId) {
            case 1: {
                // listener
                ViewListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // listener
                ViewListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public final void setListener(ViewListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed; executeBindings() never reads it, since clicks read the
            // field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the listener id is handled. A value of another type for that id makes the cast
        // throw ClassCastException.
        if (BR.listener == variableId) {
            setListener((ViewListener) variable);
            return true;
        }
        return false;
    }
}
