/*
 * Declares the views of a contact form: images, a title, two subtitle texts, a phone edit field, a
 * name container and a submit button. It also holds a ContactHandler variable. The subclass's
 * setContactHandler decides how a new handler is applied to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;

import contact.ContactHandler;

public abstract class ContactFormBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivContactImage;

    @NonNull
    public final ImageView ivCutImage;

    @NonNull
    public final CustomTextView tvContactSub;

    @NonNull
    public final CustomTextView tvContactSub1;

    @NonNull
    public final CustomTextView tvContactTitle;

    @NonNull
    public final CustomButton tvSubmit;

    @NonNull
    public final CustomEditText txtEditPhone;

    @NonNull
    public final LinearLayout userName;

    /**
     * Null until setContactHandler or a direct assignment stores a handler.
     */
    public ContactHandler mContactHandler;

    /**
     * Parameter order differs from field order, so subclasses must pass views in this
     * constructor's order, not in the order of the declarations above.
     */
    public ContactFormBase(DataBindingComponent _bindingComponent, View _root, ImageView ivContactImage, CustomButton tvSubmit, CustomTextView tvContactSub, CustomEditText txtEditPhone, LinearLayout userName, ImageView ivCutImage, CustomTextView tvContactTitle, CustomTextView tvContactSub1) {
        // Three observed local fields, which arrive as local field ids 0 to 2 in onFieldChange.
        super(_bindingComponent, _root, 3);
        this.ivContactImage = ivContactImage;
        this.ivCutImage = ivCutImage;
        this.tvContactSub = tvContactSub;
        this.tvContactSub1 = tvContactSub1;
        this.tvContactTitle = tvContactTitle;
        this.tvSubmit = tvSubmit;
        this.txtEditPhone = txtEditPhone;
        this.userName = userName;
    }

    public abstract void setContactHandler(ContactHandler contactHandler);
}
