/*
 * Exposes a material card view and an edit text from one inflated layout as final fields; the zero
 * passed to the superclass gives it no observable field slots, so it never registers for change
 * notifications itself.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardEditBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final EditText editText;

  public CardEditBaseBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialCardView cardView, EditText editText) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.editText = editText;
  }
}
