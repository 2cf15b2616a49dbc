/*
 * Concrete binding for a profile screen whose only bound child is a nested photo item binding. It
 * receives that child ready-made, passes it to PhotoItemBindingBase, and tracks pending work in
 * one dirty word under the object lock. A photo item change sets 0x1 and invalidateAll sets 0x4;
 * executeBindings clears the word and runs the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;

public final class ViewProfileBinding extends PhotoItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at zero because the constructor neither maps views nor calls invalidateAll, so only a
     * photo item change or invalidateAll makes work pending.
     */
    public long mDirtyFlags;

    static {
        // Thirty-five slots, matching the highest id-mapped index of 34; the viewprofile_header
        // include inside view 1 goes to index 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(35);
        includedLayouts.setIncludes(
                1, new String[]{"viewprofile_header"},
                new int[]{2}, new int[]{R.layout.viewprofile_header});
        // Views without binding tags are found by id and placed at indexes 3 to 34.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.appbar, 3);
        viewIndexMap.put(R.id.toolbar, 4);
        viewIndexMap.put(R.id.ivContentPhotoLayout, 5);
        viewIndexMap.put(R.id.ivContentName, 6);
        viewIndexMap.put(R.id.viewProfileScrollView, 7);
        viewIndexMap.put(R.id.memberShip, 8);
        viewIndexMap.put(R.id.profilematriid, 9);
        viewIndexMap.put(R.id.photocount, 10);
        viewIndexMap.put(R.id.profilename, 11);
        viewIndexMap.put(R.id.tvProfileDesc, 12);
        viewIndexMap.put(R.id.divTopName, 13);
        viewIndexMap.put(R.id.addHoro, 14);
        viewIndexMap.put(R.id.addMail, 15);
        viewIndexMap.put(R.id.addPhoto, 16);
        viewIndexMap.put(R.id.addNumber, 17);
        viewIndexMap.put(R.id.divNew, 18);
        viewIndexMap.put(R.id.moreabtme_title, 19);
        viewIndexMap.put(R.id.abtmedesc, 20);
        viewIndexMap.put(R.id.tittle_basic_detail, 21);
        viewIndexMap.put(R.id.basicdetail_dynamicinfo, 22);
        viewIndexMap.put(R.id.tittle_prof_detail, 23);
        viewIndexMap.put(R.id.profdetail_dynamicinfo, 24);
        viewIndexMap.put(R.id.tittle_location_detail, 25);
        viewIndexMap.put(R.id.locdetail_dynamicinfo, 26);
        viewIndexMap.put(R.id.tittle_religious_detail, 27);
        viewIndexMap.put(R.id.relidetail_dynamicinfo, 28);
        viewIndexMap.put(R.id.tittle_habits_detail, 29);
        viewIndexMap.put(R.id.habitsdetail_dynamicinfo, 30);
        viewIndexMap.put(R.id.tittle_family_detail, 31);
        viewIndexMap.put(R.id.familydetail_dynamicinfo, 32);
        viewIndexMap.put(R.id.abtfamily_title, 33);
        viewIndexMap.put(R.id.abtfamilydesc, 34);
    }


    public ViewProfileBinding(DataBindingComponent bindingComponent, View root, ImageBaseBinding photoItem) {
        super(bindingComponent, root, photoItem);
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int localFieldId) {
        // Slot 0 is the only observed field; every other index returns false.
        switch (index) {
            case 0 :
                return onChangePhotoItem((ImageBaseBinding) obj, localFieldId);
        }
        return false;
    }
    /**
     * Worked case: after a bind the word is 0; a whole-binding change on the photo item sets it to
     * 0x1, hasPendingBindings then returns true, and the next executeBindings resets it to 0.
     */
    private boolean onChangePhotoItem(ImageBaseBinding PhotoItem, int fieldId) {
        // Field id 0 stands for a change of the whole included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any 0x1 bit with 0x4; the photo item is invalidated as well, so it rebinds
            // either way.
            mDirtyFlags = 0x4L;
        }
        photoItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (photoItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Cleared before the child runs, so a change raised during that pass leaves a bit for the
        // next one.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        executeBindingsOn(photoItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
