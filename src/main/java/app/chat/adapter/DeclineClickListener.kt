/*
 * Handles a tap on an interest request's decline button by passing action code 3, the row position
 * and the buttons layout to the adapter's chat item listener, then logging a decline click event.
 */
package app.chat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.community.matrimony.R
import com.brinora.utils.GAAnalyticsOperations

class DeclineClickListener(
    private val adapter: MessageAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val act = adapter.context
        adapter.chatItemListener.onInterestAction(
            3,
            position,
            (holder as MessageAdapter.InterestViewHolder).binding.llInterestButtons
        )

        // The value 1L counts one click, and the category and action strings are the same ones the
        // accept listener sends.
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
            act, act.resources.getString(
                R.string
                    .One_To_one_Chat
            ),
            act.resources.getString(R.string.action_click),
            act.resources.getString(
                R.string
                    .One_To_one_Decline
            ), 1L
        )
    }

}
