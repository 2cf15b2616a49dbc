/*
 * Shows the account list for a multi-account login in a fragment. It reads the LoginModel and an
 * optional OTP flag from its arguments and enables the up button on the hosting
 * LoginMainActivity's action bar. It then gives the model and flag to a MultiLoginAdapter.
 * Failures during setup are logged through ExceptionTrack, and the root view is still returned.
 */
package app.login.ui

import android.content.ComponentCallbacks2
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.community.matrimony.R
import com.brinora.data.model.LoginModel
import com.brinora.utils.ExceptionTrack
import com.brinora.view.login.LoginMainActivity

import app.databinding.RecyclerBindingBase

class MultiLoginFragment : Fragment() {
    lateinit var databinding: RecyclerBindingBase
    var loginModel: LoginModel? = null
    var loginViaOtp: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {

            databinding = DataBindingUtil.inflate(inflater, R.layout.multi_login, container, false)
            val bundle = arguments
            bundle?.let {
                loginModel = it.getParcelable<Parcelable>("multiuserlogindetails") as LoginModel?

                if (it.get("loginviaotp") != null)
                    loginViaOtp = it.getBoolean("loginviaotp");
            }

            databinding.recyclerView.setHasFixedSize(true)
            val mLayoutManager = LinearLayoutManager(context)
            databinding.recyclerView.layoutManager = mLayoutManager

            // This cast requires a LoginMainActivity host; any other host throws, the catch logs
            // it, and no adapter is attached.
            val ab = (activity as LoginMainActivity).supportActionBar
            ab!!.setDisplayHomeAsUpEnabled(true)


            // Without a model no adapter is set, so the list stays empty.
            if(loginModel!=null) {
                var adapter = MultiLoginAdapter()
                adapter.loginModel = loginModel!!
                // Every lateinit field is filled before the adapter is attached, because attaching
                // triggers getItemCount.
                adapter.activity = activity!!
                adapter.loginViaOtp = loginViaOtp
                databinding.recyclerView.adapter = adapter
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

        return databinding.root

    }
    override fun onDestroy() {
        super.onDestroy()
        val activity = activity
        // Passes TRIM_MEMORY_UI_HIDDEN to the host activity, then requests garbage collection.
        activity?.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        System.gc()

    }

}
