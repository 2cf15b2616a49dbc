/*
 * Abstract binding base for a search layout that holds an image, a list, a text input and a nested
 * ConnectionTimeoutBinding. Unlike the other bases here, it reserves one observable slot for
 * subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomEditText;

public abstract class SearchListBinding extends ViewDataBinding {
    /**
     * Set in the static block rather than at its declaration; its value is always 0.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ListView listView;
    @NonNull
    public final CustomEditText editText;
    @NonNull
    public final ConnectionTimeoutBinding contentView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchListBinding(DataBindingComponent _bindingComponent, View _root,
        ImageView imageView, ListView listView, CustomEditText editText,
        ConnectionTimeoutBinding contentView) {
        // Reserves one observable slot; the subclass decides what is registered in it.
        super(_bindingComponent, _root, 1);
        this.imageView = imageView;
        this.listView = listView;
        this.editText = editText;
        this.contentView = contentView;
    }
}
