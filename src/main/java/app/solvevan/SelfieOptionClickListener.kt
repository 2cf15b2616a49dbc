/*
 * Starts CameraActivity for a front-side profile selfie with request code 1001, then dismisses the
 * dialog. For type "1", in any letter case, the activity's last location must be known. Its
 * latitude and longitude go in as strings; without a location only a toast appears. Any other type
 * opens the camera without coordinates.
 */
package app.solvevan

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.community.matrimony.R
import com.brinora.view.trustbagde.CameraActivity
import com.brinora.view.trustbagde.SolveVanActivity

class SelfieOptionClickListener(private val type: String, private val activity: SolveVanActivity, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (type.equals("1", true)) {
            // A null location means the camera never opens for type "1"; the user has to enable
            // location and tap again.
            if (activity.lastLocation != null) {
                val intent = Intent(activity, CameraActivity::class.java)
                    .putExtra("side", "Front")
                    .putExtra("type", type)
                    .putExtra("BadgeType", "Profile")
                    .putExtra("document", activity.getString(R.string.tittle_take_selfie).toString())
                    .putExtra("lat", activity.lastLocation!!.latitude.toString())
                    .putExtra("long", activity.lastLocation!!.longitude.toString())
                    .putExtra("isFromWebApp", activity.isFromWebApp)
                activity.startActivityForResult(intent, 1001)
            } else {
                Toast.makeText(activity, "Enable Your Device Location", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            // Same extras as the type "1" path except lat and long.
            val intent = Intent(activity, CameraActivity::class.java)
                .putExtra("side", "Front")
                .putExtra("type", type)
                .putExtra("BadgeType", "Profile")
                .putExtra("document", activity.getString(R.string.tittle_take_selfie).toString())
                .putExtra("isFromWebApp", activity.isFromWebApp)
            activity.startActivityForResult(intent, 1001)
        }
        // The dialog closes on every path, including the missing-location toast, so a retry needs
        // the dialog reopened.
        dialog.dismiss()
    }

}
