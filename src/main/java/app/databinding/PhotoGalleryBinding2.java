/*
 * Binds a photo gallery screen. It maps nineteen views with mapBindings(), passes them to the base
 * class, and routes eight clickable views to the gallery view model through numbered click
 * callbacks. invalidateAll(), called at the end of the constructor, sets bit 2, so the next
 * executeBindings() attaches all eight listeners. setViewModel() only stores the model and sets
 * bit 1, and each click reads the model at the moment it happens. While no view model is set,
 * clicks do nothing. Most clicks pass the view to the model's onClick(); one calls callApi() and
 * one enqueues a request built here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.helpers.CustomTextView;
import com.brinora.utils.Constants;
import com.brinora.utils.ExtendedViewPager;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.viewmodel.photogallery.PhotoGalleryViewModel;

import java.util.ArrayList;

import listeners.ClickListener;
import retrofit2.Call;

public final class PhotoGalleryBinding2 extends PhotoGalleryBinding implements ClickListener.ClickHandler {
    /**
     * Views found by id fill binding slots 9 to 18. Slots 0 to 8 come from binding tags, and the
     * layout includes no other layouts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set so the first pass treats all state as dirty; invalidateAll() then narrows it
     * to the single bit executeBindings() checks.
     */
    public long mDirtyFlags = -1L;


    /**
     * Each callback carries its number as the sourceId passed to onClick(), which switches on it.
     * The numbers must match the cases there.
     */
    public final ClickListener mCallback7;


    public final ClickListener mCallback5;


    public final ClickListener mCallback2;


    public final ClickListener mCallback8;


    public final ClickListener mCallback6;


    public final ClickListener mCallback4;


    public final ClickListener mCallback3;


    public final ClickListener mCallback1;


    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.galleryProgress, 10);
        sViewsWithIds.put(R.id.pager, 11);
        sViewsWithIds.put(R.id.llDots, 12);
        sViewsWithIds.put(R.id.tvPhotoCount, 13);
        sViewsWithIds.put(R.id.galleryBottomLayout, 14);
        sViewsWithIds.put(R.id.shty_or_del_valid_pri_image, 15);
        sViewsWithIds.put(R.id.shrt_or_del_valid_pri_text, 16);
        sViewsWithIds.put(R.id.send_intr_or_del_image, 17);
        sViewsWithIds.put(R.id.send_intr_or_del_text, 18);
    }

    /**
     * Callers pass the inflated root view; the private constructor then receives the array of
     * views found in it.
     */
    public PhotoGalleryBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nineteen slots, one for each mapped view, and null means there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private PhotoGalleryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the base constructor's parameter order. A cast throws
        // ClassCastException if a view's type differs from the one expected.
        super(bindingComponent, root
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[6]
                , (CustomTextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[10]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[0]
                , (ExtendedViewPager) bindings[11]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[17]
                , (CustomTextView) bindings[18]
                , (CustomTextView) bindings[16]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[15]
                , (CustomTextView) bindings[13]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[1]
        );
        // Clears the binding tags that mapBindings() read from the tagged views.
        this.bottomLayout.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.tabsLayout.setTag(null);
        this.controlsLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.likeText.setTag(null);
        this.commentText.setTag(null);

        // Stores this binding on the root view, where DataBindingUtil lookups can find it.
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 5);
        mCallback2 = new ClickListener(this, 2);
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // invalidate all observable fields
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit that setViewModel() sets while
        // the views update survives for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll(), so listeners are attached on the first bind or after a full
        // invalidate, not when the view model changes.
        if ((dirtyFlags & 2L) != 0) {
            // batch bind complete object/field read, update all tagged properties
            this.bottomLayout.setOnClickListener(mCallback6);
            this.titleText.setOnClickListener(mCallback2);
            this.countText.setOnClickListener(mCallback4);
            this.subtitleText.setOnClickListener(mCallback3);
            this.controlsLayout.setOnClickListener(mCallback8);
            this.actionsLayout.setOnClickListener(mCallback7);
            this.likeText.setOnClickListener(mCallback5);
            this.commentText.setOnClickListener(mCallback1);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including the view model bit 1 that executeBindings() never reads, counts as work
            // still to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them, which drops a pending view model bit;
            // executeBindings() does not read that bit.
            mDirtyFlags = 2L;
        }
        // requestRebind() schedules the bind pass instead of running executeBindings() inline.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // No local field reports a change, so observable fields never trigger a rebind
                // here.
                return false;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A sourceId outside 1 to 8 matches no case and has no effect.
        switch (sourceId) {
            case 1:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhotoGalleryViewModel viewModel = photoGalleryViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 2:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhotoGalleryViewModel viewModel = photoGalleryViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Callback 2, on the title text, calls the model's callApi() instead of
                    // passing the clicked view.
                    viewModel.callApi();
                }
                break;
            }
            case 3:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhotoGalleryViewModel viewModel = photoGalleryViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 4:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhotoGalleryViewModel viewModel = photoGalleryViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 5:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhotoGalleryViewModel viewModel = photoGalleryViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 6:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhotoGalleryViewModel viewModel = photoGalleryViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Builds the parameter list in this order: Constants.MATRIID,
                    // viewModel.profileMatriId, then the two fixed strings.
                    ArrayList<String> arrayList =null;
                    arrayList=new ArrayList<String>();
                    arrayList.add(Constants.MATRIID);
                    arrayList.add(viewModel.profileMatriId);
                    arrayList.add("Test");
                    arrayList.add("getAssistedInfo");
                    // The same code 20021 is passed to the URL builder, to the parameter builder
                    // and to AddToEnqueue, so changing it means changing all three.
                    Call<CommonParser> callObject = viewModel.apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20021), WebServiceUrlParameters.getInstance().getRetroFitParameters(arrayList, 20021));
                    // The response goes to the view model's apiListener and is not handled in this
                    // class.
                    RetrofitConnect.getInstance().AddToEnqueue(callObject, viewModel.apiListener, 20021);
                }
                break;
            }
            case 7:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhotoGalleryViewModel viewModel = photoGalleryViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 8:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhotoGalleryViewModel viewModel = photoGalleryViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public final void setViewModel(PhotoGalleryViewModel ViewModel) {
        this.photoGalleryViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the view model as changed; notifyPropertyChanged then notifies observers of the field
            // with id 3 and requestRebind() asks for a rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted. A value of another type for that id makes the cast
        // throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((PhotoGalleryViewModel) variable);
            return true;
        }
        return false;
    }
}
