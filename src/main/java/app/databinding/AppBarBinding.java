/*
 * Abstract binding base that keeps one app bar and two image views, each passed in once by a
 * subclass constructor and then fixed as a final field. It holds no state of its own and observes
 * nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  public AppBarBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, ImageView leftImage, ImageView rightImage) {
    // Zero local field slots: this base registers no observables, so a subclass has nothing to
    // receive in onFieldChange.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }
}
