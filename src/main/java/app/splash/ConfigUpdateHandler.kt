/*
 * Acts on an untyped value by kind: nonzero kinds log it as a list, while kind 0 copies the
 * registration flow's web app folder and webapp flag from a query result into Constants and
 * AppState.
 */
package app.splash

import app.graphql.operations.GetRegistrationFlowQuery
import com.brinora.utils.AppState
import com.brinora.utils.Constants
import logging.LogUtils
import logfields.LogFieldType

class ConfigUpdateHandler(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(any: Any?): Any? {
        if (kind != 0) {
            LogUtils.log(any as List<*>, LogFieldType.ArrayNextValueOrEnd)
        } else {
            val response: GetRegistrationFlowQuery.Data? = any as GetRegistrationFlowQuery.Data?
            if (response != null) {
                val getRegFlow = response.getRegistrationFlow
                // Applies only while the config-updated flag is false; a null response is skipped
                // entirely.
                if (!AppState.getconfigUpdated()) {
                    Constants.WEBVIEWURL = getRegFlow.webAppFolderName
                    AppState.setRegRevampPath(Constants.WEBVIEWURL)
                    AppState.setRegRevampFolderPath(getRegFlow.webAppFolderName)
                    AppState.setRegistrationFlag(getRegFlow.isRegistrationWithWebapp)
                }
            }
        }

        return kotlin.Unit
    }
}
