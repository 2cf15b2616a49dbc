/*
 * Concrete binding for a web view screen under an app bar that includes a toolbar layout. Bit 0x4
 * marks the initial bind and 0x1 a change in the toolbar binding. executeBindings() clears the
 * bits and then runs the toolbar's bindings, and pending work in either binding counts as pending
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;

    public final class WebViewBinding2 extends AppBarWebViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the include's parent in slot 1, the app_toolbar binding in slot 2 and the
        // web view in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                1
                , new String[]{"app_toolbar"}
                , new int[]{2}
                , new int[]{R.layout.app_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 3);
    }

    public long dirtyFlags;

    public WebViewBinding2(DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout,
            AbstractToolbarBinding appToolbar, WebView webView) {
        super(bindingComponent, root, appBarLayout, appToolbar, webView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0;
        }
        // Runs on every pass, so the toolbar binding applies whatever it has pending.
        executeBindingsOn(appToolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites earlier bits instead of adding to them; any nonzero value counts as
            // pending.
            dirtyFlags = 0x4;
        }
        // Marks the toolbar dirty as well, so the next pass rebinds both.
        appToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeAppToolbar((AbstractToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppToolbar(AbstractToolbarBinding AppToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since no variable is handled here.
        return false;
    }
}
