/*
 * Nearly all members live in a companion object, so callers reach this session and user state
 * through the class rather than an instance. Most accessors pair an in-memory field, or a field on
 * Constants, with a SharedPreferenceData key. Setters write both the field and the preference.
 * Getters either read preferences on every call, or reload only when the cached copy is null,
 * empty or otherwise flagged. Values therefore outlive the process through preferences, and the
 * in-memory fields serve as a cache that some getters refresh and others trust. A separate map
 * tracks request strings by integer id and is kept only in memory.
 */
package com.brinora.utils

import android.net.Uri
import com.brinora.CommunityApplication
import com.brinora.database.SharedPreferenceData

class AppState {

    lateinit var instance: AppState

    companion object {
        private var partialregId: String? = null
        private val loginFlag = false
        private val vernacularFlag = false
        private val glassboxFlag = false
        private var fromCamera: Boolean = false
        private var photoUri: Uri? = null
        /**
         * Starts as "en" but is overwritten from the "LANGFLAG" preference on every getsplashLang
         * call, so this default is only seen before the first read.
         */
        private var langFlag = "en"
        private var isPrimeTab: Int = 0
        var GQLReqType: Int = 0
        var uname = ""
        var clrCache: Boolean = false
        var postLoginPath: String = ""
        var regRevampPath: String = ""
        var regback ="0"
        var missed_call_verify = false
        /**
         * Setting this to 0, directly or through setAuthType, stops getAuthType from consulting
         * preferences, because that getter reloads only while the cached value is non-zero.
         */
        var userAuthType: Int = Constants.AUTHTOKEN
        var userLoginIdType: String = ""
        var otpSize: Int = 6
        var screenShotEnable: Boolean = true
        var fromFileName: String = ""
        var transactionSource: String = ""
        var transactionSubSource: String = ""
        var requestString: String = ""
        /**
         * Holds request strings keyed by request id in memory only; nothing here saves it to
         * preferences, so it starts empty in each process.
         */
        var requestMap: MutableMap<Int, String> = mutableMapOf()

        fun log(key: String, message: String) {
        }

        fun addRequest(requestId: Int, requestString: String) {
            // put replaces any string already stored under the same id, so re-adding id 7 keeps
            // only the latest string.
            requestMap.put(requestId, requestString)
        }

        fun getRequest(requestId: Int): String? {
            return requestMap.get(requestId)
        }

        fun removeRequest(requestId: Int) {
            // Removing an id that is not present leaves the map unchanged.
            requestMap.remove(requestId)
        }

        /**
         * Compares the incoming flag with the one saved under "Cclrflag". When the saved value is
         * empty, the incoming flag is stored and clrCache is left as it was. For example, with "3"
         * saved, passing "3" sets clrCache to false and writes nothing. Passing "4" sets clrCache
         * to true and saves "4", so a repeat call with "4" turns clrCache back to false.
         */
        fun setClearcacheFlag(clrCacheflg: String) {
            val cflg = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(),"Cclrflag")
            if(cflg  == ""){
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(),"Cclrflag",clrCacheflg)
            }else if(clrCacheflg == cflg){
               clrCache = false
            }else if(clrCacheflg != cflg){
                clrCache = true
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(),"Cclrflag",clrCacheflg)
            }
        }

        fun getAllRequests(): Map<Int, String> {
            // toMap returns a new read-only snapshot, so later add or remove calls do not change a
            // map already handed out.
            return requestMap.toMap()
        }

        fun setFromCamera(camera: Boolean) {
            fromCamera = camera
        }

        fun getCameraUri(): Uri? {
            return photoUri

        }

        fun setCameraUri(uri: Uri) {
            photoUri = uri

        }

        fun getPrimeTab(): Int {
            return isPrimeTab
        }

        fun setIsPrimeTab(primeTab: Int) {
            isPrimeTab = primeTab
        }

        /**
         * Reads the auth type from preferences unless the cached value is 0.
         */
        fun getAuthType(): Int {
            if (userAuthType != 0) {
                // A non-zero cached value is replaced by the stored "AuthType" on each call, so
                // the preference, not the field, decides the result while the field is non-zero.
                userAuthType = SharedPreferenceData.getInstance().getInt(CommunityApplication.getAppContext(), "AuthType")
            }
            return userAuthType
        }

        fun setAuthType(authType: Int) {
            userAuthType = authType
            // putInt takes the value before the key, unlike the string helpers, which take the key
            // first.
            SharedPreferenceData.getInstance().putInt(CommunityApplication.getAppContext(), authType, "AuthType")
        }

        /**
         * Sets Member ID to static
         *
         */
        @JvmStatic
        var matriId: String
        set(value) {
            // The value is written to Constants.MATRIID first, and that same field is then
            // persisted, so the static and the stored copies match after the setter runs.
            Constants.MATRIID = value
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                CommunityApplication.getAppContext(),
                "UserMatriId",
                Constants.MATRIID
            )


        }

        /**
         * Gets MatriId value from Static
         *
         */
        get() {
            // Only a null or empty static triggers a preference read. Once the static is set,
            // later getters return it without checking "UserMatriId" again.
            if (Constants.MATRIID.isNullOrEmpty()) {
                Constants.MATRIID = SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(CommunityApplication.getAppContext(), "UserMatriId")
            }
            return Constants.MATRIID

        }


        /**
         * Sets Registration ID to static
         *
         */
        fun setPartialRegId(partialregId: String, vararg pageFrom: Int) {
            // Updates the cached copy as well as the "REG_ID" preference, so the next
            // getPartialRegId returns it without a reload.
            this.partialregId = partialregId
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                CommunityApplication.getAppContext(),
                "REG_ID",
                partialregId
            )

        }

        /**
         * Gets Partial RegistrationID value from Static
         *
         */
        fun getPartialRegId(): String {
            // A cached value made only of characters at or below a space counts as blank and is
            // reloaded from "REG_ID", just as a null value is. Any other cached value is returned
            // as is.
            if (partialregId != null && partialregId!!.trim({ it <= ' ' }) == "") {
                partialregId = SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(CommunityApplication.getAppContext(), "REG_ID")
            } else if (partialregId == null) {
                partialregId = SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(CommunityApplication.getAppContext(), "REG_ID")
            }
            return partialregId.toString()

        }

        /**
         * Sets FCM Reistration ID to static
         *
         */
        fun setFcmRegId(fcmId: String) {
            // The token is kept in Constants.sFcmToken and under the "gcmregid" key, and
            // getFcmRegId falls back to the key when the static is blank.
            Constants.sFcmToken = fcmId
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "gcmregid", fcmId)

        }

        /**
         * Gets FCM RegistrationID value from Static
         *
         */
        fun getFcmRegId(): String? {
            // Any exception from the preference read is passed to ExceptionTrack, and the method
            // then returns null instead of throwing.
            return try {
                if (Constants.sFcmToken.isNullOrBlank()) {
                    Constants.sFcmToken = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "gcmregid")

                }
                Constants.sFcmToken
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
                null
            }
        }


        fun setCommunityId(value: String) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "Community_Id", value)
        }

        fun getCommunityId(): String {
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "Community_Id")
        }

        @JvmStatic
        var loginRevampFolderPath: String
        set(path) {
            // Also updates postLoginPath, though the getter below overwrites that field from
            // preferences anyway.
            postLoginPath = path
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(),"LOGINREVAMPPATH",path)
        }

        get() {
            // Always re-reads "LOGINREVAMPPATH", so a direct assignment to postLoginPath lasts
            // only until the next read of this property.
            postLoginPath = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "LOGINREVAMPPATH")
            return postLoginPath
        }

        fun setsplashLang(path: String?) {
            // A null argument throws NullPointerException here, before anything is saved.
            langFlag = path!!
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(),"LANGFLAG",path)
        }

        fun getsplashLang(): String {
            langFlag = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "LANGFLAG")
            return langFlag
        }

        @JvmStatic
        var regRevampFolderPath: String
        set(path) {
            regRevampPath = path
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(),"REGREVAMPPATH",path)
        }

        get() {
            // Like the login path, this reads the preference on every access and overwrites
            // regRevampPath with the result.
            regRevampPath = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "REGREVAMPPATH")
            return regRevampPath
        }



        fun setconfigUpdated(configUpdated: Boolean) {
            return SharedPreferenceData.getInstance().saveBooleanSP(CommunityApplication.getAppContext(),"configUpdated",configUpdated)
        }

        fun getconfigUpdated(): Boolean {
            return SharedPreferenceData.getInstance().getBooleanSP(CommunityApplication.getAppContext(), "configUpdated")
        }


        fun setGender(value: String) {
            // Maps gender names to codes, ignoring case: "male" becomes "1" and "FEMALE" becomes
            // "2". Any other text, such as "1" or "Other", is stored unchanged.
            var gen = value
            if (value.equals("Male", true)) {
                gen = "1"
            } else if (value.equals("Female", true)) {
                gen = "2"
            }
            Constants.USER_GENDER = gen
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "Gender", gen)

        }

        /**
         * Gets Gender value from preferences
         *
         */
        fun getGender(): String {
            // Reads only the "Gender" preference, not Constants.USER_GENDER, so a direct change to
            // that static is not reflected here.
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "Gender")
        }


        /**
         * Sets Username value to static
         *
         */
        fun setUserName(uNAME: String?) {
            // A null name throws NullPointerException before uname or the "UserName" preference
            // changes.
            uname = uNAME!!
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(),"UserName",uNAME)

        }

        /**
         * Gets Username value from preferences
         *
         */
        fun getUserName(): String {
            // Re-reads "UserName" on each call and refreshes uname with it.
            uname = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "UserName")
            return uname
        }

        fun getUserIdType(): String {
            // Reloads only while the cached value is empty. After a non-empty value is cached,
            // "UserIdType" is not read again unless setUserIdType or a direct assignment changes
            // the field.
            if (userLoginIdType.isEmpty()) {
                userLoginIdType = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "UserIdType")
            }
            return userLoginIdType
        }

        fun setUserIdType(value: String) {
            userLoginIdType = value
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "UserIdType", value)
        }


        @JvmStatic
        var sessionId: String
        get() {
            // No in-memory copy is kept for this property: each get and set goes straight to the
            // "Session_Id" preference.
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "Session_Id")
        }
        set(value) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "Session_Id",value)
        }

        fun setATExpires(ATExpires: Int) {
            // The expiry is stored as text, so 3600 is saved as "3600" and getATExpires returns
            // the string "3600", which callers must parse themselves.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "Expires_In", ATExpires.toString())
        }

        fun getSessionCreatedAt(): String {
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "Session_Created_at")
        }

        fun getATExpires(): String {
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "Expires_In")
        }

        fun setSessionCreatedAt(value: String) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "Session_Created_at",value)
        }

        @JvmStatic
        var encId: String
        get() {
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "Salt")
        }
        set(value) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "Salt",value)
        }

        @JvmStatic
        var accessToken: String
        set(value) {
            // Like sessionId and encId, the token is stored only in preferences, here under "AT",
            // with no cached field.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "AT",value)
        }
        get() {
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "AT")
        }

        fun setRefreshToken(value: String) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "RT",value)
        }

        fun getRefreshToken(): String {
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "RT")
        }

        fun setDomainName(value: String) {
            Constants.LOGIN_DOMAIN_NAME = value
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "domain_name",Constants.LOGIN_DOMAIN_NAME)
        }

        fun getDomainName(): String {
            // A null or empty Constants.LOGIN_DOMAIN_NAME is refilled from "domain_name";
            // otherwise the static value is returned as is.
            if(Constants.LOGIN_DOMAIN_NAME.isNullOrEmpty()){
                Constants.LOGIN_DOMAIN_NAME = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "domain_name")
            }
            return Constants.LOGIN_DOMAIN_NAME
        }


        fun getTokenGenerated(): String {
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), "Token_Generated_on")
        }

        fun setTokenGenerated(value: String) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), "Token_Generated_on",value)
        }

        fun getPhoneVerified(): String {
            // The preference key comes from Constants.PHONE_VERIFIED, so getPhoneVerified and
            // setPhoneVerified share whatever key that constant holds.
            return SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getAppContext(), Constants.PHONE_VERIFIED)
        }

        fun setPhoneVerified(value: String) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(CommunityApplication.getAppContext(), Constants.PHONE_VERIFIED,value)
        }

        fun getPaidStatus(): Boolean {
            // Uses the boolean helpers rather than the string ones, so "paidStatus" is stored as a
            // boolean and not as text.
            return SharedPreferenceData.getInstance().getBooleanSP(CommunityApplication.getAppContext(), "paidStatus")
        }

        fun setPaidStatus(flag: Boolean) {
            return SharedPreferenceData.getInstance().saveBooleanSP(CommunityApplication.getAppContext(),"paidStatus",flag)
        }

        fun setRegistrationFlag(flag: Boolean) {
            return SharedPreferenceData.getInstance().saveBooleanSP(CommunityApplication.getAppContext(),"registrationFlag",flag)
        }

        fun getRegistrationFlag(): Boolean {
            return SharedPreferenceData.getInstance().getBooleanSP(CommunityApplication.getAppContext(), "registrationFlag")
        }

        fun writeLog(key: String, logData: String) {
        }

    }

}
