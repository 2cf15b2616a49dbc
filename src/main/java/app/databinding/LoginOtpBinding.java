/*
 * Abstract binding base for a login and OTP screen. It keeps final references to a drawer, a
 * toolbar, a form container and many text fields and input layouts, plus a non-final view model
 * field. A subclass finds the views, passes them to the constructor in the declared order and must
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.brinora.viewmodel.login.LoginOTPViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginOtpBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomEditText emailInput;

  @NonNull
  public final CustomEditText passwordInput;

  @NonNull
  public final CustomEditText mobileInput;

  @NonNull
  public final CustomEditText otpInput;

  @NonNull
  public final CustomEditText nameInput;

  @NonNull
  public final CustomEditText referralInput;

  @NonNull
  public final CustomTextView captionText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CustomTextView hintText;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final CustomTextView actionText;

  @NonNull
  public final CustomTextView helpText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomEditText confirmInput;

  @NonNull
  public final TextInputLayout confirmLayout;

  /**
   * Neither final nor set by the constructor, so it stays null until something assigns it, and
   * readers must allow for null.
   */
  public LoginOTPViewModel viewModel;

  /**
   * Many parameters share a type (CustomEditText, TextInputLayout, CustomTextView), so a swapped
   * argument still compiles but stores the wrong view in a field.
   */
  public LoginOtpBinding(DataBindingComponent _bindingComponent, View _root,
      DrawerLayout drawerLayout, CustomTextView titleText, CustomEditText emailInput,
      CustomEditText passwordInput, CustomEditText mobileInput, CustomEditText otpInput,
      CustomEditText nameInput, CustomEditText referralInput, CustomTextView captionText,
      EditText codeInput, TextInputLayout codeLayout, EditText phoneInput,
      TextInputLayout phoneLayout, FrameLayout frameContainer, CustomTextView hintText,
      ConstraintLayout formLayout, CustomTextView actionText, CustomTextView helpText,
      Toolbar toolbar, CustomEditText confirmInput, TextInputLayout confirmLayout) {
    // Reserves 12 local field slots, so a subclass can register up to 12 observables through
    // updateRegistration, with ids 0 to 11.
    super(_bindingComponent, _root, 12);
    this.drawerLayout = drawerLayout;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.mobileInput = mobileInput;
    this.otpInput = otpInput;
    this.nameInput = nameInput;
    this.referralInput = referralInput;
    this.captionText = captionText;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.frameContainer = frameContainer;
    this.hintText = hintText;
    this.formLayout = formLayout;
    this.actionText = actionText;
    this.helpText = helpText;
    this.toolbar = toolbar;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
  }

  /**
   * Abstract here; each concrete subclass decides how the model is kept and which views it
   * updates.
   */
  public abstract void setViewModel(LoginOTPViewModel viewModel);
}
