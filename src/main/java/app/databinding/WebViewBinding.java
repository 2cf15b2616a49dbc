/*
 * Binding for a web view screen with an app bar and an included toolbar binding; it has no
 * variables and hands the real work to the toolbar binding. Bit 1 marks a change reported by the
 * toolbar as local field 0, and bit 2 marks a full invalidation. executeBindings clears both bits
 * and runs the toolbar's bindings, and hasPendingBindings also asks the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;

public final class WebViewBinding extends WebViewBindingBase {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;

    public WebViewBinding(
            DataBindingComponent confString,
            View view,
            AppBarLayout appBar,
            AbstractToolbarBinding toolbar,
            WebView webView
    ) {
        super(confString, view, appBar, toolbar, webView);
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // Only zero versus nonzero matters here, since executeBindings does not test
            // individual bits.
            mDirtyFlags = 2L;
        }

        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (toolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0L;
        }

        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {

        // Local field 0 is the toolbar binding; other ids are not observed.
        if (i == 0) {

            return onChangeToolbar(
                    (AbstractToolbarBinding) obj,
                    fieldId
            );
        }

        return false;
    }

    private boolean onChangeToolbar(AbstractToolbarBinding toolbar, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    static {

        // Four slots: the app_toolbar include sits inside the view at slot 1 and its binding takes
        // slot 2, with the web view at slot 3.
        INCLUDES = new IncludedLayouts(4);

        INCLUDES.setIncludes(
                1,
                new String[]{"app_toolbar"},
                new int[]{2},
                new int[]{R.layout.app_toolbar}
        );

        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(
                R.id.webView,
                3
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
