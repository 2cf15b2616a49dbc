/*
 * Handles a tap on a photo's delete control and chooses one of three paths. With exactly two list
 * entries and a badge status of "2", it shows a full-screen trust dialog: keep goes to
 * TrustKeepClickListener, and remove goes to the type-0 delete path of DialogActionClickListener.
 * Otherwise, position 0 with ISPRIME equal to "1" calls holder.showAll. Everything else gets a
 * yes/no confirmation built from StatusTextBinding, where yes goes to DeleteConfirmClickListener
 * and no to DismissClickListener. Failures while building either dialog are caught, so the tap
 * then does nothing.
 */
package app.photo.dialogs

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.community.matrimony.R
import com.brinora.database.SharedPreferenceData
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.ExceptionTrack

import app.databinding.StatusTextBinding

/**
 * [PhotoDeleteClickListener] Photo Delete Click Listener
 * @param holder PhotoAdapter
 * @param position Int
 */
class PhotoDeleteClickListener(val holder: PhotoAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The position is stored on the adapter because the delete request built later reads
        // adapter.selectedPosition.
        holder.selectedPosition = position
        val pos = position
        val context = holder.activity
        // The trust check runs only when the list size is exactly 2, and any other size goes
        // straight to the checks below.
        if (holder.photoList.size == 2) {
            // The null-safe chain means missing profile info gives null and skips the trust
            // dialog.
            val badgeStatus = HomeScreenActivity.profileInfo?.COOKIEINFO?.PROFILEBADGESTATUS
            // A trust-badged profile is asked before the photo is removed
            if (badgeStatus != null && badgeStatus.equals("2", ignoreCase = true)) {
                try {
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.edit_trust_badge_popup)
                    val txtSolveVanComm = dialog.findViewById<View>(R.id.txtTrustContent) as TextView
                    // Even if the window is null here, show is still called again at the end, so
                    // the dialog appears either way.
                    if (dialog.window != null) {
                        dialog.window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        dialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                    val btnTrustYes = dialog.findViewById<View>(R.id.btnTrust) as Button
                    val btnTrustNo = dialog.findViewById<View>(R.id.btnTrustCancel) as Button
                    txtSolveVanComm.text =
                        context.resources.getString(R.string.photo_trust_remove_tittle)
                    btnTrustYes.text =
                        context.resources.getString(R.string.photo_trust_keep)
                    btnTrustNo.text =
                        context.resources.getString(R.string.photo_trust_remove)
                    btnTrustYes.setOnClickListener(TrustKeepClickListener(dialog, holder))
                    // The remove button runs the delete request, which reads the selectedPosition
                    // set at the top of this method.
                    btnTrustNo.setOnClickListener(
                        DialogActionClickListener(
                            holder,
                            0, dialog
                        )
                    )
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning here keeps the normal confirmation dialog from opening on top of the
                // trust dialog.
                return
            }
        }
        val isPrime = SharedPreferenceData.getInstance().getDataInSharedPreferences(
            context,
            "ISPRIME"
        )
        // Only a stored value of exactly "1" counts. A null or any other value falls through to
        // the confirmation.
        if (pos == 0 && isPrime != null && isPrime == "1") {
            holder.showAll()
            return
        }
        try {
            val alertBuilder = Dialog(context)
            alertBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The binding is stored on the adapter and replaced on every tap, so the adapter
            // always holds the latest confirmation's views.
            holder.alertBinding = StatusTextBinding.inflate(holder.layoutInflater)
            alertBuilder.setContentView(holder.alertBinding.root)
            // With a null window this dialog is never shown, since there is no later show call.
            if (alertBuilder.window != null) {
                alertBuilder.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                alertBuilder.window!!.decorView.setBackgroundResource(android.R.color.transparent)
                alertBuilder.setCancelable(false)
                alertBuilder.show()
            }
            holder.alertBinding.detailText.text =
                context.resources.getString(R.string.del_photo)
            holder.alertBinding.valueText.text =
                context.resources.getString(R.string.photo_del_des_popup)
            // titleText serves as the "yes" button and subtitleText as the "no" button, which is
            // how the listeners below are wired.
            holder.alertBinding.titleText.text = context.resources.getString(R.string.yes)
            holder.alertBinding.subtitleText.text =
                context.resources.getString(R.string.no)
            holder.alertBinding.subtitleText.setOnClickListener(
                DismissClickListener(
                    alertBuilder
                )
            )
            holder.alertBinding.titleText.setOnClickListener(
                DeleteConfirmClickListener(alertBuilder, holder)
            )
        } catch (e: Exception) {
            // Exceptions here go to ExceptionTrack, while the trust branch only prints the stack
            // trace.
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
