package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.community.matrimony.R;

/**
 * Binding with no variables or observed fields, so the only state is the dirty flag set by invalidateAll().
 * The viewIds table maps layout ids to slot numbers.
 */
public final class HeaderListBinding extends RecyclerBindingBase {

          public long dirtyFlags;
          public static final SparseIntArray viewIds;

     static {
          viewIds = new SparseIntArray();
          viewIds.put(R.id.tv_header, 1);
          viewIds.put(R.id.tv_sub_header, 2);
          viewIds.put(R.id.recyclerview, 3);
    }

     public HeaderListBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
        }

     @Override
     public final void executeBindings() {
        // Nothing to push to the views, so executing bindings only clears the pending flag.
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
            // Setting 2 marks everything dirty. requestRebind() then asks for a rebind, and executeBindings() clears the
            // flag again.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
