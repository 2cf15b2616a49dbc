/*
 * On every tap, shows the badge dialog using the tittle_trust_profile_badge string, actionFour's
 * txtTitle text and the identity category. It does no consent check.
 */
package app.solvevan

import android.view.View
import com.community.matrimony.R
import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.SolveVanActivity

class ProfileBadgeClickListenerE(private val activity: SolveVanActivity, private val dataModel: TrustDataModel) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showBadgeDialog(
            activity.getString(R.string.tittle_trust_profile_badge),
            activity.binding.actionFour.txtTitle.text,
            dataModel.BADGES.IDENTITY.IDENTITYCATEGORY
        )
    }

}
