package com.brinora.helpers;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The quick tour pager's scroller: every page change takes the same, slower time, whatever
 * distance the pager asks for.
 */
public class QuickTourFixedScroll extends Scroller {

    private static final int DURATION = 600;

    public QuickTourFixedScroll(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The pager's duration, which depends on distance, is ignored. Every scroll takes 600 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument call would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
