package com.brinora.utils

import android.app.Activity
import com.google.gson.JsonObject

/**
 * What an image upload (MediaUtils.handleImageUpload) needs: the screen, the picked images' URIs,
 * the web app's upload description (uploadUrl, params, badgeType; empty for the app's own photo
 * upload), what kind of upload it is, and who hears the result.
 */
class ImageUploadParams(
    val activity: Activity,
    val uris: List<String>,
    val photoPickerObj: JsonObject,
    val uploadType: UploadType,
    val onPhotoUploadedListener: OnPhotoUploadedListener
)
