/*
 * Starts the camera app so it writes a photo into a fresh app-private temp file, after checking
 * camera permission. It also opens the image picker and the media bottom sheet, turns URIs into
 * strings and posts status toasts on the main thread. invokeCamera sets mCameraUri and mCameraFile
 * just before the camera activity starts with request code 9999, so they describe the latest
 * capture. handleImageUpload shows a progress dialog that showToast later cancels.
 */
package com.brinora.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.community.matrimony.R

import java.io.File
import java.io.IOException

object MediaUtils {
    /**
     * Content URI of the current capture file; replaced on every successful camera launch.
     */
    @JvmField
    var mCameraUri: Uri? = null
    /**
     * File behind mCameraUri.
     */
    @JvmField
    var mCameraFile: File? = null
    @JvmField
    var MAX_PHOTOS = 10
    @JvmField
    var dialog: AlertDialog? = null

    @JvmStatic
    fun handleImageUpload(params: ImageUploadParams) {
        val activity = params.activity
        // An empty list does nothing: no progress dialog and no upload call.
        if (params.uris.isNotEmpty()) {
            CommonUtilities.getInstance().showProgressDialog(activity, "Please wait")
            uploadImage(params)
        }
    }

    private fun createUriForCameraIntent(context: Context): Uri {
        // If this directory is unavailable and null, createTempFile falls back to the system temp
        // directory.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The name is the prefix with the current millis, then random digits added by
        // createTempFile, then ".jpg"; it is unique even for two calls in the same millisecond.
        mCameraFile = File.createTempFile(
            "BM_IMG_${System.currentTimeMillis()}",
            ".jpg",
            storageDir
        )
        // The authority must match a FileProvider declared for the app whose paths cover this
        // directory, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            "com.community.matrimony.fileprovider",
            mCameraFile!!
        )
    }

    private fun invokeCamera(activity: Activity, context: Context) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A null result means no app handles image capture, so the user only gets a toast.
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            try {
                mCameraUri = createUriForCameraIntent(context)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri)

                // These extras only ask for the front camera; camera apps that don't read these
                // keys ignore them.
                takePictureIntent.putExtra(
                    "android.intent.extras.CAMERA_FACING",
                    Camera.CameraInfo.CAMERA_FACING_FRONT
                )
                takePictureIntent.putExtra(
                    "android.intent.extra.USE_FRONT_CAMERA",
                    true
                )

                // The result arrives in the activity's onActivityResult with code 9999; the photo
                // is then in mCameraFile, not in the result data.
                activity.startActivityForResult(takePictureIntent, 9999)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        } else {
            Toast.makeText(
                activity.applicationContext,
                "Unable to access camera",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** Opens the system's picker of several images (the served activity's GetMultipleContents contract). */
    @JvmStatic
    fun launchImagePicker(callback: ActivityResultLauncher<String>?) {
        // A null launcher makes this a no-op.
        callback?.launch("image/*")
    }

    @JvmStatic
    fun openCamera(activity: Activity, context: Context) {

        // Without the permission this call only requests it with code 110; the camera does not
        // open until something calls openCamera again.
        if (ContextCompat.checkSelfPermission(activity,  Manifest.permission.CAMERA,) == PackageManager.PERMISSION_GRANTED) {
            invokeCamera(activity, context)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf( Manifest.permission.CAMERA,),
                110

            )
        }

    }

    @JvmStatic
    fun openMediaBottomSheet(supportFragmentManager: FragmentManager) {
        MediaSelectionBottomSheet().apply {
            arguments = Bundle().apply {
                // The sheet reads this request code, 999, from its arguments.
                putInt("request_code", 999)
            }
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
            // Inside apply, tag is the sheet's own tag, which is still null before it is shown.
            show(supportFragmentManager, tag)
        }

    }

    @JvmStatic
    fun getUris(uris: List<Uri>): List<String> {
        // The output keeps the input order, one string per URI; an empty list gives an empty list.
        val uriStrings = mutableListOf<String>()
        for (uri in uris) {
            uriStrings.add(uri.toString())
        }
        return uriStrings
    }

    @JvmStatic
    fun showUploadStatus(activity: Activity, success: Boolean) {
        // Posting to the main looper lets background upload threads call this.
        Handler(Looper.getMainLooper()).post {
            val message = if (success) "Upload successful" else "Upload failed"
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showToast(activity: Activity, message: String, onSuccess: Boolean) {
        Handler(Looper.getMainLooper()).post {
            // On success the passed message is ignored.
            val toastMessage = if (onSuccess) "uploaded successfully" else message
            Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()
            // Both outcomes close the progress dialog opened by handleImageUpload.
            CommonUtilities.getInstance().cancelProgressDialog(activity)
        }
    }
}
