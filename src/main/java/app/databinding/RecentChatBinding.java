/*
 * Concrete binding for a recent-chat screen that nests an included connection-timeout binding. Its
 * own dirty bits mark the initial bind (0x4) and a change reported by the included binding (0x1).
 * executeBindings() clears them and then runs the child's bindings, and hasPendingBindings() is
 * true when either this binding or the child has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;

public final class RecentChatBinding extends RecentChatBindingBase {

    /**
     * One include: the connection_timeout layout, whose parent view sits in slot 1 and whose
     * binding goes in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 and 4 hold the list and the progress bar; the size of 5 covers slots 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                1
                , new String[]{"connection_timeout"}
                , new int[]{2}
                , new int[]{R.layout.connection_timeout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyRecentChat, 3);
        sViewsWithIds.put(R.id.pbRecentChat, 4);
    }

    /**
     * Starts at 0, so before invalidateAll() only the child's state decides hasPendingBindings().
     */
    public long _dirtyFlags;


    public RecentChatBinding(DataBindingComponent bindingComponent, View root,
                             ConnectionTimeoutBinding connectionTimeout, ConstraintLayout rootLayout,
                             ConstraintLayout contentLayout) {
        super(bindingComponent, root, connectionTimeout, rootLayout, contentLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this._dirtyFlags = 0;
        }
        // The child is executed on every pass, whatever bits were set, so its own dirty state
        // decides whether it does work.
        executeBindingsOn(connectionTimeout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (_dirtyFlags != 0) {
                return true;
            }
        }
        if (this.connectionTimeout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with the initial-bind flag, then marks the child dirty
            // too, so both rebind on the next pass.
            _dirtyFlags = 0x4L;
        }
        connectionTimeout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeConnectionTimeout((ConnectionTimeoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConnectionTimeout(ConnectionTimeoutBinding ConnectionTimeout, int fieldId) {
        // Only field id 0 of the child sets bit 0x1 and returns true. Other ids return false and
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this._dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
