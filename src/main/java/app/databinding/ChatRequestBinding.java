/*
 * Abstract binding base for a chat request row that keeps three final text views passed in by a
 * subclass. They stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class ChatRequestBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView declinedText;

  @NonNull
  public final CustomTextView declineTimeText;

  @NonNull
  public final CustomTextView viewProfileText;

  public ChatRequestBinding(DataBindingComponent _bindingComponent, View _root,
      CustomTextView declinedText, CustomTextView declineTimeText,
      CustomTextView viewProfileText) {
    // Zero local field slots, so no observable can be registered and every field change reaching a
    // subclass goes unhandled.
    super(_bindingComponent, _root, 0);
    this.declinedText = declinedText;
    this.declineTimeText = declineTimeText;
    this.viewProfileText = viewProfileText;
  }
}
