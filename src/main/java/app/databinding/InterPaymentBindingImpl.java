/*
 * Binds a contact or payment form to a ContactHandler. The handler's observable strings inputText,
 * title and buttonText feed the phone field, a subtitle and the submit button, and edits in the
 * phone field are written back into inputText. Setters and onFieldChange set bits in a dirty mask
 * under a lock and call requestRebind. executeBindings() then takes and clears the mask and
 * refreshes only the views whose bits are set. Three click listeners with source ids 1 to 3 all
 * end in the handler's onClick, and with no handler set, texts bind to null and clicks are
 * dropped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import contact.ContactHandler;
import listeners.ClickListener;

public final class InterPaymentBindingImpl extends ContactFormBase  implements listeners.ClickListener.ClickHandler {

    /**
     * These views are found by id rather than by binding tag, so mapBindings puts them at slots 6,
     * 7 and 8 of its nine-slot array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.inter_icon, 6);
        viewIdMap.put(R.id.inter_editLayout, 7);
        viewIdMap.put(R.id.inter_payment_content, 8);
    }
    /**
     * Each listener carries this class as its handler plus a source id (3, 1 or 2), and onClick
     * switches on that id.
     */
    public final ClickListener mCallback3;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    /**
     * A single shared inverse listener, attached to txtEditPhone only during a full-rebind pass,
     * so user edits flow back to the handler.
     */
    public final TextChangeListener textListener = new TextChangeListener();

    // Writes the edited text of txtEditPhone back into contactHandler.inputText
    private class TextChangeListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // Runs after each text change in txtEditPhone. The text is read before any null check,
            // so it is fetched even when no handler is there to receive it.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtEditPhone);
            // localize variables for thread safety
            // contactHandler
            ContactHandler contactHandler = mContactHandler;
            // contactHandler.inputText
            ObservableField<String> contactHandlerInputText = null;
            // contactHandler != null
            boolean contactHandlerJavaLangObjectNull = false;
            // contactHandler.inputText != null
            boolean contactHandlerInputTextJavaLangObjectNull = false;

            contactHandlerJavaLangObjectNull = (contactHandler) != (null);
            if (contactHandlerJavaLangObjectNull) {

                contactHandlerInputText = contactHandler.inputText;
                contactHandlerInputTextJavaLangObjectNull = ((contactHandlerInputText) != (null));
                if (contactHandlerInputTextJavaLangObjectNull) {

                    // Setting inputText notifies slot 0, which sets flag 0x1 and schedules a pass
                    // that writes the same text back. TextViewBindingAdapter.setText leaves the
                    // view alone when the text is unchanged, which ends the cycle.
                    contactHandlerInputText.set(((String) (callbackArg_0)));
                }
            }
        }
    }


    public InterPaymentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects nine views (the root at slot 0, five tagged views at 1 to 5, and three found by
        // id) into one array for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }
    private InterPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type stored at that slot, or a ClassCastException is
        // thrown during construction.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (CustomButton) bindings[4]
            , (CustomTextView) bindings[2]
            , (CustomEditText) bindings[3]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[6]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.ivContactImage.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvContactSub.setTag(null);
        this.txtEditPhone.setTag(null);
        this.tvContactSub1.setTag(null);
        LinearLayout view0 = (LinearLayout) bindings[0];
        view0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Queues the first pass with only the full-rebind bit. That pass attaches mCallback1 to
        // mCallback3 and the text listener, so they must already be assigned above.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x10 is set, yet every mask checked in executeBindings() includes
                // 0x10, so all branches run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setContactHandler(ContactHandler contactHandler) {
        // Bit 0x8 makes the next pass re-read and re-register all three observables. For example,
        // swapping handlers while the title is unchanged still refreshes tvContactSub, because
        // mask 0x1a includes 0x8.
        this.mContactHandler = contactHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's contactHandler property, then schedules the pass.
        notifyPropertyChanged(BR.contactHandler);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 match the updateRegistration slots used in executeBindings() for inputText,
        // title and buttonText.
        switch (localFieldId) {
        case 0 :
            // The casts hold because executeBindings() registers only ObservableField<String>
            // values in slots 0 to 2. A new slot would need its own case here.
            return onChangeContactHandlerInputText(((ObservableField<String>) object), fieldId);
        case 1 :
            return onChangeContactHandlerTitle(((ObservableField<String>) object), fieldId);
        case 2 :
            return onChangeContactHandlerButtonText(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeContactHandlerInputText(ObservableField<String> ContactHandlerInputText, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField reports on set(). Any other id
        // is ignored and returns false without marking anything dirty.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as inputText: a title change sets only 0x2, so of the text views the next pass
     * touches only tvContactSub.
     */
    private boolean onChangeContactHandlerTitle(ObservableField<String> ContactHandlerTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A buttonText change sets 0x4, which only the 0x1c branches test, so only tvSubmit's text is
     * refreshed.
     */
    private boolean onChangeContactHandlerButtonText(ObservableField<String> ContactHandlerButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the mask inside the lock. Changes arriving during this pass set fresh
        // bits and lead to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String contactHandlerButtonTextGet = null;
        String contactHandlerInputTextGet = null;
        ContactHandler contactHandler = mContactHandler;
        ObservableField<String> contactHandlerInputText = null;
        ObservableField<String> contactHandlerTitle = null;
        String contactHandlerTitleGet = null;
        ObservableField<String> contactHandlerButtonText = null;

        // 0x1f is the union of all five bits; if none is set, nothing needs reading.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is full rebind 0x10 plus handler 0x8 plus inputText 0x1. After
                // invalidateAll() sets 0x10, 0x10 & 0x19 is non-zero, so this branch runs.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (contactHandler != null) {
                        // read contactHandler.inputText
                        contactHandlerInputText = contactHandler.inputText;
                    }
                    // Registers even when the field is null, so slot 0 follows the current
                    // handler's inputText and stops listening to the previous one.
                    updateRegistration(0, contactHandlerInputText);
                    if (contactHandlerInputText != null) {
                        // read contactHandler.inputText.get()
                        contactHandlerInputTextGet = contactHandlerInputText.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (contactHandler != null) {
                        // read contactHandler.title
                        contactHandlerTitle = contactHandler.title;
                    }
                    updateRegistration(1, contactHandlerTitle);
                    if (contactHandlerTitle != null) {
                        // read contactHandler.title.get()
                        contactHandlerTitleGet = contactHandlerTitle.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (contactHandler != null) {
                        // read contactHandler.buttonText
                        contactHandlerButtonText = contactHandler.buttonText;
                    }
                    updateRegistration(2, contactHandlerButtonText);
                    if (contactHandlerButtonText != null) {
                        // read contactHandler.buttonText.get()
                        contactHandlerButtonTextGet = contactHandlerButtonText.get();
                    }
                }
        }
        // Listeners are attached only on a full rebind. setContactHandler alone sets 0x8, and 0x8
        // & 0x10 is 0, so it does not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivContactImage.setOnClickListener(this.mCallback1);
            this.tvSubmit.setOnClickListener(this.mCallback2);
            // Only the attribute-change listener is passed; the before, on and after text watcher
            // arguments are null.
            TextViewBindingAdapter.setTextWatcher(this.txtEditPhone, null, null, null, this.textListener);
            this.tvContactSub1.setOnClickListener(this.mCallback3);
        }
        // Text is applied after all reads above. A missing handler or field leaves the read value
        // null, so the view is set to null text.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tvSubmit, contactHandlerButtonTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.tvContactSub, contactHandlerTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.txtEditPhone, contactHandlerInputTextGet);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // All three source ids forward the clicked view to the same contactHandler.onClick, so the
        // handler can tell them apart only by that view. With no handler set, the click is
        // dropped.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // contactHandler
                ContactHandler contactHandler = mContactHandler;
                // contactHandler != null
                boolean contactHandlerJavaLangObjectNull = false;

                contactHandlerJavaLangObjectNull = (contactHandler) != (null);
                if (contactHandlerJavaLangObjectNull) {

                    contactHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // contactHandler
                ContactHandler contactHandler = mContactHandler;
                // contactHandler != null
                boolean contactHandlerJavaLangObjectNull = false;

                contactHandlerJavaLangObjectNull = (contactHandler) != (null);
                if (contactHandlerJavaLangObjectNull) {

                    contactHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // contactHandler
                ContactHandler contactHandler = mContactHandler;
                // contactHandler != null
                boolean contactHandlerJavaLangObjectNull = false;

                contactHandlerJavaLangObjectNull = (contactHandler) != (null);
                if (contactHandlerJavaLangObjectNull) {

                    contactHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactHandler.inputText
        flag 1 (0x2L): contactHandler.title
        flag 2 (0x4L): contactHandler.buttonText
        flag 3 (0x8L): contactHandler
        flag 4 (0x10L): full rebind
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The only variable accepted; any other id returns false.
        if (BR.contactHandler == variableId) {
            setContactHandler((ContactHandler) variable);
            return true;
        }
        return false;
    }
}
