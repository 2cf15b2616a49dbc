/*
 * Interpolator whose output oscillates with shrinking swings and settles at 1.
 */
package app.ui;

import android.view.animation.Interpolator;

public final class DampedOscillatorInterpolator implements Interpolator {
    public double decay;
    public double frequency;

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 0 when decay is nonzero.
        return (float) (-1 * Math.pow(Math.E, -input/decay) * Math.cos(frequency * input) + 1);
    }
}
