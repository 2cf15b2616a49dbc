/*
 * Abstract binding base that keeps a container layout and two text views as final fields, all set
 * once by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class DualTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView descText;

  /**
   * Unlike the sibling bases, the root view comes first and the binding component third, so
   * callers must follow this argument order.
   */
  public DualTextBinding(View _root, LinearLayout container,
      DataBindingComponent _bindingComponent, CustomTextView titleText, CustomTextView descText) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.titleText = titleText;
    this.descText = descText;
  }
}
