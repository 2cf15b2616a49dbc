package app.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding base for the gallery creation screen: the app bar, the photo grid and the toolbar include.
 */
public abstract class GalleryBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final GridView gridView;

    /**
     * This is the toolbar include's binding, not a view.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarInclude;

    public GalleryBaseBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar,
                              GridView gridView, AbstractToolbarBinding toolbarInclude) {
        // Reserves one local field, so any id the subclass observes must be 0.
        super(bindingComponent, root, 1);
        this.appBar = appBar;
        this.gridView = gridView;
        this.toolbarInclude = toolbarInclude;
    }
}
