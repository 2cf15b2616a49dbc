/*
 * Binds one click listener to ten views of the form and forwards rebinding to two included
 * bindings. setHoroscopeListener(), reached directly or through setVariable() with its BR ID,
 * stores the listener, sets bit 0x8 and requests a rebind. executeBindings() snapshots and clears
 * dirtyFlags, reattaches the listener when bit 0x8 or 0x20 is set, and rebinds both includes on
 * every pass. Include change callbacks set bits 0x1 and 0x2, which make hasPendingBindings() true
 * but do not reattach listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.databinding.DataBindingComponent;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.view.editprofile.HoroscopeGenerationNew;
import com.google.android.material.textfield.TextInputLayout;

public final class HoroscopeGenerationFormBinding extends HoroscopeGenerationBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
        // 28 slots, 0 to 27: app_toolbar and connection_timeout_new are bound in slots 12 and 13
        // inside the view in slot 1, and viewIdMap places its fourteen IDs in slots 14 to 27.
        includes = new ViewDataBinding.IncludedLayouts(28);
        includes.setIncludes(1, new String[]{"app_toolbar", "connection_timeout_new"},
                new int[]{12, 13}, new int[]{R.layout.app_toolbar, R.layout.connection_timeout_new});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layHoroscope, 14);
        viewIdMap.put(R.id.layGenerateHoroscope, 15);
        viewIdMap.put(R.id.textView8, 16);
        viewIdMap.put(R.id.reg_dob_editText_layout, 17);
        viewIdMap.put(R.id.reg_tob_editText_layout, 18);
        viewIdMap.put(R.id.reg_cob_editText_layout, 19);
        viewIdMap.put(R.id.reg_sob_editText_layout, 20);
        viewIdMap.put(R.id.reg_ctob_editText_layout, 21);
        viewIdMap.put(R.id.reg_chart_editText_layout, 22);
        viewIdMap.put(R.id.reg_lang_editText_layout, 23);
        viewIdMap.put(R.id.reg_time_corr_editText_layout, 24);
        viewIdMap.put(R.id.txtUpload, 25);
        viewIdMap.put(R.id.pbHoroscope, 26);
        viewIdMap.put(R.id.editprofile_right_sliding_frameLayout, 27);
    }

    /**
     * 0x1 means toolbarIncludeBinding changed, 0x2 toolbarInclude changed, 0x8 the listener was
     * set, and 0x20 is set by invalidateAll().
     */
    public long dirtyFlags;

    public HoroscopeGenerationFormBinding(DataBindingComponent _bindingComponent, View root,
                                          AppCompatButton generateBtn, AppCompatButton saveBtn,
                                          AbstractRootBinding toolbarIncludeViews,
                                          DrawerLayout drawerLayoutId,
                                          FrameLayout mboundView1, ScrollView horoscopeContentLay,
                                          ProgressBar progressBarId, EditText dateOfBirthEditText,
                                          TextInputLayout dobTxtInLay, EditText tobEditText,
                                          TextInputLayout tobTxtInputLay,
                                          EditText cobEditText, TextInputLayout cobTxtInLay,
                                          EditText sobEditText, TextInputLayout sobTxtInLay,
                                          EditText stobEditText, TextInputLayout sTobTxtInLay,
                                          EditText chartStyleEditText, TextInputLayout chartStyleTxtInLay,
                                          EditText tobLangEditText, TextInputLayout tobLangTxtInLay,
                                          EditText timeCorrEditText, TextInputLayout timeCorrTxtInLay,
                                          AbstractToolbarBinding toolbarIncludeBindingView) {
        super(_bindingComponent, root, generateBtn, saveBtn, toolbarIncludeViews, drawerLayoutId,
                mboundView1, horoscopeContentLay, progressBarId, dateOfBirthEditText, dobTxtInLay,
                tobEditText, tobTxtInputLay, cobEditText, cobTxtInLay, sobEditText, sobTxtInLay,
                stobEditText, sTobTxtInLay, chartStyleEditText, chartStyleTxtInLay, tobLangEditText,
                tobLangTxtInLay, timeCorrEditText, timeCorrTxtInLay,
                toolbarIncludeBindingView);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then each include; the first pending part
        // found returns true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarIncludeBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, so pending bits such as 0x8 are replaced by 0x20. executeBindings() treats 0x20 as a
            // full rebind, so the listener is still applied.
            dirtyFlags = 0x20L;
        }

        toolbarIncludeBinding.invalidateAll();

        toolbarInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is toolbarIncludeBinding and 1 is toolbarInclude; other IDs return false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarIncludeBinding((AbstractToolbarBinding) object, fieldId);
            case 1:
                return onChangeToolbarInclude((AbstractRootBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setHoroscopeListener(View.OnClickListener horoscopeListener) {
        // The cast requires a HoroscopeGenerationNew and throws ClassCastException for any other
        // listener type; null passes the cast and, on rebind, removes the listeners from all ten
        // views.
        this.horoscopeListener = (HoroscopeGenerationNew) horoscopeListener;
        synchronized (this) {
            // Marks only the listener bit, so executeBindings() reattaches click listeners without waiting for a
            // full invalidate.
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of the horoscopeListener property, then requestRebind() schedules
        // executeBindings().
        notifyPropertyChanged(BR.horoscopeListener);
        requestRebind();
    }

    @Override
    public final void setHoroscopeModel(HoroscopeGenerationModel horoscopeModel) {
        // Only stores the model. No dirty bit is set and executeBindings() never reads it, so this call does not
        // change any view.
        this.horoscopeModel = horoscopeModel;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set while views are updated stay
            // pending for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so all ten views receive the same listener reference in this pass.
        HoroscopeGenerationNew horoscopeListener = this.horoscopeListener;

        // 0x8: listener changed, 0x20: everything invalidated
        if ((dirtyFlags & 0x28L) != 0) {
            // For example, flags 0x3 from include changes give 0x3 & 0x28 = 0 and skip this block,
            // while 0x9 gives 0x8 and sets all ten listeners.
            this.generateButton.setOnClickListener(horoscopeListener);
            this.saveButton.setOnClickListener(horoscopeListener);
            this.dobEditText.setOnClickListener(horoscopeListener);
            this.tobEditText.setOnClickListener(horoscopeListener);
            this.cobEditText.setOnClickListener(horoscopeListener);
            this.sobEditText.setOnClickListener(horoscopeListener);
            this.ctobEditText.setOnClickListener(horoscopeListener);
            this.chartEditText.setOnClickListener(horoscopeListener);
            this.langEditText.setOnClickListener(horoscopeListener);
            this.timeCorrEditText.setOnClickListener(horoscopeListener);
        }

        // The includes are rebound on every pass, whatever bits were set.
        executeBindingsOn(toolbarIncludeBinding);
        executeBindingsOn(toolbarInclude);
    }

    private boolean onChangeToolbarIncludeBinding(AbstractToolbarBinding toolbarIncludeBinding, int fieldId) {
        // Only property ID 0 marks the include dirty: onFieldChange(0, binding, 0) turns 0 into
        // 0x1, and any other ID returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarInclude(AbstractRootBinding toolbarInclude, int fieldId) {
        // Same rule with bit 0x2 for local field 1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the two BR IDs to their setters and returns true; other IDs return false. A
        // variable of the wrong type throws ClassCastException from the cast.
        if (BR.horoscopeListener == variableId) {
            setHoroscopeListener((View.OnClickListener) variable);
            return true;
        }
        if (BR.horoscopeModel == variableId) {
            // setHoroscopeModel() only stores the model, so true here does not mean any view
            // changed.
            setHoroscopeModel((HoroscopeGenerationModel) variable);
            return true;
        }
        return false;
    }
}
