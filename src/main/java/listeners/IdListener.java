package listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text-changed callback the data-binding compiler generates: it hands each change to its
 * binding's handler under the id of the view's binding expression.
 */
public final class IdListener implements TextViewBindingAdapter.OnTextChanged {

    final ClickListener.ClickHandler mListener;
    final int mSourceId;

    public IdListener(ClickListener.ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The view passed is always null here; only the source id identifies the change, so the
        // handler must accept null.
        mListener.onClick(mSourceId, null);
    }
}
