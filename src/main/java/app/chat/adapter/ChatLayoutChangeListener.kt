/*
 * Listens for layout changes of a view and, when its bottom edge moves up, refreshes the chat
 * screen's message adapter and calls G0 on the recycler's layout manager with the message count.
 */
package app.chat.adapter

import android.view.View
import com.brinora.view.chat.MvvmChatScreen

/*Scroll to the end of the chat when the layout's bottom moves up*/

class ChatLayoutChangeListener(private val chatScreen: MvvmChatScreen) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
       // Example: bottom 1000 with oldBottom 1800 takes this branch, while a growing or unchanged
       // bottom changes nothing.
       if (bottom < oldBottom) {
            chatScreen.messageAdapter?.notifyDataSetChanged()
            if (chatScreen.messageAdapter != null && chatScreen.messageAdapter!!.messages.size > 1) {
                chatScreen.binding.recyclerView.getLayoutManager()?.G0(
                chatScreen.binding.recyclerView, chatScreen.messageAdapter!!.messages.size
                )
            }
        } else {
            if (MvvmChatScreen.scrollFlag) {
            }
        }
    }
}
