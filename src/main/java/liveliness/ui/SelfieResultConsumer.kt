/*
 * Handles a callback value in one of two ways, chosen by mode. Mode 0 ends a liveness selfie
 * activity with a failure result, and every other mode passes target, argument and value on to
 * DefaultCognitoUserPoolsAuthProvider.b.
 */
package liveliness.ui

import android.content.Intent
import com.amplifyframework.api.aws.sigv4.DefaultCognitoUserPoolsAuthProvider
import com.amplifyframework.core.Consumer
import com.brinora.compose.LivelinessSelfieActivity
import errors.LivenessError
import runtime.MutableState
import java.util.concurrent.Semaphore

class SelfieResultConsumer(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
    @JvmField val argument: Any?
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                val resultData = Intent()
                resultData.putExtra(
                    "status",
                    false
                )
                resultData.putExtra(
                    "imageUrl",
                    ""
                )
                LivelinessSelfieActivity.DEFAULT_SCENARIO_TYPE
                @Suppress("UNCHECKED_CAST")
                val showLoader = target as MutableState<Boolean>
                val activity = argument as LivelinessSelfieActivity
                // target must be the state, argument the activity and value a LivenessError, or a
                // cast throws before any result is set.
                val error = value as LivenessError
                showLoader.value = true
                // -1 equals Activity.RESULT_OK, so the caller receives an OK result whose status
                // extra is false.
                activity.setResult(-1, resultData)
                activity.finish()
            }

            else -> {
                DefaultCognitoUserPoolsAuthProvider.b(
                    target as DefaultCognitoUserPoolsAuthProvider,
                    argument as Semaphore,
                    value as Exception
                )
            }

        }
    }

}
