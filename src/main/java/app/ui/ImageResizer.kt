/*
 * Scales an image, given as a URI string, into a new JPEG in the app's external Pictures
 * directory, either capped to a resolution chosen in shared preferences or kept at its own size.
 * Both companion functions follow the same path. A bounds-only decode fills in the source size,
 * and calculateInSampleSize picks an integer subsampling factor. A second decode reads the reduced
 * pixels, and a Canvas with a scale Matrix draws them onto a bitmap of the target size, which is
 * then compressed. getScaledImagePath also rotates the result by the MediaStore or EXIF
 * orientation and returns a path string, while createScaledImageFile skips rotation and returns a
 * File; errors in both are logged through ExceptionTrack rather than thrown.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.community.matrimony.R
import com.brinora.CommunityApplication
import com.brinora.database.SharedPreferenceData
import com.brinora.utils.ExceptionTrack
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ImageResizer {
    companion object {
        private var instance: ImageResizer? = null

        /**
         * Creates the shared instance on the first call and returns that same object on every
         * later call.
         */
        fun getInstance(): ImageResizer {
            if (instance == null) {
                instance = ImageResizer()
            }
            return instance as ImageResizer
        }

        /**
         * Chooses the subsampling factor from the source size already stored in
         * options.outWidth/outHeight, so it must run after a bounds-only decode. The rounded
         * smaller of the two axis ratios is taken first. The factor is then raised one step at a
         * time until the sampled pixel count is at most twice the requested area. Example: an
         * 8000x1000 panorama with an 800x800 request gives ratios 1 and 10, so 1; the 8,000,000
         * pixels exceed the 1,280,000 cap at 1 and at 2 (2,000,000), but 8,000,000/9 ≈ 888,889
         * fits, so 3 is returned.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            // A source at or below the request on both axes keeps inSampleSize at 1 going into the
            // pixel-cap loop below.
            if (height > reqHeight || width > reqWidth) {
                // Calculate ratios of height and width to requested height and width
                val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
                val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
                // Choose the smallest ratio as inSampleSize value, this will guarantee
                // a final image with both dimensions larger than or equal to the
                // requested height and width.
                inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory budget of the device.
            val totalPixels = (width * height).toFloat()
            // Anything more than 2x the requested pixels we'll sample down further
            val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++
            }


            return inSampleSize
        }

        /**
         * Returns the path of the written JPEG, or the initial empty string if any step before the
         * temp file is created throws.
         */
        fun getScaledImagePath(mContext: Context,path: String): String {
            var rncoder = ""
            try {

                val data = SharedPreferenceData.getInstance().getDataInSharedPreferences(mContext, mContext.getString(
                        R.string.imageresolution))
                var max_height: Float
                var max_width: Float
                // A stored value of "1" selects the larger bounds; a missing value or any other
                // value falls back to 1920 by 1080.
                if (data != null && data.equals("1", ignoreCase = true)) {
                    // 4k
                    max_width = 3840.0f
                    max_height = 2160.0f
                }  else {
                    // 2k
                    max_width = 1920.0f
                    max_height = 1080.0f
                }


                val options = BitmapFactory.Options()
                // Only the header is read here, which fills outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true
                val pfd = CommunityApplication.getAppContext().getContentResolver().openFileDescriptor(Uri.parse(path), "r")
                var decodedBitmap = BitmapFactory.decodeFileDescriptor(pfd!!.getFileDescriptor(), null, options)
                if (decodedBitmap == null) {
                    try {
                        BitmapFactory.decodeFileDescriptor(pfd!!.getFileDescriptor(), null, options)
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                }
                var actualHeight = options.outHeight
                var actualWidth = options.outWidth
                val imgRatio = actualWidth.toFloat() / actualHeight
                // maxRatio is 0.5625 for both choices: 1080/1920 and 2160/3840.
                val maxRatio = max_height / max_width

                // The source height is compared with max_width and its width with max_height.
                // Images inside these bounds keep their own size. With 1920x1080 bounds, a
                // 4000-wide by 3000-high photo has imgRatio 1.33, above 0.5625, so its height
                // becomes 1080/4000*3000 = 810 and its width 1080. A 1000x3000 portrait has
                // imgRatio 0.33, so its width becomes 1920/3000*1000 = 640 and its height 1920.
                if (actualHeight > max_width || actualWidth > max_height) {


                    /*
           * In this user can select big size image of 4k and 2k resolutions
           */

                    if (imgRatio < maxRatio) {
                        actualWidth = (max_width / actualHeight * actualWidth).toInt()
                        actualHeight = max_width.toInt()
                    } else if (imgRatio > maxRatio) {
                        actualHeight = (max_height / actualWidth * actualHeight).toInt()
                        actualWidth = max_height.toInt()
                    } else {
                        actualWidth = max_height.toInt()
                        actualHeight = max_width.toInt()
                    }
                }

                // options.outWidth/outHeight still hold the full source size here. For the
                // 4000x3000 photo targeted at 1080x810, both ratios round to 4, and 12,000,000/16
                // = 750,000 stays under the 1,749,600 cap, so every fourth pixel on each axis is
                // kept.
                options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
                options.inJustDecodeBounds = false
                options.inDither = false
                // inPurgeable and inInputShareable are deprecated flags that newer Android
                // versions ignore; inTempStorage gives the decoder a 16 KB scratch buffer.
                options.inPurgeable = true
                options.inInputShareable = true
                options.inTempStorage = ByteArray(16 * 1024)

                try {
                    // A fresh descriptor is opened for the pixel decode. If this throws
                    // OutOfMemoryError, decodedBitmap keeps the null from the bounds pass, so a !!
                    // further down throws and the outer catch returns the empty path.
                    val pfd1 = CommunityApplication.getAppContext().getContentResolver().openFileDescriptor(Uri.parse(path), "r")
                    decodedBitmap = BitmapFactory.decodeFileDescriptor(pfd1!!.getFileDescriptor(), null, options)
                    if (decodedBitmap == null) {
                        try {
                            BitmapFactory.decodeFileDescriptor(pfd1!!.getFileDescriptor(), null, options)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } catch (exception: OutOfMemoryError) {
                    exception.printStackTrace()

                }

                var bitmap: Bitmap? = null
                try {
                    bitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
                } catch (exception: OutOfMemoryError) {
                    exception.printStackTrace()

                }

                // After the sampled decode, outWidth/outHeight describe the decoded bitmap, so
                // these ratios map it onto the target: 1080/1000 = 1.08 and 810/750 = 1.08 in the
                // example above.
                val ratioX = actualWidth / options.outWidth.toFloat()
                val ratioY = actualHeight / options.outHeight.toFloat()

                val scaleMatrix = Matrix()
                scaleMatrix.setScale(ratioX, ratioY)

                // The decoded pixels are drawn through the scale matrix with bitmap filtering into
                // the target-sized ARGB_8888 bitmap; a failed allocation above leaves bitmap null
                // and ends the method through the outer catch.
                val scaledBitmap = Canvas(bitmap!!)
                scaledBitmap.setMatrix(scaleMatrix)
                scaledBitmap.drawBitmap(decodedBitmap!!, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

                val documentImageBitmapMatrix = Matrix()
                try {
                    var orientation = -1
                    // Content URIs take the MediaStore orientation column, which holds degrees,
                    // while file URIs read the EXIF tag, where 6, 3 and 8 are the 90, 180 and 270
                    // degree codes. Other schemes and other values leave the matrix as identity.
                    // Any failure here is logged, and the unrotated bitmap is kept.
                    if ("content" == Uri.parse(path).getScheme()) {
                        val projection = arrayOf(MediaStore.Images.ImageColumns.ORIENTATION)
                        val c = mContext.getContentResolver().query(Uri.parse(path), projection, null, null, null)

                        if (c != null) {
                            if (c!!.moveToFirst()) {
                                orientation = c!!.getInt(c!!.getColumnIndex(projection[0]))
                            }
                        }
                        c!!.close()

                        if (orientation == 90) {
                            documentImageBitmapMatrix.postRotate(90f)
                        } else if (orientation == 180) {
                            documentImageBitmapMatrix.postRotate(180f)
                        } else if (orientation == 270) {
                            documentImageBitmapMatrix.postRotate(270f)
                        }
                    } else {
                        if ("file" == Uri.parse(path).getScheme()) {
                            val exif = ExifInterface(Uri.parse(path).path!!)
                            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

                            if (orientation == 6) {
                                documentImageBitmapMatrix.postRotate(90f)
                            } else if (orientation == 3) {
                                documentImageBitmapMatrix.postRotate(180f)
                            } else if (orientation == 8) {
                                documentImageBitmapMatrix.postRotate(270f)
                            }
                        }
                    }
                    // createBitmap with this matrix returns a bitmap sized to the rotated bounds,
                    // so a 1080x810 image becomes 810x1080 after a 90 degree turn.
                    bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, documentImageBitmapMatrix, true)

                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }


                val time = System.currentTimeMillis().toString()
                val mediaStorageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                // Create an image file name

                val resultUri = File.createTempFile(mContext.getString(R.string.app_name) + time, ".jpg", mediaStorageDir)

                val mCurrentPhotoPath = resultUri.getAbsolutePath()
                rncoder = resultUri.toString()
                val out: OutputStream
                out = FileOutputStream(rncoder)
                // The returned string is set before this write, so a failed compress still returns
                // the path.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)


            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }
            return rncoder

        }

        /**
         * Keeps the source size: calculateInSampleSize receives the source width and height as the
         * request, so the ratio step is skipped and w*h stays under the 2*w*h cap, giving 1. A
         * 4000x3000 image therefore decodes at 4000x3000, both scale ratios are 1.0, and the file
         * is written unrotated. Returns null if anything before the file is created throws;
         * otherwise it returns the File, even when the write fails.
         */
        fun createScaledImageFile(mContext: Context, path: String?): File? {
            var mScaledImageFile :File? = null
            try {
                var bitmap: Bitmap? = null
                // First decode with inJustDecodeBounds=true to check dimensions
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true


                val pfd = CommunityApplication.getAppContext().getContentResolver().openFileDescriptor(Uri.parse(path), "r")
                var mBitmap= BitmapFactory.decodeFileDescriptor(pfd!!.getFileDescriptor(), null, options)
                if (mBitmap == null) {
                    try {
                        BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options)
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                }

                // Calculate inSampleSize
                val srcWidth = options.outHeight
                val srcHeight = options.outWidth

                val actualWidth =srcHeight.toFloat();
                val actualHeight =srcWidth.toFloat();
                /*decode the file*/
                options.inSampleSize = calculateInSampleSize(options, srcHeight, srcWidth)
                options.inJustDecodeBounds = false
                options.inDither = false
                options.inPurgeable = true
                options.inInputShareable = true
                options.inTempStorage = ByteArray(16 * 1024)

                try {

                    val pfd1 = CommunityApplication.getAppContext().getContentResolver().openFileDescriptor(Uri.parse(path), "r")
                    mBitmap= BitmapFactory.decodeFileDescriptor(pfd1!!.getFileDescriptor(), null, options)
                    if (mBitmap == null) {
                        try {
                            BitmapFactory.decodeFileDescriptor(pfd1.getFileDescriptor(), null, options)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }catch(e:OutOfMemoryError){
                    e.printStackTrace()
                }

                try {
                    // Width by height of the source, which matches the decoded size because
                    // inSampleSize is 1.
                    bitmap = Bitmap.createBitmap(srcHeight, srcWidth, Bitmap.Config.ARGB_8888)
                }catch(e:OutOfMemoryError){
                    e.printStackTrace()
                }
                // Each ratio is the source size over the decoded size, which is 1.0 when
                // inSampleSize is 1.
                val ratioX = actualWidth / options.outWidth
                val ratioY = actualHeight / options.outHeight

                val scaleMatrix = Matrix()
                scaleMatrix.setScale(ratioX, ratioY)

                val scaledBitmap = Canvas(bitmap!!)
                scaledBitmap.setMatrix(scaleMatrix)
                scaledBitmap.drawBitmap(mBitmap!!, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))


                val time =  System.currentTimeMillis().toString()

                val mediaStorageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                // Create an image file name

                val resultUri = File.createTempFile(mContext.getString(R.string.app_name) + time, ".jpg", mediaStorageDir)

                val mCurrentPhotoPath = resultUri.getAbsolutePath()
                mScaledImageFile = File(mCurrentPhotoPath)
                var out: OutputStream? = null
                try {
                    out = FileOutputStream(mScaledImageFile)
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)

                } catch (e: java.lang.Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
                return mScaledImageFile
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }

            return mScaledImageFile
        }
    }
}
