/*
 * Shows bank account details for a payment, read from a JSON string passed in the fragment
 * arguments under "PaymentDetails". onCreateView picks one of two included layouts from
 * CommonUtilities.isGlobalMatrimony(), parses the JSON, shows a progress dialog and calls
 * populateBankDetails. That method fills the visible layout's text views and closes the dialog.
 * Failures in either method are reported through ExceptionTrack instead of propagating.
 */
package payment.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.EefcBaseBinding
import com.community.matrimony.R
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import org.json.JSONObject
import payment.observers.PaymentUpdateObservable
import java.util.Observable
import java.util.Observer

class BankDetailsFragment:Fragment(),Observer {

    lateinit var eefcFragmentNewBinding: EefcBaseBinding
    var paymentDetails: JSONObject? = null

    override public fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned outside the try, so the root view can still be returned when
        // anything below fails.
        eefcFragmentNewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_e_e_f_c_new, viewGroup, false
        )
        try {

            if (CommonUtilities.isGlobalMatrimony()) {
                eefcFragmentNewBinding.listBinding.root.visibility = View.VISIBLE
                eefcFragmentNewBinding.globalBinding.root.visibility = View.GONE
            } else {
                eefcFragmentNewBinding.listBinding.root.visibility = View.GONE
                eefcFragmentNewBinding.globalBinding.root.visibility = View.VISIBLE
            }

            val observer: PaymentUpdateObservable =  PaymentUpdateObservable()
            observer.addObserver(this)

            // Parsing runs before the progress dialog is shown. Missing arguments or malformed
            // JSON therefore end in the catch without leaving a dialog open.
            paymentDetails = JSONObject(requireArguments().getString("PaymentDetails"))
            CommonUtilities.getInstance().showProgressDialog(
               activity,requireActivity().resources.getString(
                    R.string.progressmsg))
            populateBankDetails()

        } catch (e: Exception) {

            ExceptionTrack.getInstance().TrackLog(e)
        }

        return eefcFragmentNewBinding.root
    }

    override fun update(observable: Observable?, `object`: Any?) {
        TODO("Not yet implemented")
    }

    /**
     * getString throws JSONException for any missing key. Fields are filled in order, so the ones
     * after that key stay unset, and the catch still closes the progress dialog. When
     * paymentDetails is null, each field is given null text.
     */
    fun populateBankDetails() {
        try {

            // In this branch only the correspondent bank field of listBinding is filled.
            if (CommonUtilities.isGlobalMatrimony()) {
                eefcFragmentNewBinding.listBinding.correspondentBank.text = this.paymentDetails?.getString("CORRESPONDENTBANK")

                CommonUtilities.getInstance().cancelProgressDialog( this.activity)
            } else {

                eefcFragmentNewBinding.globalBinding.accountName.text = this.paymentDetails?.getString("ACCOUNTNAME")
                eefcFragmentNewBinding.globalBinding.accountNumber.text = this.paymentDetails?.getString("ACCOUNTNUMBER")
                eefcFragmentNewBinding.globalBinding.accountType.text = this.paymentDetails?.getString("TYPE")
                eefcFragmentNewBinding.globalBinding.currency.text = this.paymentDetails?.getString("CURRENCY")
                eefcFragmentNewBinding.globalBinding.bankName.text = this.paymentDetails?.getString("BANKNAME")
                eefcFragmentNewBinding.globalBinding.branchName.text = this.paymentDetails?.getString("BRANCHNAME")
                eefcFragmentNewBinding.globalBinding.ifscCode.text = this.paymentDetails?.getString("IFSCCODE")
                eefcFragmentNewBinding.globalBinding.swiftCode.text = this.paymentDetails?.getString("SWIFTCODE")
                eefcFragmentNewBinding.globalBinding.correspondentBank.text = this.paymentDetails?.getString("CORRESPONDENTBANK")
                eefcFragmentNewBinding.globalBinding.correspondentAccountNumber.text = this.paymentDetails?.getString("CORRESPONDENTACCOUNTNUMBER")
                eefcFragmentNewBinding.globalBinding.additionalAccountDetails.text = this.paymentDetails?.getString("ADDITIONALACCOUNTDETAILS")
                eefcFragmentNewBinding.globalBinding.correspondentBankSwiftCode.text  =
                    this.paymentDetails?.getString("CORRESPONDENTBANKSSWIFTCODE")

                CommonUtilities.getInstance().cancelProgressDialog(this.activity)
            }
        } catch (e: Exception) {
            // Because the dialog is closed here as well as in both branches, it is dismissed
            // whether or not a key is missing.
            CommonUtilities.getInstance().cancelProgressDialog(this.activity)
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }
}
