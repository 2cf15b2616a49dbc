/*
 * Shows a popup that offers to reveal another member's phone number, filling its texts and profile
 * image from the fragment's argument bundle and stored preferences. The fragment observes its
 * PhoneCallViewModel, and the view model reports button clicks, phone detail responses and
 * progress events back through update. A click on the view button either opens a protected-phone
 * request dialog or asks the view model for phone details. A success response dismisses this popup
 * and opens PhoneCallDialog with the contact numbers, while response codes 663 and 929 lead to an
 * upgrade dialog. Static state in ViewProfileFragment and HomeScreenActivity is reset or updated
 * along the way.
 */
package app.phonecall

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.PhoneCallBindingBase
import com.brinora.ui.fragments.ShortlistSendinterestDialog
import com.brinora.ui.fragments.ViewProfileFragment
import com.community.matrimony.R
import com.brinora.database.SharedPreferenceData
import com.brinora.data.model.PhoneDetailModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.ProgressHandler
import com.brinora.viewmodel.phonecall.PhoneCallViewModel
import java.util.ArrayList
import java.util.Observable
import java.util.Observer

class PhoneCallPopupFragment : DialogFragment(), Observer {
    /**
     * Created with the fragment; its observable text fields are bound to the layout in
     * onCreateDialog, so setting them updates the popup.
     */
    val viewModel = PhoneCallViewModel()
    /**
     * Empty when the photo is protected; otherwise the "photopath" argument as text, which becomes
     * "null" when that key is missing.
     */
    var photoPath: String = ""
    /**
     * Only created in loadPhoneDetails, so progress events that arrive before a request do
     * nothing, thanks to the safe calls.
     */
    var progressDialog: ProgressDialog? = null
    lateinit var binding: PhoneCallBindingBase
    lateinit var phoneArgs: Bundle
    /**
     * Set in onAttach, then replaced with the hosting activity in onCreateDialog.
     */
    lateinit var appContext: Context

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Relies on onAttach having already set appContext; reading the lateinit field earlier
        // would throw.
        val dialog = Dialog(appContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The fragment must be created with an arguments bundle, or this throws.
        phoneArgs = arguments!!
        appContext = activity!!

        // Inflated without a parent; it is attached to the dialog later by setContentView.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.phone_view_popup, null, false)
        binding.setViewModel(viewModel)
        // Registering here is what routes clicks and responses from the view model into update.
        viewModel.addObserver(this)
        val text = viewModel.titleText

        val s = viewModel.countExhausted
        val countLeft = viewModel.numberLeftText
        this.lifecycle.addObserver(viewModel)
        // The exhausted state starts false and only turns true in the special-privilege branch
        // below.
        s.set(false)

        // A missing argument key yields null, which String.format writes as "null".
        countLeft.set(
            String.format(
                getString(R.string.phone_call_number_left_txt),
                phoneArgs.getString("phonenoleft")
            )
        );

        viewModel.numberViewedText.set(
            String.format(
                getString(R.string.phone_call_number_viewed_txt),
                phoneArgs.getString("phonenoviewed")
            )
        );


        text.set(String.format(
                getString(R.string.phone_call_popup_content),
                phoneArgs.getString("Name")))
        if (phoneArgs.getBoolean("IsPhotoProtect", false)) {
            photoPath = ""
        } else {
            photoPath = phoneArgs.getString("photopath").toString()
        }
        // A USER_GENDER of "1" picks the first drawable id pair for the image load; any other
        // value picks the second.
        if (Constants.USER_GENDER.equals("1", ignoreCase = true))
            CommonUtilities.getInstance().loadGlideImage(this.context, photoPath, binding.profileImage, 2131230854, 2131230854, 1, true, true)
        else
            CommonUtilities.getInstance().loadGlideImage(this.context, photoPath, binding.profileImage, 2131230855, 2131230855, 1, true, true)

        // Clears the shared double-click flag once the popup is built; onCancel and the View later
        // button clear it as well.
        if (ViewProfileFragment.vpBtnDblCliFlag)
            ViewProfileFragment.vpBtnDblCliFlag = false

        // With a stored "UserSpecialPriv" of "9", the count text switches to monthly wording. For
        // example, "phonenoleft" of "0" gives "Monthly Count left* - 0", marks the count
        // exhausted, shows the remaining days and turns the title into a greeting.
        if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this.context, "UserSpecialPriv").equals("9", ignoreCase = true)) {
            // A missing "phonenoleft" compares as not equal to "0", so it falls through to the
            // else branch and shows "Monthly Count left - null".
            if (phoneArgs.getString("phonenoleft").equals("0", ignoreCase = true)) {
                s.set( true )

                countLeft.set(
                   "Monthly Count left* - " + phoneArgs.getString("phonenoleft")
                );

                viewModel.remainingDaysText.set (
                    "*Count will be refreshed in <" + SharedPreferenceData.getInstance().getDataInSharedPreferences(this.context, "TumRemainingDays") + "> day(s)"
                );

                text.set(
                    "Hi " + SharedPreferenceData.getInstance().getDataInSharedPreferences(this.context, "User_Name")
                )
            } else {
                countLeft.set(
                    "Monthly Count left - " + phoneArgs.getString("phonenoleft")
                );
            }
        }

        // The transparent window background lets the layout's own shape show. The attributes are
        // copied first so that only width and height change: full width and wrap-content height.
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return dialog

    }

    /**
     * Each missing flag becomes an empty string so the comparisons below never see null.
     */
    fun loadPhoneDetails() {
        try {
            val phoneVerified: String
            val phoneProtected: String
            val privacyPhoneStatus: String
            val phoneGrantReqSent: String
            if (phoneArgs.getString("PHONE_VERIFIED") == null)
                phoneVerified = ""
            else
                phoneVerified = phoneArgs.getString("PHONE_VERIFIED")!!
            if (phoneArgs.getString("PHONE_PROTECTED") == null)
                phoneProtected = ""
            else
                phoneProtected = phoneArgs.getString("PHONE_PROTECTED")!!
            if (phoneArgs.getString("PRIVACY_PHONE_STATUS") == null)
                privacyPhoneStatus = ""
            else
                privacyPhoneStatus = phoneArgs.getString("PRIVACY_PHONE_STATUS")!!
            if (phoneArgs.getString("PHONEGRANTREQSENT") == null)
                phoneGrantReqSent = ""
            else
                phoneGrantReqSent = phoneArgs.getString("PHONEGRANTREQSENT")!!
            // Goes to the protected request only when the phone is verified ("1" or "3"),
            // protected ("1"), privacy status is not "1" and no grant request is "2". For example,
            // "3", "1", "0", "1" opens the request dialog, while a protected flag of "0" sends the
            // details request instead.
            if ((phoneVerified.equals("1", ignoreCase = true) || phoneVerified.equals("3", ignoreCase = true)) && phoneProtected.equals("1", ignoreCase = true) && !privacyPhoneStatus.equals("1", ignoreCase = true) && !phoneGrantReqSent.equals("2", ignoreCase = true))
                showReqProtectedPhoneDialog()
            else {
                // Built here but not shown; it appears when the view model posts a ProgressHandler
                // with showHide true.
                progressDialog = ProgressDialog(appContext)
                progressDialog?.setCancelable(false)
                progressDialog?.isIndeterminate = true
                val mPrefs = appContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE)
                // The order is user id, opposite id, gender, then publish status. Null values are
                // skipped, so a missing "oppositematriid" shifts gender to index 1.
                val params = ArrayList<String>()
                mPrefs.getString("UserMatriId", "")?.let { params.add(it) }
                phoneArgs.getString("oppositematriid")?.let { params.add(it) }
                mPrefs.getString("Gender", "")?.let { params.add(it) }
                mPrefs.getString("publish_status", "")?.let { params.add(it) }
                viewModel.requestPhoneDetails(params)
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, and the popup stays open.
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Hands over to ShortlistSendinterestDialog with the ReqProtectedPhone operation and an
     * analytics source label, then closes this popup.
     */
    fun showReqProtectedPhoneDialog() {
        try {
            val interactionFragment = ShortlistSendinterestDialog()
            val args = Bundle()
            args.putString("shortlistmatriid", phoneArgs.getString("oppositematriid"))
            args.putString("shortlistoperation", "ReqProtectedPhone")
            // The label is "Communication History" when "from" is present and "phoneno" is
            // "commHistory". It is "nearby_vp" when "from" is that value, and "View_Profile"
            // otherwise, including when "from" is absent.
            if (phoneArgs.getString("from") != null && phoneArgs.getString("phoneno").equals("commHistory", ignoreCase = true))
                args.putString("fromGA", "Communication History")
            else {
                if (phoneArgs.getString("from") != null) {
                    if (phoneArgs.getString("from").equals("nearby_vp", ignoreCase = true))
                        args.putString("fromGA", "nearby_vp")
                    else
                        args.putString("fromGA", "View_Profile")
                } else
                    args.putString("fromGA", "View_Profile")
            }
            interactionFragment.arguments = args
            // Throws if the fragment is detached; the catch below logs it and this popup then
            // stays open.
            interactionFragment.show(activity!!.supportFragmentManager, "ReqProtectedPhone")
            dismiss()
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.appContext = context
    }

    /**
     * Runs on back press or a touch outside the dialog, since setCanceledOnTouchOutside is true,
     * and clears the shared flag just like the View later button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (ViewProfileFragment.vpBtnDblCliFlag) {
            ViewProfileFragment.vpBtnDblCliFlag = false
        }
    }

    // Handles button clicks, phone detail responses and progress events sent by the view model.
    override fun update(o: Observable?, data:  Any?) {
        if (data is View) {
            val id = data.id
            if (id == R.id.view_btn) {
                try {
                    // When offline, only a toast is shown and the popup stays open.
                    if (CommonUtilities.getInstance().isNetAvailable(activity))
                        loadPhoneDetails()
                    else
                        CommonUtilities.getInstance().displayToastMessage(appContext!!.resources!!.getString(R.string.network_msg), appContext)
                } catch (e: java.lang.Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }

            } else if (id == R.id.View_later) {
                // Dismisses first, then sends an analytics event only when "phoneno" equals
                // "phoneno". The category is nearby view profile for "from" of "nearby_vp" and
                // View Profile otherwise; exceptions here are printed, not tracked.
                try {
                    dismiss()
                    if (ViewProfileFragment.vpBtnDblCliFlag) {
                        ViewProfileFragment.vpBtnDblCliFlag = false
                    }
                    if (phoneArgs.getString("phoneno") != null) {
                        if (phoneArgs.getString("phoneno").equals("phoneno", ignoreCase = true)) {
                            if (phoneArgs.getString("from") != null) {
                                if (phoneArgs.getString("from").equals("nearby_vp", ignoreCase = true)) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, appContext.resources.getString(R.string.nearby_viewprofile), appContext.resources.getString(R.string.action_contactnumber), appContext.resources.getString(R.string.label_contact_ok), 1L)
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, appContext.resources.getString(R.string.category_View_Profile), appContext.resources.getString(R.string.action_contactnumber), appContext.resources.getString(R.string.label_contact_ok), 1L)
                                }
                            } else {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, appContext.resources.getString(R.string.category_View_Profile), appContext.resources.getString(R.string.action_contactnumber), appContext.resources.getString(R.string.label_contact_ok), 1L)
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (data is PhoneDetailModel) {
            // Only response code "200" leads to the call dialog; every branch reads the latest
            // detail from the view model, not from data.
            if (viewModel.getPhoneDetail().RESPONSECODE.equals("200", ignoreCase = true)) {
                val makeCallDialog = PhoneCallDialog()
                val fragmentManager = activity!!.supportFragmentManager
                dismiss()
                val bundle = Bundle()
                // The cached NUMBERSLEFT is overwritten only when the whole chain exists and
                // already holds a value.
                if (HomeScreenActivity.profileInfo != null) {
                    if (HomeScreenActivity.profileInfo!!.COOKIEINFO != null) {
                        if (HomeScreenActivity.profileInfo!!.COOKIEINFO!!.NUMBERSLEFT != null) {
                            HomeScreenActivity.profileInfo!!.COOKIEINFO!!.NUMBERSLEFT = viewModel.getPhoneDetail().PHONEDETAIL.PHNUMBERSLEFT
                        }
                    }
                }
                // Both counts from the response are saved under "total_phone_viewed" and
                // "phone_count_left".
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "total_phone_viewed", viewModel.getPhoneDetail().PHONEDETAIL.PHNUMBERSVIEWED)
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "phone_count_left", viewModel.getPhoneDetail().PHONEDETAIL.PHNUMBERSLEFT)
                // The numbers and member name come from the response, while the photo path and
                // member id are carried over from this popup's own arguments.
                bundle.putString("contactNo", viewModel.getPhoneDetail().PHONEDETAIL.CONTACTNUM)
                bundle.putString("secondarycontactNo", viewModel.getPhoneDetail().PHONEDETAIL.PARENTCONTACTNUM)
                bundle.putString("memberName", viewModel.getPhoneDetail().OPPMEMERNAME)
                bundle.putString("photopath", phoneArgs.getString("photopath"))
                bundle.putString("oppositematriid", phoneArgs.getString("oppositematriid"))
                makeCallDialog.arguments = bundle
                makeCallDialog.show(fragmentManager, "makecallpopup")
            } else if (viewModel.getPhoneDetail().RESPONSECODE.equals("663", ignoreCase = true) || viewModel.getPhoneDetail().RESPONSECODE.equals("929", ignoreCase = true)) {
                // Codes 663 and 929 close this popup and show the upgrade dialog with the error
                // text, and the boolean is true only for 663. Any other code shows a long toast
                // and keeps the popup open.
                dismiss()
                CommonUtilities.getInstance().showUpgradeDialog(context,viewModel.getPhoneDetail().ERRORDESC, viewModel.getPhoneDetail().RESPONSECODE.equals("663", ignoreCase = true))
            } else
                CommonUtilities.getInstance().displayToastMessageLong(viewModel.getPhoneDetail().ERRORDESC, activity)
        } else if (data is ProgressHandler) {
            // The view model toggles the progress dialog around its request; hiding both dismisses
            // and cancels it.
            if (data.showHide) {
                progressDialog?.setMessage("Processing...")
                progressDialog?.show()
            } else {
                progressDialog?.dismiss()
                progressDialog?.cancel()
            }
        }
    }


}
