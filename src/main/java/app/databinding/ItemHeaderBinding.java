/*
 * Holds a header item's root layout and its single text view, both assigned once in the
 * constructor, with no binding logic of its own.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.brinora.helpers.CustomTextView;

public final class ItemHeaderBinding  {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CustomTextView textView;

    public ItemHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }
}
