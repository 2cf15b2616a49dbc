/*
 * On each animation frame, copies the animated integer into the activity's profile percentage and
 * shows it through the profile-completeness format string. It then tints the text and the progress
 * bar by range.
 */
package app.editlisteners

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import com.community.matrimony.R
import com.brinora.view.editprofile.EditProfileNew

internal class ProgressAnimListener(private val activity: EditProfileNew) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.profilePercentage = animation.getAnimatedValue() as Int
        activity.mBinding.valueText3.text =  String.format(activity.getString(R.string.menu_profilecompleteness), activity.profilePercentage)
        val color: Int
        // Up to 40 uses a fixed colour. From 41 to 70 the second argument rises linearly: 55 gives
        // (0.55 - 0.40) / 0.30 = 0.5, and 0.5 × 227 = 113.5, which truncates to 113. Above 70 the
        // colour is fixed again.
        if (activity.profilePercentage <= 40) {
            color = EditProfileNew.progressColor(227, 0)
        } else if (activity.profilePercentage in 41..70) {
            var per = (activity.profilePercentage * 0.01 - 0.40) / 0.30
            per *= 227.0
            color = EditProfileNew.progressColor(227, per.toInt())
        } else if (activity.profilePercentage > 70) {
            color = EditProfileNew.progressColor(127, 227)
        } else {
            color = 0
        }
        activity.mBinding.valueText3.setTextColor(color)
        // SRC_IN replaces the drawable's colours with the tint and keeps the drawable's alpha.
        activity.mBinding.progressBar.progressDrawable.setColorFilter(
            color, PorterDuff.Mode.SRC_IN
        )
    }
}
