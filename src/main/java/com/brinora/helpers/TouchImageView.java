package com.brinora.helpers;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A gallery photo that the member can pinch to zoom (1x to 4x) and drag while zoomed; a double tap
 * resets it.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;
    private long lastTap;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total scale to 1..4 and turns it into the factor still allowed.
                // For example, at scale 3 a pinch of 2 gives min(4, 6) / 3 ≈ 1.33, which ends at
                // 4.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                // scale stays the product of all factors applied to zoom.
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down within 300 ms of the previous down counts as a double tap and resets to
                // 1x.
                if (event.getEventTime() - lastTap < 300) {
                    scale = 1f;
                    zoom.reset();
                    apply();
                }
                lastTap = event.getEventTime();
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging works only while zoomed and not during a pinch. The last position
                // updates anyway, so the next drag doesn't jump.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // While zoomed the photo keeps the touch, so the pager does not turn the page.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // Returning true keeps receiving the rest of the gesture.
        return true;
    }

    private void apply() {
        if (scale <= 1f) {
            zoom.reset();
            // At 1x the matrix is dropped, and FIT_CENTER gives the normal fit back.
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix matrix = new Matrix();
        if (getDrawable() != null) {
            // The base matrix fits the drawable as FIT_CENTER does, so zooming starts from the
            // unzoomed look. Without a drawable, only zoom applies.
            matrix.setRectToRect(new android.graphics.RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                    new android.graphics.RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // zoom is in view coordinates, so it is applied after the fit.
        matrix.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
