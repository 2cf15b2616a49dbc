/*
 * Opens the identity badge dialog with the identity title, actionTwo's txtTitle text and the
 * identity category. This requires the consent checkbox to be ticked; otherwise only a short
 * consent-error toast is shown.
 */
package app.solvevan

import android.view.View
import android.widget.Toast
import com.community.matrimony.R
import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.SolveVanActivity

class IdentityTextClickListener ( private val activity: SolveVanActivity, private val dataModel: TrustDataModel):View.OnClickListener{
    override fun onClick(v: View?) {
        // The box is read at click time, so later ticking changes the next result.
        if (activity.binding.actionTwo.consent.isChecked) {
            activity.showBadgeDialog(
                activity.getString(R.string.tittle_trust_identity),
                activity.binding.actionTwo.txtTitle.text,
                dataModel.BADGES.IDENTITY.IDENTITYCATEGORY
            )
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.consent_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
