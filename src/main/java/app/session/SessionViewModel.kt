/*
 * Drives the sign-in session flow: it builds one shared LoginInput for mainState from device,
 * preference, Constants and AppState values, then sends GraphQL requests through GraphqlApiConnect
 * with this view model as the listener. Each request carries a numeric type, also written to
 * Constants.GQLReqType. onReceiveResult routes replies by that number into the matching LiveData
 * field. refreshAccessToken and startStayLogin both read mainState with !!, so postMainState must
 * have run before either. Failures become errorCode values and, through reportError, an
 * AddToLoginLogMutation; the companion holds static helpers that fill Constants from notification
 * channels and stored JSON mappings.
 */
package app.session

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.graphql.operations.AddToLoginLogMutation
import app.graphql.operations.AwsFaceRekognitionCreateLivenessSessionMutation
import app.graphql.operations.GetRegistrationFlowQuery
import app.graphql.operations.GetSessionIdMutation
import app.graphql.operations.GetUserInfoQuery
import app.graphql.operations.LoginWithPasswordQuery
import app.graphql.operations.RefreshAccessTokenMutation
import app.login.ConfigClient
import app.login.LoginInput
import app.login.LoginLogInput
import app.login.RegistrationState
import app.login.UserIdType
import app.splash.SuccessListenerAdapter
import com.community.matrimony.R
import com.brinora.CommunityApplication
import com.brinora.data.api.ApiRequestListener
import com.brinora.data.api.GraphqlApiConnect
import com.brinora.database.DatabaseConnectionHelper
import com.brinora.database.SharedPreferenceData
import com.brinora.ui.activities.SplashScreenActivity
import com.brinora.utils.AppState
import com.brinora.utils.ArrayClass
import com.brinora.utils.Constants
import com.brinora.utils.ConstantsNew
import com.brinora.utils.ExceptionTrack
import com.google.firebase.messaging.FirebaseMessaging
import en.TypeToken
import jc.ApolloResponse
import jc.Error
import jc.Operation
import jc.Optional
import xm.Gson
import xm.m_2

/**
 * Implements ApiRequestListener itself, so every enqueue call below passes this and its replies
 * return to onReceiveResult or onReceiveError.
 */
class SessionViewModel : ViewModel(), ApiRequestListener {
    val loginResult = MutableLiveData<LoginWithPasswordQuery.LoginWithPasswordQueryData>()
    val refreshTokenResult = MutableLiveData<RefreshAccessTokenMutation.Data>()
    val userInfoResult = MutableLiveData<GetUserInfoQuery.Data>()
    val registrationFlowResult = MutableLiveData<GetRegistrationFlowQuery.Data>()
    val sessionIdResult = MutableLiveData<GetSessionIdMutation.Data>()
    val sessionIdValue = MutableLiveData<String>()
    val sessionFlag = MutableLiveData<Boolean>()
    /**
     * Defaults to STAYLOGIN. startStayLogin sets it again before each rebuild, and postMainState
     * copies it into LoginInput.loginMode.
     */
    var loginMode: ConfigClient = ConfigClient.STAYLOGIN
    /**
     * Feeds the phoneNumber field of each LoginInput built by postMainState.
     */
    val tokenData = MutableLiveData<String>()
    /**
     * Non-null, so postMainState always sends it as a Present sessionToken, whatever its content.
     */
    var sessionToken: String = ""
    var dbHelper: DatabaseConnectionHelper? = null
    val mainState = MutableLiveData<LoginInput>()
    val registrationState = MutableLiveData<RegistrationState>()
    /**
     * Copied into LoginInput.mode each time postMainState runs.
     */
    var mode: Int = 0
    var cachedToken: String = ""
    var cachedSession: String = ""

    // Errors
    val errorMessage = MutableLiveData<String>()
    /**
     * Set by onReceiveError to the error's "code" entry, or "0" when the error has no extension
     * map.
     */
    val errorCode = MutableLiveData<String>()

    /**
     * Receives the face liveness session reply for request type 200.
     */
    val awsSessionId = MutableLiveData<AwsFaceRekognitionCreateLivenessSessionMutation.AwsFaceRekognitionCreateLivenessSessionData>()

    /**
     * Rebuilds the whole LoginInput on every call from the current loginMode, mode, sessionToken
     * and tokenData plus global Constants and AppState, so later changes to those count only after
     * it runs again. userIdType is matched to a UserIdType constant by name, ignoring case, and is
     * Absent when nothing matches. A COMMUNITYID that is not an integer, such as "abc", is sent as
     * 0.
     */
    fun postMainState() {
        mainState.k(LoginInput(
            appVersion = Optional.Present("11.8".toDouble()),
            versionCode = Optional.Present(232),
            appType = Constants.APP_TYPE.toInt(),
            deviceId = Optional.presentIfNotNull(ConstantsNew.getDeviceId(CommunityApplication.getInstance().getApplicationContext())),
            regId = Optional.presentIfNotNull(SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getInstance().getApplicationContext(), "gcmregid")),
            loginMode = Optional.presentIfNotNull(loginMode),
            mode = Optional.Present(mode),
            notificationStatus = Optional.Present(ConstantsNew.isNotificationEnabled()),
            sessionFlag = Optional.Present(Constants.sessionFlag),
            authType = Optional.Present(Constants.authType),
            userIdType = Optional.presentIfNotNull(UserIdType.values().find { AppState.userIdType.toString().equals(it.name, ignoreCase = true) }),
            sessionToken = Optional.presentIfNotNull(sessionToken),
            isApp = Optional.Absent,
            networkInfo = Optional.presentIfNotNull(ConstantsNew.getNetworkInfo(CommunityApplication.getInstance().getApplicationContext())),
            visitorsId = Optional.Absent,
            ipAddress = Optional.Absent,
            phoneNumber = Optional.presentIfNotNull(tokenData.d()),
            community = Optional.Present(Constants.COMMUNITYID.toIntOrNull() ?: 0),
        ))
        mainState.d().toString()
    }

    /**
     * Requests the Firebase messaging token asynchronously; success is handed through
     * SuccessListenerAdapter to an FcmTokenCallback holding this view model, and failure goes to
     * FcmTokenFailureListener.
     */
    fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener(
            SuccessListenerAdapter(FcmTokenCallback(viewModel = this))
        ).addOnFailureListener(
            FcmTokenFailureListener()
        )
    }

    /**
     * Queued as request type 200, which onReceiveResult routes to awsSessionId.
     */
    fun fetchAwsSessionId() {
        val step1 = AwsFaceRekognitionCreateLivenessSessionMutation()
        GraphqlApiConnect.addToEnqueueGET(step1, this, 200)
    }

    /**
     * Combines the current mainState, AppState.matriId as email and the given refresh token; the
     * reply comes back as type 2 into refreshTokenResult.
     */
    fun refreshAccessToken(token: String) {
        val step2 = RefreshAccessTokenMutation(
            input = mainState.d()!!,
            email = AppState.matriId,
            refreshToken = token
        )
        // GQLReqType is kept equal to the request type passed to the enqueue call on the next
        // line.
        Constants.GQLReqType = 2
        GraphqlApiConnect.addToEnqueuePOST(step2, this, 2)
        mainState.d().toString()
    }

    /**
     * Logs the failure remotely first, except for a failed login log request itself, then
     * publishes the server's error code, or "0" when the error carries no extensions.
     */
    override fun onReceiveError(requestType: Int, error: Error) {
        if (requestType != 9) reportError(2.0, error.toString(), requestType)
        val errorExt = error.e;
        if (errorExt != null) {
            errorCode.k(errorExt["code"].toString())
        } else {
            errorCode.k("0")
        }
    }

    /**
     * Each branch casts the payload to the type its request type implies; an unmatched number is
     * ignored, and type 9 replies (login log) fall through with no handling here.
     */
    override fun <D : Operation.Data?> onReceiveResult(requestType: Int, response: ApolloResponse<D>) {
        when (requestType) {
            1 -> {
                loginResult.k(response.c as LoginWithPasswordQuery.LoginWithPasswordQueryData)
                loginResult.d().toString()
            }
             2-> {
                refreshTokenResult.k(response.c as RefreshAccessTokenMutation.Data)
                refreshTokenResult.d().toString()
             }
             3 -> {
                userInfoResult.k(response.c as GetUserInfoQuery.Data)
                userInfoResult.d().toString()
            }
            7 -> {
                sessionIdResult.k(response.c as GetSessionIdMutation.Data)
                // The !! on sessionId means a reply with no session id throws here, before
                // sessionIdValue or sessionCreatedAt are updated.
                AppState.sessionId = sessionIdResult.d()!!.getSessionId.sessionId!!
                sessionIdValue.k(sessionIdResult.d()!!.getSessionId.sessionId)
                // Stored as whole seconds since the epoch in string form; for example, 5500 ms
                // becomes "5".
                AppState.sessionCreatedAt = (System.currentTimeMillis() / 1000).toString()
                (System.currentTimeMillis() / 1000)

            }
            11 -> {
                registrationFlowResult.k(response.c as GetRegistrationFlowQuery.Data)

            }
            200 -> {
                val data = response.c as AwsFaceRekognitionCreateLivenessSessionMutation.AwsFaceRekognitionCreateLivenessSessionData
                awsSessionId.k(data) // Post the session response into LiveData
            }
        }
    }


    /**
     * Sends a login log entry when AppState.requestMap has any tracked request, and for types 0
     * and 100 even when the map is empty. The logged request string is the tracked request for
     * requestType, or empty if there is none. Type 0 logs reason itself, and type 100 logs
     * AppState.requestString. For example, type 2 with a tracked request logs that request's text
     * with reason as the exception and level as errorLevel, then removes entry 2 from the map.
     */
    fun reportError(level: Double, reason: String, requestType: Int) {
        if (AppState.requestMap.isNotEmpty() || requestType == 0 || requestType == 100) {
            val request =
                if (!AppState.getRequest(requestType).isNullOrEmpty()) AppState.getRequest(requestType)
                    .toString() else ""
            var requestString: String? = request
            if (requestType == 0) {
                requestString = reason
            } else if (requestType == 100) {
                requestString = AppState.requestString
            }
            val step3 = AddToLoginLogMutation(
                mainState = Optional.Present(mainState.d()),
                loginLog = Optional.Present(
                    LoginLogInput(
                        requestString = Optional.presentIfNotNull(requestString),
                        exception = Optional.presentIfNotNull(reason),
                        errorLevel = Optional.Present(level),
                    )
                )
            )
            Constants.GQLReqType = 9
            // This log request reports back through this listener with type 9, which
            // onReceiveError does not log again.
            GraphqlApiConnect.addToEnqueuePOST(step3, this, 9)
        }
        // Type 0 never removes a map entry, so any request tracked under key 0 is kept.
        if (AppState.requestMap.isNotEmpty() && requestType != 0) {
            AppState.removeRequest(requestType)
        }
    }

    /**
     * Reads mainState with !! before rebuilding it, so a LoginInput must already exist. The
     * session id request goes out only when AppState.accessToken is non-empty; otherwise the call
     * just rebuilds mainState.
     */
    fun startStayLogin() {
        mainState.d()!!.toString();
        loginMode = ConfigClient.STAYLOGIN
        postMainState()
        if (!AppState.accessToken.isNullOrEmpty()) {
            val step4 = GetSessionIdMutation(input = mainState.d()!!)
            Constants.GQLReqType = 7
            // Sent with request type 7, which the session id branch in onReceiveResult expects.
            GraphqlApiConnect.addToEnqueuePOST(step4, this, 7)
        }
    }
    companion object{
        // This function helps in matching the values
        // If nothing is matched with those 0 is returned.
        fun lookupValue(value: String, list: ArrayList<*>): String {
            var result = "0"
            for (entryLocal in list) {
                // Each list entry is cast to ArrayClass, so a list holding another type throws
                // ClassCastException; the first matching key wins and ends the loop.
                if ((entryLocal as ArrayClass).getKey() == value) {
                    result = entryLocal.getValue()!!
                    break
                }
            }
            return result
        }

        /**
         * Acts only on API 26 and above, where notification channels exist; on older versions
         * nothing changes. Each channel appends "name-0~" when its importance is IMPORTANCE_NONE
         * or "name-1~" otherwise; for example, blocked channel A and enabled channel B add
         * "A-0~B-1~". channel_status is appended to, not reset, so repeated calls keep growing it.
         * Blocked user, system or payment channels, matched by id ignoring case, set their
         * Constants flag to false, and nothing here sets it back to true.
         */
        fun updateChannelStatus(context: SplashScreenActivity) {
            try {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Record each channel's status in Constants
                    val notiffChannels =
                        notificationManager.notificationChannels
                    for (notificationChannel in notiffChannels) {
                        if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                            Constants.channel_status =
                                Constants.channel_status + notificationChannel.name + "-0~"
                            // Blocked channels store their importance as a String here, while
                            // enabled channels below store the raw Int.
                            Constants.channel_status_obj.put(
                                notificationChannel.name.toString(),
                                notificationChannel.importance.toString()
                            )
                            if (notificationChannel.getId()
                                    .equals(context.resources.getString(R.string.channel_user_id), ignoreCase = true)
                            ) Constants.user_communication = false
                            if (notificationChannel.getId()
                                    .equals(context.resources.getString(R.string.channel_system_id), ignoreCase = true)
                            ) Constants.system_alerts = false
                            if (notificationChannel.getId()
                                    .equals(context.resources.getString(R.string.channel_payment_id), ignoreCase = true)
                            ) Constants.payment = false
                        } else {
                            Constants.channel_status =
                                Constants.channel_status + notificationChannel.name + "-1~"
                            Constants.channel_status_obj.put(
                                notificationChannel.name.toString(),
                                notificationChannel.importance
                            )

                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown during the scan is only logged, and Constants keeps
                // whatever was written before it.
                ExceptionTrack.getInstance().TrackLog(e)
            }
        }

        // Function to load data from shared preferences
        fun loadNotificationMap(notification: String): Set<Map.Entry<*, *>>? {
            try {
                val sharedPref = SharedPreferenceData.getInstance()
                val json = sharedPref.getDataInSharedPreferences(CommunityApplication.getInstance().getAppContext(), notification)
                val type = object : TypeToken<LinkedHashMap<String, m_2>>() {}.type
                return (Gson().fromJson(json, type) as LinkedHashMap<*, *>).entries
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }
            return null
        }


        // It maps the id with its message in the Constants class.
        // So that its easy to retrive the values whenever needed.
        fun loadMappings() {
            Constants.notification_mapping = ArrayList()
            Constants.mailer_mapping = ArrayList()
            Constants.sms_mapping = ArrayList()
            val notificationEntries: Set<Map.Entry<*, *>>? =
                loadNotificationMap("notificationData")
            val mailerEntries: Set<Map.Entry<*, *>>? = loadNotificationMap("mailerData")
            val smsEntries: Set<Map.Entry<*, *>>? = loadNotificationMap("smsData")
            // A null or empty map leaves the matching list empty; the same holds for the mailer
            // and SMS blocks below.
            if (notificationEntries != null && notificationEntries.isNotEmpty()) {
                for ((key1, value1) in notificationEntries) {
                    if (!key1.toString().equals("0", ignoreCase = true)) {
                        Constants.notification_mapping.add(
                            ArrayClass(
                                key1.toString(), value1.toString()
                            )
                        )
                        value1.toString()
                    }
                }
            }
            if (mailerEntries != null && mailerEntries.isNotEmpty()) {
                for ((key1, value1) in mailerEntries) {
                    if (!key1.toString().equals("0", ignoreCase = true)) {
                        Constants.mailer_mapping.add(ArrayClass(key1.toString(), value1.toString()))
                        value1.toString()
                    }
                }
            }
            if (smsEntries != null && smsEntries.isNotEmpty()) {
                for ((key1, value1) in smsEntries) {
                    if (!key1.toString().equals("0", ignoreCase = true)) {
                        Constants.sms_mapping.add(ArrayClass(key1.toString(), value1.toString()))
                        value1.toString()
                    }
                }
            }
        }

    }
}
