package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding base for the camera screen: app bar, capture button, thumbnails, the toolbar include and
 * the bottom-sheet gallery include.
 */
public abstract class CameraBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as the ScrollListBinding base, so any subclass can be passed here,
     * BottomSheetGalleryBinding among them.
     */
    @NonNull
    public final ScrollListBinding galleryInclude;

    @NonNull
    public final ImageView captureButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout cameraLayout;

    @NonNull
    public final RecyclerView thumbList;

    /**
     * This is the toolbar include's binding, not a view.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarInclude;

    @NonNull
    public final TextView subTitle;

    /**
     * The arguments are positional; the two include bindings and the views must come in exactly
     * this order.
     */
    public CameraBaseBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar,
                             ScrollListBinding galleryInclude, ImageView captureButton,
                             CoordinatorLayout coordinatorLayout, ConstraintLayout cameraLayout,
                             RecyclerView thumbList, AbstractToolbarBinding toolbarInclude, TextView subTitle) {
        // Reserves two local fields, so ids that the subclass observes must be 0 or 1.
        super(bindingComponent, root, 2);
        this.appBar = appBar;
        this.galleryInclude = galleryInclude;
        this.captureButton = captureButton;
        this.coordinatorLayout = coordinatorLayout;
        this.cameraLayout = cameraLayout;
        this.thumbList = thumbList;
        this.toolbarInclude = toolbarInclude;
        this.subTitle = subTitle;
    }
}
