/*
 * Binds a layout of 29 mapped views, two of them included layouts, and passes binding work on to
 * those included child bindings. The public constructor has mapBindings fill a 29-slot array. The
 * private constructor then casts the slots to typed views for the superclass and registers both
 * included bindings as contained, so that their changes reach this object. State lives in
 * mDirtyFlags, guarded by synchronizing on this. invalidateAll sets it and schedules a rebind,
 * header-section field changes add bit 1, and executeBindings clears it before running the
 * children's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import com.google.android.material.appbar.AppBarLayout;

public final class ReportOptionsBinding extends RegistrationFormBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call is keyed by the slot of the view that holds the include (1 and 2).
        // It names the included layout, the slot its binding takes (3 and 4) and its layout
        // resource; 29 matches the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, new String[] {"app_toolbar"}, new int[] {3}, new int[] {R.layout.app_toolbar});
        sIncludes.setIncludes(2, new String[] {"connection_timeout"}, new int[] {4}, new int[] {R.layout.connection_timeout});
        // These ids are plain views, which mapBindings places at slots 5 through 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollTop, 5);
        sViewsWithIds.put(R.id.cons_mains, 6);
        sViewsWithIds.put(R.id.txtReportType, 7);
        sViewsWithIds.put(R.id.rgReportType, 8);
        sViewsWithIds.put(R.id.txtDisChart, 9);
        sViewsWithIds.put(R.id.tvChartFormat, 10);
        sViewsWithIds.put(R.id.divChart, 11);
        sViewsWithIds.put(R.id.txtDisMethod, 12);
        sViewsWithIds.put(R.id.tvMethod, 13);
        sViewsWithIds.put(R.id.divMethod, 14);
        sViewsWithIds.put(R.id.txtDisLang, 15);
        sViewsWithIds.put(R.id.tvLanguage, 16);
        sViewsWithIds.put(R.id.divLang, 17);
        sViewsWithIds.put(R.id.tvAdvancedOptions, 18);
        sViewsWithIds.put(R.id.consAdvance, 19);
        sViewsWithIds.put(R.id.astroKujaDisp, 20);
        sViewsWithIds.put(R.id.rgKujaDosha, 21);
        sViewsWithIds.put(R.id.astroPapaDisp, 22);
        sViewsWithIds.put(R.id.rgPapaSamya, 23);
        sViewsWithIds.put(R.id.astroDasaDisp, 24);
        sViewsWithIds.put(R.id.rgDasaSandhi, 25);
        sViewsWithIds.put(R.id.btnMatch, 26);
        sViewsWithIds.put(R.id.tvAstroCountText, 27);
        sViewsWithIds.put(R.id.pbAstroDetails, 28);
    }
    public final AbstractToolbarBinding mAppToolbar;
    /**
     * Starts with every bit set, so a pending bind is reported even before the constructor's
     * invalidateAll replaces the value with 4.
     */
    public long mDirtyFlags = -1L;
    public ReportOptionsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the views and include bindings at
        // the indices given by sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ReportOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match what its slot holds. For example, slot 4 is the connection_timeout
        // include, so it is cast to ConnectionTimeoutBinding, while slot 26 is a plain button.
        super(bindingComponent, root, (AppBarLayout) bindings[1]
            , (CustomButton) bindings[26]
            , (ConnectionTimeoutBinding) bindings[4]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (ProgressBar) bindings[28]
            , (RadioGroup) bindings[25]
            , (RadioGroup) bindings[21]
            , (RadioGroup) bindings[23]
            , (RadioGroup) bindings[8]
            , (ScrollView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[27]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            );
        this.appBar.setTag(null);
        setContainedBinding(this.headerSection);
        this.sectionLayoutTwo.setTag(null);
        this.sectionLayoutThree.setTag(null);
        // The superclass does not take slot 3, the app_toolbar include binding, so it is kept here
        // and registered as contained like the other include.
        mAppToolbar = (AbstractToolbarBinding) bindings[3];
        setContainedBinding(this.mAppToolbar);
        // Tags the root with this binding. invalidateAll then marks this binding and both children
        // dirty and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the children run, so a header change raised during their
        // bindings is kept for the next pass.
        executeBindingsOn(mAppToolbar);
        executeBindingsOn(headerSection);
    }

    @Override
    public boolean hasPendingBindings() {
        // A bind is pending if this binding or either contained binding is dirty; the checks stop
        // at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mAppToolbar.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the value to 4, which differs from the header-change bit 1. The children are
            // invalidated too, so one requestRebind covers all three bindings.
            mDirtyFlags = 4;
        }
        mAppToolbar.invalidateAll();
        headerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderSection((ConnectionTimeoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderSection(ConnectionTimeoutBinding headerSection, int fieldId) {
        // For fieldId 0 the dirty value gains bit 1, so 4 becomes 5, and returning true tells the
        // caller that a rebind is needed. Other field ids change nothing.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
