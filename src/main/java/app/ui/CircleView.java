/*
 * Draws one circle centered in the view, sized by the radius and strokeWidth fields. onMeasure
 * requests twice the radius plus twice the stroke width plus padding on each axis. onDraw centers
 * the circle and shrinks its radius by the stroke width. setColor and setRadius store the value
 * and invalidate so the next onDraw uses it, while setFilled only switches the paint style.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class CircleView extends View {

    public static final int defaultColor = Color.parseColor("#FF0000");
    /**
     * Assigned outside this class; it must be non-null before onDraw, setColor or setFilled run.
     */
    public Paint paint;
    public int color;
    public float radius;
    public float strokeWidth;
    public boolean filled;

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getColor() {
        return color;
    }

    public float getRadius() {
        return radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Shifting right by one halves the size, rounding down: a 33-pixel width gives a center x
        // of 16.
        final int cx = (getWidth() >> 1);
        final int cy = (getHeight() >> 1);

        // Pulling the radius in by the stroke width keeps a stroked edge inside the measured
        // diameter; radius 10 and stroke 2 draw at 8.
        final float draw = radius - strokeWidth;
        canvas.drawCircle(cx, cy, draw, paint);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float strokeWidth = this.strokeWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        switch (widthMode) {
            case MeasureSpec.EXACTLY: {

                width = widthSize;
                break;
            }
            // The wanted size is clamped to the parent's limit. Each part is truncated to int
            // separately, so radius 10.5, stroke 2 and padding 4 on each side give 21 + 4 + 8 =
            // 33, then 30 if the limit is 30.
            case MeasureSpec.AT_MOST: {

                int radius = (int) (this.radius * 2);
                int padding = getPaddingLeft() + radius + getPaddingRight();

                int strokeDiameter = (int) (strokeWidth * 2);
                int totalSize = padding + strokeDiameter;
                width = Math.min(totalSize, widthSize);
                break;
            }
            // The parent sets no limit, so the full wanted size is used unclamped.
            case MeasureSpec.UNSPECIFIED:
            default: {

                int radius = (int) (this.radius * 2);
                int padding = getPaddingLeft() + radius + getPaddingRight();

                int strokeDiameter = (int) (strokeWidth * 2);
                width = padding + strokeDiameter;
                break;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        switch (heightMode) {
            case MeasureSpec.EXACTLY: {
                height = heightSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                int radius = (int) (this.radius * 2);
                int padding = getPaddingTop() + radius + getPaddingBottom();

                int strokeDiameter = (int) (strokeWidth * 2);
                int totalSize = padding + strokeDiameter;
                height = Math.min(totalSize, heightSize);
                break;
            }
            case MeasureSpec.UNSPECIFIED:
            default: {
                int radius = (int) (this.radius * 2);
                int padding = getPaddingTop() + radius + getPaddingBottom();

                int strokeDiameter = (int) (strokeWidth * 2);
                height = padding + strokeDiameter;
                break;
            }
        }

        // View requires this call before onMeasure returns.
        setMeasuredDimension(width, height);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
