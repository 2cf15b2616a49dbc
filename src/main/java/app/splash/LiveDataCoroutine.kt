package app.splash

import com.brinora.ui.activities.SplashScreenActivity

/**
 * Fetches the JSON at the activity's push mapping URL and, when a body is
 * returned, parses and stores it together with the given version.
 */
class LiveDataCoroutine(
    private val activity: SplashScreenActivity,
    private val cacheBuster: String?,
) {

    suspend fun run() {
        // A null body skips storing, leaving the existing config unchanged.
        SplashScreenActivity.fetchJson(activity,activity.pushMappingUrl)?.let { configBody ->
            SplashScreenActivity.parseAndStoreConfig(activity, configBody, cacheBuster.toString())
        }
    }

}
