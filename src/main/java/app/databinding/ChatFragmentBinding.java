/*
 * Builds the chat binding from an inflated root. mapBindings walks the view tree with the static
 * include and id tables and fills a ten-slot array. The private constructor casts those slots into
 * the ChatBaseBinding fields and attaches the included toolbar as a contained binding.
 * invalidateAll, hasPendingBindings and executeBindings each also act on that toolbar binding.
 * There are no variables, so executeBindings only clears the dirty flag and runs the toolbar's
 * pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ChatFragmentBinding extends ChatBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the app bar, 2 the included toolbar binding, and 3 to 9 the
        // id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The app_toolbar layout included under slot 1 is bound into slot 2, which later becomes
        // appToolbarBinding.
        sIncludes.setIncludes(1, new String[]{"app_toolbar"}, new int[]{2}, new int[]{R.layout.app_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvErrorMsg, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.txtChatUpgrade, 5);
        sViewsWithIds.put(R.id.btnPromoPay, 6);
        sViewsWithIds.put(R.id.tvWaitMsg, 7);
        sViewsWithIds.put(R.id.etMsg, 8);
        sViewsWithIds.put(R.id.ivSend, 9);
    }
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it
     * to 0x2.
     */
    public long mDirtyFlags = -1;
    public final AbstractToolbarBinding appToolbarBinding;

    public ChatFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChatFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[1], (AppCompatButton) bindings[6],
                (EditText) bindings[8], (ImageView) bindings[9], (RecyclerView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5]);
        // Clears the binding tags that mapBindings read, so these views no longer carry them.
        appBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        appToolbarBinding = (AbstractToolbarBinding) bindings[2];
        ViewDataBinding b = appToolbarBinding;
        if (b != null) {
            // Makes this binding the toolbar's container, so rebind requests from the toolbar are
            // routed through this binding.
            setContainedBinding(b);
        }
        setRootTag(root);
        // Must run after appToolbarBinding is assigned, because invalidateAll calls it; it marks
        // everything dirty and schedules the first pass.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appToolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending when only the toolbar has work, even if this
        // binding's own flag is zero.
        if (appToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, and it is only ever tested against zero.
            mDirtyFlags = 0x2L;
        }
        appToolbarBinding.invalidateAll();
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
