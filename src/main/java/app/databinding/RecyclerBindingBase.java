/*
 * Base binding for a layout whose only exposed view is a RecyclerView, which the constructor
 * stores once. It registers no observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
