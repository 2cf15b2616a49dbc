/*
 * Activity that reads the liveness parameters from its launching Intent, shows
 * LivelinessSelfieScreen with them, and returns an outcome to the caller through setResult before
 * finishing. As an ApiRequestListener it receives the query response: a result of request type 200
 * is put into resultLiveData and its status and imageUrl are returned, while an error returns
 * status false with an empty imageUrl. A back press returns isBackPressed true instead. Each path
 * that finishes uses RESULT_OK, so callers must read the extras to tell the outcomes apart.
 */
package com.brinora.compose

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.x_2
import cbsserver.AwsFaceLivenessAndImageComparisonQuery
import com.brinora.data.api.ApiRequestListener
import jc.f_2
import jc.l_2
import jc.t_2

class LivelinessSelfieActivity : FragmentActivity(), ApiRequestListener {
    var region: String? = null
    var sessionId: String? = null
    var presignedKey: String? = null
    var profilePhotoUrl: String? = null
    var scenarioType: Int? = null

    val resultLiveData = x_2<AwsFaceLivenessAndImageComparisonQuery.Data>()

    companion object {
        const val DEFAULT_SCENARIO_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Missing extras become empty strings, so these fields are non-null once onCreate has run;
        // the session key is read as "sessionID".
        region = intent?.getStringExtra("region") ?: ""
        sessionId = intent?.getStringExtra("sessionID") ?: ""
        profilePhotoUrl = intent?.getStringExtra("profilePhotoUrl") ?: ""
        presignedKey = intent?.getStringExtra("presignedKey") ?: ""
        // The key is read as spelled, "scenerioType"; without that extra the value is
        // DEFAULT_SCENARIO_TYPE, 0.
        scenarioType = intent?.getIntExtra("scenerioType", DEFAULT_SCENARIO_TYPE)

        setContent(parent = null) {
            LivelinessSelfieScreen(
                region = region,
                sessionIDn = sessionId,
                profilePhotoUrl = profilePhotoUrl,
                presignedKey = presignedKey,
                activity = this
            )
        }
    }

    /**
     * The back key ends the activity with RESULT_OK and isBackPressed true and reports the event
     * as handled; every other key goes to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val bundle = Intent()
            bundle.putExtra("isBackPressed", true)
            setResult(RESULT_OK, bundle)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * errorCode and the error object are not forwarded; the caller only sees status false and an
     * empty imageUrl.
     */
    override fun onReceiveError(errorCode: Int, Error: l_2) {
        val finalBundle = Intent().apply {
            putExtra("status", false)
            putExtra("imageUrl", "")
        }
        setResult(RESULT_OK, finalBundle)
        finish()
    }

    override fun <D : t_2.a_2> onReceiveResult(
        requestType: Int,
        response: f_2<D>
    ) {
        // Only request type 200 is handled; any other type leaves the activity open with no result
        // set.
        if (requestType == 200) {
            // The cast throws ClassCastException if the response does not carry
            // AwsFaceLivenessAndImageComparisonQuery.Data.
            val res = response.c as AwsFaceLivenessAndImageComparisonQuery.Data

            // Set the liveliness data to LiveData
            resultLiveData.k(res)

            // Create and set the result intent
            val bundle = Intent().apply {
                // Either extra is put as null when the value or its
                // awsFaceLivenessAndImageComparison is null.
                putExtra("status", resultLiveData.value?.awsFaceLivenessAndImageComparison?.status)
                putExtra("imageUrl", resultLiveData.value?.awsFaceLivenessAndImageComparison?.imageUrl)
            }

            setResult(RESULT_OK, bundle)
            finish() // Finish the activity after setting the result
        }
    }
}
