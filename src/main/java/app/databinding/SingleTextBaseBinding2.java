/*
 * Exposes one text view, dateText, as a final field with zero observable field slots;
 * ChatPrevDateBinding extends it and passes that view through its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView dateText;

  public SingleTextBaseBinding2(DataBindingComponent _bindingComponent, View _root,
      TextView dateText) {
    super(_bindingComponent, _root, 0);
    this.dateText = dateText;
  }
}
