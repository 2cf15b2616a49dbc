package com.brinora.helpers;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The dots of the dashboard's loading row.
 */
public class AnimatedDotsView extends View {

    public AnimatedDotsView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls, so XML use needs it.
     */
    public AnimatedDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
