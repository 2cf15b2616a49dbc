/*
 * Holds direct references to the root and three child views of the card_item layout, giving typed
 * access without data binding; inflate() creates the views and looks each child up by ID once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.community.matrimony.R;

public final class CardItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    public CardItemBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ImageView imageView,
                           @NonNull ConstraintLayout contentLayout,
                           @NonNull ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates card_item (the choice of gallery or camera) and binds its views, as view binding writes it. */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root rather than
        // parent; it is added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast assumes card_item's root is a ConstraintLayout and throws ClassCastException
        // otherwise.
        return new CardItemBinding((ConstraintLayout) root, root.findViewById(R.id.imageView),
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.footerLayout));
    }
}
