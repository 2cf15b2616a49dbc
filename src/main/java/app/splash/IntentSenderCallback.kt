/*
 * Serves two unrelated callbacks over one untyped target: toLinear needs it to be a ColorSpace and
 * converts a component to linear, while onSuccess needs a WebAppsActivity and launches the
 * received PendingIntent's sender through its launcher.
 */
package app.splash

import android.app.PendingIntent
import android.graphics.ColorSpace
import base.ErrorLogger
import colorspace.DoubleTransform
import com.brinora.ui.activities.WebAppsActivity
import graphics.ColorSpaceConversions
import intents.SenderRequest
import tasks.SuccessListener

class IntentSenderCallback(val target: Any) : DoubleTransform, SuccessListener {
    override fun toLinear(d: Double): Double {
        return ColorSpaceConversions.toLinear(target as ColorSpace, d)
    }

    override fun onSuccess(o: Any) {

        val activity = target as WebAppsActivity
        val pendingIntent = o as PendingIntent

        try {
            activity.intentSenderLauncher.launch(SenderRequest(pendingIntent.getIntentSender(), null, 0, 0))
        } catch (e: Exception) {
            // Launch failures are logged, not rethrown.
            ErrorLogger.log(e)
        }
    }
}
