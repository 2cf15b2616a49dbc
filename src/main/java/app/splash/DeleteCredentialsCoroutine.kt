package app.splash

import com.brinora.ui.activities.SplashScreenActivity
import util.EmptyRunnable

/**
 * Deletes all stored login credentials, then posts a runnable to the UI thread.
 */
class DeleteCredentialsCoroutine(private val activity: SplashScreenActivity) {

    suspend fun run() {
        // Credentials are deleted before the UI-thread post, so the runnable runs after the
        // delete.
        activity.dbHelper.deleteAllLoginCredentials()
        activity.runOnUiThread(EmptyRunnable())
    }
}
