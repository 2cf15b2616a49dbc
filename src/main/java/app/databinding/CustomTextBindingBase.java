/*
 * Abstract binding base holding two CustomTextView references, title and subtitle, which the
 * concrete subclass finds and passes to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class CustomTextBindingBase extends ViewDataBinding {

    @NonNull
    public final CustomTextView title;
    @NonNull
    public final CustomTextView subtitle;

    public CustomTextBindingBase(
            DataBindingComponent confString,
            View view,
            CustomTextView title,
            CustomTextView subtitle
    ) {
        // Zero observable local fields, so nothing in this base is watched for changes.
        super(confString, view, 0);

        this.title = title;
        this.subtitle = subtitle;
    }
}
