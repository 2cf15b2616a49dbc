package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

public final class FixedMeasureLayout extends LinearLayout {
    public FixedMeasureLayout(Context context) {
        super(context);
    }

    /**
     * super.onMeasure runs first so the children still get measured. The raw spec ints, mode bits
     * included, are then stored as the measured size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Do whatever it is that you usually do
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Then, set the measured dimensions to what we got from widthMeasureSpec and heightMeasureSpec
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
