/*
 * Builds rounded, single-colour rectangle drawables and applies them either as a view's background
 * or as a LinearLayout's divider. Both paths share one factory, which puts the same colour at both
 * gradient stops so the fill is solid.
 */
package com.brinora.helpers.pillswitch;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

class RoundHelper {

    private static GradientDrawable getGradientDrawable(int borderColor, int borderRadius, int borderWidth) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{borderColor, borderColor});
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(borderRadius);
        // Only the intrinsic width is set, and a horizontal LinearLayout uses it as the divider's
        // thickness.
        gd.setSize(borderWidth, 0);
        return gd;
    }

    static void makeDividerRound(LinearLayout linearLayout, int borderColor, int borderRadius, int borderWidth, Drawable dividerDrawable) {
        GradientDrawable gd = null;
        if (dividerDrawable != null) {
            if (dividerDrawable instanceof GradientDrawable) {
                // A supplied GradientDrawable is changed in place and keeps its own colour, so
                // borderColor is ignored on this path.
                gd = (GradientDrawable)dividerDrawable;
                gd.setSize(borderWidth, 0);
                gd.setCornerRadius(borderRadius);
            } else {
                // Any other drawable type is used unchanged, with no colour, radius or width
                // applied.
                linearLayout.setDividerDrawable(dividerDrawable);
                return;
            }
        } else {
            gd = getGradientDrawable(borderColor, borderRadius, borderWidth);
        }
        linearLayout.setDividerDrawable(gd);
    }

    static void makeRound(View view, int borderColor, int borderRadius, int borderWidth) {
        view.setBackground(getGradientDrawable(borderColor, borderRadius, borderWidth));
    }

}
