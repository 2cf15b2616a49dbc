package app.splash

import app.graphql.operations.GetUserInfoQuery
import com.brinora.data.api.GraphqlApiConnect
import com.brinora.ui.activities.SplashScreenActivity
import com.brinora.utils.AppState
import com.brinora.utils.Constants
import com.brinora.utils.ConstantsNew

/**
 * Updates the session flag and source type, then requests the user info over GraphQL.
 * A new session is flagged when there is no session id, the session is older than
 * 60 minutes, or the source type changed or is 0.
 */
class SessionCoroutine(private val activity: SplashScreenActivity) {

    suspend fun run()  {
        // Example: a session 61 minutes old is always new; a fresh session is new only when the
        // mode changed or is 0.
        val sessionPox= if (AppState.sessionId.isEmpty() || ConstantsNew.timecalc(AppState.sessionCreatedAt, "min") > 60) true else Constants.sourceType != activity.splashViewModel.mode || activity.splashViewModel.mode == 0
        Constants.sessionFlag = sessionPox
        // Must be saved after the comparison above, or the mode check could never detect a change.
        Constants.sourceType =activity.splashViewModel.mode
        activity.splashViewModel.postMainState()
        // Throws when loginInput has no value yet.
        val loginInputVal = activity.splashViewModel.loginInput.value!!
        val query1 = GetUserInfoQuery(
            AppState.encId,
            loginInputVal
        )
        // The request type 3 is set before enqueuing and matches the type passed to the call.
        Constants.GQLReqType = 3
        GraphqlApiConnect.addToEnqueueGET(query1, activity.splashViewModel, 3)
    }
}
