/*
 * Handles a tap on an interest request's accept button by passing action code 1 to the adapter's
 * chat item listener, then logging a click analytics event.
 */
package app.chat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.community.matrimony.R
import com.brinora.utils.GAAnalyticsOperations

class AcceptClickListener(
    private val adapter: MessageAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val act = adapter.context
        // The cast throws if the holder is not an InterestViewHolder; the adapter only attaches
        // this listener to those rows.
        adapter.chatItemListener.onInterestAction(
            1,
            position,
            (holder as MessageAdapter.InterestViewHolder).binding.llInterestButtons
        )

        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
            act, act.resources.getString(R.string.One_To_one_Chat),
            act.resources.getString(R.string.action_click),
            act.resources.getString(R.string.One_To_one_Accept),
            1L
        )
    }
}
