/*
 * Concrete binding for a report screen that receives its views and two nested bindings, a toolbar
 * and a connection-timeout layout, ready-made and passes them to DrawerBindingBase. It keeps one
 * dirty word under the object lock: child changes set bits 0x1 and 0x2, and invalidateAll sets
 * 0x8. executeBindings clears the word and then runs the toolbar followed by the timeout binding;
 * the class binds no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ReportAbuseBinding extends DrawerBindingBase {

    /**
     * Twenty-two slots; the app_toolbar include inside view 1 goes to index 3 and
     * connection_timeout inside view 2 goes to index 4.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Id-mapped views fill indexes 5 to 21.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at zero because the constructor does not call invalidateAll, so nothing is pending
     * until a child change or a call to invalidateAll.
     */
    public long mDirtyFlags;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        includedLayouts.setIncludes(
                1,
                new String[] {"app_toolbar"},
                new int[] {3},
                new int[] {R.layout.app_toolbar});
        includedLayouts.setIncludes(
                2,
                new String[] {"connection_timeout"},
                new int[] {4},
                new int[] {R.layout.connection_timeout});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.laymainReport, 5);
        viewIndexMap.put(R.id.reportParent, 6);
        viewIndexMap.put(R.id.layReportMatriid, 7);
        viewIndexMap.put(R.id.tvReportMatriid, 8);
        viewIndexMap.put(R.id.layReportAbuse, 9);
        viewIndexMap.put(R.id.tvReportAbuse, 10);
        viewIndexMap.put(R.id.tv_comments, 11);
        viewIndexMap.put(R.id.tv_comment_error, 12);
        viewIndexMap.put(R.id.comments_desc, 13);
        viewIndexMap.put(R.id.layComment, 14);
        viewIndexMap.put(R.id.tvcomment, 15);
        viewIndexMap.put(R.id.btnReport, 16);
        viewIndexMap.put(R.id.tv_content, 17);
        viewIndexMap.put(R.id.txtabusePhone, 18);
        viewIndexMap.put(R.id.txtabuseMail, 19);
        viewIndexMap.put(R.id.pbReportAbuse, 20);
        viewIndexMap.put(R.id.flReportAbuse, 21);
    }


    public ReportAbuseBinding(DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull DrawerLayout drawerLayout, @NonNull AppBarLayout appBar,
            @NonNull TextView footerText, @NonNull EditText passwordInput,
            @NonNull ConnectionTimeoutBinding drawerContent, @NonNull FrameLayout headerFrame,
            @NonNull TextInputLayout passwordLayout, @NonNull FrameLayout footerFrame,
            @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout phoneLayout,
            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout contentLayout,
            @NonNull AbstractToolbarBinding toolbar, @NonNull TextView titleText,
            @NonNull EditText emailInput, @NonNull EditText phoneInput,
            @NonNull TextView headerText, @NonNull TextView buttonText) {
        super(bindingComponent, root, drawerLayout, appBar, footerText, passwordInput, drawerContent,
                headerFrame, passwordLayout, footerFrame, emailLayout, phoneLayout, progressBar,
                contentLayout, toolbar, titleText, emailInput, phoneInput, headerText, buttonText);
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int localFieldId) {
        // Slot 0 is the timeout binding and slot 1 the toolbar; any other index returns false,
        // meaning nothing changed.
        switch (index) {
            case 0 :
                return onChangeDrawerContent((ConnectionTimeoutBinding) obj, localFieldId);
            case 1 :
                return onChangeToolbar((AbstractToolbarBinding) obj, localFieldId);
        }
        return false;
    }
    private boolean onChangeDrawerContent(ConnectionTimeoutBinding DrawerContent, int fieldId) {
        // Field id 0 stands for a change of the whole included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(AbstractToolbarBinding Toolbar, int fieldId) {
        // Sets bit 0x2; for example, a toolbar change after a bind turns the word from 0 to 0x2,
        // so hasPendingBindings returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigned rather than OR-ed, so earlier child bits are replaced by 0x8; the children are
        // invalidated separately and still rebind.
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are checked before either child, so a nonzero word answers without asking them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (drawerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Cleared before the children run, so a change during their pass leaves a bit for the next
        // one.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(drawerContent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
