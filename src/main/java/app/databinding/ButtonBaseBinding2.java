/*
 * Holds final references to a layout's title, subtitle, info and footer text views and its
 * material action button, so subclasses and callers reach them directly. The constructor only
 * stores the views it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerText;

  /**
   * Passed to ViewDataBinding as the local field count, so this binding keeps no slots for
   * watching observable fields.
   */
  public static final int EMPTY_VALUE = 0;

  public ButtonBaseBinding2(DataBindingComponent _bindingComponent, View _root,
      TextView titleText, MaterialButton actionButton, TextView subtitleText, TextView infoText,
      TextView footerText) {
    super(_bindingComponent, _root, EMPTY_VALUE);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.footerText = footerText;
  }
}
