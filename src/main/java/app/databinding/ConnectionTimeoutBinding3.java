package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.community.matrimony.R;

/**
 * Binding for a connection-timeout layout with no variables.
 */
public final class ConnectionTimeoutBinding3 extends AbstractRootBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two views by id, placed after the root in slot 0.
        sViewsWithIds.put(R.ViewIds.imageView1, 1);
        sViewsWithIds.put(R.ViewIds.connection_timeout, 2);
    }

    public ConnectionTimeoutBinding3(androidx.databinding.e_2 bindingComponent, View root,
                                     ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout);

    }

    @Override
    public final void e() {
        synchronized (this) {
            // No data expressions, so only the pending flag is cleared.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Marks the binding dirty so the next frame runs execution once.
            dirtyFlags = 1;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
