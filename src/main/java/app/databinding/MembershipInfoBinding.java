/*
 * Binds the membership details screen: mapBindings fills 59 slots from the root view tree, with
 * slot 2 holding the included app_toolbar binding, and the constructor passes the typed views to
 * BaseMembershipBinding. The only click wiring is one callback on the add-on button, which hands
 * the tapped view to MemberShipInfoModel.handleClick. dirtyFlags uses bit 1 for a toolbar field
 * change, bit 2 for a new model and bit 4 for a full invalidate; only bit 4 attaches the listener,
 * while every executeBindings pass also runs the toolbar's bindings, and invalidation and pending
 * checks cover the toolbar too.
 */
package app.databinding;

import com.brinora.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.ClickListener;

import com.brinora.viewmodel.payment.MemberShipInfoModel;

public final class MembershipInfoBinding extends BaseMembershipBinding implements ClickListener.ClickHandler {

    /**
     * Describes the one include: the view in slot 0 contains the app_toolbar layout, whose binding
     * is placed in slot 2 of the 59-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the 56 non-clickable view ids to slots 3 to 58, leaving slot 0 for the root
     * ConstraintLayout, 1 for the add-on button and 2 for the toolbar include.
     */
    public static final SparseIntArray viewIds;

    /**
     * Built with source id 1, which onClick ignores, since this binding has a single callback.
     */
    public final ClickListener clickCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 4.
     */
    public long dirtyFlags = -1L;

 static {
    int[] includeIndexes = {2};
     includedLayouts = new ViewDataBinding.IncludedLayouts(59);
     includedLayouts.setIncludes(0, new String[] {"app_toolbar"}, includeIndexes,new int[]{com.community.matrimony.R.layout.app_toolbar});
    SparseIntArray sparseIntArray = new SparseIntArray();

     viewIds = sparseIntArray;
    sparseIntArray.put(com.community.matrimony.R.id.layMemberDetailContent, 3);

     viewIds.put(com.community.matrimony.R.id.ivMemberImg, 4);

     viewIds.put(com.community.matrimony.R.id.tvMemberName, 5);

     viewIds.put(com.community.matrimony.R.id.tvMemberDesc, 6);

     viewIds.put(com.community.matrimony.R.id.infoLayout, 7);

     viewIds.put(com.community.matrimony.R.id.membership_title, 8);

     viewIds.put(com.community.matrimony.R.id.membership_divider, 9);

     viewIds.put(com.community.matrimony.R.id.membership_name, 10);

     viewIds.put(com.community.matrimony.R.id.membership_type, 11);

     viewIds.put(com.community.matrimony.R.id.membership_renewed, 12);

     viewIds.put(com.community.matrimony.R.id.membership_expired, 13);

     viewIds.put(com.community.matrimony.R.id.membership_validity, 14);

     viewIds.put(com.community.matrimony.R.id.guideline1, 15);

     viewIds.put(com.community.matrimony.R.id.tvMatriId, 16);

     viewIds.put(com.community.matrimony.R.id.tvMembershipType, 17);

     viewIds.put(com.community.matrimony.R.id.tvLastRenewed, 18);

     viewIds.put(com.community.matrimony.R.id.tvExpireDate, 19);

     viewIds.put(com.community.matrimony.R.id.tvRemainingPeriod, 20);

     viewIds.put(com.community.matrimony.R.id.addonLayout, 21);

     viewIds.put(com.community.matrimony.R.id.addon_title, 22);

     viewIds.put(com.community.matrimony.R.id.mobilecountLayout, 23);

     viewIds.put(com.community.matrimony.R.id.mobileleft_title, 24);

     viewIds.put(com.community.matrimony.R.id.mobile_divider, 25);

     viewIds.put(com.community.matrimony.R.id.mobile_totalcnt, 26);

     viewIds.put(com.community.matrimony.R.id.guideline2, 27);

     viewIds.put(com.community.matrimony.R.id.tvMobTotalCount, 28);

     viewIds.put(com.community.matrimony.R.id.tvMobCountLeft, 29);

     viewIds.put(com.community.matrimony.R.id.smscountLayout, 30);

     viewIds.put(com.community.matrimony.R.id.smsleft_title, 31);

     viewIds.put(com.community.matrimony.R.id.sms_divider, 32);

     viewIds.put(com.community.matrimony.R.id.sms_totalcnt, 33);

     viewIds.put(com.community.matrimony.R.id.guideline3, 34);

     viewIds.put(com.community.matrimony.R.id.tvSmsTotalCount, 35);

     viewIds.put(com.community.matrimony.R.id.tvSmsCountLeft, 36);

     viewIds.put(com.community.matrimony.R.id.profilehighlighterLayout, 37);

     viewIds.put(com.community.matrimony.R.id.profilehigh_title, 38);

     viewIds.put(com.community.matrimony.R.id.profilehigh_divider, 39);

     viewIds.put(com.community.matrimony.R.id.tvProfileHlghtContent, 40);

     viewIds.put(com.community.matrimony.R.id.profilehigh_startdate, 41);

     viewIds.put(com.community.matrimony.R.id.guideline4, 42);

     viewIds.put(com.community.matrimony.R.id.tvProfHlghtStart, 43);

     viewIds.put(com.community.matrimony.R.id.tvProfileHlghtExp, 44);

     viewIds.put(com.community.matrimony.R.id.layAstroDesc, 45);

     viewIds.put(com.community.matrimony.R.id.astromatch_title, 46);

     viewIds.put(com.community.matrimony.R.id.astromatch_divider, 47);

     viewIds.put(com.community.matrimony.R.id.astro_totalcount, 48);

     viewIds.put(com.community.matrimony.R.id.guideline5, 49);

     viewIds.put(com.community.matrimony.R.id.tvAstroTotCount, 50);

     viewIds.put(com.community.matrimony.R.id.tvAstroCountLeft, 51);

     viewIds.put(com.community.matrimony.R.id.layMembershipNote, 52);

     viewIds.put(com.community.matrimony.R.id.note_title, 53);

     viewIds.put(com.community.matrimony.R.id.note_divider, 54);

     viewIds.put(com.community.matrimony.R.id.tvMembershipNote, 55);

     viewIds.put(com.community.matrimony.R.id.divider, 56);

     viewIds.put(com.community.matrimony.R.id.memberProgress, 57);

     viewIds.put(com.community.matrimony.R.id.memberError, 58);
}

    public MembershipInfoBinding(DataBindingComponent bindingComponent,@NonNull View root) {
        // Passing includedLayouts makes mapBindings create the toolbar include's binding in slot
        // 2, which the next constructor casts to AbstractToolbarBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root,59,includedLayouts,viewIds));
    }

    private MembershipInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots cast here become base-class fields; the argument order must match
        // BaseMembershipBinding's constructor, and a wrong view type in the layout fails here with
        // ClassCastException.
        super(bindingComponent, root, (LinearLayout) bindings[21], (AppCompatButton) bindings[1], (ImageView) bindings[4], (ConstraintLayout) bindings[45], (ScrollView) bindings[3], (ConstraintLayout) bindings[52], (TextView) bindings[58], (ProgressBar) bindings[57], (ConstraintLayout) bindings[37], (AbstractToolbarBinding) bindings[2], (TextView) bindings[51], (TextView) bindings[50], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[16], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[55], (TextView) bindings[17], (TextView) bindings[29], (TextView) bindings[28], (TextView) bindings[43], (TextView) bindings[40], (TextView) bindings[44], (TextView) bindings[20], (TextView) bindings[36], (TextView) bindings[35]);
        
      // Views that get no field are still cast to check the layout's view types.
      LinearLayout addonLayout = (LinearLayout) bindings[21];

     TextView addonTitle = (TextView) bindings[22];

     TextView astroTotalCount = (TextView) bindings[48];

     View astroMatchDivider = (View) bindings[47];

     TextView astroMatchTitle = (TextView) bindings[46];

     AppCompatButton appCompatButton = (AppCompatButton) bindings[1];

     View divider = (View) bindings[56];

     Guideline guideline1 = (Guideline) bindings[15];

     Guideline guideline2 = (Guideline) bindings[27];

     Guideline guideline3 = (Guideline) bindings[34];

     Guideline guideline4 = (Guideline) bindings[42];

     Guideline guideline5 = (Guideline) bindings[49];

     ConstraintLayout infoLayout = (ConstraintLayout) bindings[7];

     ImageView memberImage = (ImageView) bindings[4];

     ConstraintLayout astroDescLayout = (ConstraintLayout) bindings[45];

     ScrollView memberDetailContent = (ScrollView) bindings[3];

     ConstraintLayout membershipNoteLayout = (ConstraintLayout) bindings[52];

     TextView memberError = (TextView) bindings[58];

     ProgressBar memberProgress = (ProgressBar) bindings[57];

     View membershipDivider = (View) bindings[9];

     TextView membershipExpired = (TextView) bindings[13];

     TextView membershipName = (TextView) bindings[10];

     TextView membershipRenewed = (TextView) bindings[12];

     TextView membershipTitle = (TextView) bindings[8];

     TextView membershipType = (TextView) bindings[11];

     TextView membershipValidity = (TextView) bindings[14];

     View mobileDivider = (View) bindings[25];

     TextView mobileTotalCount = (TextView) bindings[26];

     ConstraintLayout mobileCountLayout = (ConstraintLayout) bindings[23];

     TextView mobileLeftTitle = (TextView) bindings[24];

     View noteDivider = (View) bindings[54];

     TextView noteTitle = (TextView) bindings[53];

     View profileHighDivider = (View) bindings[39];

     TextView profileHighStartDate = (TextView) bindings[41];

     TextView profileHighTitle = (TextView) bindings[38];

     ConstraintLayout profileHighlighterLayout = (ConstraintLayout) bindings[37];

     View smsDivider = (View) bindings[32];

     TextView smsTotalCount = (TextView) bindings[33];

     ConstraintLayout smsCountLayout = (ConstraintLayout) bindings[30];

     TextView smsLeftTitle = (TextView) bindings[31];


        // The add-on button in slot 1 and root in slot 0 have their layout tags cleared before
        // setRootTag tags root with this binding.
        addonBtn.setTag((Object) null);

        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];

        rootLayout.setTag((Object) null);
        // Registers the toolbar binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(toolbarbind);
        setRootTag(root);
         // Created before invalidateAll so the first executeBindings has a listener to attach.
         clickCallback = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {

     MemberShipInfoModel memberShipInfoModel = this.model;

        if (memberShipInfoModel != null) {

           memberShipInfoModel.handleClick(view);
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        // Flags are read and cleared under the lock, so changes arriving mid-pass stay pending for
        // the next one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 4 is set only by invalidateAll, so the listener is attached on the first pass and
        // after later invalidations; a pass triggered only by setModel sees 2 & 4 = 0 and skips
        // it.
        if ((j & 4) != 0) {
            this.addonBtn.setOnClickListener(this.clickCallback);
        }
        // Runs on every pass, whatever bits were set, so pending toolbar bindings are executed
        // along with this binding's.
        executeBindingsOn(toolbarbind);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are checked under the lock; only if none are set does the answer come from the
        // toolbar binding.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarbind.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }

        // Invalidating the toolbar as well makes the next pass rebuild both bindings.
        this.toolbarbind.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0 with field id 0 marks bit 1 and reports a change; any other
        // combination returns false and leaves the flags unchanged.
        if (localFieldId == 0) {
        AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setModel(MemberShipInfoModel memberShipInfoModel) {

       this.model = memberShipInfoModel;
        synchronized (this) {
            // Bit 2 records the new model; executeBindings installs nothing for it, since onClick
            // reads model at tap time.
            this.dirtyFlags |= 2;
        }

      notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.model; a non-null value of another type makes the cast throw
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((MemberShipInfoModel) variable);
            return true;
        }
        return false;
    }
}
