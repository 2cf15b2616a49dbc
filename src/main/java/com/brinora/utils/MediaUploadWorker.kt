/*
 * Runs as a WorkManager CoroutineWorker that uploads one or more local media files to the server
 * as a multipart request. doWork reads the file paths and an optional JSON upload description from
 * inputData. It stops with failure when that JSON is missing or no network is found; otherwise it
 * adds the common device and member fields, plus any fields from the JSON, to the RetrofitConnect
 * instance. handleMediaFiles then attaches the files, picks one of two endpoints by uploadType and
 * enqueues the call with a listener. The listener turns the server answer into an Intent for the
 * static iPhotoUpload callback and updates static state in WebAppsActivity and HomeScreenActivity.
 */
package com.brinora.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.community.matrimony.R
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.ProfileInfoModel
import com.brinora.data.model.TrustDataModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.WebAppsActivity
import java.io.File
import java.io.IOException
import com.google.gson.Gson
import com.brinora.ui.interfaces.ApiRequestListener
import retrofit2.Call
import retrofit2.Response

class MediaUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Obtained at construction; doWork reassigns it to the value returned by handleImageUpload or
     * handleDefaultUpload, and both of those return this same field after adding fields to it.
     */
    private var retrofitInstance = RetrofitConnect.getInstance()
    lateinit var retroApiCall: ApiServices
    /**
     * Set from UploadType.fromUrl(...).name or from the "uploadType" input. "ADD_PHOTO" selects
     * the multi-file endpoint and CommonParser handling, "ADD_TRUST_IMAGE" adds UpdateStatus and
     * reads badgeType, and any other value, including "", takes the single-file path.
     */
    private var uploadType = ""
    /**
     * Assigned only for ADD_TRUST_IMAGE uploads; mergeParams checks isInitialized before reading
     * it, since reading an unassigned lateinit throws.
     */
    private lateinit var badgeType: String
    private var totalCount = 0
    private lateinit var context: Context
    /**
     * Built anew in each handleMediaFiles call and passed to AddToEnqueue together with the
     * request code.
     */
    private lateinit var mListener: ApiRequestListener

    /**
     * Returns Result.success as soon as handleMediaFiles has enqueued the call, without waiting
     * for the listener callbacks; a missing "imageUpload" string or no network gives
     * Result.failure before any field is added.
     */
    override suspend fun doWork(): Result {
        context = applicationContext
        val mediaFiles = inputData.getStringArray("mediaFiles")
        val jsonData = inputData.getString("imageUpload")
        if (jsonData == null) {
            return Result.failure()
        }
        // Gson maps the JSON object to a Map; an empty object "{}" yields an empty map and sends
        // the work down the default path.
        val imageUploadApi = Gson().fromJson(jsonData, Map::class.java)
        if (!CommonUtilities.getInstance().isNetAvailable(context)) {
            return Result.failure()
        }
        val baseParams = initializeParams()
        if (!mediaFiles.isNullOrEmpty()) {
            totalCount = mediaFiles.size
        }

        // Both branches return the same retrofitInstance after adding fields, so this assignment
        // keeps the field pointing at the object that holds those fields.
        retrofitInstance = if (imageUploadApi!!.isNotEmpty()) {
            // uploadUrl must be a JSON string or this cast throws; handleImageUpload reads it and
            // sets uploadType again from the same value.
            val uploadUrl = imageUploadApi["uploadUrl"] as String
            uploadType = UploadType.fromUrl(uploadUrl)?.name ?: ""
            handleImageUpload(imageUploadApi, baseParams)
        } else {
            uploadType = inputData.getString("uploadType") ?: ""
            handleDefaultUpload(baseParams)
        }
        // A null or empty file array leaves totalCount at 0 and skips the upload step, yet doWork
        // still returns success.
        if (!mediaFiles.isNullOrEmpty()) {
            handleMediaFiles(ArrayList(mediaFiles.asList()))
        }
        return Result.success()
    }

    private fun handleDefaultUpload(baseParams: MutableMap<String, Any>): RetrofitConnect {
        uploadType = inputData.getString("uploadType") ?: ""
        for ((key, value) in baseParams) {
            retrofitInstance.addField(key, value.toString())
        }
        return retrofitInstance
    }

    private fun handleImageUpload(
        imageUploadApi: Map<*, *>,
        baseParams: MutableMap<String, Any>
    ): RetrofitConnect {
        val uploadUrl = imageUploadApi["uploadUrl"] as String
        uploadType = UploadType.fromUrl(uploadUrl)?.name ?: ""
        val paramsList = imageUploadApi["params"] as List<Map<String, String>>
        // For a trust image, badgeType is read from the JSON and UpdateStatus=1 is merged into
        // baseParams so it is sent as a field; any other type adds nothing.
        val additionalParams = if (uploadType == "ADD_TRUST_IMAGE") {
            badgeType = imageUploadApi["badgeType"] as String
            mapOf("UpdateStatus" to "1")
        } else {
            emptyMap()
        }
        baseParams.putAll(additionalParams)
        val allParams = mergeParams(paramsList, baseParams)
        for ((key, value) in allParams) {
            retrofitInstance.addField(key, value.toString())
        }
        return retrofitInstance
    }

    // Initialization of required parameters
    private fun initializeParams(): MutableMap<String, Any> {
        // EncryptId is derived from Constants.MATRIID by CommonUtilities; each of these values is
        // sent as a form field on both paths, and OutputType is always "2".
        val encriptId = CommonUtilities.getInstance().getEncryptMatriId(Constants.MATRIID)
        val addEditFields = mutableMapOf<String, Any>(
            "MatriId" to Constants.MATRIID,
            "CommunityId" to Constants.COMMUNITYID,
            "EncryptId" to encriptId,
            "OutputType" to "2",
            "AppType" to Constants.APP_TYPE,
            "AppVersion" to Constants.AppVersion,
            "DevicePlatform" to Constants.DevicePlatform,
            "DeviceModel" to Constants.deviceModel,
            "DeviceVersion" to Constants.osVersion
        )
        return addEditFields
    }

    // Merge parameter maps with priority to second map
    private fun mergeParams(
        paramsList: List<Map<String, String>>,
        secondMap: Map<String, Any>
    ): MutableMap<String, Any> {
        // Later maps in paramsList overwrite earlier ones for a repeated key, and secondMap wins
        // over all of them. Example: paramsList [{Type=5, MatriId=A}] with secondMap {MatriId=B,
        // OutputType=2} gives {Type=5, MatriId=B, BadgeType=Identity when badgeType is unset,
        // OutputType=2}.
        val result = mutableMapOf<String, Any>()
        paramsList.forEach { params ->
            params.keys.forEach { key ->
                // Use second map's version if it exists, otherwise from first map
                val value = secondMap[key] ?: params[key] as Any
                result[key] = value
                // BadgeType is added only when some params map has a Type key, and its value
                // depends on badgeType, not on the Type value itself.
                if (key == "Type") {
                    // An unset badge type counts as an identity badge
                    if (!this::badgeType.isInitialized || badgeType.equals("Identity_Badge", ignoreCase = true)) {
                        result["BadgeType"] =  "Identity"
                    } else
                        result["BadgeType"] =  "Professional"
                }
            }
        }
        result.putAll(secondMap) // Ensure second map values take final priority
        return result
    }

    /**
     * mListener is created before either request is built, so it exists when AddToEnqueue receives
     * it; PhotoArray holds the file paths from the input array.
     */
    private fun handleMediaFiles(PhotoArray: ArrayList<String>) {
        mListener = object : ApiRequestListener {
            override fun onReceiveResult(
                requestCode: Int, result: Response<*>?,
            ) {
                var errorMsg = ""
                val bundle = Bundle()
                val intent = Intent()
                try {
                    try {
                        // The progress dialog is cancelled at entry and again in finally, so it is
                        // closed even when parsing throws.
                        CommonUtilities.getInstance().cancelProgressDialog(context)
                        // A null response skips all reporting, so iPhotoUpload receives no intent
                        // in that case.
                        if (result != null) {
                            val isUploaded: Boolean
                            if (uploadType == "ADD_PHOTO") {
                                val data = RetrofitConnect.getInstance()
                                    .dataConvertor(result, CommonParser::class.java)
                                // Only RESPONSECODE "200" counts as success; then an ERRORDESC
                                // that is blank after trimming falls back to the
                                // image_upload_response string.
                                if (data.RESPONSECODE.equals("200", ignoreCase = true)) {
                                    WebAppsActivity.photoUploadStatus = 1
                                    errorMsg =
                                        if (data.ERRORDESC.trim { it <= ' ' }.isEmpty()) context.resources.getString(
                                            R.string.image_upload_response
                                        ) else data.ERRORDESC
                                    // The cached profile is updated in place when one exists; with
                                    // none cached, only photoUploadStatus changes.
                                    val profileInfo: ProfileInfoModel? = HomeScreenActivity.profileInfo
                                    if (profileInfo != null) {
                                        profileInfo.PROFILECOMPLETENESS.PHOTO = "1"
                                        profileInfo.COOKIEINFO.PHOTOPENDINGVAL = "1"
                                    }
                                    isUploaded = true
                                } else {
                                    isUploaded = false
                                    errorMsg =
                                        if (data.RESPONSECODE.equals("718", ignoreCase = true)) {
                                            context.resources.getString(R.string.photo_upload_error_718)
                                        } else if (data.RESPONSECODE.equals(
                                                "719",
                                                ignoreCase = true
                                            )
                                        ) {
                                            context.resources.getString(R.string.photo_maximum_719)
                                        } else if (data.RESPONSECODE.equals(
                                                "720",
                                                ignoreCase = true
                                            )
                                        ) {
                                            context.resources.getString(R.string.photo_extension_720)
                                        } else if (data.RESPONSECODE.equals(
                                                "721",
                                                ignoreCase = true
                                            )
                                        ) {
                                            context.resources.getString(R.string.min_photo_721)
                                        } else {
                                            data.ERRORDESC
                                        }
                                }
                            } else {
                                // Every non-photo upload stores the parsed TrustDataModel in
                                // WebAppsActivity.trustDataModel and succeeds on RESPONSECODE
                                // "200"; errorMsg stays empty on this path.
                                WebAppsActivity.trustDataModel = RetrofitConnect.getInstance()
                                    .dataConvertor(result, TrustDataModel::class.java)
                                isUploaded = WebAppsActivity.trustDataModel.RESPONSECODE.equals(
                                    "200",
                                    ignoreCase = true
                                )
                            }

                            // The intent carries both errorMsg and isPhotoUploaded; when
                            // iPhotoUpload is null the result is dropped.
                            bundle.putString("errorMsg", errorMsg)
                            bundle.putBoolean("isPhotoUploaded", isUploaded)
                            intent.putExtras(bundle)
                            iPhotoUpload?.upload(intent)
                            val instance =
                                TimeElapseUtils.getInstance(context)
                            instance.trackStop(context.getString(R.string.label_Upload_From_Mobile))
                        }
                    } catch (e: IOException) {
                        ExceptionTrack.getInstance()
                            .TrackResponseCatch(e, "" + requestCode, result)
                    }
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                }
            }

            // Failures report only isPhotoUploaded=false; the message is not forwarded, so
            // receivers find no errorMsg extra.
            override fun onReceiveError(requestCode: Int, message: String) {
                CommonUtilities.getInstance().cancelProgressDialog(context)
                val bundle = Bundle()
                val intent = Intent()
                try {
                    bundle.putBoolean("isPhotoUploaded", false)
                    intent.putExtras(bundle)
                    iPhotoUpload?.upload(intent)
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
        }
        // Photo uploads send every path in PhotoArray under PhotoFile with request code 24; other
        // types send only PhotoArray[0] as photo with code 20123, and further paths are not sent.
        if (uploadType == "ADD_PHOTO") {
            retroApiCall =
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
            retrofitInstance.addMutliImageFile("PhotoFile", PhotoArray)
            // Map and body1 are read from RetrofitConnect.getInstance(), the same accessor that
            // supplied retrofitInstance, where the fields and files were added, so addField and
            // addMutliImageFile must run before this call.
            val call1: Call<String> = retroApiCall.uploadImageFile1(
                UrlGenerator.getRetrofitRequestUrlForPost(24),
                RetrofitConnect.getInstance().Map,
                RetrofitConnect.getInstance().body1
            )
            RetrofitConnect.getInstance().AddToEnqueue(call1, mListener, 24)
        } else {
            retroApiCall =
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051))
            val file = File(PhotoArray[0])
            retrofitInstance.addImageFile("photo", file)
            // The same ordering holds here, with body in place of body1 and addImageFile in place
            // of addMutliImageFile.
            val service: Call<String> = retroApiCall.uploadImageFile(
                UrlGenerator.getRetrofitRequestUrlForPost(20123),
                RetrofitConnect.getInstance().Map,
                RetrofitConnect.getInstance().body
            )
            RetrofitConnect.getInstance().AddToEnqueue(service, mListener, 20123)
        }
    }

    companion object {
        /**
         * Static callback that receives each result intent; it must be assigned before a listener
         * fires, and being static it outlives any single worker.
         */
        var iPhotoUpload: IPhotoUpload? = null
    }

    /**
     * Builds a full-screen dialog from communication_setting_enable_all with the header and cancel
     * views hidden, the message in the sub-header and an Ok button that dismisses it; any
     * exception while building or showing goes to TrackLog.
     */
    private fun showPopup(msg: String) {
        try {
            val dialog = Dialog(applicationContext)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.communication_setting_enable_all)
            if (dialog.window != null) {
                dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
                dialog.setCancelable(false)
                dialog.show()
            }
            dialog.setCancelable(true)
            dialog.show()

            // Each lookup is forced non-null, so a layout lacking any of these ids throws and ends
            // in the catch.
            val header: TextView = dialog.findViewById<TextView>(R.id.tv_header)!!
            val tvSubHeader: TextView = dialog.findViewById<TextView>(R.id.tv_sub_header)!!
            val cancel: TextView = dialog.findViewById<TextView>(R.id.tv_cancel)!!
            val enable: TextView = dialog.findViewById<TextView>(R.id.tv_enable)!!
            header.visibility = View.GONE
            cancel.visibility = View.GONE
            tvSubHeader.text = msg
            enable.text = "Ok"
            enable.setOnClickListener {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
