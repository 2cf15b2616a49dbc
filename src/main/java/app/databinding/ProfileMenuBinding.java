/*
 * Binds a MemberViewModel to a profile menu. Five values from the view model drive the text and
 * visibility of menu rows and the swap between content and a progress bar, and six click listeners
 * pass taps back to the view model. Field changes arrive through p(), which sets one dirty bit per
 * source, while setViewModel adds 0x20 and k() sets 0x40. e() snapshots and clears the bits,
 * recomputes only the values whose masks match, and then writes them to the views.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.community.matrimony.R;
import listeners.ClickListener;
import viewmodel.MemberViewModel;

public final class ProfileMenuBinding extends AbstractProfileMenuBinding implements ClickListener.ClickHandler {

    /**
     * Extra view ids are mapped to slots 10 to 13 of the 14-slot array. Slots 0 to 9 hold the
     * other views read in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each listener is built with this binding as its handler and a source id from 1 to 6, the
     * value handleClick switches on.
     */
    public final ClickListener mClickListener5;
    public final ClickListener mClickListener3;
    public final ClickListener mClickListener6;
    public final ClickListener mClickListener4;
    public final ClickListener mClickListener2;
    public final ClickListener mClickListener1;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Bit layout: 0x1 isProgress, 0x2 name, 0x4 emailId, 0x8 dob, 0x10 id, 0x20 view model
     * replaced, 0x40 full invalidation. The -1 start value is overwritten with 0x40 when the
     * constructor calls k().
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.textView7, 11);
        sViewsWithIds.put(R.id.textView14, 12);
        sViewsWithIds.put(R.id.view4, 13);
    }

    public ProfileMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings gathers 14 views from the inflated hierarchy into an Object array, using
        // sViewsWithIds for slots 10 to 13 and no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
                null, sViewsWithIds));
    }

    private ProfileMenuBinding(DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The array indexes passed up must match the view types and parameter order of the
        // superclass constructor, or a cast fails during construction.
        super(root, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[6], bindingComponent);

        final ImageView mboundView1 = (ImageView) bindings[2];
        final TextView mboundView2 = (TextView) bindings[4];
        final ImageView imageView2 = (ImageView) bindings[10];
        final TextView mboundView3 = (TextView) bindings[7];
        final TextView mboundView4 = (TextView) bindings[8];
        final TextView mboundView5 = (TextView) bindings[5];
        final TextView mboundView6 = (TextView) bindings[12];
        final TextView mboundView7 = (TextView) bindings[11];
        final TextView mboundView8 = (TextView) bindings[3];
        final TextView mboundView9 = (TextView) bindings[6];
        final View mboundView10 = (View) bindings[13];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags on the bound views are cleared once each view is held by reference.
        mboundView1.setTag(null);
        mboundView2.setTag(null);
        mboundView3.setTag(null);
        mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);

        // Slot 1 is the content layout that is hidden while loading, and slot 9 is the progress
        // bar shown in its place.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        progressBar = (ProgressBar) bindings[9];
        progressBar.setTag(null);

        r(root);
        // The listeners are created before k(), because the 0x40 pass in e() attaches them to the
        // views.
        mClickListener5 = new ClickListener(this, 5);
        mClickListener3 = new ClickListener(this, 3);
        mClickListener6 = new ClickListener(this, 6);
        mClickListener4 = new ClickListener(this, 4);
        mClickListener2 = new ClickListener(this, 2);
        mClickListener1 = new ClickListener(this, 1);
        k();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1: {
                MemberViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg0);
                }
                break;
            }
            case 2: {
                MemberViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg0);
                }
                break;
            }
            case 3: {
                MemberViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg0);
                }
                break;
            }
            case 4: {
                MemberViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg0);
                }
                break;
            }
            case 5: {
                MemberViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg0);
                }
                break;
            }
            case 6: {
                MemberViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg0);
                }
                break;
            }
        }
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        String viewModelId = null;
        int vgone1 = 0;
        String viewModelName = null;
        int vgone2Vgone = 0;
        int viewModelV8Vgone = 0;
        int viewModelV71 = 0;
        int viewModelStatusVgone = 0;
        String viewModelDesc = null;
        String viewModelStatus = null;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MemberViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1, so this block recomputes on a full invalidation, a new
            // view model, or an isProgress change.
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.databinding.k_2 viewModelIsProgress = null;
                if (viewModel != null) {
                    viewModelIsProgress = viewModel.isProgress;
                }
                // The slot numbers 0 to 4 used with s here must equal the localFieldId cases
                // handled in p().
                s(0, viewModelIsProgress);

                boolean viewModelIsProgressB = false;
                if (viewModelIsProgress != null) {
                    // A null view model or a null isProgress leaves the flag false, so the content
                    // stays visible and the progress bar stays gone.
                    viewModelIsProgressB = viewModelIsProgress.b;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelIsProgressB) {
                        dirtyFlags |= 0x10100L;
                    } else {
                        dirtyFlags |= 0x8080L;
                    }
                }
                // content is hidden while the progress bar is shown
                vgone1 = viewModelIsProgressB ? android.view.View.GONE : android.view.View.VISIBLE;
                vgone2Vgone = viewModelIsProgressB ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.databinding.l_2 viewModelName1 = null;
                if (viewModel != null) {
                    viewModelName1 = viewModel.name;
                }
                s(1, viewModelName1);

                if (viewModelName1 != null) {
                    viewModelName = (String) viewModelName1.b;
                }
                // TextUtils.isEmpty is true for null or zero-length text, so a missing name sets
                // mboundView2 to GONE instead of showing an empty row.
                boolean viewModelName1Empty = TextUtils.isEmpty(viewModelName);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelName1Empty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                viewModelV71 = viewModelName1Empty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // viewModelId carries the emailId text, not the id. The id's text goes to
            // viewModelStatus in the 0x70 block.
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.l_2 view = null;
                if (viewModel != null) {
                    view = viewModel.emailId;
                }
                s(2, view);
                if (view != null) {
                    viewModelId = (String) view.b;
                }
                boolean viewModelIdEmpty = TextUtils.isEmpty(viewModelId);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelIdEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                viewModelV8Vgone = viewModelIdEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The dob text goes into viewModelDesc and, unlike the other strings, never changes
            // any view's visibility.
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.l_2 viewModelDob = null;
                if (viewModel != null) {
                    viewModelDob = viewModel.dob;
                }
                s(3, viewModelDob);

                if (viewModelDob != null) {
                    viewModelDesc = (String) viewModelDob.b;
                }
            }
            // 0x70 covers the id field, whose text and visibility end up on mboundView9.
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.databinding.l_2 viewModelId1 = null;
                if (viewModel != null) {
                    viewModelId1 = viewModel.id;
                }
                s(4, viewModelId1);

                if (viewModelId1 != null) {
                    viewModelStatus = (String) viewModelId1.b;
                }
                boolean viewModelId1Empty = TextUtils.isEmpty(viewModelStatus);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelId1Empty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                viewModelStatusVgone = viewModelId1Empty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // click listeners are attached only after a full invalidation
        if ((dirtyFlags & 0x40L) != 0) {
            // Pairing: mboundView1 gets source 1, mboundView2 source 2, mboundView3 source 5,
            // mboundView4 source 6, mboundView5 source 3 and mboundView9 source 4. mboundView8
            // gets no listener.
            this.mboundView1.setOnClickListener(mClickListener1);
            this.mboundView2.setOnClickListener(mClickListener2);
            this.mboundView3.setOnClickListener(mClickListener5);
            this.mboundView4.setOnClickListener(mClickListener6);
            this.mboundView5.setOnClickListener(mClickListener3);
            this.mboundView9.setOnClickListener(mClickListener4);
        }
        // Each write uses the same mask as the block that computed its value, so a variable still
        // at its default of null or 0 is never applied to a view.
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setText(this.mboundView2, viewModelName);
            this.mboundView2.setVisibility(viewModelV71);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.rootLayout.setVisibility(vgone1);
            this.progressBar.setVisibility(vgone2Vgone);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setText(this.mboundView5, viewModelId);
            this.mboundView5.setVisibility(viewModelV8Vgone);
        }
        // mboundView8 receives only text, and its visibility stays as the layout set it.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setText(this.mboundView8, viewModelDesc);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdapters.setText(this.mboundView9, viewModelStatus);
            this.mboundView9.setVisibility(viewModelStatusVgone);
        }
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
            dirtyFlags = 0x40L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsProgress((androidx.databinding.k_2) object, fieldId);
            case 1:
                return onChangeViewModelName((androidx.databinding.l_2) object, fieldId);
            case 2:
                return onChangeViewModelEmailId((androidx.databinding.l_2) object, fieldId);
            case 3:
                return onChangeViewModelDob((androidx.databinding.l_2) object, fieldId);
            case 4:
                return onChangeViewModelId((androidx.databinding.l_2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsProgress(androidx.databinding.k_2 ViewModelIsProgress, int fieldId) {
        // Only field id 0 counts, and it ORs in 0x1 so the next e() recomputes the progress swap.
        // Other ids return false and set nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(androidx.databinding.l_2 ViewModelName, int fieldId) {
        // Field id 0 adds 0x2, which re-runs the name block.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmailId(androidx.databinding.l_2 ViewModelEmailId, int fieldId) {
        // Field id 0 adds 0x4, which re-runs the emailId block.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDob(androidx.databinding.l_2 ViewModelDob, int fieldId) {
        // Field id 0 adds 0x8, which re-runs the dob block.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelId(androidx.databinding.l_2 ViewModelId, int fieldId) {
        // Field id 0 adds 0x10, which re-runs the id block.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MemberViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        d(3);
        q();
    }

}
