package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the membership renewal screen: member image, content, progress, error, the
 * toolbar include and the detail texts.
 */
public abstract class AbstractMemberDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMemberImg;

    @NonNull
    public final ScrollView layMemberDetailContent;

    @NonNull
    public final TextView memberError;

    @NonNull
    public final ProgressBar memberProgress;

    /**
     * This is an included layout's binding, not a view. Its views are reached through it.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarBinding;

    @NonNull
    public final TextView tvArBenefitTitle;

    @NonNull
    public final TextView tvArBenefits;

    @NonNull
    public final TextView tvArGainDesc;

    @NonNull
    public final TextView tvArGainTitle;

    @NonNull
    public final TextView tvMemberDesc;

    @NonNull
    public final TextView tvMemberName;

    @NonNull
    public final TextView tvMembershipNote;

    /**
     * The arguments are positional, and eight TextViews come in a row. Swapping two still compiles
     * but binds the wrong views.
     */
    public AbstractMemberDetailBinding(DataBindingComponent bindingComponent, View root, ImageView ivMemberImg,
                                       ScrollView layMemberDetailContent, TextView memberError, ProgressBar memberProgress,
                                       AbstractToolbarBinding toolbarBinding, TextView tvArBenefitTitle, TextView tvArBenefits,
                                       TextView tvArGainDesc, TextView tvArGainTitle, TextView tvMemberDesc,
                                       TextView tvMemberName, TextView tvMembershipNote) {
        // Reserves one local field. Ids that the subclass observes must stay below this count,
        // because the runtime sizes its listener array from it.
        super(bindingComponent, root, 1);
        this.ivMemberImg = ivMemberImg;
        this.layMemberDetailContent = layMemberDetailContent;
        this.memberError = memberError;
        this.memberProgress = memberProgress;
        this.toolbarBinding = toolbarBinding;
        this.tvArBenefitTitle = tvArBenefitTitle;
        this.tvArBenefits = tvArBenefits;
        this.tvArGainDesc = tvArGainDesc;
        this.tvArGainTitle = tvArGainTitle;
        this.tvMemberDesc = tvMemberDesc;
        this.tvMemberName = tvMemberName;
        this.tvMembershipNote = tvMembershipNote;
    }
}
