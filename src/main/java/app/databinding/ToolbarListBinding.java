/*
 * Binds a layout whose ids toolbar, recyclerview, loading and connection_timeout_id take slots 1
 * to 4. It handles no variables or observed fields. invalidateAll() sets dirtyFlags to 2 and
 * requests a rebind, and executeBindings() resets the flag to 0 without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.community.matrimony.R;

public final class ToolbarListBinding extends ViewDataBindingBase {

          public long dirtyFlags;
          public static final SparseIntArray viewIds;

     static {
          viewIds = new SparseIntArray();
          viewIds.put(R.id.toolbar, 1);
          viewIds.put(R.id.recyclerview, 2);
          viewIds.put(R.id.loading, 3);
          viewIds.put(R.id.connection_timeout_id, 4);
    }

     /**
      * Unlike the sibling bindings, the caller chooses localFieldCount and passes the component as
      * an Object. Both go straight to the base.
      */
     public ToolbarListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
            // 2 marks the binding as needing a pass, and requestRebind() requests it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Always false whatever localFieldCount was given, since no local field id is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are declared, so every one is refused.
        return false;
    }
}
