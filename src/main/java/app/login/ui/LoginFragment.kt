/*
 * Runs the login screen: it inflates the form, binds an AuthRequestManager as the layout's view
 * model and registers itself as that manager's observer. Click events, errors and login results
 * all return through update(), which dispatches on the payload type. A LoginModel result is stored
 * in the database, turned into loginStatus and message, and then either stops at an upgrade popup
 * or reaches navigateAfterLogin. validateAndLogin must start a request before any LoginModel
 * arrives, because navigateAfterLogin reads the lateinit loginModel that only update assigns.
 * replaceFragment, releaseViews and navigateAfterLogin share the fragmentManager and
 * fragmentTransaction fields.
 */
package app.login.ui

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import login.AuthRequestManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.core.ResponseMessages
import app.core2.Labeled
import app.databinding.AccountFormBinding
import com.community.matrimony.R
import com.brinora.database.DatabaseConnectionHelper
import com.brinora.database.SharedPreferenceData
import com.brinora.data.model.LoginModel
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.FirebaseAnalyticsOperation
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.TimeElapseUtils
import com.brinora.view.login.LoginMainActivity
import com.brinora.view.login.LoginViaOTP
import java.util.Observable
import java.util.Observer
import java.util.concurrent.TimeUnit

class LoginFragment : Fragment(), Observer, Labeled {
    /**
     * Set in update from ResponseMessages for every LoginModel response; navigateAfterLogin shows
     * it only when loginStatus is 1.
     */
    var message: String? = null
    /**
     * Starts at 0 and is passed into checkNormalLoginValidity, which returns its replacement. The
     * values 1 to 6 and 8 pick branches in update and navigateAfterLogin; any other value reaches
     * the generic failure toast.
     */
    var loginStatus = 0
    /**
     * Assigned only in update when a LoginModel arrives, so navigateAfterLogin must not run before
     * the first response.
     */
    lateinit var loginModel: LoginModel
    /**
     * Assigned in onCreateView; every handler and releaseViews read the views through it.
     */
    lateinit var loginFragmentBinding: AccountFormBinding
    /**
     * Opened in onCreateView and closed in onDestroy; the handlers call delete(true) before a
     * login attempt and delete(false) before opening forgot password.
     */
    var dbHelper: DatabaseConnectionHelper? = null

    override fun label(): String = "Login-Fragment"
    /**
     * Created fresh in each onCreateView; because this fragment is added as its observer, its
     * notifications arrive in update.
     */
    lateinit var viewModel: AuthRequestManager
    /**
     * Records which transformation the password field last received: false means the next tap on
     * password_view_hide reveals the text, true means it masks it again.
     */
    var passwordVisible: Boolean = false

    /**
     * Filled by replaceFragment and navigateAfterLogin and cleared by releaseViews, so each user
     * fetches it again when it is null.
     */
    private var fragmentManager: FragmentManager? = null
    var fragmentTransaction: FragmentTransaction? = null

    // ---------- CLEANUP ----------
    fun releaseViews() {
        // Any failure here is logged instead of thrown, so onStop and onDestroy still finish.
        try {
            CommonUtilities.getInstance().releaseBgMemory(requireActivity())
            CommonUtilities.getInstance().releaseImgViewMemory(loginFragmentBinding.photoImage)
            CommonUtilities.getInstance()
                .releaseViewMemory(loginFragmentBinding.firstInputLayout)
            CommonUtilities.getInstance()
                .releaseViewMemory(loginFragmentBinding.secondInputLayout)
            CommonUtilities.getInstance().releaseViewMemory(loginFragmentBinding.firstLabel)
            CommonUtilities.getInstance().releaseViewMemory(loginFragmentBinding.titleText)
            // releaseViews runs on every onStop, so these references are dropped each time the
            // fragment stops; replaceFragment gets them again before use.
            fragmentManager = null
            fragmentTransaction = null
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    // ---------- HELPER FOR FRAGMENT NAVIGATION ----------
    fun replaceFragment(fragment: Fragment) {
        // Without an attached activity, requireActivity would throw, so the call then does
        // nothing.
        if (activity != null) {
            fragmentManager = requireActivity().supportFragmentManager
            fragmentTransaction = fragmentManager?.beginTransaction()
            // Putting the transaction on the back stack lets Back return to this login form;
            // navigateAfterLogin later pops these entries.
            fragmentTransaction?.addToBackStack(null)
            fragmentTransaction?.replace(R.id.loginfragment, fragment, null)
            // commit only schedules the replacement, so the new fragment is not shown yet when
            // this method returns.
            fragmentTransaction?.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // attachToRoot is false because the fragment manager attaches the returned root
            // itself.
            loginFragmentBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.login,
                container,
                false
            )
            // These are stored in shared static Constants and are overwritten each time the view
            // is created.
            Constants.osVersion = "" + Build.VERSION.RELEASE // retrieve OS version
            Constants.deviceModel = Build.MODEL // retrieve device model

            val context: Context = requireContext()
            viewModel = AuthRequestManager(context)
            // The view model is bound before the observer is added, so the layout and update refer
            // to the same manager instance.
            loginFragmentBinding.setViewModel(viewModel)
            viewModel.addObserver(this)

            // Shows the keyboard when the screen opens and resizes the window so the form stays
            // above the keyboard.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dbHelper = DatabaseConnectionHelper(context)
            // This connection stays open for the fragment's lifetime and is closed only in
            // onDestroy.
            dbHelper!!.openDB()


            //Login Title
            val appName = resources.getString(R.string.app_name)
            // Only the first piece is used, as a split offset. For example, if the name were "XYZ"
            // and the delimiter "Y", the pieces are ["X","Z"]: characters 0 to 1 get the yellow
            // span and characters 1 to 3, the delimiter included, get the red one.
            val spiltText = appName.split(Constants.PrefixAppName)
            // Reads the same resource as appName, so the offsets computed from the split apply to
            // the text being styled.
            val hindi = resources.getString(R.string.app_name)
            val str = SpannableString(hindi)
            var color = ContextCompat.getColor(requireContext(), R.color.forgot_yellow_color)
            str.setSpan(ForegroundColorSpan(color), 0, spiltText[0].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            color = ContextCompat.getColor(requireContext(), R.color.forgot_red_color)
            str.setSpan(ForegroundColorSpan(color), spiltText[0].length, resources.getString(R.string.app_name).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            loginFragmentBinding.fourthLabel.text = str

            // The layout and its input both get lato_light, so the field text and the layout's own
            // text use the same font.
            loginFragmentBinding.secondInputLayout.typeface = ResourcesCompat.getFont(
                requireActivity(), R.font.lato_light)
            loginFragmentBinding.secondInput.typeface = ResourcesCompat.getFont(
                requireActivity(), R.font.lato_light)

            // testCheck shows the third input; after a successful login its text is saved under
            // the "TESTWEBPATH" preference.
            if (Constants.testCheck) {
                loginFragmentBinding.thirdInputLayout.visibility = View.VISIBLE
            } else {
                loginFragmentBinding.thirdInputLayout.visibility = View.GONE
            }

            // The password field's editor action is handled by SearchFlags, which receives this
            // fragment.
            loginFragmentBinding.secondInput.setOnEditorActionListener(SearchFlags(this))

            // Assigning the array replaces all filters already on the field, so NoPlusInputFilter
            // is then the only one.
            loginFragmentBinding.firstInput.filters = arrayOf<InputFilter>(NoPlusInputFilter())
            //GA
            val fireBaseInstance: FirebaseAnalyticsOperation = FirebaseAnalyticsOperation.getFireBaseInstance()
            fireBaseInstance.sendScreenData(requireActivity(), resources.getString(R.string.screen_login))

        } catch (ex: Exception) {
            // A failure during setup is logged and the root is still returned.
            ExceptionTrack.getInstance().TrackLog(ex)
        }

        return loginFragmentBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the host activity to trim memory at the UI-hidden level before the database is
        // closed.
        activity?.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        dbHelper?.closeDB()
        releaseViews()
        System.gc()
    }

    /**
     * Views are released on every stop, not only on destroy; after that the fragment manager
     * fields are null until they are fetched again.
     */
    override fun onStop() {
        super.onStop()
        releaseViews()
    }

    /**
     * Receives every AuthRequestManager notification. The payload type selects the path:
     * ErrorHandler shows a toast, View dispatches a click by id, and LoginModel handles a login
     * response.
     */
    override fun update(observable: Observable?, data: Any?) {
        try {
            // Runs for every notification, clicks included, so the dialog shown by
            // validateAndLogin closes on the next callback of any kind.
            CommonUtilities.getInstance().cancelProgressDialog(activity)
            if (data is ErrorHandler) {
                // A String error is shown as it is; any other error is cast to Int and used as a
                // string resource id. A value that is neither causes a ClassCastException, which
                // the outer catch logs.
                if (data.error is String) {
                    CommonUtilities.getInstance().displayToastMessage(data.error.toString(), context)
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context?.resources?.getString(data.error as Int), context)
                }
            } else if (data is View) {
                when (data.id) {
                    R.id.login_btn_from_login_layout -> {

                        // These preferences are written before validation, so they change even if
                        // the form is then rejected for an empty field.
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "authType", "2")
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "source", "DIRECT")

                        // The first check that matches sets the user type, so input that passes
                        // the Matri-Id check is never tested as an email or phone number. Input
                        // that matches none is still stored as "MATRIID".
                        when {
                            CommonUtilities.getInstance().isValidMatriId(loginFragmentBinding.firstInput.text.toString()) -> {
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "userType", "MATRIID")
                            }
                            CommonUtilities.getInstance().isEmailAddressValid(loginFragmentBinding.firstInput.text.toString()) -> {
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "userType", "EMAIL")
                            }
                            CommonUtilities.getInstance().isValidPhoneNumber(loginFragmentBinding.firstInput.text.toString()) -> {
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "userType", "PHONE_NUMBER")
                            }
                            else -> {
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "userType", "MATRIID")
                            }
                        }

                        validateAndLogin()
                    }
                    // Both branches send the same analytics event; only the transformation, the
                    // flag and the icon differ.
                    R.id.password_view_hide -> if (!passwordVisible) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                            context,
                            requireContext().resources.getString(R.string.category_Login),
                            requireContext().resources.getString(R.string.action_click),
                            requireContext().resources.getString(R.string.label_Password_eye),
                            1
                        )
                        // This transformation shows the password as plain text.
                        loginFragmentBinding.secondInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        // change bg
                        passwordVisible = true
                        loginFragmentBinding.photoImage.setImageResource(2131230996)

                    } else {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                            context,
                            requireContext().resources.getString(R.string.category_Login),
                            requireContext().resources.getString(R.string.action_click),
                            requireContext().resources.getString(R.string.label_Password_eye),
                            1
                        )
                        loginFragmentBinding.secondInput.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        passwordVisible = false
                        loginFragmentBinding.photoImage.setImageResource(2131230995)
                    }
                    // Needs a network connection. It clears stored data with delete(false), logs
                    // tracking and analytics events, and shows ForgotPasswordFragment.
                    R.id.tv_forgot -> {
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                                dbHelper?.delete(false)
                                CommonServiceCodes.getInstance().callLoginTrackAPI(getString(R.string.APPRegistrationPage1), getString(R.string.LoginPage), getString(R.string.ForgotPassword), "", "", "", "", "", "")
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, getString(R.string.LoginPage), getString(R.string.ForgotPassword), getString(R.string.action_click), 1)
                                replaceFragment(ForgotPasswordFragment())
                                //GA
                                val fireBaseInstance = FirebaseAnalyticsOperation.getFireBaseInstance()
                                fireBaseInstance.sendAnalyticsEvent(
                                    resources.getString(R.string.category_login),
                                    resources.getString(R.string.action_forgotpassword),
                                    resources.getString(R.string.action_forgotpassword))

                                //set Title
                                val actionBar = (activity as LoginMainActivity).supportActionBar
                                actionBar?.setTitle(getString(R.string.forgot_password_title))

                            } else
                                CommonUtilities.getInstance().displayToastMessage(requireContext().resources.getString(
                                    R.string.network_msg), context)
                        } catch (ex: Exception) {
                            // If logging itself fails, that second exception is logged too.
                            try {
                                ExceptionTrack.getInstance().TrackLog(ex)
                            } catch (ex1: Exception) {
                                ExceptionTrack.getInstance().TrackLog(ex1)
                            }

                        }
                    }
                    // Unlike the forgot-password and registration paths, this one opens the OTP
                    // screen without checking the network first.
                    R.id.tv_otp -> {

                        // The referrer is set before the activity starts.
                        Constants.trkReferrer = getString(R.string.LoginPage)
                        val otp = Intent(activity, LoginViaOTP::class.java)
                        startActivity(otp)
                        //GA
                        val fireBaseInstance = FirebaseAnalyticsOperation.getFireBaseInstance()
                        fireBaseInstance.sendAnalyticsEvent(
                            resources.getString(R.string.category_login),
                            resources.getString(R.string.action_viaotp),
                            resources.getString(R.string.action_viaotp))
                    }
                    R.id.tv_new_registration -> if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                        Constants.trkReferrer = getString(R.string.LoginPage)
                        Constants.referrerpage = "LoginPage"
                        // The page-load timer starts before the registration screen is launched.
                        TimeElapseUtils.getInstance(context).trackStart(
                            getString(R.string.name_page_load),
                            TimeElapseUtils.TimeTrack(
                                TimeUnit.MILLISECONDS,
                                getString(R.string.category_Register),
                                getString(R.string.name_page_load),
                                getString(R.string.label_Register_page_1))
                        )
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, requireContext().resources.getString(R.string.login), requireContext().resources.getString(R.string.action_click), requireContext().resources.getString(R.string.label_Register_Free), 1)
                        // Resets the shared scroll position so the registration flow starts from
                        // the top.
                        Constants.scrollPosition = 0
                        val register = Intent(activity, Registration_FirstPage_Home_FragmentActivity::class.java)
                        startActivity(register)
                        //GA
                        val fireBaseInstance = FirebaseAnalyticsOperation.getFireBaseInstance()
                        fireBaseInstance.sendAnalyticsEvent(
                            resources.getString(R.string.category_login),
                            resources.getString(R.string.action_regfree),
                            resources.getString(R.string.action_regfree))
                        // Finishes the login activity after the registration activity is launched.
                        activity?.finish()
                    } else
                        CommonUtilities.getInstance().displayToastMessage(requireContext().resources.getString(
                            R.string.network_msg), context)
                }
            } else if (data is LoginModel) {
                loginModel = data
                // A separate helper from dbHelper is used, so this connection is opened and closed
                // inside this branch.
                val helper = DatabaseConnectionHelper(activity)
                val db = helper.writableDatabase
                val countCursor = db.rawQuery("SELECT COUNT(*) FROM Login_Details", null)
                // Saves a row only for a "Single" account and only when Login_Details is empty.
                // For example, a count of 1 skips the insert. The first account detail's password
                // is stored; an empty detail list throws, and the outer catch logs it.
                if (data.ACCOUNTTYPE.equals("Single", ignoreCase = true) && countCursor.moveToFirst() && countCursor.getInt(0) == 0) {
                    db.execSQL(
                        "insert into " + "Login_Details" + "(Matriid,Password,Community_Id)" + "values(?,?,?)",
                        arrayOf<Any?>(data.MATRIID, data.ACCOUNTDETAILS.ACCOUNTDETAIL[0].PASSWORD, data.COMMUNITYID)
                    )
                    countCursor.close()
                }
                helper.close()

                // The helper is opened again only to clear saved registration data through
                // deleteReg.
                helper.openDB()
                helper.deleteReg(context)
                helper.closeDB()

                val response = data.RESPONSECODE
                message = ResponseMessages.getMessage(activity, response, data.ERRORDESC)
                // The previous loginStatus is passed in, and the result replaces it for the checks
                // and navigation below.
                loginStatus = CommonServiceCodes.getInstance().checkNormalLoginValidity(activity, message, loginStatus, data)
                // Status 8 shows the got-married message, relaunches the login screen and returns,
                // so no navigation or upgrade check follows.
                if (loginStatus == 8) {
                    CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.got_married), activity)
                    CommonUtilities.getInstance().launchLoginScreen(activity)
                    return
                }
                // A DVMAPPUPDATE of "1" wins over any force-upgrade value. APPFORCEUPGRADE is
                // split on "~": "1~x" shows the popup with the whole string, while "0~x" or an
                // empty value goes on to navigateAfterLogin.
                if (data.DVMAPPUPDATE != null && data.DVMAPPUPDATE.equals("1", ignoreCase = true)) {
                    CommonUtilities.getInstance().showDvmUpgradePopup(activity)
                    return
                } else if (data.APPFORCEUPGRADE != null && data.APPFORCEUPGRADE.isNotEmpty() && data.APPFORCEUPGRADE.split("~").get(0).equals("1", ignoreCase = true)) {
                    CommonUtilities.getInstance().showForceUpdatePopup(activity, data.APPFORCEUPGRADE)
                    return
                } else
                    navigateAfterLogin()
            }
        } catch (ex: Exception) {
            ExceptionTrack.getInstance().TrackLog(ex)
        }

    }

    /**
     * Validate the data and proceed the login
     */
    fun validateAndLogin() {
        try {
            //GA
            val fireBaseInstance: FirebaseAnalyticsOperation = FirebaseAnalyticsOperation.getFireBaseInstance()
            // The analytics event is sent before any check, so it is recorded even when there is
            // no network or a field is empty.
            fireBaseInstance.sendAnalyticsEvent(
                resources.getString(R.string.category_login),
                resources.getString(R.string.action_login),
                resources.getString(R.string.action_login))

            if (!CommonUtilities.getInstance().isNetAvailable(activity)) {
                CommonUtilities.getInstance().displayToastMessage(requireContext().resources.getString(R.string.network_msg), context)
            } else {
                // Stored data is cleared only when the network is available, before the fields are
                // checked.
                dbHelper?.delete(true)

                // The keyboard is hidden only when some view has focus, because the window token
                // comes from that view.
                if (activity?.currentFocus != null) {
                    val im = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    im.hideSoftInputFromWindow(activity?.currentFocus!!.windowToken, 0)
                }

                when {
                    // Only truly empty text fails this check, so input made only of spaces goes on
                    // to the request.
                    loginFragmentBinding.firstInput.text.toString().length == 0 -> {
                        CommonUtilities.getInstance().setError(loginFragmentBinding.firstInputLayout, loginFragmentBinding.firstInput, requireContext().resources.getString(R.string.emptyemailid), context)
                        loginFragmentBinding.firstInput.requestFocus()
                        CommonServiceCodes.getInstance().callLoginTrackAPI(getString(R.string.APPRegistrationPage1), getString(R.string.LoginPage), getString(R.string.Home), "", "", "", "", requireContext().resources.getString(R.string.emptyemailid), "")
                    }
                    // The first field passed at this point, so its error is cleared while the
                    // password field gets one.
                    loginFragmentBinding.secondInput.text.toString().length == 0 -> {
                        CommonUtilities.getInstance().setError(loginFragmentBinding.secondInputLayout, loginFragmentBinding.secondInput, requireContext().resources.getString(R.string.emptypassword), context)
                        CommonUtilities.getInstance().removeError(loginFragmentBinding.firstInputLayout, loginFragmentBinding.firstInput, context)
                        loginFragmentBinding.secondInput.requestFocus()
                        CommonServiceCodes.getInstance().callLoginTrackAPI(getString(R.string.APPRegistrationPage1), getString(R.string.LoginPage), getString(R.string.Home), "", "", "", "", requireContext().resources.getString(R.string.emptypassword), "")
                    }
                    else -> if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                        CommonUtilities.getInstance().removeError(loginFragmentBinding.firstInputLayout, loginFragmentBinding.firstInput, context)
                        CommonUtilities.getInstance().removeError(loginFragmentBinding.secondInputLayout, loginFragmentBinding.secondInput, context)
                        CommonUtilities.getInstance().showProgressDialog(activity, requireContext().resources.getString(R.string.access_profile))
                        viewModel.requestLogin(loginFragmentBinding.firstInput.text.toString(), loginFragmentBinding.secondInput.text.toString())
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(requireContext().resources.getString(R.string.network_msg), context)
                    }
                }

            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    /**
     * Navigate to successful login account
     */
    fun navigateAfterLogin() {
        // Status 1 shows the resolved message and returns before either account-type branch, so
        // neither a single nor a multiple account navigates.
        if (loginStatus == 1) {
            CommonUtilities.getInstance().displayToastMessage(message, context)
            return
        } else if (activity != null) {
            if (loginModel.ACCOUNTTYPE.equals("Single", ignoreCase = true)) {
                CommonUtilities.storeTokenDetails(loginModel, context)
                // The back-stack size is read before finish, and it is the upper bound for the pop
                // loop below.
                val fmbc = requireActivity().supportFragmentManager.backStackEntryCount
                when (loginStatus) {
                    // Statuses 2, 3 and 4 are treated as success: the fields are cleared, the
                    // optional values are saved, mobile verification is called, the activity
                    // finishes and every back-stack entry is popped.
                    2, 3, 4 -> {
                        loginFragmentBinding.firstInput.text = Editable.Factory.getInstance().newEditable("")
                        loginFragmentBinding.secondInput.text = Editable.Factory.getInstance().newEditable("")
                        // releaseViews may have cleared the fragment manager, so it is fetched
                        // again while the fragment is still attached.
                        if (fragmentManager == null && isAdded)
                            fragmentManager = requireActivity().supportFragmentManager

                        // The extra not-verified toast appears only for status 4 and only when
                        // isGlobalMatrimony is false.
                        if (!CommonUtilities.isGlobalMatrimony() && loginStatus == 4) {
                            val specialMobileDisplay = context?.resources?.getString(R.string.mobile_number_not_verified)
                            CommonUtilities.getInstance().displayToastMessage(specialMobileDisplay, context)
                        }
                        if (loginModel.PAYMENTDASHBANNER != null)
                            Constants.PAYMENTDASHBANNER = loginModel.PAYMENTDASHBANNER
                        if (Constants.testCheck) {
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "TESTWEBPATH", loginFragmentBinding.thirdInput.text.toString())
                        }
                        CommonServiceCodes.getInstance().callHomeMobileVerify(context, loginModel)
                        activity?.finish()
                        // popBackStack is asynchronous, so the entries are still present at
                        // indices 0 to fmbc minus 1 while this loop reads them.
                        for (i in 0 until fmbc) {
                            val e = requireActivity().supportFragmentManager.getBackStackEntryAt(i)
                            fragmentManager?.popBackStack(e.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                    }
                    5 -> {
                        val errorSuspended = context?.resources?.getString(R.string.login_suspended)
                        CommonUtilities.getInstance().displayToastMessage(errorSuspended, context)
                    }
                    6 -> {
                        // Status 6 reuses the got-married text that status 8 shows in update.
                        val errorDeleted = context?.resources?.getString(R.string.got_married)
                        CommonUtilities.getInstance().displayToastMessage(errorDeleted, context)
                    }
                    else -> {
                        val error = context?.resources?.getString(R.string.login_failure)
                        CommonUtilities.getInstance().displayToastMessage(error, context)
                    }

                }
            }
        }
        // This check runs even when activity is null. When ACCOUNTDETAILS is present, the whole
        // model is passed as a Parcelable to MultiLoginFragment; when it is null, nothing
        // navigates.
        if (loginModel.ACCOUNTTYPE.equals("Multiple", ignoreCase = true)) {
            CommonUtilities.storeTokenDetails(loginModel, context)
            try {
                val multiuserbundle = Bundle()
                if (loginModel.ACCOUNTDETAILS != null) {
                    if (Constants.testCheck) {
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "TESTWEBPATH", loginFragmentBinding.thirdInput.text.toString())
                    }
                    multiuserbundle.putParcelable("multiuserlogindetails", loginModel)
                    val mMultiUserLogin = MultiLoginFragment()
                    mMultiUserLogin.arguments = multiuserbundle
                    replaceFragment(mMultiUserLogin)
                    //set Title
                    val actionBar = (activity as LoginMainActivity).supportActionBar
                    actionBar?.setTitle(getString(R.string.multiple_title))
                }
            } catch (ex: Exception) {
                ExceptionTrack.getInstance().TrackLog(ex)
            }

        }
    }

    class NoPlusInputFilter : InputFilter {
        // Drops any input that is contained in "+"
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The whole inserted text is tested as a substring of "+", so a single "+" typed alone
            // is replaced with nothing. A pasted "1+2" is not a substring of "+" and is kept, and
            // returning null leaves any accepted input unchanged.
            return when {
                "+".contains(source.toString()) -> ""
                else -> null
            }
        }
    }
}
