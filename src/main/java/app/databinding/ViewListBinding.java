/*
 * Binds a list row whose only state is dirtyFlags. invalidateAll() sets the flag to 2 and requests
 * a rebind, hasPendingBindings() reports it, and executeBindings() clears it. No view is written
 * and multiLoginViewModel is never read here, so binding never changes the row's text or divider.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ViewListBinding extends ViewListBaseBinding {

          public long dirtyFlags;
          public static final SparseIntArray viewIds;

     static {
          viewIds = new SparseIntArray();
          viewIds.put(R.id.tv_view, 1);
          // tv_view is slot 1 and div_view_list is slot 2.
          viewIds.put(R.id.div_view_list, 2);
    }

     /**
      * divViewList comes before tvView. It becomes the base's divider, and tvView becomes
      * titleView.
      */
     public ViewListBinding(DataBindingComponent bindingComponent, View root, View divViewList, TextView tvView) {
        super(bindingComponent, root, divViewList, tvView);
        }

     @Override
     public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        synchronized (this) {
            // 2 marks the binding dirty, and requestRebind() schedules the pass.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so false is returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
