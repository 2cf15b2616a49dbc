package com.brinora.ui.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import selection.SelectionListener;

/**
 * A wheel of text entries (the date and time pickers' columns): the chosen entry stands in the
 * middle, two more on each side; a drag moves the wheel by whole rows and, when it is let go, the
 * listener is told the index it stopped on.
 */
public class LoopView extends View {

    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> dataList = new ArrayList<>();
    private int selectedIndex;
    private float downY;
    private float dragOffset;
    private SelectionListener loopListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        // Clamps the kept index into the new list. An empty list gives 0, since max(0, -1) is 0.
        selectedIndex = Math.max(0, Math.min(selectedIndex, this.dataList.size() - 1));
        invalidate();
    }

    public void setInitPosition(int position) {
        // Example: with 10 entries, 12 becomes 9 and -3 becomes 0.
        selectedIndex = Math.max(0, Math.min(position, dataList.size() - 1));
        invalidate();
    }

    public void setLoopListener(SelectionListener loopListener) {
        this.loopListener = loopListener;
    }

    private float rowHeight() {
        // 18sp text gives 36sp rows, so five rows ask for 180sp of height.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives way to the parent's exact or at-most height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The drag is counted in whole rows, rounded. With 36px rows, a 50px drag downward shifts
        // one row and shows earlier entries.
        int shift = Math.round(dragOffset / rowHeight());
        for (int row = -VISIBLE_ROWS / 2; row <= VISIBLE_ROWS / 2; row++) {
            int index = selectedIndex - shift + row;
            // The wheel does not wrap. Rows past either end are left blank.
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            // Adding a third of the text size moves the baseline down, so the text sits near the
            // row's middle.
            canvas.drawText(String.valueOf(dataList.get(index)), getWidth() / 2f,
                    centerY + row * rowHeight() + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the touch-down point, not added up across moves.
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Uses the same rounding as onDraw, so the entry drawn in the middle is the one
                // chosen, clamped at the ends.
                int shift = Math.round(dragOffset / rowHeight());
                dragOffset = 0;
                setInitPosition(selectedIndex - shift);
                // Called on every release, even a tap that moves nothing, but never for an empty
                // list.
                if (loopListener != null && !dataList.isEmpty()) {
                    loopListener.onSelected(selectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
