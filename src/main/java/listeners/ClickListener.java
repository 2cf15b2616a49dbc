package listeners;

import android.view.View;

/**
 * The click callback the data-binding compiler generates for a layout's click bindings: it hands
 * each click to its binding together with the id of the view's binding expression.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * One handler serves all of a binding's click bindings; sourceId tells which bound view fired.
     */
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }
}
