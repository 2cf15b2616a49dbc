/*
 * Shows the forgot-password form and reacts to all events through one Observer callback.
 * `AuthRequestManager` is both the layout's handler and the observed object. `update` therefore
 * receives clicked views (told apart by id), `ErrorHandler` failures and `CommonParser` server
 * replies. `onCreateView` wires the binding, handler and observer and colours the app name, and
 * `onResume` focuses the field and opens the keyboard while it is empty. A blank submit shows an
 * inline error and sends a tracking call. Otherwise, when a network is available, the trimmed
 * entry goes to `requestForgotPassword` and the reply ends up as a toast.
 */
package app.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.AbstractForgotPasswordBinding
import com.community.matrimony.R
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.view.login.LoginMainActivity
import com.brinora.view.login.LoginViaOTP
import app.core.ResponseMessages
import login.AuthRequestManager
import java.util.Observable
import java.util.Observer

class ForgotPasswordFragment : Fragment(), Observer {
    /**
     * This is set in `onCreateView`, and `onResume` and `update` read it, so they rely on
     * `onCreateView` having assigned it.
     */
    lateinit var databinding: AbstractForgotPasswordBinding
    /**
     * A new manager is created each time the view is created, and this fragment registers itself
     * as its observer.
     */
    lateinit var multiLoginViewModel: AuthRequestManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            databinding = DataBindingUtil.inflate(inflater, R.layout.forgotpassword, container, false)
            // The keyboard starts hidden and the layout resizes once it shows. `onResume` opens it
            // explicitly only for an empty field.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            multiLoginViewModel = AuthRequestManager(context!!)
            databinding.setHandler(multiLoginViewModel)
            multiLoginViewModel.addObserver(this)
            (activity as LoginMainActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            val s = resources.getString(R.string.app_name)
            // The first split part sets the colour boundary. For a name "AbcXDef" with prefix "X",
            // 0..3 ("Abc") is yellow and 3..7 ("XDef") is red. If the prefix is absent, `parts[0]`
            // is the whole name, so all of it is yellow and the red span is empty.
            val parts = s.split(Constants.PrefixAppName)
            val datingStringValue = resources.getString(R.string.app_name)
            // The part before the prefix and the rest of the app name get different colours
            val spannableString = SpannableString(datingStringValue)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.forgot_yellow_color)),
                0,
                parts[0].length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.forgot_red_color)),
                parts[0].length,
                resources.getString(R.string.app_name).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            databinding.txtAppName.text = spannableString
            databinding.inputLayoutForgotpwd.typeface =
                (ResourcesCompat.getFont(activity!!, R.font.lato_light))
            databinding.txtForgotpwd.typeface =
                (ResourcesCompat.getFont(activity!!, R.font.lato_light))
        } catch (ex: Exception) {
            ExceptionTrack.getInstance().TrackLog(ex)
        }
        return databinding.root
    }

    override fun onResume() {
        super.onResume()
        // Only an empty field gets focus and the keyboard, so text typed before a pause is left as
        // it is.
        if (databinding.txtForgotpwd.text.toString().length == 0) {
            val imm =
                activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            databinding.txtForgotpwd.requestFocus()
            imm.showSoftInput(databinding.txtForgotpwd, 0)
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        try {
            // The dialog is cancelled on every notification, including click events, before the
            // argument type is checked.
            CommonUtilities.getInstance().cancelProgressDialog(context)
            if (arg is ErrorHandler) {
                // The error can be a ready message string, or an Int that is resolved as a string
                // resource id.
                if (arg.getError() is String){
                    CommonUtilities.getInstance().displayToastMessage((arg.getError()).toString(), context)
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context?.resources?.getString(arg.getError() as Int), context)
                }
            } else if (arg is View) {
                if (arg.id == R.id.btn_forgotpwd_submit) {
                    // Trimming means input made only of spaces counts as empty.
                    if (databinding.txtForgotpwd.text.toString().trim().length == 0) {
                        CommonUtilities.getInstance().setError(
                            databinding.inputLayoutForgotpwd,
                            databinding.txtForgotpwd,
                            context!!.resources.getString(R.string.emptyemailid),
                            context
                        )
                        CommonServiceCodes.getInstance().callLoginTrackAPI(
                            resources.getString(R.string.LoginPage),
                            resources.getString(R.string.ForgotPassword),
                            resources.getString(R.string.ForgotPassword),
                            "",
                            "",
                            "",
                            "",
                            context?.resources?.getString(R.string.emptyemailid),
                            "")
                    } else {
                        CommonUtilities.getInstance().removeError(
                            databinding.inputLayoutForgotpwd,
                            databinding.txtForgotpwd,
                            context
                        )
                        // Network is checked first, so the progress dialog only appears when a
                        // request is actually sent.
                        if (CommonUtilities.getInstance().isNetAvailable(activity)){
                            CommonUtilities.getInstance().showProgressDialog(context, context!!.resources.getString(R.string.progressmsg))
                            multiLoginViewModel.requestForgotPassword(databinding.txtForgotpwd.text.toString().trim())
                        } else CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), activity)
                    }
                } else if (arg.id == R.id.loginviaotp) {
                    startActivity(Intent(activity, LoginViaOTP::class.java))
                }
            } else if (arg is CommonParser) {
                val responseMessage =
                    ResponseMessages.getMessage(context, arg.RESPONSECODE)
                // A code whose message equals the success string, ignoring case, is shown as the
                // reset-password message. Any other code shows its own mapped message.
                if (responseMessage.equals(
                        context!!.resources.getString(R.string.error_success),
                        ignoreCase = true
                    )
                ) {
                    CommonUtilities.getInstance().displayToastMessage(
                        context!!.resources.getString(R.string.error_resetpwd),
                        activity
                    )
                } else CommonUtilities.getInstance().displayToastMessage(responseMessage, activity)
            }
        } catch (ex: Exception) {
            // Any exception from the branches above is logged, and `update` returns normally.
            ExceptionTrack.getInstance().TrackLog(ex)
        }
    }

}
