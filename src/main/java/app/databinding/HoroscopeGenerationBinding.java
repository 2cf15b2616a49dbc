/*
 * Declares typed view references and two bindable variables for a form layout with eight text
 * inputs, each wrapped in a TextInputLayout, two buttons, two included bindings, a drawer, a
 * frame, a scroll container and a progress bar. Variable setters and rebinding are left to a
 * concrete subclass such as HoroscopeGenerationFormBinding. The constructor only stores each view
 * in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.databinding.DataBindingComponent;

import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.view.editprofile.HoroscopeGenerationNew;
import com.google.android.material.textfield.TextInputLayout;

public abstract class HoroscopeGenerationBinding extends ViewDataBinding {

    /**
     * Observed as local field 0 by the form subclass, where its changes set bit 0x1.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarIncludeBinding;
    @NonNull
    public final AppCompatButton generateButton;
    @NonNull
    public final AppCompatButton saveButton;
    /**
     * Observed as local field 1 by the form subclass, where its changes set bit 0x2.
     */
    @NonNull
    public final AbstractRootBinding toolbarInclude;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Each EditText below is paired with the TextInputLayout declared right after it.
     */
    @NonNull
    public final EditText dobEditText;
    @NonNull
    public final TextInputLayout dobLayout;
    @NonNull
    public final EditText tobEditText;
    @NonNull
    public final TextInputLayout tobLayout;
    @NonNull
    public final EditText cobEditText;
    @NonNull
    public final TextInputLayout cobLayout;
    @NonNull
    public final EditText sobEditText;
    @NonNull
    public final TextInputLayout sobLayout;
    @NonNull
    public final EditText ctobEditText;
    @NonNull
    public final TextInputLayout ctobLayout;
    @NonNull
    public final EditText chartEditText;
    @NonNull
    public final TextInputLayout chartLayout;
    @NonNull
    public final EditText langEditText;
    @NonNull
    public final TextInputLayout langLayout;
    @NonNull
    public final EditText timeCorrEditText;
    @NonNull
    public final TextInputLayout timeCorrLayout;

    /**
     * Typed as HoroscopeGenerationNew while setHoroscopeListener() accepts any
     * View.OnClickListener, so implementations must cast; the form subclass throws
     * ClassCastException for other listener types.
     */
    public HoroscopeGenerationNew horoscopeListener;
    /**
     * Stored by the form subclass but never read when it binds views.
     */
    public HoroscopeGenerationModel horoscopeModel;

    public HoroscopeGenerationBinding(DataBindingComponent _bindingComponent, View _root, AppCompatButton generateBtn,
                                      AppCompatButton saveBtn, AbstractRootBinding toolbarIncludeViews,
                                      DrawerLayout drawerLayoutId, FrameLayout frameLayout, ScrollView horoscopeContentLay,
                                      ProgressBar progressBarId, EditText dateOfBirthEditText, TextInputLayout dobTxtInLay,
                                      EditText tobEditText, TextInputLayout tobTxtInputLay,
                                      EditText cobEditText, TextInputLayout cobTxtInLay, EditText sobEditText, TextInputLayout sobTxtInLay,
                                      EditText stobEditText, TextInputLayout sTobTxtInLay,
                                      EditText chartStyleEditText, TextInputLayout chartStyleTxtInLay,
                                      EditText tobLangEditText, TextInputLayout tobLangTxtInLay,
                                      EditText timeCorrEditText, TextInputLayout timeCorrTxtInLay,
                                      AbstractToolbarBinding toolbarIncludeBindingView) {
        // The 2 is the number of observed local fields. It matches the two includes handled by the
        // subclass's onFieldChange().
        super(_bindingComponent, _root, 2);

        // Parameter names differ from field names here: stobEditText goes to ctobEditText,
        // chartStyleEditText to chartEditText and tobLangEditText to langEditText, so pass views
        // by position, not by parameter name.
        generateButton = generateBtn;
        saveButton = saveBtn;
        toolbarInclude = toolbarIncludeViews;
        drawerLayout = drawerLayoutId;
        frameContainer = frameLayout;
        scrollContainer = horoscopeContentLay;
        progressBar = progressBarId;
        dobEditText = dateOfBirthEditText;
        dobLayout = dobTxtInLay;
        this.tobEditText = tobEditText;
        tobLayout = tobTxtInputLay;
        this.cobEditText = cobEditText;
        cobLayout = cobTxtInLay;
        this.sobEditText = sobEditText;
        sobLayout = sobTxtInLay;
        ctobEditText = stobEditText;
        ctobLayout = sTobTxtInLay;
        chartEditText = chartStyleEditText;
        chartLayout = chartStyleTxtInLay;
        langEditText = tobLangEditText;
        langLayout = tobLangTxtInLay;
        this.timeCorrEditText = timeCorrEditText;
        timeCorrLayout = timeCorrTxtInLay;
        // toolbarIncludeBindingView is the last parameter but fills the first field declared,
        // while toolbarIncludeViews fills toolbarInclude.
        toolbarIncludeBinding = toolbarIncludeBindingView;
    }

    /**
     * The form subclass stores the listener, sets bit 0x8 and attaches it to both buttons and all
     * eight inputs on the next rebind.
     */
    public abstract void setHoroscopeListener(View.OnClickListener horoscopeListener);

    /**
     * In the form subclass this only stores the model and triggers no rebind.
     */
    public abstract void setHoroscopeModel(HoroscopeGenerationModel horoscopeModel);

}
