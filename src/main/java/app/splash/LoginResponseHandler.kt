/*
 * Consumes the user-info GraphQL response after login and copies the first user's fields into
 * AppState, shared preferences and the splash activity, then assembles the web view request. The
 * first entry of getUserInfo drives everything. Its ids and tokens fill a JSON request object, and
 * its intermediate pages become an encoded array. Both are joined with webviewURL into
 * activity.webViewUrl and passed to buildWebViewUrl. When the stored catalogue version differs,
 * LiveDataCoroutineTwo runs on the IO dispatcher alongside, so the catalogue refresh does not hold
 * up URL building.
 */
package app.splash

import app.graphql.operations.GetUserInfoQuery
import com.brinora.database.SharedPreferenceData
import com.brinora.ui.activities.SplashScreenActivity
import com.brinora.ui.activities.SplashScreenActivity.Companion.listToJsonString
import com.brinora.utils.AppState
import com.brinora.utils.Constants
import com.brinora.utils.ConstantsNew
import com.brinora.utils.RestUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Stores the logged-in user's details from the user info response, refreshes the
 * catalogue when its version changed and builds the web view URL from the encoded
 * request and intermediate pages.
 */
class LoginResponseHandler(private val activity: SplashScreenActivity) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A null response is ignored, and any other non-Data value throws ClassCastException.
        @Suppress("NAME_SHADOWING") val value = value as GetUserInfoQuery.Data?
                if (value != null)  {

                    // Only userInfo[0] is read, so an empty list throws IndexOutOfBoundsException
                    // on the next lines.
                    value.getUserInfo.let { userInfo ->

                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "LASTLOGINDATE", Constants.convertDate((System.currentTimeMillis()/1000L).toString()))
                        activity.pageRequest = userInfo[0].encId.toString()
                        // The !! throws NullPointerException when userDetail or isPaid is null,
                        // before the AppState fields below are written.
                        activity.showInterestPopup = userInfo[0].userDetail?.isPaid!!
                        AppState.encId = activity.pageRequest.toString()
                        AppState.sessionId = userInfo[0].userDetail?.sessionId.toString()
                        if(Constants.sessionFlag)
                            AppState.sessionCreatedAt = (System.currentTimeMillis()/1000L).toString()
                        AppState.encId = userInfo[0].encId.toString()
                        AppState.userName = userInfo[0].name.toString()

                        AppState.sessionCreatedAt = (System.currentTimeMillis()/1000L).toString()
                        AppState.matriId = userInfo[0].matriId
                        AppState.communityId = userInfo[0].userDetail!!.communityId.toString()
                        AppState.domainName = userInfo[0].userDetail!!.domainName.toString()
                        AppState.gender = userInfo[0].userDetail?.gender.toString()
                        AppState.writeLog("Constants.USER_GENDER", AppState.gender)
                        AppState.paidStatus = activity.showInterestPopup
                        // phoneVerified is only ever set to "1" here, so a false or null flag
                        // leaves the previous value in AppState.
                        if (userInfo[0].userDetail?.isPhoneVerified == true)  {
                            AppState.phoneVerified = "1"
                        }
                        // webUrlReq0 gathers identity, token, device and feature data, and its
                        // JSON text is URL-encoded into the path of the web view URL. helpLineNo0
                        // is nested into it as a string under HELPLINE rather than as an object.
                        val webUrlReq0 = JSONObject()
                        val helpLineNo0 = JSONObject()
                        webUrlReq0.put("MATRIID", userInfo[0].matriId)
                        webUrlReq0.put("USERTYPE", AppState.userIdType)
                        webUrlReq0.put("AUTHTYPE", AppState.authType)
                        webUrlReq0.put("NAME", userInfo[0].name.toString())
                        webUrlReq0.put("ENCID", activity.pageRequest)
                        webUrlReq0.put("TOKENID", userInfo[0].tokenId)
                        webUrlReq0.put("JWT", userInfo[0].pwaTokenId)
                        webUrlReq0.put("DEVICETOKEN", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "gcmregid"))
                        webUrlReq0.put("DEVICEDETAILS", ConstantsNew.getDeviceDteailsForWeb(activity, 1).toString())
                        webUrlReq0.put("SOURCE", activity.splashViewModel.loginMode)
                        webUrlReq0.put("APPTYPE", Constants.APP_TYPE)
                        webUrlReq0.put("FEATUREFLAGS", userInfo[0].userDetail!!.featureFlags.toString())
                        webUrlReq0.put("CHATASSISTURL", userInfo[0].userDetail!!.chatPaymentAssistanceURL)
                        webUrlReq0.put("chatURL", userInfo[0].userDetail!!.chatURL)
                        helpLineNo0.put("payment", userInfo[0].userDetail!!.helpLineNumber!!.payment.toString())
                        helpLineNo0.put("paid", userInfo[0].userDetail!!.helpLineNumber!!.paid.toString())
                        helpLineNo0.put("prime", userInfo[0].userDetail!!.helpLineNumber!!.prime.toString())
                        helpLineNo0.put("whatsApp", userInfo[0].userDetail!!.helpLineNumber!!.whatsApp.toString())
                        webUrlReq0.put("HELPLINE", helpLineNo0.toString())
                        webUrlReq0.put("IPCOUNTRY", userInfo[0].userDetail!!.ipCountry)
                        webUrlReq0.put("APPVERSION", "11.8")
                        webUrlReq0.put("APPVERSIONCODE", 232)
                        webUrlReq0.put("AT", AppState.accessToken)
                        webUrlReq0.put("RT", AppState.refreshToken)
                        webUrlReq0.put("ATEXPIREIN", AppState.aTExpires)
                        webUrlReq0.put("communityID", AppState.communityId)
                        webUrlReq0.put("domainName", AppState.domainName)
                        webUrlReq0.put("profileCreatedBy", userInfo[0].userDetail!!.profileCreatedBy)
                        webUrlReq0.put("isPhoneVerified", userInfo[0].userDetail!!.isPhoneVerified)
                        // Each intermediate page entry is passed through capitalCaseConversion and
                        // then addLoginSignUpPrefix before listToJsonString builds fmsArray from
                        // them.
                        val fmsArray = (userInfo[0].userDetail?.intermediatePage.listToJsonString {  RestUrl.addLoginSignUpPrefix(ConstantsNew.capitalCaseConversion(it))})

                        // A non-empty intermediate page list switches sourceType to INTERMEDIATE
                        // before it is placed in the URL path; otherwise the activity's existing
                        // sourceType is kept.
                        if(!userInfo[0].userDetail!!.intermediatePage.isNullOrEmpty()) activity.sourceType = "INTERMEDIATE"
                        val clearcacheflag = userInfo[0].userDetail!!.webviewURL.toString()
                        AppState.clearcacheFlag = clearcacheflag
                        val test = userInfo[0].userDetail!!.catalogVersion
                        // Refresh the catalogue in the background when the stored version differs
                        if (!userInfo[0].userDetail!!.catalogVersion.equals(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "CatelogueVersion"), false)) {
                            // The new version is handed to LiveDataCoroutineTwo, which passes it
                            // on with the fetched config to parseAndStoreConfig.
                            CoroutineScope(Dispatchers.IO).launch {
                                LiveDataCoroutineTwo(activity, test).run()
                            }
                        }
                        // For example, with webviewURL "W" and sourceType "INTERMEDIATE" the
                        // result is W + "webviewrevamp/INTERMEDIATE/" + encoded request + "/" +
                        // encoded page array + "/".
                        activity.webViewUrl = clearcacheflag + "webviewrevamp/" + activity. sourceType+ "/" +
                                Constants().cbsUrlEncode(webUrlReq0.toString()) + "/" +
                                Constants().cbsUrlEncode(fmsArray.toString()) + "/"

                        // Here intermediatePage must be non-null, since !! throws on null. When
                        // the first page has type FMS_VERIFICATION, all four entry-source flags
                        // are cleared.
                        if(!userInfo[0].userDetail!!.intermediatePage!!.isEmpty() && userInfo[0].userDetail!!.intermediatePage!![0].type.rawValue == "FMS_VERIFICATION"){
                            activity. fromNotification = false
                            activity.fromMailer = false
                            activity. fromShare = false
                            activity.fromSms = false
                            activity. sourceType = "INTERMEDIATE"
                        }
                        // Runs after the flags and sourceType above are reset, and receives the
                        // raw request JSON and fmsArray rather than their encoded forms.
                        activity.buildWebViewUrl(clearcacheflag, webUrlReq0.toString(), fmsArray)
                    }
                }
            }
}
