/*
 * Declares typed references to the eighteen views of a gallery layout, including linear layouts,
 * text views, a progress bar, an ExtendedViewPager and image views, plus a bindable
 * PhotoGalleryViewModel, and leaves the setter and rebinding to a subclass. The constructor stores
 * each argument in its final field and passes 0 observed local fields to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomTextView;
import com.brinora.utils.ExtendedViewPager;
import com.brinora.viewmodel.photogallery.PhotoGalleryViewModel;

public abstract class PhotoGalleryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final CustomTextView titleText;
    /**
     * Two count views exist: countText, a TextView taken from photoCountText, and counterText, a
     * CustomTextView taken from photoCountTextView.
     */
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final LinearLayout thumbsLayout;
    @NonNull
    public final LinearLayout tabsLayout;
    @NonNull
    public final ExtendedViewPager photoPager;
    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final CustomTextView captionText;
    @NonNull
    public final CustomTextView counterText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final CustomTextView shareText;
    @NonNull
    public final CustomTextView likeText;
    @NonNull
    public final CustomTextView commentText;
    /**
     * The setter for this variable is setViewModel(), not one named after the field.
     */
    public PhotoGalleryViewModel photoGalleryViewModel;

    public PhotoGalleryBinding(DataBindingComponent dataBindingComponentView, View rootView, LinearLayout topLayoutLinearLayoutId,
                               LinearLayout bottomLayoutLinearLayoutId, CustomTextView toolbarTitleText,
                               TextView photoCountText, TextView toolbarAddText, ProgressBar galleryProgressId,
                               LinearLayout galleryThumbLayout, LinearLayout bottomTabsLayout,
                               ExtendedViewPager galleryImageViewPager, LinearLayout topControlsLayout, ImageView backImageObj,
                               CustomTextView photoTitleTextView, CustomTextView photoCountTextView, LinearLayout bottomActionLayout,
                               ImageView shareImageView, CustomTextView shareImageTextView,
                               CustomTextView likeTextCustomTextView, CustomTextView commentCustomTextView) {
        super(dataBindingComponentView, rootView, 0);
        topLayout = topLayoutLinearLayoutId;
        bottomLayout = bottomLayoutLinearLayoutId;
        // Several parameters are renamed on storage: toolbarTitleText becomes titleText,
        // toolbarAddText subtitleText, topControlsLayout controlsLayout, photoTitleTextView
        // captionText and backImageObj backButton, so arguments must follow this order.
        titleText = toolbarTitleText;
        countText = photoCountText;
        subtitleText = toolbarAddText;
        loadingBar = galleryProgressId;
        thumbsLayout = galleryThumbLayout;
        tabsLayout = bottomTabsLayout;
        photoPager = galleryImageViewPager;
        controlsLayout = topControlsLayout;
        backButton = backImageObj;
        captionText = photoTitleTextView;
        counterText = photoCountTextView;
        actionsLayout = bottomActionLayout;
        shareButton = shareImageView;
        shareText = shareImageTextView;
        likeText = likeTextCustomTextView;
        commentText = commentCustomTextView;
    }

    /**
     * Takes the model that photoGalleryViewModel holds; whether it rebinds any view depends on the
     * implementation.
     */
    public abstract void setViewModel(PhotoGalleryViewModel viewModel);

}
