/*
 * Abstract binding base for a multi-section registration form. It holds an app bar, three section
 * layouts, four radio groups, five labels, a progress bar, a scroll view, a submit button and a
 * nested header binding. Every reference is final and set once by the subclass constructor; the
 * class adds no behaviour of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RegistrationFormBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomButton submitButton;

  /**
   * This is a binding object rather than a view, so the header's own views are reached through it.
   */
  @NonNull
  public final ConnectionTimeoutBinding headerSection;

  @NonNull
  public final ConstraintLayout sectionLayoutOne;

  @NonNull
  public final ConstraintLayout sectionLayoutTwo;

  @NonNull
  public final ConstraintLayout sectionLayoutThree;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroupOne;

  @NonNull
  public final RadioGroup radioGroupTwo;

  @NonNull
  public final RadioGroup radioGroupThree;

  @NonNull
  public final RadioGroup radioGroupFour;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * Several parameters share a type (ConstraintLayout, RadioGroup, TextView) and are matched only
   * by position, so the argument order must follow this declaration.
   */
  public RegistrationFormBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, CustomButton submitButton, ConnectionTimeoutBinding headerSection,
      ConstraintLayout sectionLayoutOne, ConstraintLayout sectionLayoutTwo,
      ConstraintLayout sectionLayoutThree, ProgressBar progressBar, RadioGroup radioGroupOne,
      RadioGroup radioGroupTwo, RadioGroup radioGroupThree, RadioGroup radioGroupFour,
      ScrollView scrollView, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive) {
    // Reserves one local field slot, unlike the zero used by the other plain bases shown here, so
    // a subclass may register one observable with id 0.
    super(_bindingComponent, _root, 1);
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.headerSection = headerSection;
    this.sectionLayoutOne = sectionLayoutOne;
    this.sectionLayoutTwo = sectionLayoutTwo;
    this.sectionLayoutThree = sectionLayoutThree;
    this.progressBar = progressBar;
    this.radioGroupOne = radioGroupOne;
    this.radioGroupTwo = radioGroupTwo;
    this.radioGroupThree = radioGroupThree;
    this.radioGroupFour = radioGroupFour;
    this.scrollView = scrollView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }
}
