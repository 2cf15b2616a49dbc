/*
 * Abstract holder for four text views of one layout, with a static inflate method that creates the
 * binding from that layout without a parent.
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

public abstract class StatusTextBinding extends ViewDataBinding {

    public static final int defaultState = 0;

    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;

    public StatusTextBinding(DataBindingComponent bindingComponent, View root,
            TextView titleText, TextView subtitleText, TextView detailText, TextView valueText) {
        // No observable slots, so nothing here triggers a rebind.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
    }


    /** Inflates its layout (communication_setting_enable_all), as the binding compiler writes it. */
    @NonNull
    public static StatusTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is not attached and its layout
        // parameters are not applied, so the caller must add it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.communication_setting_enable_all, null, false);
    }
}
