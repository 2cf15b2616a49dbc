/*
 * Sends login, forgot-password and password-change requests through RetrofitConnect and passes
 * their outcomes to java.util.Observable observers. Each request method builds an ordered
 * parameter list and enqueues the call with itself as listener and a request code (1, 7 or 20110),
 * and the listener callbacks receive that same code back. onReceiveResult converts the response
 * into LoginModel or CommonParser according to the code and notifies observers with the result.
 * Every failure path notifies an ErrorHandler that carries a string resource, so observers must
 * check the type of each notified object.
 */
package login

import android.content.Context
import android.view.View

import com.brinora.ui.interfaces.ApiRequestListener
import com.community.matrimony.R
import com.brinora.data.api.RetrofitConnect
import com.brinora.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.data.model.LoginModel
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters

import java.util.Observable

import retrofit2.Response

class AuthRequestManager(val context: Context) : Observable(), ApiRequestListener {

    /**
     * Error "1" maps to the network message; any other text, or a null error that makes the !!
     * throw into the catch, yields the generic service failure.
     */
    override fun onReceiveError(methodType: Int, error: String?) {
        try {
            var errorresult = R.string.service_fail
            if (error!! == "1") {
                errorresult = R.string.network_msg
                // Observable delivers notifyObservers only after setChanged, so each notification
                // here is preceded by it.
                this.setChanged()
                super.notifyObservers(ErrorHandler(0, errorresult))
            } else {
                this.setChanged()
                super.notifyObservers(ErrorHandler(0, errorresult))
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
            this.setChanged()
            super.notifyObservers(ErrorHandler(0, R.string.service_fail))
        }
    }

    override fun onReceiveResult(methodType: Int, response: Response<*>?) {
        // Codes not listed here fall through silently, so observers hear nothing for them.
        when(methodType){
            1 ->{
                try {
                    // Login responses parse as LoginModel; a conversion exception is logged with
                    // the response and turned into a service-failure ErrorHandler.
                    val result = RetrofitConnect.getInstance().dataConvertor(response, LoginModel::class.java)
                    this.setChanged()
                    super.notifyObservers(result)
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + methodType, response)
                    this.setChanged()
                    super.notifyObservers(ErrorHandler(0, R.string.service_fail))
                }
            }
            7 ->{
                try {
                    val result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                    this.setChanged()
                    super.notifyObservers(result)
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + methodType, response)
                    this.setChanged()
                    super.notifyObservers(ErrorHandler(0, R.string.service_fail))
                }
            }
            20110 ->{
                try {
                    val result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                    this.setChanged()
                    super.notifyObservers(result)
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + methodType, response)
                    this.setChanged()
                    super.notifyObservers(ErrorHandler(0, R.string.service_fail))
                }
            }
        }
    }

    /**
     * Lets a caller push a View to the same observers that receive API results.
     */
    fun publishView(view: View) {
        this.setChanged()
        super.notifyObservers(view)
    }

    fun requestLogin(matriid: String, pwd: String) {
        val context=context
        try {
            // Entries reach getRetroFitParameters in this exact order together with code 1, so
            // inserting or reordering entries changes what it receives.
            val loginInfo = ArrayList<String>()
            loginInfo.add(matriid)
            loginInfo.add(pwd)
            loginInfo.add(context.resources.getString(R.string.Direct))
            // Sets a shared referrer value as a side effect of every login attempt, before the
            // call is built.
            Constants.trkReferrer = context.resources.getString(R.string.APPRegistrationPage1)
            loginInfo.add(context.resources.getString(R.string.LoginPage))
            loginInfo.add(context.resources.getString(R.string.Home))
            if (matriid.contains("@")) {
                loginInfo.add("EMAIL")
            } else {
                loginInfo.add("MATRIID")
            }
            loginInfo.add("")
            loginInfo.add("")
            loginInfo.add("")
            loginInfo.add("1")

            val login = RetrofitConnect.getInstance().retrofit(
                    UrlGenerator.getRetrofitBaseUrl(
                            1))
                    .getLogin(UrlGenerator.getRetrofitRequestUrlForPost(1),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(
                                    loginInfo, 1))
            // Passing this as listener with code 1 routes the response to the LoginModel branch of
            // onReceiveResult.
            RetrofitConnect.getInstance().AddToEnqueue(
                    login, this,
                    1)
        } catch (e: Exception) {
            // Failures while building or enqueuing the call are only logged; observers are not
            // notified.
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    fun requestForgotPassword(forgotPassword: String) {
        try {
            val loginInfo = ArrayList<String>()
            loginInfo.add(forgotPassword)

            val forgotpassword = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
                    .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(7),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(loginInfo,
                                    7))
            RetrofitConnect.getInstance().AddToEnqueue(
                    forgotpassword, this,
                    7)
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    fun requestPasswordChange(newpwd: String, confirmpwd: String) {
        try {
            val loginInfo = ArrayList<String>()
            loginInfo.add(newpwd)
            loginInfo.add(confirmpwd)
            // Adds the value stored under "mobkey" in shared preferences after the two passwords.
            loginInfo.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context,
                    "mobkey"))
            val changePwd = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
                    .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20110),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(loginInfo,
                                    20110))
            // Code 20110 must match the onReceiveResult branch that parses CommonParser.
            RetrofitConnect.getInstance().AddToEnqueue(
                    changePwd, this,
                    20110)
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }


    }
}
