package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.payment.MemberShipInfoModel;
import listeners.ClickListener;

/**
 * Binding base for the membership info screen: the layouts, the add-on button, the toolbar include,
 * the count and date texts, and the model.
 */
public abstract class BaseMembershipBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    @NonNull
    public final LinearLayout addonLayout;

    @NonNull
    public final AppCompatButton addonBtn;

    @NonNull
    public final ImageView memberImage;

    @NonNull
    public final ConstraintLayout astroDescLayout;

    @NonNull
    public final ScrollView memberDetailContent;

    @NonNull
    public final ConstraintLayout membershipNoteLayout;

    @NonNull
    public final TextView memberError;

    @NonNull
    public final ProgressBar memberProgress;

    @NonNull
    public final ConstraintLayout profileHighlighterLayout;

    /**
     * This is the toolbar include's binding, not a view.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarbind;

    @NonNull
    public final TextView tvAstroCountLeft;

    @NonNull
    public final TextView tvAstroTotCount;

    @NonNull
    public final TextView tvExpireDate;

    @NonNull
    public final TextView tvLastRenewed;

    @NonNull
    public final TextView tvMatriId;

    @NonNull
    public final TextView tvMemberDesc;

    @NonNull
    public final TextView tvMemberName;

    @NonNull
    public final TextView tvMembershipNote;

    @NonNull
    public final TextView tvMembershipType;

    @NonNull
    public final TextView tvMobCountLeft;

    @NonNull
    public final TextView tvMobTotalCount;

    @NonNull
    public final TextView tvProfHlghtStart;

    @NonNull
    public final TextView tvProfileHlghtContent;

    @NonNull
    public final TextView tvProfileHlghtExp;

    @NonNull
    public final TextView tvRemainingPeriod;

    @NonNull
    public final TextView tvSmsCountLeft;

    @NonNull
    public final TextView tvSmsTotalCount;

    /**
     * Not final and may be null until assigned. setModel is abstract, so storing the model and
     * rebinding are left to the subclass.
     */
    public MemberShipInfoModel model;

    /**
     * Takes 29 arguments, 18 of them TextViews. The caller must keep exactly this order, because a
     * swap between two of the same type compiles silently.
     */
    public BaseMembershipBinding(DataBindingComponent bindingComponent, View root, LinearLayout addonLayout, AppCompatButton addonBtn, ImageView memberImage, ConstraintLayout astroDescLayout, ScrollView memberDetailContent, ConstraintLayout membershipNoteLayout, TextView memberError, ProgressBar memberProgress, ConstraintLayout profileHighlighterLayout, AbstractToolbarBinding toolbarbind, TextView tvAstroCountLeft, TextView tvAstroTotCount, TextView tvExpireDate, TextView tvLastRenewed, TextView tvMatriId, TextView tvMemberDesc, TextView tvMemberName, TextView tvMembershipNote, TextView tvMembershipType, TextView tvMobCountLeft, TextView tvMobTotalCount, TextView tvProfHlghtStart, TextView tvProfileHlghtContent, TextView tvProfileHlghtExp, TextView tvRemainingPeriod, TextView tvSmsCountLeft, TextView tvSmsTotalCount) {
        // Reserves one local field, so any id the subclass observes must be 0.
        super(bindingComponent, root, 1);
        this.addonLayout = addonLayout;
        this.addonBtn = addonBtn;
        this.memberImage = memberImage;
        this.astroDescLayout = astroDescLayout;
        this.memberDetailContent = memberDetailContent;
        this.membershipNoteLayout = membershipNoteLayout;
        this.memberError = memberError;
        this.memberProgress = memberProgress;
        this.profileHighlighterLayout = profileHighlighterLayout;
        this.toolbarbind = toolbarbind;
        this.tvAstroCountLeft = tvAstroCountLeft;
        this.tvAstroTotCount = tvAstroTotCount;
        this.tvExpireDate = tvExpireDate;
        this.tvLastRenewed = tvLastRenewed;
        this.tvMatriId = tvMatriId;
        this.tvMemberDesc = tvMemberDesc;
        this.tvMemberName = tvMemberName;
        this.tvMembershipNote = tvMembershipNote;
        this.tvMembershipType = tvMembershipType;
        this.tvMobCountLeft = tvMobCountLeft;
        this.tvMobTotalCount = tvMobTotalCount;
        this.tvProfHlghtStart = tvProfHlghtStart;
        this.tvProfileHlghtContent = tvProfileHlghtContent;
        this.tvProfileHlghtExp = tvProfileHlghtExp;
        this.tvRemainingPeriod = tvRemainingPeriod;
        this.tvSmsCountLeft = tvSmsCountLeft;
        this.tvSmsTotalCount = tvSmsTotalCount;
    }

    public abstract void setModel(MemberShipInfoModel model);
}
