/*
 * Binds a phone-call screen to a PhoneCallViewModel. The model's name, address and rptAddress
 * observable fields are watched as local fields 0, 1 and 2, and their changes set dirty bits 0x1,
 * 0x2 and 0x4. Setting the model sets 0x8, and invalidateAll sets 0x10, which also attaches the
 * two click listeners. executeBindings re-reads and re-registers only fields whose masks match and
 * writes their strings into nameText, addressText and rptAddressText. Both click actions call
 * onViewClick with the clicked view.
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
import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.viewmodel.phonecall.PhoneCallViewModel;
import listeners.ClickListener;

public final class PhoneCallBinding extends PhoneCallBaseBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivProfileImg, 6);
        viewIdMap.put(R.id.tvReportDescri, 7);
    }

    public final ClickListener listenerTwo;
    public final ClickListener listenerOne;
    public long dirtyFlags = -1;

    public PhoneCallBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots with no includes: slots 6 and 7 come from viewIdMap, the rest from the
        // layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private PhoneCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[3], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        firstAction.setTag(null);
        secondAction.setTag(null);
        addressText.setTag(null);
        nameText.setTag(null);
        rptAddressText.setTag(null);
        setRootTag(root);
        // onClick switches on these ids; listenerTwo (id 1) is set on firstAction and listenerOne
        // (id 2) on secondAction.
        listenerTwo = new ClickListener(this, 1);
        listenerOne = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int position, View v) {
        // Both ids pass the clicked view to onViewClick; with no view model the click does
        // nothing.
        switch (position) {
            case 1: {
                PhoneCallViewModel viewModel = this.viewModel;
                if(viewModel != null){
                    viewModel.onViewClick(v);
                }
                break;
            }
            case 2: {
                PhoneCallViewModel viewModel = this.viewModel;
                if(viewModel != null){
                    viewModel.onViewClick(v);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // Copy-and-clear under the lock keeps bits raised during this pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelRptAddress = null;
        ObservableField<String> viewModelName = null;
        String viewModelNameString = null;
        PhoneCallViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelAddress = null;
        String viewModelRptAddressString = null;
        ObservableField<String> viewModelRptAddress1 = null;
        // 0x1f covers all five bits, so the field reads are skipped entirely when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10|0x8|0x1: the name is re-read on full invalidation, a new model, or a
            // name change. After setViewModel alone (0x8), all three masks match.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                } else {
                    viewModelName = null;
                }
                // Moves slot 0's listener to the current ObservableField, or drops it when null,
                // so an old model's field no longer marks this binding dirty.
                updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    viewModelNameString = (String) viewModelName.get();
                }
            }
            // 0x1a is 0x10|0x8|0x2, covering address changes.
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    viewModelAddress = viewModel.address;
                }
                updateRegistration(1, viewModelAddress);


                if (viewModelAddress != null) {
                    viewModelRptAddressString = (String) viewModelAddress.get();
                }
            }
            // 0x1c is 0x10|0x8|0x4, covering rptAddress changes.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    viewModelRptAddress1 = viewModel.rptAddress;
                }
                updateRegistration(2, viewModelRptAddress1);


                if (viewModelRptAddress1 != null) {
                    viewModelRptAddress = (String) viewModelRptAddress1.get();
                }
            }
        }
        // Only full invalidation attaches the listeners, because onClick reads this.viewModel at
        // click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.firstAction.setOnClickListener(listenerTwo);
            this.secondAction.setOnClickListener(listenerOne);
        }
        // Each text update uses the same mask as its read above, so a view is set only when its
        // value was just computed. A missing model or field passes null.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.addressText, viewModelRptAddressString);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.rptAddressText, viewModelRptAddress);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, yet every read mask includes it, so a full pass reloads all three
            // fields.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration ids used in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelAddress((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelRptAddress((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField observableViewModelName, int fieldId) {
        // Only fieldId 0 marks the name dirty; any other id returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddress(ObservableField observableViewModelAddress, int fieldId) {
        // Only fieldId 0 sets the address bit 0x2.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelRptAddress(ObservableField observableViewModelReportDesc, int fieldId) {
        // Only fieldId 0 sets the rptAddress bit 0x4.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PhoneCallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PhoneCallViewModel) variable);
            return true;
        }
        return false;
    }
}
