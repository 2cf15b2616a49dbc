/*
 * Handles a successful password-login response for the splash screen: it stores the login time and
 * tokens, copies the first user entry's identity into AppState and the activity, and assembles a
 * JSON user object plus a JSON array of intermediate pages. Both are URL-encoded into the
 * activity's webViewUrl and also passed to buildWebViewUrl, which runs last. Credential deletion
 * and a catalogue file rewrite are launched on the IO dispatcher and not awaited, so they may
 * finish after invoke returns. A null response does nothing; any missing field behind a !! throws
 * NullPointerException.
 */
package app.splash

import app.graphql.operations.LoginWithPasswordQuery
import com.brinora.database.SharedPreferenceData
import com.brinora.ui.activities.SplashScreenActivity
import com.brinora.utils.AppState
import com.brinora.utils.Constants
import com.brinora.utils.ConstantsNew
import com.brinora.utils.ExceptionTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginSuccessHandler(val activity: SplashScreenActivity) : Function1<Any?, Any?> {
    override fun invoke(any: Any?): Any? {
        val response = any as LoginWithPasswordQuery.LoginWithPasswordQueryData?

        if (response != null) {

            val loginWithPasswordData: LoginWithPasswordQuery.LoginWithPasswordData? = response.loginWithPassword
            // Seconds since the epoch, converted by Constants.convertDate before storage.
            val lastLogin = Constants.convertDate((System.currentTimeMillis() / 1000).toString())

            SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                activity,
                "LASTLOGINDATE",
                lastLogin
            )
            // Throws if the response carries no loginWithPassword block.
            val tokenInfo: LoginWithPasswordQuery.TokenInfo =
                loginWithPasswordData!!.tokenInfo
            val userInfoList: List<LoginWithPasswordQuery.UserInfo?>? =
                loginWithPasswordData!!.userInfo
            AppState.setAccessToken(tokenInfo.accessToken)
            AppState.setRefreshToken(tokenInfo.refreshToken)
            // Expiry is stored as given, with the token creation time recorded separately in
            // seconds.
            AppState.setATExpires(tokenInfo.expiresIn)
            AppState.setTokenGenerated((System.currentTimeMillis() / 1000).toString())

            // Runs in a new IO scope; errors are logged and do not affect the rest of invoke.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    SharedPreferenceData.getInstance().deleteCredentials(activity)
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }


            with(activity) {
                // Only the first user entry is read; pageRequest set here is later reused as
                // ENCID.
                pageRequest = userInfoList!![0]!!.encId.toString()
                // Throws when userDetail or isPaid is null; the flag is also saved as the paid
                // status below.
                showInterestPopup = userInfoList[0]!!.userDetail?.isPaid!!
                AppState.setEncId(userInfoList[0]!!.encId.toString())
                AppState.setUserName(userInfoList[0]!!.name.toString())
                AppState.setSessionId(userInfoList[0]!!.userDetail?.sessionId.toString())
                AppState.setSessionCreatedAt((System.currentTimeMillis() / 1000).toString())
                AppState.setMatriId(userInfoList[0]!!.matriId)
            }


            AppState.setCommunityId(userInfoList[0]!!.userDetail!!.communityId.toString())
            AppState.setDomainName(userInfoList[0]!!.userDetail!!.domainName.toString())
            AppState.setGender(userInfoList[0]!!.userDetail?.gender.toString())
            AppState.writeLog("Constants.USER_GENDER", AppState.getGender())
            AppState.setPaidStatus(activity.showInterestPopup)
            // A false or null value leaves any previously stored phone-verified value unchanged.
            if (userInfoList[0]!!.userDetail?.isPhoneVerified == true) {
                AppState.setPhoneVerified("1")
            }
            val user = JSONObject()
            val helpLineObr = JSONObject()
            user.put("MATRIID", AppState.getMatriId())
            // USERTYPE and AUTHTYPE both take the same stored user id type.
            user.put("USERTYPE", AppState.getUserIdType())
            user.put("AUTHTYPE", AppState.getUserIdType())
            user.put("NAME", userInfoList[0]!!.name.toString())
            user.put("ENCID", activity.pageRequest)
            user.put("TOKENID", userInfoList[0]!!.tokenId)
            user.put(
                "DEVICETOKEN",
                SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(activity, "gcmregid")
            )
            user.put(
                "DEVICEDETAILS",
                ConstantsNew.getDeviceDteailsForWeb(activity, 1).toString()
            )
            user.put("SOURCE", activity.splashViewModel.loginMode)
            user.put("APPTYPE", Constants.APP_TYPE)
            user.put("FEATUREFLAGS", userInfoList[0]!!.userDetail!!.featureFlags.toString())
            user.put("CHATASSISTURL", userInfoList[0]!!.userDetail!!.chatPaymentAssistanceURL)
            user.put("chatURL", userInfoList[0]!!.userDetail!!.chatURL)
            val helpLine = userInfoList[0]!!.userDetail!!.helpLineNumber
            // helpLineNumber must be present; each of its four fields is stored as a string, so a
            // null field becomes the text null.
            helpLineObr.put("payment", helpLine!!.payment.toString())
            helpLineObr.put("paid", helpLine.paid.toString())
            helpLineObr.put("prime", helpLine.prime.toString())
            helpLineObr.put("whatsApp", helpLine.whatsApp.toString())
            user.put("HELPLINE", helpLineObr.toString())
            user.put("IPCOUNTRY", userInfoList[0]!!.userDetail!!.ipCountry)
            user.put(
                "APPVERSION",
                "11.8"
            )
            user.put(
                "APPVERSIONCODE",
                232
            )
            user.put("AT", AppState.getAccessToken())
            user.put("RT", AppState.getRefreshToken())
            user.put("ATEXPIREIN", AppState.getATExpires())
            user.put("communityID", AppState.getCommunityId())
            user.put("domainName", AppState.getDomainName())
            user.put(
                "profileCreatedBy",
                userInfoList[0]!!.userDetail!!.profileCreatedBy
            )
            user.put("isPhoneVerified", userInfoList[0]!!.userDetail!!.isPhoneVerified)
            val catlogversion = userInfoList[0]!!.userDetail!!.catalogVersion
            // The catalogue file is rewritten only when the response's catalogVersion differs from
            // the stored CatelogueVersion value, for example response 5 against stored 4.
            if (!catlogversion.equals(
                    SharedPreferenceData.getInstance()
                        .getDataInSharedPreferences(activity, "CatelogueVersion")
                )
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        SharedPreferenceData.getInstance().writeLiveDataBaseToFile(
                            activity,
                            catlogversion
                        )
                    } catch (e1: Exception) {
                        ExceptionTrack.getInstance().TrackLog(e1)
                    }
                }
            }

            // Each intermediate page becomes a map via IntermediatePageParamsMapper before
            // serialization.
            val jsonArray = SplashScreenActivity.listToJsonString(
                userInfoList[0]!!.userDetail?.intermediatePage,
                IntermediatePageParamsMapper()
            )
            AppState.writeLog(activity.logTag, "intermediateObj : $jsonArray ")
            // DIRECT by default, INTERMEDIATE when the user has at least one intermediate page.
            activity.sourceType = "DIRECT"
            if (!userInfoList[0]!!.userDetail!!.intermediatePage.isNullOrEmpty()) {
                activity.sourceType = "INTERMEDIATE"
            }
            val webviewEndPoint = userInfoList[0]!!.userDetail!!.webviewURL.toString()
            SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "LOGINREVAMPPATH")
            AppState.setClearcacheFlag(webviewEndPoint.toString())
            // For endpoint E and source DIRECT, the result is E + webviewrevamp/DIRECT/ + encoded
            // user JSON + / + encoded page array + /; a null webviewURL yields the text null as E.
            activity.webViewUrl = webviewEndPoint + "webviewrevamp/" + activity.sourceType + "/" + Constants().cbsUrlEncode(
                user.toString()
            ) + "/" + Constants().cbsUrlEncode(jsonArray.toString()) + "/"
            // A null intermediatePage is treated like an empty one and skips this check.
            if (!userInfoList[0]!!.userDetail!!.intermediatePage.isNullOrEmpty()) {
                // When the first intermediate page is FMS_VERIFICATION, the notification, mailer,
                // share and SMS origin flags are cleared.
                if (userInfoList[0]!!.userDetail!!.intermediatePage!![0].type.rawValue == "FMS_VERIFICATION") {
                    activity.fromNotification = false
                    activity.fromMailer = false
                    activity.fromShare = false
                    activity.fromSms = false
                    activity.sourceType = "INTERMEDIATE"
                }
            }
            // Receives the raw, unencoded user JSON and page array after webViewUrl has already
            // been set.
            activity.buildWebViewUrl(webviewEndPoint.toString(), user.toString(), jsonArray)
        }

        // Returns Unit whether or not a response arrived.
        return kotlin.Unit
    }
}
