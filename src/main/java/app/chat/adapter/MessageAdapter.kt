/*
 * Binds a chat screen's message list to a RecyclerView, picking one of five row layouts by each
 * message's viewType. onCreateViewHolder inflates the layout for a type and wraps its data binding
 * in a matching holder; onBindViewHolder casts the holder back and fills it from the message at
 * that position. Interest request rows get accept and decline listeners that call back into
 * chatItemListener, and declined rows get a view-profile listener. The list is only read here, so
 * the screen must notify the adapter after it edits the underlying list.
 */
package app.chat.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBinderMapperImpl
import androidx.recyclerview.widget.RecyclerView
import com.community.matrimony.R
import com.brinora.data.model.Message
import com.brinora.view.chat.MvvmChatScreen
import app.databinding.AbstractChatTimeBinding
import app.databinding.ChatRequestBinding
import app.databinding.InterestButtonsBase
import app.databinding.PairTextBinding
import app.databinding.SingleTextBaseBinding2

/* Adapter class to display all chat messages of a chat Layout*/


class MessageAdapter constructor(
    val context: MvvmChatScreen,
    messagesItems: ArrayList<Message>,
    onChatItemClick: MvvmChatScreen
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's ArrayList itself, not a copy, so items added to it appear after a notify
     * call.
     */
    val messages: List<Message> = messagesItems
    val chatItemListener = onChatItemClick
    /**
     * Created on the first onCreateViewHolder call from that parent's context and reused for every
     * later row.
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * The id equals the index, so a message at position 4 has id 4, and its id changes if earlier
     * items are inserted.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The stored viewType picks the layout; values other than 2 to 5 fall to the text message
     * layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return messages.get(position).viewType
    }

    // View types: 1 message, 2 interest request, 3 accepted, 4 declined, 5 date separator
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the holder's own type, which is the one it was created for, so each cast
        // below fits.
        when (holder.itemViewType) {
            1 -> run {
                val h2 = holder as MessageViewHolder
                val b = h2.binding
                b.labelSecondary.setBackgroundResource(
                    if (messages[position].isSelf) R.drawable
                        .bg_text_message_send else R.drawable.bg_text_message_receive
                )
                b.layoutContainer.setGravity(if (!messages[position].isSelf) Gravity.LEFT else Gravity.RIGHT)
                /* Delivery status ticks for own messages */
                if (messages[position].isSelf) {

                    // The three checks run in order and each overwrites the icon, so a sent,
                    // delivered and read message ends with the blue double tick.
                    if (messages[position].isSent)
                        b.labelPrimary?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_action_tick, 0, 0, 0
                        )
                    if (messages[position].isDelivered)
                        b.labelPrimary?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_action_double_tick, 0, 0, 0
                        )
                    if (messages[position].isRead)
                        b.labelPrimary?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_action_double_tick_blue,
                            0,
                            0,
                            0
                        )
                } else {
                    // Clearing the icon matters because holders are recycled; a row that last
                    // showed own-message ticks would keep them otherwise.
                    b.labelPrimary?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                b.labelSecondary.text = messages[position].message
                b.labelPrimary.text = messages[position].getsentTime()
            }
            2 -> run {
                val h2 = holder as InterestViewHolder
                val b = h2.binding

                // The buttons are hidden on requests the user sent, so only the receiving side can
                // accept or decline.
                b.llInterestButtons.setVisibility(if (messages[position].isSelf) View.GONE else View.VISIBLE)
                // The listeners capture the position at bind time, so that index is what
                // onInterestAction receives.
                b.acceptButton.setOnClickListener(AcceptClickListener(this, position, holder))
                b.declineButton.setOnClickListener(DeclineClickListener(this, position, holder))
            }
            3 -> {
                val h2 = holder as AcceptViewHolder
                val b = h2.binding
                if (messages[position].isSelf)
                    // Own acceptances show a fixed string; other users' get their userName, a
                    // space, then the accepted string.
                    b.secondaryText.setText(context.getString(R.string.chat_req_accepted))
                else
                    b.secondaryText.setText(messages.get(position).userName + " " + context.getString(R.string.accepted_req))
                b.primaryText.setText(messages[position].getsentTime())
            }
            4 -> {
                val h2 = holder as DeclineViewHolder
                val b = h2.binding
                // A new listener is attached on every bind, replacing the one from the row's
                // previous use.
                b.viewProfileText.setOnClickListener(ViewProfileClickListener(this))

                if (messages[position].isSelf)
                    b.declineTimeText.setText(context.getString(R.string.chat_req_declined))
                else
                    b.declineTimeText.setText(
                        messages.get(position).userName + " " + context.getString(
                            R.string
                                .declined_req_chat
                        )
                    )
                b.declinedText.setText(messages[position].getsentTime())
            }
            5 -> {
                val h2 = holder as DateViewHolder
                val b = h2.binding
                b.dateText.setText(messages[position].getmiddleDate())
            }
        }
    }

    //InflateLayout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        // Type 1 and any unknown type share the else branch and get the text message layout.
        when (viewType) {
            2 -> {
                // Each branch inflates without attaching to the parent, lets a new
                // DataBinderMapperImpl create the binding for that layout id, and casts it; a
                // mismatched binding class would throw ClassCastException.
                return InterestViewHolder(
                    DataBinderMapperImpl().getDataBinder(
                        null,
                        layoutInflater.inflate(R.layout.chat_interest, parent, false),
                        R.layout.chat_interest
                    ) as InterestButtonsBase
                )
            }
            3 -> {
                return AcceptViewHolder(
                    DataBinderMapperImpl().getDataBinder(
                        null,
                        layoutInflater.inflate(R.layout.chat_interest_accept, parent, false),
                        R.layout.chat_interest_accept
                    ) as AbstractChatTimeBinding
                )
            }
            4 -> {
                return DeclineViewHolder(
                    DataBinderMapperImpl().getDataBinder(
                        null,
                        layoutInflater.inflate(R.layout.chat_interest_decline, parent, false),
                        R.layout
                            .chat_interest_decline
                    ) as ChatRequestBinding
                )
            }
            5 -> {
                return DateViewHolder(
                    DataBinderMapperImpl().getDataBinder(
                        null,
                        layoutInflater.inflate(R.layout.chat_prev_date, parent, false),
                        R.layout.chat_prev_date
                    ) as SingleTextBaseBinding2
                )
            }
            else -> return MessageViewHolder(
                DataBinderMapperImpl().getDataBinder(
                    null,
                    layoutInflater.inflate(R.layout.chat_list_item_message, parent, false),
                    R.layout.chat_list_item_message
                ) as PairTextBinding
            )
        }
    }

///  ViewHolders  ///////////////////////////////////////////////////////////////////////////////


    class MessageViewHolder(view: PairTextBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view.root) {
        /**
         * Each holder keeps the generated binding so onBindViewHolder can reach its views without
         * lookups.
         */
        val binding = view
    }

    class AcceptViewHolder(view: AbstractChatTimeBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view.root) {
        val binding = view
    }


    class DateViewHolder(view: SingleTextBaseBinding2) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view.root) {
        val binding = view
    }


    class DeclineViewHolder(view: ChatRequestBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view.root) {
        val binding = view
    }


    class InterestViewHolder(view: InterestButtonsBase) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view.root) {
        val binding = view
    }
}
