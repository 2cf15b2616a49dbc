/*
 * Runnable that picks one action by id and casts the untyped object and argument to the types that
 * action needs. CAPTURE_DATA resets a StoreUpdater's store and then updates it from a payload map,
 * RUN_CONTINUOUS_CONFIG either hands getForegroundInfoAsync to a c_2 future's k or cancels that
 * future, and NOTIFY_ERROR reports SESSION_ERROR_SURFACE_NEEDS_RESET. Any other id works on a
 * MvvmChatScreen.
 */
package com.soltefen.mobile.service

import android.view.View
import androidx.camera.core.impl.c2_2
import com.brinora.view.chat.MvvmChatScreen
import r6.v_2
import s6.a_2
import s6.c_2

class DispatchRunnable(
    @JvmField val `object`: Any,
    @JvmField val id: Int,
    @JvmField val argument: Any
) : Runnable {

    override fun run() {
        // An id paired with objects of other types fails with ClassCastException when run, not
        // when built.
        when (id) {
            CAPTURE_DATA -> {
                val updater = `object` as StoreUpdater
                val payload = argument as ServiceResponse.Payload
                // reset is called before update, so the update applies to the reset store.
                updater.store.reset()
                updater.store.update(payload.value as Map<*, *>)
            }
            RUN_CONTINUOUS_CONFIG -> {
                val runnable = `object` as v_2
                val future = argument as c_2<Any?>
                if (runnable.a.a !is a_2.b_2) {
                    future.k(runnable.d.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            NOTIFY_ERROR -> {
                (`object` as c2_2.d_2).a(argument as c2_2, c2_2.g_2.SESSION_ERROR_SURFACE_NEEDS_RESET)
            }
            else -> {
                // Every id outside 0 to 2 lands here, with object holding a number; only
                // DISMISS_CLICK, 10, also hides llInterestButtons, and the progress dialog is
                // dismissed for any such id.
                val screen = argument as MvvmChatScreen
                if ((`object` as Number).toInt() == DISMISS_CLICK) {
                    screen.llInterestButtons.visibility = View.GONE
                }
                // The progress dialog may not have been created yet
                val progress = try {
                    screen.progress
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (progress != null && progress.isShowing) {
                    screen.progress.dismiss()
                }
            }
        }
    }

    companion object {
        const val CAPTURE_DATA = 0
        const val RUN_CONTINUOUS_CONFIG = 1
        const val NOTIFY_ERROR = 2
        const val DISMISS_CLICK = 10
    }
}
