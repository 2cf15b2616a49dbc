/*
 * Binds the phone-call layout to a PhoneCallViewModel: four ObservableField strings from the view
 * model are shown in four text views, and two buttons forward clicks to the view model.
 * mDirtyFlags tracks what changed, using bits 0x1 to 0x8 for the four fields, 0x10 for a new view
 * model and 0x20 for a full invalidation. Field callbacks and setViewModel set bits and request a
 * rebind. executeBindings then takes and clears the bits, re-reads and re-registers only the
 * affected fields, and pushes the values into their views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ClickListener;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.viewmodel.phonecall.PhoneCallViewModel;

public final class PhoneCallBindingImpl extends PhoneCallBindingBase implements ClickListener.ClickHandler {
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Maps view ids to slots 7 to 11 of the twelve-slot bindings array.
        VIEW_IDS.put(R.id.profileimage_mobile, 7);
        VIEW_IDS.put(R.id.lay_mobileviewed, 8);
        VIEW_IDS.put(R.id.iv_mobileviewed, 9);
        VIEW_IDS.put(R.id.lay_countleft, 10);
        VIEW_IDS.put(R.id.iv_countleft, 11);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    public final ClickListener mCallbackPrimary;
    public final ClickListener mCallbackSecondary;

    public PhoneCallBindingImpl(DataBindingComponent confString, @NonNull View view) {
        this(confString, view, ViewDataBinding.mapBindings(confString, view, 12, null, VIEW_IDS));
    }

    private PhoneCallBindingImpl(DataBindingComponent confString, View v, Object[] bindings) {
        // Slot 7 is the ImageView and slots 1 to 6 are the text views, passed in the order the
        // base constructor expects; slot 0 is the root ConstraintLayout.
        super(v, (ImageView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5],
                confString);
        this.primaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dView.setTag(null);
        this.fView.setTag(null);
        this.eView.setTag(null);
        this.gView.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(v);

        // These are the ids onClick switches on: 2 for the primary button and 1 for the secondary
        // button.
        mCallbackPrimary = new ClickListener(this, 2);
        mCallbackSecondary = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int s, View v) {
        switch (s) {
            case 1: {
                final PhoneCallViewModel vm = viewModel;
                if (vm != null) {
                    // Both ids make the same call, so the only difference between the two cases is
                    // the view passed in.
                    vm.onButtonClick(v);
                }
                break;
            }
            case 2: {
                final PhoneCallViewModel vm = viewModel;
                if (vm != null) {
                    vm.onButtonClick(v);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        PhoneCallViewModel viewModel = this.viewModel;

        String mNumber = null;
        String fName = null;
        String ctName = null;
        String id = null;

        if ((0x3fL & dirtyFlags) != 0L) {

            // 0x31 is 0x20 | 0x10 | 0x1, so the first name is re-read on a full invalidation, on a
            // new view model, or when that field itself fired. For example, setViewModel sets
            // 0x10, which matches all four masks, so every field is re-read. A change to ctName
            // alone sets 0x2 and refreshes only that field.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<String> fNameField = viewModel != null ? viewModel.fName : null;
                // Re-registers the listener for local field 0, so that later changes to this
                // ObservableField reach onFieldChange with id 0; a null field drops the old
                // registration.
                updateRegistration(0, fNameField);
                if (fNameField != null) {
                    fName = (String) fNameField.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> ctNameField = viewModel != null ? viewModel.ctName : null;
                updateRegistration(1, ctNameField);
                if (ctNameField != null) {
                    ctName = (String) ctNameField.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> idField = viewModel != null ? viewModel.id : null;
                updateRegistration(2, idField);
                if (idField != null) {
                    id = (String) idField.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableField<String> mNumberField = viewModel != null ? viewModel.mNumber : null;
                updateRegistration(3, mNumberField);
                if (mNumberField != null) {
                    mNumber = (String) mNumberField.get();
                }
            }
        }

        // Listeners are attached only on a full invalidation, because they do not depend on the
        // view model.
        if ((0x20L & dirtyFlags) != 0L) {
            this.primaryButton.setOnClickListener(mCallbackPrimary);
            this.secondaryButton.setOnClickListener(mCallbackSecondary);
        }

        // Each view is written under the same mask used to read its value, so a field that did not
        // change keeps its current text.
        if ((dirtyFlags & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(dView, mNumber);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(fView, fName);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(eView, id);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(gView, ctName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x20 alone; every field mask includes it, so this forces all four field reads
            // and the listener setup.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 is fName, 1
        // ctName, 2 id and 3 mNumber.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFName((ObservableField<String>) object, fieldId);

            case 1:
                return onChangeViewModelCtName((ObservableField<String>) object, fieldId);

            case 2:
                return onChangeViewModelID((ObservableField<String>) object, fieldId);

            case 3:
                return onChangeViewModelMNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of all properties
    private boolean onChangeViewModelFName(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCtName(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelID(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMNumber(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PhoneCallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 makes the next executeBindings re-read all four fields from the new view model
            // and move the listeners off the old view model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PhoneCallViewModel) variable);
            return true;
        }
        return false;
    }
}
