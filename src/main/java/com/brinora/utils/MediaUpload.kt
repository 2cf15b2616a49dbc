/*
 * Turns picked image URIs into local, upright files and hands their paths to MediaUploadWorker in
 * one WorkManager request. uploadImage first puts a callback into a shared static slot on
 * MediaUploadWorker that forwards its Intent to the caller's listener, so each call replaces the
 * previous listener; copying and decoding then run on the calling thread.
 */
package com.brinora.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID

fun uploadImage(
    imageUploadParams: ImageUploadParams
) {

    val onPhotoUploadedListener = imageUploadParams.onPhotoUploadedListener


    // Set before the work is enqueued so the worker already finds the callback when it runs.
    MediaUploadWorker.iPhotoUpload = (object : IPhotoUpload {
        override fun upload(data: Intent) {
            onPhotoUploadedListener.onComplete(data)
        }
    })
    processImageFiles(imageUploadParams)
}

private fun processImageFiles(params: ImageUploadParams) {
    val mediaFiles: MutableList<String> = ArrayList()
    val activity = params.activity
    val urisString = params.uris

    val uris: List<Uri> = urisString.map { Uri.parse(it) }

    for (uri: Uri in uris) {
        // activity must be non-null here, or the !! throws a NullPointerException.
        val imageFile: File? = uriToFile(activity!!, uri)
        val fixedImageFile: File? = imageFile?.let { fixRotation(it) }
        // A failed copy adds an empty path instead of being skipped, so entries stay one per URI
        // in input order: three URIs with the second failing give path1, empty, path3.
        mediaFiles.add(fixedImageFile?.absolutePath ?: "")
    }

    enqueueMediaUploadWork(mediaFiles, params)
}

private fun enqueueMediaUploadWork(
    mediaFiles: List<String>,
    params: ImageUploadParams
) {
    val dataBuilder = Data.Builder()
    dataBuilder.putStringArray("mediaFiles", mediaFiles.toTypedArray())
    dataBuilder.putString("imageUpload", params.photoPickerObj.toString())

    // uploadType is added only when photoPickerObj is empty; otherwise the worker receives just
    // the imageUpload string.
    if (params.photoPickerObj.isEmpty())
        dataBuilder.putString("uploadType", params.uploadType.name)

    val inputData = dataBuilder.build()

    val uploadWorkRequest = OneTimeWorkRequest.Builder(MediaUploadWorker::class.java)
        .setInputData(inputData)
        .build()

    // Each call enqueues a new independent request, so repeating a call uploads the same files
    // again.
    WorkManager.getInstance(params.activity).enqueue(listOf(uploadWorkRequest))

}

fun uriToFile(context: Context, uri: Uri): File? {
    var file: File? = null

    if (uri.scheme == "file") {
        // File URIs are returned as they are, with no copy and no check that the path exists; a
        // file URI with a null path returns null.
        uri.path?.let { return File(it) }
    } else {
        // Only the last path segment is used so the name cannot leave the cache directory
        val fileName = File(getFileName(context, uri)).name
        // Each copy goes in its own directory so sources with the same display name stay apart.
        val copyDir = File(context.cacheDir, UUID.randomUUID().toString()).also { it.mkdirs() }
        file = File(copyDir, fileName)
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            // If openInputStream returned null, use still runs on the null stream, so
            // FileOutputStream creates an empty file that is returned.
            inputStream.use { input ->
                FileOutputStream(file).use { outputStream ->
                    input?.copyTo(outputStream)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    return file
}

private fun getFileName(context: Context, uri: Uri): String {
    var fileName = ""
    if (uri.scheme == "content") {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                // Only the first row's display name is used.
                fileName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
    }
   return fileName
}

// Applies the EXIF orientation to the image and writes the result to a new file
private fun fixRotation(imageFile: File): File {
    val exif = ExifInterface(imageFile.absolutePath)
    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

    // A file that cannot be decoded, such as an empty copy, is returned unchanged and its path
    // still uploaded.
    val original = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return imageFile
    val matrix = Matrix()

    // Orientations not listed here, such as transpose or normal, leave an identity matrix, so the
    // image is only re-encoded.
    when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.preScale(-1f, 1f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
    }

    // The output takes the transformed bounds: with ROTATE_90 a 4000x3000 bitmap comes out
    // 3000x4000; true turns on filtering.
    val fixed = Bitmap.createBitmap(
        original, 0, 0,
        original.width, original.height,
        matrix, true
    )

    // The upright copy sits beside the source with a prefix; it is always JPEG at quality 90 and,
    // written by compress, carries no EXIF orientation to be applied again.
    val newFile = File(imageFile.parent, "rotated_" + imageFile.name)
    newFile.outputStream().use { out ->
        fixed.compress(Bitmap.CompressFormat.JPEG, 90, out)
    }

    return newFile
}
