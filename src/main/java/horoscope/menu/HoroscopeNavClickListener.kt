/*
 * Handles a tap on the horoscope right menu's image view by passing code 10 to the host screen,
 * which is chosen by the fragment's callFrom value. Any other callFrom value does nothing.
 */
package horoscope.menu

import android.view.View
import com.brinora.ui.fragments.Registration_ForthPage_Home_FragmentActivity
import com.brinora.view.editprofile.HoroscopeGenerationNew

class HoroscopeNavClickListener(
    private val fragment: HoroscopeRightMenuFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.callFrom == "HoroscopeGeneration") (fragment.context as HoroscopeGenerationNew).g0(
            10
        )
        else if (fragment.callFrom == "RegistrationForthPage") {
            (fragment.context as Registration_ForthPage_Home_FragmentActivity).u(10)
        }
    }
}
