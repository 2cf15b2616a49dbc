/*
 * Runs one of three actions chosen by kind, casting the two untyped arguments to what that branch
 * needs: kind 0 recolors the status bar of a payment web bridge's activity, kind 1 hands a held
 * result to each listener, and any other kind passes a request to a channel handler.
 */
package app.splash

import android.graphics.Color
import com.brinora.ui.activities.PaymentWebActivity
import com.brinora.utils.Constants
import java.util.Objects
import org.json.JSONObject
import results.ListenerHolder
import listeners.Listener
import channel.ChannelHolder
import channel.ChannelRequest

class ActionRunnable(
    val firstArg: Any?,
    val kind: Int,
    val secondArg: Any?
) : java.lang.Runnable {
    override fun run() {
        if (kind != 0) {
            if (kind != 1) {
                val channelHolder = firstArg as ChannelHolder
                val request = secondArg as ChannelRequest
                // Throws NullPointerException when the holder has no handler, before handle is
                // reached.
                Objects.requireNonNull(channelHolder.handler)
                channelHolder.handler.handle(request)
                return
            } else {
                val listeners = firstArg as List<Listener>
                val res = secondArg as ListenerHolder
                for (listener: Listener in listeners) {
                    listener.onResult(res.value)
                }
                return
            }
        } else {
            val bridge = firstArg as PaymentWebActivity.WebBridge
            val jsonObj = secondArg as JSONObject
            // Missing JSON keys fall back to white and dark icons.
            Constants.resetStatusBar(
                bridge.activity,
                Color.parseColor(jsonObj.optString("color", "#FFFFFF")),
                jsonObj.optBoolean("useDarkIcons", true)
            )
        }
    }
}
