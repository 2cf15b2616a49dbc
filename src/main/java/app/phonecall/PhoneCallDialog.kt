/*
 * Builds and shows a call-confirmation dialog from fragment arguments: a primary number, an
 * optional secondary number, the member's name and photo, and a tappable report-abuse link.
 * onCreateDialog normalizes the numbers, binds the layout to PhoneCallViewModel, and registers
 * this fragment as that model's Observer and the model as a lifecycle observer. View events come
 * back through update, which dismisses or starts a call. Any exception during setup is only
 * printed, so the returned dialog may be incomplete.
 */
package app.phonecall

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.PhoneCallBaseBinding
import com.brinora.ui.fragments.ViewProfileFragment
import com.community.matrimony.R
import com.brinora.utils.CommonUtilities
import com.brinora.view.reportabuse.PhonecallReportAbuse
import com.brinora.viewmodel.phonecall.PhoneCallViewModel
import java.util.Observable
import java.util.Observer

class PhoneCallDialog : DialogFragment(), Observer {

    /**
     * Picks which number update dials for the call-now event: false dials primaryNumber, true
     * dials secondaryNumber.
     */
    var showSecondary=false
    val viewModel: PhoneCallViewModel = PhoneCallViewModel()
    lateinit var phoneMakecallPopupBinding:PhoneCallBaseBinding
    lateinit var mContext: Context

    fun getBinding(): PhoneCallBaseBinding {
        return phoneMakecallPopupBinding
    }

    var primaryNumber: String = ""
    var secondaryNumber:String=""
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
    /**
     * Clears the shared double-click flag so the profile screen's button works again after a
     * cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if(ViewProfileFragment.vpBtnDblCliFlag)
            ViewProfileFragment.vpBtnDblCliFlag=false
    }
    /**
     * Tapping the link closes the dialog first, then opens the report screen with the
     * "oppositematriid" argument passed on unchanged.
     */
    class ReportAbuseSpan(val dialog: Dialog,val owner:PhoneCallDialog,val args: Bundle) : ClickableSpan() {


        /**
         * super is not called, so the span only removes the underline; the link color comes from
         * the ForegroundColorSpan set on the same range.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(v: View) {
            dialog.dismiss()
            owner.startActivity(Intent(owner.activity,PhonecallReportAbuse::class.java).putExtra("oppositematriid",args.getString("oppositematriid")))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(mContext)
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Missing arguments throw here and skip the rest of the setup through the catch below.
            val arguments = checkNotNull(arguments)
            // These placeholder texts are replaced later: the number text and question always, the
            // secondary text only when a secondary number exists.
            viewModel.showEmailHelptext.set(" Mobile :")
            viewModel.showNumberhelptext.set(" Mobile :")
            viewModel.showQuestion.set("Would you like to call Arjun ?")
            primaryNumber =  if(arguments.getString("contactNo") !=null) checkNotNull(arguments.getString("contactNo")) else ""
            // A "+" is prepended when missing, e.g. "12345" becomes "+12345"; an absent number
            // becomes just "+".
            primaryNumber = if (primaryNumber.startsWith("+")) primaryNumber else "+" + primaryNumber
            secondaryNumber=if(arguments.getString("secondarycontactNo")!=null)  checkNotNull(arguments.getString("secondarycontactNo")) else ""
            secondaryNumber= if(secondaryNumber.length==0){secondaryNumber}else{if (secondaryNumber.startsWith("+")) secondaryNumber else "+" + secondaryNumber}
            if(ViewProfileFragment.vpBtnDblCliFlag)
                ViewProfileFragment.vpBtnDblCliFlag=false

            phoneMakecallPopupBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phone_makecall_popup, null, false) as PhoneCallBaseBinding
            getBinding().viewModel = viewModel
            // The binding puts its own click handlers on the call buttons when it first runs; run it now so
            // the call listeners set below stay.
            getBinding().executePendingBindings()
            // Registering here routes view events from the model into update below.
            viewModel.addObserver(this)
            lifecycle.addObserver(viewModel)
            val reportAbuse = checkNotNull(activity).getString(R.string.make_phone_number_report_content)
            val wordToSpan = SpannableString(reportAbuse)
            // color the last 10 characters and make them a clickable link
            val getUpgradeColor = ContextCompat.getColor(mContext, R.color.vp_upgrade)
            // Both spans cover the last 10 characters, so the string must be at least that long or
            // setSpan throws into the catch.
            wordToSpan.setSpan(ForegroundColorSpan(getUpgradeColor), reportAbuse.length - 10, reportAbuse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            wordToSpan.setSpan(ReportAbuseSpan(dialog,this, arguments), reportAbuse.length - 10, reportAbuse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            getBinding().tvReportDescri.movementMethod = LinkMovementMethod.getInstance()
            getBinding().tvReportDescri.text = wordToSpan
            CommonUtilities.getInstance().loadGlideImage(checkNotNull(activity), arguments.getString("photopath"), getBinding().profileImage, R.drawable.no_image, R.drawable.no_image, 1, true, true)
            viewModel.showNumberhelptext.set(String.format(getString(R.string.make_phone_call_primary), primaryNumber))

                viewModel.showQuestion.set(String.format(getString(R.string.make_phone_call_content), arguments.getString("memberName")))
            if(secondaryNumber.trim().length!=0) {
                getBinding().firstAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230904, 0)
                getBinding().secondAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230903, 0)
                getBinding().secondAction.visibility=View.VISIBLE
                viewModel.showEmailHelptext.set(String.format(getString(R.string.make_phone_call_parent), secondaryNumber))
            }

            // Set after executePendingBindings so these listeners are not replaced by the
            // binding's own handlers.
            getBinding().firstAction.setOnClickListener(CallNowClickListener((this)))
            getBinding().secondAction.setOnClickListener(ParentCallClickListener(this))

            dialog.setContentView(getBinding().root)
            // Clears the default window background and makes the dialog full width with its height
            // fitted to the content.
            val window = checkNotNull(dialog.window)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = WindowManager.LayoutParams()
            wlp.copyFrom(window.attributes)
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = wlp
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The dialog is returned even if setup failed partway.
        return dialog
    }

    /**
     * Only View payloads are handled; their id selects dismissing the dialog or dialing a number,
     * and other ids are ignored.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            when (data.id) {
                R.id.tvBtnCancel -> {
                    val d = checkNotNull(dialog)
                    d.dismiss()
                }
                R.id.tvBtnCallNow -> {
                    if(showSecondary==false)
                    CommonUtilities.getInstance().callPhoneIntent(checkNotNull(activity), primaryNumber)

                    else
                        CommonUtilities.getInstance().callPhoneIntent(checkNotNull(activity), secondaryNumber)
                }

            }
        }
    }
}
