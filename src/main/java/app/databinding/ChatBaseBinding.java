/*
 * Keeps final references to a chat layout's app bar, button, edit text, image view, recycler view
 * and its error, wait and upgrade text views. A subclass maps these views out of the root and
 * passes them in. The class declares no variables, so concrete subclasses decide what
 * executeBindings does.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ChatBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView waitMsg;

  @NonNull
  public final TextView chatUpgrade;

  public ChatBaseBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, AppCompatButton button, EditText editText, ImageView imageView,
      RecyclerView recyclerView, TextView errorMsg, TextView waitMsg, TextView chatUpgrade) {
    // Zero local field slots: updateRegistration cannot be used from this binding, so no
    // observable field can mark it dirty.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.button = button;
    this.editText = editText;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.errorMsg = errorMsg;
    this.waitMsg = waitMsg;
    this.chatUpgrade = chatUpgrade;
  }
}
