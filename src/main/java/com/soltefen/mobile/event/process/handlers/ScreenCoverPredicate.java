/*
 * Tests whether a rectangle covers at least 80% of the screen area.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;

import java.util.function.Predicate;

public final class ScreenCoverPredicate implements Predicate<Rect> {

    public final int screenWidth;
    public final int screenHeight;

    public ScreenCoverPredicate(final int screenWidth, final int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public boolean test(Rect c) {
        double screenCoverage = 0.8;
        float imageSize = c.width() * c.height();
        float screenSize = screenWidth * screenHeight;
        // Example: on a 1080x1920 screen, a 1080x1600 rect gives 1,728,000 / 2,073,600 ≈ 0.83 and
        // passes, while a 1080x1500 rect gives about 0.78 and fails.
        float ratio = imageSize / screenSize;
        boolean isValid = ratio >= screenCoverage;
        return isValid;
    }
}
