/*
 * Holds final references to a form's views: two text inputs, one button, six labels and four
 * switches, each assigned once by the constructor. It does not extend ViewDataBinding, so it has
 * no dirty flags, rebind requests or click callbacks; callers read and configure the views
 * directly.
 */
package app.databinding;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FormViewsHolder {
    @NonNull
    public final EditText input;
    @NonNull
    public final EditText input2;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final MaterialTextView label;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final MaterialTextView label2;
    @NonNull
    public final SwitchCompat toggleSwitch2;
    @NonNull
    public final SwitchCompat toggleSwitch3;
    @NonNull
    public final MaterialTextView label3;
    @NonNull
    public final SwitchCompat toggleSwitch4;
    @NonNull
    public final MaterialTextView label4;
    @NonNull
    public final MaterialTextView label5;
    @NonNull
    public final MaterialTextView label6;

    /**
     * The parameter order differs from the order the fields are declared in, so callers must pass
     * views by the positions listed here. Swapping two views of the same type compiles but
     * attaches each name to the wrong view.
     */
    public FormViewsHolder(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull MaterialTextView label,
            @NonNull SwitchCompat toggleSwitch2,
            @NonNull SwitchCompat toggleSwitch3,
            @NonNull EditText input,
            @NonNull MaterialTextView label2,
            @NonNull EditText input2,
            @NonNull MaterialTextView label3,
            @NonNull SwitchCompat toggleSwitch4,
            @NonNull MaterialTextView label4,
            @NonNull MaterialTextView label5,
            @NonNull MaterialTextView label6) {
        this.button = button;
        this.toggleSwitch = toggleSwitch;
        this.label = label;
        this.toggleSwitch2 = toggleSwitch2;
        this.toggleSwitch3 = toggleSwitch3;
        this.input = input;
        this.label2 = label2;
        this.input2 = input2;
        this.label3 = label3;
        this.toggleSwitch4 = toggleSwitch4;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }
}
