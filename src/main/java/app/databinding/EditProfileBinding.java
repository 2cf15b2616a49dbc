/*
 * Abstract holder for the views of a profile edit screen: a title text, two custom edit texts,
 * eight table layouts, twelve value text views, an image, a nested image binding, a drawer, a
 * frame and a progress bar. A subclass constructor passes all of these in and they are kept as
 * public final fields. The only state that can change is the view model, which subclasses must
 * accept through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.helpers.CustomEditText;
import com.brinora.viewmodel.editprofile.EditProfileNewViewModel;

public abstract class EditProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final CustomEditText editTextFirst;
    @NonNull
    public final CustomEditText editTextSecond;
    @NonNull
    public final TableLayout tableFirst;
    @NonNull
    public final TableLayout tableSecond;
    @NonNull
    public final TableLayout tableThird;
    @NonNull
    public final TableLayout tableFourth;
    @NonNull
    public final TableLayout tableFifth;
    @NonNull
    public final TableLayout tableSixth;
    @NonNull
    public final TableLayout tableSeventh;
    @NonNull
    public final TableLayout tableEighth;
    @NonNull
    public final ImageView photoImage;
    /**
     * Nested binding for an included layout rather than a plain view; it has its own fields and
     * views.
     */
    @NonNull
    public final ImageBaseBinding profileHeader;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;
    @NonNull
    public final TextView valueText5;
    @NonNull
    public final TextView valueText6;
    @NonNull
    public final TextView valueText7;
    @NonNull
    public final TextView valueText8;
    @NonNull
    public final TextView valueText9;
    @NonNull
    public final TextView valueText10;
    @NonNull
    public final TextView valueText11;
    @NonNull
    public final TextView valueText12;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * The view model is not final; a subclass sets it through setViewModel.
     */
    public EditProfileNewViewModel viewModel;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must follow
     * this signature by position; for example, the tables are split across the list. Swapping two
     * arguments of the same type still compiles and would store the wrong views.
     */
    public EditProfileBinding(DataBindingComponent bindingComponent, View root,
            TextView titleText, CustomEditText editTextFirst, CustomEditText editTextSecond,
            TableLayout tableFirst, TableLayout tableSecond, ImageView photoImage,
            DrawerLayout drawerLayout, TextView valueText1, TextView valueText2,
            TextView valueText3, TextView valueText4, FrameLayout frameLayout,
            TableLayout tableThird, TableLayout tableFourth, TableLayout tableFifth,
            TableLayout tableSixth, TextView valueText5, ProgressBar progressBar,
            ImageBaseBinding profileHeader, TableLayout tableSeventh, TableLayout tableEighth,
            TextView valueText6, TextView valueText7, TextView valueText8, TextView valueText9,
            TextView valueText10, TextView valueText11, TextView valueText12) {
        // Reserves one observable local field slot; change handling for it lives in subclasses.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.tableFirst = tableFirst;
        this.tableSecond = tableSecond;
        this.photoImage = photoImage;
        this.drawerLayout = drawerLayout;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.frameLayout = frameLayout;
        this.tableThird = tableThird;
        this.tableFourth = tableFourth;
        this.tableFifth = tableFifth;
        this.tableSixth = tableSixth;
        this.valueText5 = valueText5;
        this.progressBar = progressBar;
        this.profileHeader = profileHeader;
        this.tableSeventh = tableSeventh;
        this.tableEighth = tableEighth;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.valueText11 = valueText11;
        this.valueText12 = valueText12;
    }

    /**
     * Abstract, so each concrete binding decides how a new model reaches the views; unlike the
     * views, the field it backs can be reassigned.
     */
    public abstract void setViewModel(EditProfileNewViewModel viewModel);
}
