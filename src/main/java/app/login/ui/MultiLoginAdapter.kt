/*
 * Shows one row per entry in the login model's ACCOUNTDETAILS.ACCOUNTDETAIL list, each labelled
 * "MATRIID - DOMAINNAME", and handles the login results that follow. Each new view holder creates
 * an AuthRequestManager for the activity, registers this adapter as its java.util.Observer and
 * binds the manager into the row layout. Taps on a row title go to AccountClickListener with the
 * row position. Notifications arrive in update: an ErrorHandler payload shows a toast, and a
 * LoginModel payload is graded by CommonServiceCodes. That grade decides among a toast, a popup or
 * moving to another screen, and every update ends by cancelling the progress dialog.
 */
package app.login.ui

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.community.matrimony.R
import com.brinora.database.DatabaseConnectionHelper
import com.brinora.database.SharedPreferenceData
import com.brinora.data.model.LoginModel
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.view.login.SetPassword
import com.google.gson.Gson

import app.core.ResponseMessages

import app.databinding.ViewListBaseBinding

import login.AuthRequestManager

import java.util.Observable
import java.util.Observer

class MultiLoginAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {
    /**
     * Lateinit, so the host must assign it before the adapter is attached; the first getItemCount
     * call would otherwise throw UninitializedPropertyAccessException.
     */
    lateinit var loginModel: LoginModel
    lateinit var activity: FragmentActivity
    /**
     * Reassigned on every onCreateViewHolder, so it holds the manager of the latest row; earlier
     * managers keep this adapter registered as their observer too.
     */
    lateinit var multiLoginViewModel: AuthRequestManager
    /**
     * When true, update skips the Login_Details write and opens SetPassword instead of going home.
     */
    var loginViaOtp: Boolean = false
    /**
     * Created from the parent's context on the first onCreateViewHolder and reused for later rows.
     */
    var layoutInflater: LayoutInflater? = null
    var titleView: TextView? = null
    override fun getItemCount(): Int {
        // Row count equals the number of account details, e.g. three accounts give three rows.
        return loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as MultiLoginViewHolder).binding
        val titleNameView = binding.titleView
        val divider = binding.divider

        titleNameView.text = loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL[position].MATRIID + " - " + loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL[position].DOMAINNAME

        // Only the last row hides its divider: with three rows, position 2 has none and positions
        // 0 and 1 show one.
        if (loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.size - 1 == position) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }

        // A fresh listener replaces the one left from the row's previous position, so a recycled
        // row reports its current position.
        titleNameView.setOnClickListener(AccountClickListener(this, position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Registering through addObserver is what routes this manager's notifications into update
        // below.
        multiLoginViewModel = AuthRequestManager(activity)
        multiLoginViewModel.addObserver(this)
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding: ViewListBaseBinding

        // attachToParent is false because RecyclerView adds the row view to the list itself.
        binding = DataBindingUtil.inflate(
            layoutInflater!!, R.layout.multi_login_list_item, parent, false
        )
        binding.multiLoginViewModel = multiLoginViewModel
        return MultiLoginViewHolder(
            binding
        )
    }

    override fun update(observable: Observable?, o: Any?) {
        // The flag and the activity are read once, so every branch below sees the same values.
        val viewOtp = loginViaOtp
        val activity = activity
        try {

            when (o) {
                is ErrorHandler -> {
                    // error is either text or a string resource ID; any other type fails the Int
                    // cast, and the catch block then shows login_failure.
                    if (o.error is String)
                        CommonUtilities.getInstance().displayToastMessage((o.error as String).toString(), activity)
                    else
                        CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(o.error as Int), activity)
                }
                is LoginModel -> {
                    if (viewOtp.not()) {
                        val dbHelper = DatabaseConnectionHelper(activity)
                        val db = dbHelper.writableDatabase
                        // A single COUNT(*) row tells whether Login_Details is empty.
                        val notempty = db.rawQuery("SELECT COUNT(*) FROM Login_Details", null)
                        // store the login only when the table holds no rows yet
                        if (notempty.moveToFirst() && notempty.getInt(0) == 0) {
                            // The row pairs the top-level MATRIID and COMMUNITYID with the
                            // PASSWORD of the first account; if the table already has any row,
                            // nothing is written.
                            db.execSQL(
                                "insert into Login_Details(Matriid,Password,Community_Id)values(?,?,?)",
                                arrayOf<Any?>(o.MATRIID, o.ACCOUNTDETAILS.ACCOUNTDETAIL[0].PASSWORD, o.COMMUNITYID)
                            )
                        }
                        notempty.close()
                        dbHelper.close()
                    }
                    // The message text comes from RESPONSECODE and ERRORDESC, and
                    // checkNormalLoginValidity turns it into the integer grade that the when below
                    // switches on.
                    val responseMessage = ResponseMessages.pageValidation(activity, o.RESPONSECODE, o.ERRORDESC)
                    val responseValue =
                        CommonServiceCodes.getInstance().checkNormalLoginValidity(activity, responseMessage, 0, o)
                    // 1 shows the message, 2 to 4 continue the login, 5 reports suspension, 6 and
                    // 8 report got_married and 8 also relaunches login; any other grade, 7
                    // included, shows login_failure.
                    when(responseValue) {
                        1 -> CommonUtilities.getInstance().displayToastMessage(responseMessage, activity) // message displayed
                        2, 3, 4
                        -> {
                            //Set Payment banner url to Constants
                            if (o.PAYMENTDASHBANNER != null)
                                // Assigned only when present, so a missing banner keeps the
                                // earlier value.
                                Constants.PAYMENTDASHBANNER = o.PAYMENTDASHBANNER
                            // Set chat server timeout, otherwise keep the current one
                            if (o.SOCKETTIMEOUT != null && o.SOCKETTIMEOUT.trim().isNotEmpty()) {
                                // Whitespace is trimmed first: " 30 " gives 30, while a
                                // non-numeric value such as "abc" keeps the current timeout.
                                val timeOut = o.SOCKETTIMEOUT.trim().toIntOrNull() ?: Constants.CHAT_SOCKET_TIMEOUT
                                Constants.CHAT_SOCKET_TIMEOUT = timeOut
                            } else
                                Constants.CHAT_SOCKET_TIMEOUT = Constants.CHAT_SOCKET_TIMEOUT

                            // The OTP path stores MATRIID, clears UserPassword, saves the whole
                            // response as JSON under "loginmodel", then replaces this screen with
                            // SetPassword.
                            if (viewOtp) {
                                Constants.MATRIID = o.MATRIID
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity,"UserPassword", "")
                                val loginModel = Gson().toJson(o)
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity,"loginmodel", loginModel) // set logged in response to shared preference
                                val createNewPasswordIntent = Intent(activity, SetPassword::class.java)
                                activity.startActivity(createNewPasswordIntent)
                                activity.finish()
                            } else {
                                // DVMAPPUPDATE is checked before the force upgrade, and either
                                // popup stops the move to home, so the activity stays open.
                                if (o.DVMAPPUPDATE != null && o.DVMAPPUPDATE.equals("1", ignoreCase = true))
                                    CommonUtilities.getInstance().showDvmUpgradePopup(activity)
                                else if (o.APPFORCEUPGRADE != null && o.APPFORCEUPGRADE.isNotEmpty() && o.APPFORCEUPGRADE.split("~")[0].equals("1",ignoreCase = true))
                                    CommonUtilities.getInstance().showForceUpdatePopup(activity, o.APPFORCEUPGRADE)
                                else {
                                    // Grade 4 adds a toast only outside global matrimony;
                                    // navigation to home happens either way.
                                    if (!CommonUtilities.isGlobalMatrimony() && responseValue == 4) //Responsevalue 4-verify mobile number.
                                        CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.mobile_number_not_verified), activity)

                                    CommonServiceCodes.getInstance().callHomeMobileVerify(activity, o)
                                    // Finishing here keeps the back button from returning to the
                                    // account list.
                                    activity.finish()
                                }
                            }
                        }
                        5 -> CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.login_suspended), activity)
                        6 -> {
                            CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.got_married), activity)
                        }
                        8 -> {
                            CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.got_married), activity)
                            CommonUtilities.getInstance().launchLoginScreen(activity)
                        }
                        else -> CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.login_failure), activity)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure above, including database or cast errors, is logged and shown as a
            // generic login failure.
            Log.e("MultiLoginAdapter", "Failed to handle login response", e)
            CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.login_failure), activity)
        } finally {
            // This runs for every notification, even one whose payload matches neither branch.
            CommonUtilities.getInstance().cancelProgressDialog(activity)
        }

    }

    class MultiLoginViewHolder(val binding: ViewListBaseBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
