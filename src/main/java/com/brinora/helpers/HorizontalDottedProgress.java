package com.brinora.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;

import app.ui.ProgressRepeatListener;

/**
 * A row of dots; the dot at priority is drawn larger and the highlight moves on at each repeat of
 * the view's animation, which also redraws the view on every frame.
 */
public class HorizontalDottedProgress extends View {

    public int dotCount = 3;
    public int priority = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public HorizontalDottedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels. The highlighted dot is drawn at 1.5 times this.
        radius = 4 * getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFF5722);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The alpha stays at 1, so nothing visibly changes. The animation works as a 300 ms
        // repeating tick for ProgressRepeatListener.
        Animation animation = new AlphaAnimation(1f, 1f);
        animation.setDuration(300);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setAnimationListener(new ProgressRepeatListener(this));
        startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless repeat, so the listener no longer ticks for a detached view.
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = 4 * radius;
        // Centers the row. For example, radius 4 px gives a step of 16; three dots span 32 px
        // between the first and last centers, so in a 100 px wide view the first dot sits at 34.
        float start = (getWidth() - step * (dotCount - 1)) / 2f;
        for (int i = 0; i < dotCount; i++) {
            canvas.drawCircle(start + i * step, getHeight() / 2f, i == priority ? radius * 1.5f : radius, paint);
        }
    }
}
