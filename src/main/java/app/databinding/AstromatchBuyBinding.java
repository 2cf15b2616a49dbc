/*
 * Binds the screen's view tree to AstromatchBuyBase. The constructor walks the root with
 * mapBindings into seven numbered slots, and one slot receives the binding of an included toolbar
 * layout. The layout declares no variables, so the only work in executeBindings is to run the
 * included toolbar's bindings. The single dirty bit set by invalidateAll exists to force that
 * first pass. Bindings are pending while either this binding's own flag or the toolbar's pending
 * state is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class AstromatchBuyBinding extends AstromatchBuyBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root layout, 1 the app bar, 2 the included toolbar binding, and 3
        // to 6 the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The app_toolbar include sits inside the view in slot 1, and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(1, new String[] {"app_toolbar"}, new int[] {2}, new int[] {R.layout.app_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expressions; each id maps to the slot index that
        // mapBindings fills for that view.
        sViewsWithIds.put(R.id.txtItemOne, 3);
        sViewsWithIds.put(R.id.txtItemTwo, 4);
        sViewsWithIds.put(R.id.txtItemThree, 5);
        sViewsWithIds.put(R.id.btnBuyAstromatch, 6);
    }
    // views
    public final AbstractToolbarBinding appToolbar;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Brings the contained toolbar up to date in the same pass as this binding.
        executeBindingsOn(appToolbar);
    }

    public AstromatchBuyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

    private AstromatchBuyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[1]
            , (AppCompatButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        TextView txtItemOne = (TextView) bindings[3];
        CustomTextView txtItemThree = (CustomTextView) bindings[5];
        TextView txtItemTwo = (TextView) bindings[4];
        // Only the tagged views, the app bar and the root, have their binding tags cleared once
        // mapping is done.
        this.appBar.setTag(null);
        this.rootLayout.setTag(null);
        // setContainedBinding makes the toolbar defer its rebinds to this binding, which is why
        // executeBindings drives it through executeBindingsOn.
        this.appToolbar = (AbstractToolbarBinding) bindings[2];
        if (appToolbar != null) {
            setContainedBinding(appToolbar);
        }
        setRootTag(root);
        // Marks everything dirty so that the first frame runs executeBindings once.
        invalidateAll();
    }
    // Listeners
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        appToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the layout declares no variables, so every id is rejected.
        return false;
    }
}
