/*
 * Turns a string error code from the splash flow into a user message and a recovery step: a
 * load-error screen, a token refresh or an account-delete call on the shared CommonServiceCodes
 * instance. The activity supplies the toast context, the view model and showLoadError, and
 * AppState holds the tokens and ids read or cleared here.
 */
package app.splash

import android.widget.Toast
import com.brinora.ui.activities.SplashScreenActivity
import com.brinora.utils.AppState
import com.brinora.utils.CommonServiceCodes

/**
 * Handles an error code posted to the splash screen:
 * - "0": showLoadError()
 * - "CONNECTION_ERROR": Toast + showLoadError()
 * - "RT_INVALID", "RT_EXPIRED": CommonServiceCodes.onAccountDelete
 * - "INTERNAL_SERVER_ERROR": Toast + showLoadError()
 * - "AT_INVALID", "AT_EXPIRED": splashViewModel.refreshAccessToken, sessionId = ""
 * - "BLOCKED_USER", "INVALID_USER", "SUSPENDED_USER": Toast + onAccountDelete (if logged in)
 * - else: Toast("Server Error") + showLoadError()
 */
class ErrorCodeHandler(private val activity: SplashScreenActivity) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // A null code does nothing, and a value that is not a String throws ClassCastException at
        // this cast.
        @Suppress("NAME_SHADOWING") val value = value as String?
                value?.let {
                    // The code "0" is matched before the when, so it shows the load error without
                    // any toast.
                    if(it == "0") {
                        activity.showLoadError()
                    } else {
                        when (it) {
                            "CONNECTION_ERROR" -> {
                                Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show()
                                activity.showLoadError()
                            }
                            "RT_INVALID", "RT_EXPIRED" -> CommonServiceCodes.getInstance()
                                .onAccountDelete(activity,1)
                            "INTERNAL_SERVER_ERROR" -> {
                                Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
                                activity.showLoadError()
                            }
                            "AT_INVALID", "AT_EXPIRED" -> {
                                // Starts a refresh with the stored refresh token and clears
                                // sessionId; SessionCoroutine treats an empty sessionId as a
                                // reason to flag a new session.
                                activity.splashViewModel.refreshAccessToken(AppState.refreshToken)
                                AppState.sessionId = ""
                            }
                            "BLOCKED_USER", "INVALID_USER", "SUSPENDED_USER" -> {
                                // BLOCKED_USER reaches the final else and gets the blocked
                                // message.
                                val error_msg: String = if (it == "INVALID_USER") {
                                    "Incorrect login details."
                                } else if (it == "SUSPENDED_USER") {
                                    "Your profile has been suspended."
                                } else {
                                    "Your profile is blocked."
                                }
                                Toast.makeText(activity, error_msg, Toast.LENGTH_LONG).show()
                                // Without a stored matriId only the toast is shown, and unlike the
                                // other error branches no load error screen follows.
                                if (!AppState.matriId.isNullOrEmpty()) {
                                    CommonServiceCodes.getInstance().onAccountDelete(activity, 1)
                                }
                            }
                            else -> {
                                // Any code not listed above, such as an unknown string, is treated
                                // like INTERNAL_SERVER_ERROR.
                                Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
                                activity.showLoadError()
                            }
                        }
                    }
                }
            }
}
