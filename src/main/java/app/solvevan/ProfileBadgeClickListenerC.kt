/*
 * On every tap, shows the badge dialog with the profile-badge title, actionThree's txtContentTwo
 * text and the identity category. It does no consent check.
 */
package app.solvevan

import android.view.View
import com.community.matrimony.R
import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.SolveVanActivity

class ProfileBadgeClickListenerC (private val activity: SolveVanActivity, private val dataModel: TrustDataModel):View.OnClickListener{
    override fun onClick(v: View?) {
        activity.showBadgeDialog(
            activity.getString(R.string.tittle_trust_profBadge),
            activity.binding.actionThree.txtContentTwo.text,
            dataModel.BADGES.IDENTITY.IDENTITYCATEGORY
        )
    }
}
