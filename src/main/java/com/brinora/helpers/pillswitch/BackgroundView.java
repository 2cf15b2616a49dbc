/*
 * A plain View whose only custom behaviour is measuring itself. It sizes itself from its suggested
 * minimum, which is the larger of its minWidth/minHeight and its background's minimum, resolved
 * against the parent's measure specs.
 */
package com.brinora.helpers.pillswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundView extends View {

    public BackgroundView(Context context) {
        super(context);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     *
     * Measures to the suggested minimum width and height, resolved against the given specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = Math.max(0, getSuggestedMinimumWidth());
        int h = Math.max(0, getSuggestedMinimumHeight());

        // For w=40: UNSPECIFIED gives 40, EXACTLY 30 gives 30, and AT_MOST 30 gives 30 with the
        // too-small state bit set.
        int widthSize = resolveSizeAndState(w, widthMeasureSpec, 0);
        int heightSize = resolveSizeAndState(h, heightMeasureSpec, 0);

        setMeasuredDimension(widthSize, heightSize);
    }
}
