/*
 * Binds the edit-profile screen to an EditProfileNewViewModel: a drawer layout with a photo, a
 * nested viewprofile_header binding, and many detail tables and titles. The public constructor
 * maps the inflated views into a 37-slot array, and the private one casts each slot to its
 * superclass field. Clicks on the photo go through mCallback9 to onClick(), which forwards them to
 * the current view model. Dirty bits set by invalidateAll(), setViewModel() and header changes are
 * taken and cleared in executeBindings(), and the header binding is invalidated, checked and
 * executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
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

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.viewmodel.editprofile.EditProfileNewViewModel;

    public final class EditProfileBinding2 extends EditProfileBinding implements listeners.ClickListener.ClickHandler {

    /**
     * Records one include: viewprofile_header, whose parent view is slot 1 and whose binding is
     * stored in slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 4 to 36 by resource id. Slots 0 to 3 (the root, the include's parent, the
     * photo and the header binding) are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor. The same listener is attached to photoImage on each pass
     * that carries the initial-bind bit.
     */
    public final listeners.ClickListener mCallback9;
    /**
     * Starts as all bits set, so everything counts as pending until invalidateAll() narrows it to 0x4. Bits:
     * 0x1 header changed, 0x2 view model set, 0x4 initial bind.
     */
    public long _dirtyFlags = -1L;

    static {
        // Size 37 matches the count passed to mapBindings and covers the highest slot, 36.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(
                1
                , new String[]{"viewprofile_header"}
                , new int[]{3}
                , new int[]{com.community.matrimony.R.layout.viewprofile_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.ivContentPhotoLayout, 6);
        sViewsWithIds.put(R.id.ivContentName, 7);
        sViewsWithIds.put(R.id.viewProfileScrollView, 8);
        sViewsWithIds.put(R.id.edit_premium, 9);
        sViewsWithIds.put(R.id.edit_matriid, 10);
        sViewsWithIds.put(R.id.edit_photocount, 11);
        sViewsWithIds.put(R.id.edit_memname, 12);
        sViewsWithIds.put(R.id.pbProfileCompletion, 13);
        sViewsWithIds.put(R.id.edit_pcpercentage, 14);
        sViewsWithIds.put(R.id.moreabtme_title, 15);
        sViewsWithIds.put(R.id.abtmedesc, 16);
        sViewsWithIds.put(R.id.tittle_basic_detail, 17);
        sViewsWithIds.put(R.id.basicdetail_dynamicinfo, 18);
        sViewsWithIds.put(R.id.tittle_prof_detail, 19);
        sViewsWithIds.put(R.id.profdetail_dynamicinfo, 20);
        sViewsWithIds.put(R.id.tittle_location_detail, 21);
        sViewsWithIds.put(R.id.locdetail_dynamicinfo, 22);
        sViewsWithIds.put(R.id.tittle_religious_detail, 23);
        sViewsWithIds.put(R.id.relidetail_dynamicinfo, 24);
        sViewsWithIds.put(R.id.edit_horoedit, 25);
        sViewsWithIds.put(R.id.tittle_hobbies_detail, 26);
        sViewsWithIds.put(R.id.hobbiesdetail_dynamicinfo, 27);
        sViewsWithIds.put(R.id.tittle_habits_detail, 28);
        sViewsWithIds.put(R.id.habitsdetail_dynamicinfo, 29);
        sViewsWithIds.put(R.id.tittle_contact_detail, 30);
        sViewsWithIds.put(R.id.contactdetail_dynamicinfo, 31);
        sViewsWithIds.put(R.id.tittle_family_detail, 32);
        sViewsWithIds.put(R.id.familydetail_dynamicinfo, 33);
        sViewsWithIds.put(R.id.abtfamily_title, 34);
        sViewsWithIds.put(R.id.abtfamilydesc, 35);
        sViewsWithIds.put(R.id.edit_sliding_frameLayout, 36);
    }

    public EditProfileBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object array of 37 entries from the view tree. The private
        // constructor then reads fixed slots from it, so every slot number there must agree with
        // the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned in the static tables, so bindings[13] is
        // pbProfileCompletion as a ProgressBar and bindings[3] is the header binding. The argument
        // order must follow the superclass constructor.
        super(bindingComponent, root
                , (TextView) bindings[34]
                , (com.brinora.helpers.CustomEditText) bindings[35]
                , (com.brinora.helpers.CustomEditText) bindings[16]
                , (TableLayout) bindings[18]
                , (TableLayout) bindings[31]
                , (ImageView) bindings[2]
                , (DrawerLayout) bindings[0]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (FrameLayout) bindings[36]
                , (TableLayout) bindings[33]
                , (TableLayout) bindings[29]
                , (TableLayout) bindings[27]
                , (TableLayout) bindings[22]
                , (TextView) bindings[15]
                , (ProgressBar) bindings[13]
                , (ImageBaseBinding) bindings[3]
                , (TableLayout) bindings[20]
                , (TableLayout) bindings[24]
                , (TextView) bindings[17]
                , (TextView) bindings[30]
                , (TextView) bindings[32]
                , (TextView) bindings[28]
                , (TextView) bindings[26]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
        );
        // Clears the tags of the photo, the root drawer and the include's parent, the three views
        // whose slots are not found through sViewsWithIds.
        this.photoImage.setTag(null);
        this.drawerLayout.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        // attach the included header to this binding
        ViewDataBinding binding = this.profileHeader;
        if (binding != null) {
            // Sets the header's parent to this binding, so changes in the header mark this binding
            // dirty through onFieldChange().
            setContainedBinding(binding);
        }
        // Ties this binding to the root view. This must happen before invalidateAll() requests the first
        // rebind.
        setRootTag(root);
        // Built after setRootTag() and before invalidateAll(), because the initial-bind pass
        // attaches this listener to photoImage.
        this.mCallback9 = new listeners.ClickListener(this, 1);
        invalidateAll();
    }

    // Listener Stub Implementations
    // callback impls

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        EditProfileNewViewModel viewModel = this.viewModel;
        // sourceId is ignored, so every callback reaching here is forwarded with the clicked view.
        // Reading the field once into a local keeps the null check and the call on the same
        // object; with no view model the click is dropped.
        if (viewModel != null) {


            viewModel.onClick(callbackArg_0);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set while this pass runs are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this._dirtyFlags;
            this._dirtyFlags = 0;
        }
        // Only the initial-bind bit attaches the click listener. After invalidateAll() the
        // snapshot is 0x4 and the listener is set; a later setViewModel() alone leaves 0x2, which
        // skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.photoImage.setOnClickListener(this.mCallback9);
        }
        // The header binding is executed on every pass, not only when bit 0x1 was set.
        executeBindingsOn(this.profileHeader);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (_dirtyFlags != 0) {
                return true;
            }
        }
        // Once this binding's own flags are clear, pending work in the header still counts, so the
        // pair reports dirty until both are bound.
        if (this.profileHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits, including the starting -1, collapse to the
            // single initial-bind flag.
            _dirtyFlags = 0x4L;
        }
        // Invalidates the header as well, so the next pass rebinds both bindings.
        profileHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeProfileHeader((ImageBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfileHeader(ImageBaseBinding ProfileHeader, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports the change as handled. Other field ids return
        // false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this._dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EditProfileNewViewModel Viewmodel) {
        // The new model takes effect on the next click at once, since onClick() reads this field
        // each time.
        this.viewModel = Viewmodel;
        synchronized (this) {
            _dirtyFlags |= 0x2L;
        }
        // BR.viewModel is the binding id of viewModel. It notifies observers before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles only the viewModel id. The value is cast, so a wrong type throws
        // ClassCastException; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((EditProfileNewViewModel) variable);
            return true;
        }
        return false;
    }
}
