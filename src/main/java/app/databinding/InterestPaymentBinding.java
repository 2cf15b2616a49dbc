/*
 * Binds the interest-payment screen: six views get click listeners, the input field gets a text
 * watcher, and three observable slots drive setText calls. The public constructor maps 21 slots,
 * hands slots 0 to 8 to the parent, creates an InverseBindingListener and one ClickListener per
 * clickable view, then calls invalidateAll. onFieldChange sets dirty bits 0x1, 0x2 and 0x4 for
 * local fields 0, 1 and 2, and invalidateAll sets 0x10. executeBindings reads and clears the flags
 * under the lock, then runs each block whose mask overlaps them.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import listeners.ClickListener;

public final class InterestPaymentBinding extends AbstractInterestPaymentBinding implements ClickListener.ClickHandler {
    /**
     * View ids fill slots 9 to 20; slots 0 to 8 are the tagged views the constructor passes to the
     * parent.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public final ClickListener secondButtonCallback;
    public final ClickListener descriptionTextCallback;
    public final ClickListener iconImageCallback;
    public final ClickListener thirdButtonCallback;
    public final ClickListener firstButtonCallback;
    public final ClickListener fourthButtonCallback;
    /**
     * Runs when the input field's text changes and reads the current text as a string.
     */
    @NonNull
    public final InverseBindingListener inputTextandroidTextAttrChanged;
    public long mDirtyFlags;

    static {
        idIndexMap.put(R.id.constraintLayoutInner, 9);
        idIndexMap.put(R.id.inter_icon, 10);
        idIndexMap.put(R.id.inter_payment_content, 11);
        idIndexMap.put(R.id.trust_parent, 12);
        idIndexMap.put(R.id.constraint_trust, 13);
        idIndexMap.put(R.id.guideline, 14);
        idIndexMap.put(R.id.trust_title, 15);
        idIndexMap.put(R.id.trust_desc, 16);
        idIndexMap.put(R.id.trust_sub, 17);
        idIndexMap.put(R.id.imgTrustCheckOne, 18);
        idIndexMap.put(R.id.trust_sub_two, 19);
        idIndexMap.put(R.id.inter_safe_content, 20);
    }

    public InterestPaymentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, idIndexMap));
    }

    // Receives the views mapped from the layout before the base class is set up.
    private InterestPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 7, 8 and 4 are the four buttons, 1 the icon, 2 and 5 the text views, 3 the edit
        // field and 0 the root layout.
        super(bindingComponent, root, (CustomButton) bindings[6], (CustomButton) bindings[7], (CustomButton) bindings[8], (ImageView) bindings[1], (CustomButton) bindings[4], (CustomTextView) bindings[2], (CustomEditText) bindings[3], (CustomTextView) bindings[5], (ConstraintLayout) bindings[0]);
        this.inputTextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                TextViewBindingAdapter.getTextString(InterestPaymentBinding.this.inputText);
            }
        };
        this.mDirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.iconImage.setTag(null);
        this.fourthButton.setTag(null);
        this.contentText.setTag(null);
        this.inputText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Source ids 1 to 6 go to the clickable views: icon 1, fourth button 2, description 3,
        // first button 4, second 5, third 6.
        this.secondButtonCallback = new ClickListener(this, 5);
        this.descriptionTextCallback = new ClickListener(this, 3);
        this.iconImageCallback = new ClickListener(this, 1);
        this.thirdButtonCallback = new ClickListener(this, 6);
        this.firstButtonCallback = new ClickListener(this, 4);
        this.fourthButtonCallback = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit; every mask in executeBindings includes it, so every
            // block runs on the next bind.
            this.mDirtyFlags = 0x10;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 sets bit 0x1, field 1 bit 0x2 and field 2 bit 0x4; any other id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0: {
                return onChangeDataBean((ObservableField) object, fieldId);
            }
            case 1: {
                return onChangeDataBeanFirstButtonText((ObservableField) object, fieldId);
            }
            case 2: {
                return onChangeDataBeanButtonEnable((ObservableField) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeDataBean(ObservableField beanVar, int fieldId) {
        // Only fieldId 0 counts as a change; returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataBeanFirstButtonText(ObservableField beanVar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataBeanButtonEnable(ObservableField beanVar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Spanned spanned;
        // 0x1f covers the three field bits and the full-refresh bit; with none of them set, the
        // registration steps are skipped.
        if ((dirtyFlags & 0x1f) != 0) {
            // 0x19 is field bit 0x1 plus 0x8 and 0x10; for example, flags of 0x10 after
            // invalidateAll pass all three masks, while 0x2 alone passes only 0x1a.
            if ((dirtyFlags & 0x19) != 0) {
                // Passing null for slot 0 drops any observable that slot was watching.
                this.updateRegistration(0, (ObservableField<?>) null);
            }
            if ((dirtyFlags & 0x1a) != 0) {
                this.updateRegistration(1, (ObservableField<?>) null);
                spanned = null;
            } else {
                spanned = null;
            }
            if ((dirtyFlags & 0x1c) != 0) {
                this.updateRegistration(2, (ObservableField<?>) null);
            }
        } else {
            spanned = null;
        }
        // Listeners and the text watcher are attached only on a full refresh, since only
        // invalidateAll sets 0x10.
        if ((dirtyFlags & 0x10) != 0) {
            this.firstButton.setOnClickListener(this.firstButtonCallback);
            this.secondButton.setOnClickListener(this.secondButtonCallback);
            this.thirdButton.setOnClickListener(this.thirdButtonCallback);
            this.iconImage.setOnClickListener(this.iconImageCallback);
            this.fourthButton.setOnClickListener(this.fourthButtonCallback);
            // The three nulls leave the before, on and after text callbacks unset, so only the
            // inverse listener is installed.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, this.inputTextandroidTextAttrChanged);
            this.descriptionText.setOnClickListener(this.descriptionTextCallback);
        }
        // Text blocks follow their field bits: 0x4 updates the fourth button, 0x2 the content text
        // and 0x1 the input field.
        if ((dirtyFlags & 0x1c) != 0) {
            TextViewBindingAdapter.setText(this.fourthButton, null);
        }
        if ((dirtyFlags & 0x1a) != 0) {
            TextViewBindingAdapter.setText(this.contentText, spanned);
        }
        if ((dirtyFlags & 0x19) != 0) {
            TextViewBindingAdapter.setText(this.inputText, null);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
