/*
 * Abstract holder for four text views (a header, a sub-header, an enable text and a cancel text),
 * with a static inflate() that creates its binding from a layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;

public abstract class StatusTextsBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subHeaderText;
    @NonNull
    public final TextView enableText;
    @NonNull
    public final TextView cancelText;

    public StatusTextsBinding(DataBindingComponent bindingComponent, View root, TextView headerText,
                                 TextView subHeaderText, TextView enableText, TextView cancelText) {
        // Zero local fields, so nothing observable is tracked by this binding.
        super(bindingComponent, root, 0);
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
        this.enableText = enableText;
        this.cancelText = cancelText;
    }

    /** Inflates its layout (alert_del_photo), as the binding compiler writes it. */
    @NonNull
    public static StatusTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached and the caller
        // must add it to a window or dialog. The result is cast to StatusTextsBinding, so the
        // layout's binding class must be one.
        return DataBindingUtil.inflate(inflater, R.layout.alert_del_photo, null, false);
    }
}
