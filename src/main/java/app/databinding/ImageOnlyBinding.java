/*
 * Binding for a layout that is just one ImageView, held by AbstractImageBinding; it takes no
 * variables, so dirtyFlags is 1 only between invalidateAll and the next executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public final class ImageOnlyBinding extends AbstractImageBinding {
    public long dirtyFlags;

    public ImageOnlyBinding(DataBindingComponent bindingComponent, View root, ImageView photoImage) {
        super(bindingComponent, root, photoImage);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every variable id, telling the caller the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
