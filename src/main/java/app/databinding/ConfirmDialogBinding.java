package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

/**
 * Binding for a confirm dialog with a header, a sub-header and two action texts. It has no
 * variables or listeners.
 */
public final class ConfirmDialogBinding extends StatusTextBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_header, 1);
        VIEWS_WITH_IDS.put(R.id.tv_sub_header, 2);
        VIEWS_WITH_IDS.put(R.id.tv_enable, 3);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 4);
    }

    public long dirtyFlags;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, TextView cancelText,
            TextView enableText, TextView headerText, TextView subHeaderText) {
        super(bindingComponent, root, cancelText, enableText, headerText, subHeaderText);
    }

    @Override
    public final void e() {
        synchronized (this) {
            // Nothing is bound, so this only clears the flags.
            this.dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Sets the single initial-bind bit that j() reports as pending.
            dirtyFlags = 0x1;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
