package app.splash

import com.brinora.utils.AppState
import logfields.LogFieldType
import logging.LogUtils

/**
 * Type 0 stores the FCM registration id; any other type passes the list to [LogUtils.log].
 */
class MultiValueCallback(private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("NAME_SHADOWING") when (type) {
            0 -> {
                // Type 0 requires a non-null string, or the !! below throws.
                val it = value as String?
                AppState.fcmRegId = it!!
            }
            else -> {
                // Any other type requires a List; other values throw ClassCastException.
                val it = value as List<*>
                LogUtils.log(it, LogFieldType.ObjectFieldValue)
            }
        }
    }
}
