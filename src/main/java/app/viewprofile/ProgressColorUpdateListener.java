package app.viewprofile;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;

/**
 * AnimatorUpdateListener that maps the animated integer value to a color
 * transition (red -> yellow -> green), applies it to the nameLabel text
 * color, contactHeaderText color and loadingBar6 progress drawable color
 * filter, and shows the value as a percentage in nameLabel.
 */
public final class ProgressColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewProfileFragment fragment;

    public ProgressColorUpdateListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Colour runs from red at up to 40 through yellow at 70 to green at 100; for example 55 gives
     * green (0.55-0.4)/0.3*227 = 113.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int temp = (int) animation.getAnimatedValue();
        int b = 0;

        if (temp <= 40) {
            b = ViewProfileFragment.argbToHex(fragment, 227, 0);
        } else if (temp <= 70) {
            b = ViewProfileFragment.argbToHex(fragment, 227, (int) ((((double) temp * 0.01 - 0.4) / 0.3) * 227.0));
        } else if (temp > 70) {
            // At 85 red is 227 - (0.85-0.7)/0.3*227 = 113.
            b = ViewProfileFragment.argbToHex(fragment, (int) (227.0 - (((double) temp * 0.01 - 0.7) / 0.3) * 227.0), 227);
        }

        fragment.nameLabel.setTextColor(b);
        fragment.contactHeaderText.setTextColor(b);
        fragment.nameLabel.setText(temp + "%");
        fragment.loadingBar6.getProgressDrawable().setColorFilter(b, PorterDuff.Mode.SRC_IN);
    }
}
