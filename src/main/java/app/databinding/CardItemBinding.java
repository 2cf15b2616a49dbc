package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A plain holder of view references for a card layout. It has no dirty tracking and no variables.
 */
public final class CardItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Every reference is final and set only here. The callers must pass views from the same
     * inflated card.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ImageView imageView,
                           @NonNull ConstraintLayout contentLayout,
                           @NonNull ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

}
