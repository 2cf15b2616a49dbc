package app.databinding;

import android.view.View;

/**
 * Binding with no variables and no includes. It tracks only whether an invalidate happened.
 */
public final class PlaceholderBinding extends ViewDataBindingBase {

    public long dirtyFlags;

    public PlaceholderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
            // With nothing observed, 0x1 is the only bit and means everything invalidated.
            dirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void e() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
