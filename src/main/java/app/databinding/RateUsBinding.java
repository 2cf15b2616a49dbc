/*
 * Binds the rate-us feedback form: mapBindings fills 14 slots, the constructor passes the typed
 * views to FeedbackFormBinding, and four numbered ClickListener callbacks send taps on the star
 * icon, skip, submit and cancel buttons to FeedbackViewModel.handleClick. dirtyFlags uses bit 1
 * for a new view model and bit 2 for a full invalidate, and only bit 2 attaches the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.ClickListener;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;

import viewmodel.FeedbackViewModel;

public final class RateUsBinding extends FeedbackFormBinding implements ClickListener.ClickHandler
{
    /**
     * Maps nine view ids to slots 5 to 13, leaving slot 0 for the root ConstraintLayout and 1 to 4
     * for the clickable views.
     */
    public static final SparseIntArray viewIds;
    public final ClickListener submitClickCallback;
    public final ClickListener cancelClickCallback;
    public final ClickListener starClickCallback;
    public final ClickListener skipClickCallback;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cons1, 5);
        viewIds.put(R.id.rateus_emoji, 6);
        viewIds.put(R.id.rating_bar, 7);
        viewIds.put(R.id.customTextView2, 8);
        viewIds.put(R.id.customTextView, 9);
        viewIds.put(R.id.cons2, 10);
        viewIds.put(R.id.feedbackdesc, 11);
        viewIds.put(R.id.feedbackLabel, 12);
        viewIds.put(R.id.feedbackTitle, 13);
    }

    public RateUsBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No included layouts are passed, so mapBindings fills the slots only with views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, (ViewDataBinding.IncludedLayouts)null, RateUsBinding.viewIds));
    }

    private RateUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout)bindings[5], (ConstraintLayout)bindings[10], (CustomTextView)bindings[8], (CustomTextView)bindings[12], (CustomTextView)bindings[13], (CustomEditText)bindings[11], (CustomButton)bindings[4], (CustomButton)bindings[3], (ImageView)bindings[1], (ImageView)bindings[6], (RatingBar)bindings[7], (CustomButton)bindings[2]);
        final ConstraintLayout cons1 = (ConstraintLayout)bindings[5];
        final ConstraintLayout cons2 = (ConstraintLayout)bindings[10];
        final CustomTextView customTextView = (CustomTextView)bindings[9];
        // Clearing the tags of the four clickable views and root, then calling setRootTag, leaves
        // root tagged with this binding.
        this.cancelButton.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.submitButton.setTag((Object)null);
        this.starIcon.setTag((Object)null);
        this.skipButton.setTag((Object)null);
        this.setRootTag(root);
        // Source ids are 1 for the star icon, 2 for skip, 3 for submit and 4 for cancel, as paired
        // in executeBindings; all are built before invalidateAll so no null listener is attached.
        this.submitClickCallback = new ClickListener(this, 3);
        this.cancelClickCallback = new ClickListener(this, 4);
        this.starClickCallback = new ClickListener(this, 1);
        this.skipClickCallback = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                if (this.viewModel != null) {
                    this.viewModel.handleClick(callbackArg_0);
                    break;
                }
                break;
            }
            case 2: {
                if (this.viewModel != null) {
                    this.viewModel.handleClick(callbackArg_0);
                    break;
                }
                break;
            }
            case 3: {
                if (this.viewModel != null) {
                    this.viewModel.handleClick(callbackArg_0);
                    break;
                }
                break;
            }
            case 4: {
                if (this.viewModel != null) {
                    this.viewModel.handleClick(callbackArg_0);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and reset under the lock, so later changes stay pending for the next
        // pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 from invalidateAll attaches listeners; after setViewModel alone, flags is 1,
        // 1 & 2 = 0, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.cancelButton.setOnClickListener(this.cancelClickCallback);
            this.submitButton.setOnClickListener(this.submitClickCallback);
            this.starIcon.setOnClickListener(this.starClickCallback);
            this.skipButton.setOnClickListener(this.skipClickCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 2, since bit 1 drives no work in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(final FeedbackViewModel feedbackViewModel) {
        this.viewModel = feedbackViewModel;
        synchronized (this) {
            // Bit 1 marks the new view model; no listener needs rebinding because onClick reads
            // viewModel on each tap.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.viewModel; a non-null value of another type makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
            return true;
        }
        return false;
    }
}
