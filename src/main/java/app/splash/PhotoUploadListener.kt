/*
 * Serves one target object in two callback roles. As an OkHttp EventListener.Factory it returns
 * the target itself for every call. As an upload listener it toasts the outcome on the target
 * activity and refreshes its photo list on the main thread.
 */
package app.splash

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brinora.ui.activities.ManagePhotosActivity
import com.brinora.utils.MediaUtils
import com.brinora.utils.OnPhotoUploadedListener
import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared callback: reports a finished photo upload on a [ManagePhotosActivity],
 * or hands out a fixed [EventListener] as an [EventListener.Factory].
 */
class PhotoUploadListener(private val target: Any) : OnPhotoUploadedListener, EventListener.Factory {

    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    override fun onComplete(intent: Intent?) {
        val activity = target as ManagePhotosActivity
        // A null intent or a missing extra counts as a failed upload.
        val isPhotoEvent = intent?.getBooleanExtra("isPhotoUploaded", false) ?: false

        val errorMsg = intent?.getStringExtra("errorMsg") ?: "Photo upload failed"
        MediaUtils.showToast(activity, errorMsg, isPhotoEvent)

        Handler(Looper.getMainLooper()).post {
            activity.managePhotoDataSetChanged(isPhotoEvent)
        }
    }
}
