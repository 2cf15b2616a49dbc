/*
 * Binds a member detail screen that embeds an included toolbar binding and declares no variables
 * of its own. Each pass resets its own dirty flag, while pending checks, invalidation and
 * execution are also forwarded to the toolbar binding, so rebinding this screen refreshes the
 * toolbar too. A change reported by the toolbar through local field 0 marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class MemberDetailBinding extends AbstractMemberDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // There are twenty binding slots. The view in slot 0 hosts the include, the app_toolbar
        // layout takes slot 1, and sViewsWithIds fills slots 2 through 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"app_toolbar"}, new int[]{1}, new int[]{R.layout.app_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layMemberDetailContent, 2);
        sViewsWithIds.put(R.id.ivMemberImg, 3);
        sViewsWithIds.put(R.id.tvMemberName, 4);
        sViewsWithIds.put(R.id.tvMemberDesc, 5);
        sViewsWithIds.put(R.id.infoLayout, 6);
        sViewsWithIds.put(R.id.tvArGainTitle, 7);
        sViewsWithIds.put(R.id.membership_divider, 8);
        sViewsWithIds.put(R.id.tvArGainDesc, 9);
        sViewsWithIds.put(R.id.benefitLayout, 10);
        sViewsWithIds.put(R.id.tvArBenefitTitle, 11);
        sViewsWithIds.put(R.id.benefit_divider, 12);
        sViewsWithIds.put(R.id.tvArBenefits, 13);
        sViewsWithIds.put(R.id.layMembershipNote, 14);
        sViewsWithIds.put(R.id.note_title, 15);
        sViewsWithIds.put(R.id.note_divider, 16);
        sViewsWithIds.put(R.id.tvMembershipNote, 17);
        sViewsWithIds.put(R.id.memberProgress, 18);
        sViewsWithIds.put(R.id.memberError, 19);
    }

    public MemberDetailBinding(DataBindingComponent bindingComponent, View root,
                               ImageView ivMemberImg, ScrollView layMemberDetailContent, TextView memberError, ProgressBar memberProgress,
                               AbstractToolbarBinding toolbar, TextView tvMemberDesc, TextView tvMembershipNote,
                               TextView tvMembershipNote2, TextView tvMembershipNote3, TextView tvMembershipNote4, TextView tvMembershipNote5,
                               TextView tvMembershipNote6) {
        super(bindingComponent, root, ivMemberImg, layMemberDetailContent, memberError, memberProgress,
                toolbar, tvMemberDesc, tvMembershipNote, tvMembershipNote2, tvMembershipNote3,
                tvMembershipNote4, tvMembershipNote5, tvMembershipNote6);

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The toolbar's bindings run after this binding's flag is cleared, so the child is brought
        // up to date on each parent pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding too, so true is returned
        // even when this binding's own flags are 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with 4 rather than OR-ed. The toolbar is then invalidated as
            // well, so both levels rebind on the next pass.
            dirtyFlags = 4;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding, and any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((AbstractToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(AbstractToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. Other field ids leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
