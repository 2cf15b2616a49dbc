/*
 * Base binding that holds a nested scroll view, an image and two recycler views supplied by a
 * concrete subclass, and observes no fields of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

public abstract class ScrollListBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    public ScrollListBinding(DataBindingComponent bindingComponent, View root,
                             NestedScrollView scrollView, ImageView imageView,
                             RecyclerView recyclerView, RecyclerView secondRecyclerView) {
        // Zero local observable fields are reserved. Callers must pass non-null views to keep the
        // fields' @NonNull annotations true.
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }
}
