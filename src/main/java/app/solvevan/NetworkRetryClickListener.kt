/*
 * Retries the data fetch when tapped. With a network it shows frameLayout and restarts the
 * requester's fetch. Without one it hides frameLayout and shows the network message.
 */
package app.solvevan

import android.view.View
import com.community.matrimony.R
import com.brinora.utils.CommonUtilities
import com.brinora.view.trustbagde.SolveVanActivity

class NetworkRetryClickListener (private val activity: SolveVanActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
            activity.binding.frameLayout.visibility = View.VISIBLE
            // isFetchInProgress is cleared before fetch() is called, so fetch sees it false.
            activity.isFetchInProgress = false
            activity.requester.fetch()
        } else {
            activity.binding.frameLayout.visibility = View.GONE
            CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.network_msg), activity)
        }
    }

}
