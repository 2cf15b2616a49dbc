/*
 * Declares final references to an email-edit layout's input layouts, edit texts, submit button,
 * error and status texts, progress bar and an included toolbar binding. It also holds the view
 * model field that subclasses fill through setViewModel. The constructor stores the views a
 * subclass maps from the root and reserves one observable field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.editprofile.EditEmailViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditEmailBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputLayout newEmailLayout;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final EditText confirmEmailInput;

  @NonNull
  public final AbstractToolbarBinding appToolbarBinding;

  /**
   * Not final: a subclass's setViewModel writes it, and it can be null until then.
   */
  public EditEmailViewModel viewModel;

  public EditEmailBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextInputLayout emailLayout, AppCompatButton submitButton, TextInputLayout newEmailLayout,
      EditText emailInput, TextView errorText, ProgressBar progressBar, TextView statusText,
      EditText confirmEmailInput, AbstractToolbarBinding appToolbarBinding) {
    // One local field slot, so a subclass can watch one observable through updateRegistration with
    // id 0.
    super(_bindingComponent, _root, 1);
    this.emailLayout = emailLayout;
    this.submitButton = submitButton;
    this.newEmailLayout = newEmailLayout;
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.confirmEmailInput = confirmEmailInput;
    this.appToolbarBinding = appToolbarBinding;
  }

  /**
   * Abstract, so code holding only this base type can hand a view model to whichever concrete
   * binding was inflated.
   */
  public abstract void setViewModel(EditEmailViewModel viewModel);
}
