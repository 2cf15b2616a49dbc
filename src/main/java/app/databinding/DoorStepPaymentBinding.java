/*
 * Binds a payment screen to a DoorStepPaymentModel. mapBindings fills eight slots from the root,
 * including a toolbar layout and four id-mapped text views, and the private constructor hands them
 * to DoorStepPaymentBaseBinding. Two ClickListener instances route clicks back through onClick
 * with ids 1 and 2, which call the view model's action and link handlers. Dirty bits are 0x1 for a
 * toolbar change, 0x2 for a new view model and 0x4 for full invalidation. executeBindings attaches
 * the listeners only on 0x4 and always runs the toolbar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.viewmodel.payment.DoorStepPaymentModel;
import listeners.ClickListener;

public final class DoorStepPaymentBinding extends DoorStepPaymentBaseBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include at slot 0 (the root) places the app_toolbar layout's binding in slot 3.
        sIncludes.setIncludes(0, new String[]{"app_toolbar"}, new int[]{3}, new int[]{R.layout.app_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.plan_details, 4);
        viewIdMap.put(R.id.avail, 5);
        viewIdMap.put(R.id.avail1, 6);
        viewIdMap.put(R.id.options, 7);
    }

    public final ClickListener listenerTwo;
    public final ClickListener listenerOne;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets exactly 0x4.
     */
    public long dirtyFlags = -1;

    public DoorStepPaymentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, viewIdMap));
    }

    private DoorStepPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 have no id entry here and hold the action button and link text; slots 4 to
        // 7 come from viewIdMap, and slot 3 is the toolbar binding.
        super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2],
                (TextView) bindings[7], (AppCompatButton) bindings[1], (TextView) bindings[4],
                (AbstractToolbarBinding) bindings[3]);
        linkText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        actionButton.setTag(null);
        ViewDataBinding b = toolbar;
        if (b != null) {
            setContainedBinding(b);
        }
        setRootTag(root);
        // These ids are what onClick switches on: 2 goes to the link text and 1 to the action
        // button in executeBindings.
        listenerTwo = new ClickListener(this, 2);
        listenerOne = new ClickListener(this, 1);
        // Runs after toolbar is assigned, because invalidateAll calls toolbar.invalidateAll.
        invalidateAll();
    }

    @Override
    public final void onClick(int position, View v) {
        // Case 1 passes the button's current label to onActionClick, so a button showing "Pay"
        // calls onActionClick("Pay"). With no view model or a null label, nothing happens.
        switch (position) {
            case 1: {
                if (viewModel != null && actionButton != null) {
                    actionButton.getText();
                    if (actionButton.getText() != null) {
                        viewModel.onActionClick(actionButton.getText().toString());
                    }
                }
                break;
            }
            // Case 2 calls onLinkClick, doing nothing while no view model is set.
            case 2:
                if (viewModel != null) {
                    viewModel.onLinkClick();
                }
                break;
        }

    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so bits raised by another thread during the
        // view updates survive for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only full invalidation sets the listeners; a new view model (0x2) needs no reattachment
        // because onClick reads viewModel at click time.
        if ((dirtyFlags & 0x4) != 0) {

            linkText.setOnClickListener(listenerTwo);
            actionButton.setOnClickListener(listenerOne);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar keeps the whole screen pending even when this binding's flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id is reported as unhandled.
        if (localFieldId == 0) {
            return onChangeToolbar((AbstractToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(AbstractToolbarBinding toolbarBinding, int fieldId) {
        // Only fieldId 0 marks the toolbar dirty with 0x1 and returns true; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(DoorStepPaymentModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; the cast throws if a different type is passed for it.
        if (BR.viewModel == variableId) {
            setViewModel((DoorStepPaymentModel) variable);
            return true;
        }
        return false;
    }
}
