/*
 * Applies a choice from the horoscope right menu's option list. It hides the keyboard, then skips
 * "No result found" rows. For any other row it writes the row's value and position into the shared
 * Constants fields picked by fragment.flag. It then sends that flag number to the host chosen by
 * callFrom and re-registers the close listener. The fragment's refineOptions, flag, callFrom and
 * binding must all be set before a tap arrives.
 */
package horoscope.menu

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.brinora.ui.fragments.Registration_ForthPage_Home_FragmentActivity
import com.brinora.utils.Constants
import com.brinora.view.editprofile.HoroscopeGenerationNew

class RefineItemClickListener(
    private val fragment: HoroscopeRightMenuFragment
) : AdapterView.OnItemClickListener {

    /**
     * position is used directly as an index into fragment.refineOptions, so the rows shown must
     * line up with that list.
     */
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {

        /* Hide keyboard */
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only while the fragment still has a view to supply a window
        // token.
        fragment.view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        // The placeholder is matched ignoring case. Tapping it changes no Constants and notifies
        // no host.
        val getvalue =
            fragment.refineOptions[position].value.equals(
                "No result found",
                ignoreCase = true
            )
        if (!getvalue) {
            // Flags 1 to 6 select country, state, city, chart style, language and time correction.
            // Any other flag stores nothing and calls no host; for example, flag 7 with a real row
            // only re-registers the listener.
            when (fragment.flag) {
                1 -> {
                    // Text and key are written as a pair. The key is the option's own position
                    // field, not the tapped list index.
                    Constants.regCountry = fragment.refineOptions[position].value
                    Constants.regCountryKey = fragment.refineOptions[position].position
                    // The host gets the same number as flag; for example, a city pick calls g0(3)
                    // or u(3). With an unknown callFrom the Constants stay updated, but no host is
                    // told.
                    if (fragment.callFrom == "HoroscopeGeneration") (fragment.context as HoroscopeGenerationNew).g0(
                        1
                    ) else if (fragment.callFrom == "RegistrationForthPage") {
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).u(1)
                    }
                }

                2 -> {
                    Constants.regState = fragment.refineOptions[position].value
                    Constants.regStateKey = fragment.refineOptions[position].position
                    if (fragment.callFrom == "HoroscopeGeneration") (fragment.context as HoroscopeGenerationNew).g0(
                        2
                    ) else if (fragment.callFrom == "RegistrationForthPage") {
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).u(2)
                    }
                }

                3 -> {
                    Constants.regCity = fragment.refineOptions[position].value
                    Constants.regCityKey = fragment.refineOptions[position].position
                    if (fragment.callFrom == "HoroscopeGeneration") (fragment.context as HoroscopeGenerationNew).g0(
                        3
                    ) else if (fragment.callFrom == "RegistrationForthPage") {
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).u(3)
                    }
                }

                4 -> {
                    Constants.horoChartStyleValue =
                        fragment.refineOptions[position].value
                    Constants.horoChartStyleKey =
                        fragment.refineOptions[position].position
                    if (fragment.callFrom == "HoroscopeGeneration") (fragment.context as HoroscopeGenerationNew).g0(
                        4
                    ) else if (fragment.callFrom == "RegistrationForthPage") {
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).u(4)
                    }
                }

                5 -> {
                    Constants.regLanguage = fragment.refineOptions[position].value
                    Constants.regLanguageKey = fragment.refineOptions[position].position
                    if (fragment.callFrom == "HoroscopeGeneration") (fragment.context as HoroscopeGenerationNew).g0(
                        5
                    ) else if (fragment.callFrom == "RegistrationForthPage") {
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).u(5)
                    }
                }

                6 -> {
                    Constants.regTimecorrection =
                        fragment.refineOptions[position].value
                    Constants.regTimecorrectionkey =
                        fragment.refineOptions[position].position
                    if (fragment.callFrom == "HoroscopeGeneration") (fragment.context as HoroscopeGenerationNew).g0(
                        6
                    ) else if (fragment.callFrom == "RegistrationForthPage") {
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).u(6)
                    }
                }
            }
        }
        // The drawer's close button gets a fresh HoroscopeNavClickListener after every tap,
        // placeholder taps included.
        fragment.binding.rightMenu.imageView.setOnClickListener(HoroscopeNavClickListener(fragment))


    }
}
