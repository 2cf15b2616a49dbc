/*
 * Passes a failed FCM token request's exception text and message to ExceptionTrack's
 * FirebaseErrorsTrackLog, prefixed with "FcmToken#".
 */
package app.session

import com.brinora.utils.ExceptionTrack
import com.google.android.gms.tasks.OnFailureListener

class FcmTokenFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        val string = e.toString()
        ExceptionTrack.getInstance().FirebaseErrorsTrackLog("FcmToken# $string ", "message", e.message.toString())
        val message = e.message
    }
}
