/*
 * Abstract binding base holding one final text view passed in by a subclass. It reserves no local
 * field slots, so it observes nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleText;

  public SingleTextBinding(DataBindingComponent _bindingComponent, View _root,
      CustomTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
  }
}
