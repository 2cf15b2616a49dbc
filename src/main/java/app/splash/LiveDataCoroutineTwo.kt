package app.splash

import com.brinora.ui.activities.SplashScreenActivity

/**
 * Fetches the JSON at the activity's push mapping URL and, when a body is
 * returned, parses and stores it together with the given catalogue version.
 */
class LiveDataCoroutineTwo(
    private val activity: SplashScreenActivity,
    private val cacheBuster: String?,
) {

    suspend fun run() {
        // Same flow as LiveDataCoroutine; a null body leaves the stored catalogue as it is.
        SplashScreenActivity.fetchJson(activity,activity.pushMappingUrl)?.let { configBody ->
            SplashScreenActivity.parseAndStoreConfig(activity, configBody, cacheBuster.toString())
        }
    }

}
