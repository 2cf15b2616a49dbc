/*
 * Handles a failure passed to d_2 by reading a numeric code from the exception. For code 6 it
 * calls a on the exception as h_2 with the activity and its resolutionData. Every code ends by
 * hiding the activity's progress indicator.
 */
package app.solvevan

import ah.b_2
import ah.h_2
import com.brinora.view.trustbagde.SolveVanActivity
import ii.d_2

class CertificationFailureListener(
    private val activity: SolveVanActivity
) : d_2 {
    override fun onFailure(e: Exception) {
        // The cast requires e to be a b_2; any other exception throws ClassCastException here,
        // before hideProgress runs.
        when ((e as b_2).a.a) {
            // Resolvable failure
            6 -> {
                try { // Tries to resolve the error shown to the user
                    (e as h_2).a(
                        activity,
                        activity.resolutionData
                    )
                } catch (ex: Exception) {
                    // A failed resolution attempt is only logged, and the progress is still hidden
                    // below.
                    ex.printStackTrace()
                }
                activity.hideProgress()
            }
            8502 -> activity.hideProgress()
            else -> {
                activity.hideProgress()
            }
        }
    }
}
