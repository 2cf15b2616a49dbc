/*
 * One class serves four callback interfaces. Field a picks a branch in onResponseReceived, and b
 * holds the target object, cast to whatever type each callback needs. onReceiveHit turns a picked
 * phone number into a JSON object with a "mobile" key and posts it to the activity's UI thread.
 * attachCompleter stores the completer on b. onResponseReceived either starts the camera or loads
 * branch data, depending on which permissions are granted and whether the network is available.
 */
package com.amplifyframework.api.aws.auth

import ah.ApiFailureException
import android.app.Activity
import android.view.View
import c0.ActivityTask
import com.community.matrimony.R
import com.brinora.ui.activities.WebAppsActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.PermissionsHelper
import com.brinora.view.branchlocator.BranchLocatorFragment
import com.brinora.view.trustbagde.CameraActivity
import f.ActivityResult
import f.ResultCallback
import gn.ProcessorOwner
import k3.FutureAdapter
import m0.SettableFuture
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * A wrong runtime type in b for the callback being invoked throws ClassCastException at the cast.
 */
class b_2(@JvmField val a: Int, @JvmField val b: Any?):
    TokenRequestDecorator.TokenSupplier,
    PermissionsHelper.PermissionCallback,
    FutureAdapter.CompleterCallback,
    ResultCallback {
    override fun onReceiveHit(result: Any?) {
        b as WebAppsActivity
        result as ActivityResult
        // Nothing happens unless the result is RESULT_OK and carries a data intent.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                try {
                    val gson = b.hintClient.readPhoneNumber(intent)
                    val jsonObject = JSONObject()
                    val mobileList: ProcessorOwner = ProcessorOwner.getInstance()
                    var mobile: String? = gson
                    try {
                        val mobileNumbers = mobileList.parse(gson)
                        mobile = "${mobileNumbers.number}"
                    } catch (e: Exception) {
                        // If parsing fails, mobile keeps the raw value returned by
                        // readPhoneNumber.
                        ExceptionTrack.getInstance().TrackLog(e)
                    }
                    jsonObject.put("mobile", mobile)
                    // The JSON is handed to the activity through an ActivityTask run on the UI
                    // thread.
                    b.runOnUiThread(ActivityTask(b, 1, jsonObject))
                } catch (e: ApiFailureException) {
                    val exception = e
                    ExceptionTrack.getInstance().TrackLog(exception)
                    exception.message
                } catch (e: JSONException) {
                    val exception = e
                    ExceptionTrack.getInstance().TrackLog(exception)
                    exception.message
                }
            }
        }
    }
    override fun attachCompleter(completer: FutureAdapter.Completer): Any {
        b as SettableFuture.Completer
        // The completer is saved on b so that b can later complete the future.
        b.completer = completer
        return "SettableFuture hashCode: " + b.hashCode()
    }
    override fun get(): String {
        return ApiRequestDecoratorFactory.d(b as String?)
    }
    override fun onResponseReceived(response: HashMap<*, *>?) {
        // With a equal to 1, b is a CameraActivity; with any other value, b is a
        // BranchLocatorFragment.
        when (a){
            1 ->  {
                val cameraActivity = b as CameraActivity
                // With camera permission, the camera starts, and the gallery is shown only if
                // gallery permission is also on; otherwise the gallery view is hidden. Without
                // camera permission, the activity finishes.
                if (PermissionsHelper.getInstance().isPermissionGranted(cameraActivity,android.Manifest.permission.CAMERA)) {
                    cameraActivity.cameraPermissionGranted = true
                    cameraActivity.startCamera()
                    if (PermissionsHelper.getInstance().isGalleryPermissionEnabled(cameraActivity)) {
                        cameraActivity.showGallery()
                    } else cameraActivity.binding().galleryLayout.galleryView.visibility = View.GONE
                } else cameraActivity.finish()
            }
            else ->{
                val branchLocatorFragment = b as BranchLocatorFragment
                if (PermissionsHelper.getInstance().isPermissionGranted(branchLocatorFragment.activity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    branchLocatorFragment.loadCurrentLocation()
                } else {
                    // Without location permission, the branch list is still loaded when the
                    // network is up. Otherwise a timeout layout and a network toast replace the
                    // progress bar.
                    if (CommonUtilities.getInstance().isNetAvailable(branchLocatorFragment.activity)) {
                        branchLocatorFragment.loadBranchList()
                    } else {
                        // binding!! throws if the fragment's binding is already null.
                        branchLocatorFragment.binding!!.includedTimeout.timeoutLayout.visibility = View.VISIBLE
                        branchLocatorFragment.binding!!.progressBar.visibility = View.INVISIBLE
                        CommonUtilities.getInstance().displayToastMessage(branchLocatorFragment.activity!!.resources.getString(R.string.network_msg), branchLocatorFragment.activity)
                    }
                }

            }
        }

    }

}
