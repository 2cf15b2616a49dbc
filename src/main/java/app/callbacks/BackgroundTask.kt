/*
 * Runs one of several unrelated jobs, chosen by the integer id given at construction and applied
 * to the single target object. Each branch casts the target to the type its id expects, so id and
 * target must be passed together, and a mismatch throws ClassCastException inside run. Id 0
 * uploads the chosen profile photos through the shared RetrofitConnect builder. Id 1 compares the
 * stored proxy_retention flag for FirebaseMessaging and sends the new value when it differs. Id 2
 * sends a splash screen with no access token to onboarding, and every other id goes to a
 * CarouselLayoutManager.
 */
package app.callbacks

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.concurrent.CallbackExecutor
import app.messenger.ipc.MessengerIpcClient
import app.messenger.ipc.MessengerRequest
import app.tasks.TaskFactory
import app.ui.ImageResizer
import com.brinora.data.api.RetrofitConnect
import com.brinora.database.SharedPreferenceData
import com.brinora.ui.activities.SplashScreenActivity
import com.brinora.utils.AppState
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.view.login.OnBoarding
import com.brinora.view.managephoto.ChooseProfilePictureNew
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.a0_2
import com.google.firebase.messaging.y_2
import com.google.firebase.messaging.z_2
import java.io.IOException

class BackgroundTask(private val taskId: Int, private val target: Any) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val thread = target as ChooseProfilePictureNew
                // Without an adapter there are no selections to read, so nothing is sent and no
                // dialog is touched.
                if (thread.photoAdapter != null) {
                    var selectedphotopaths = ArrayList<String>()
                    selectedphotopaths = thread.photoAdapter!!.getSelectedPaths()
                    SharedPreferenceData.getInstance()
                        .getDataInSharedPreferences(thread, "PROFILE_PHOTO_MAX")
                    try {
                        val photoscount: Int = selectedphotopaths.size
                        val photopaths = ArrayList<String>()
                        // Each selected path is replaced by the path ImageResizer returns, in the
                        // same order; an empty selection still builds and sends a request with no
                        // files.
                        for (photo in 0 until selectedphotopaths.size) {
                            photopaths.add(
                                ImageResizer.getInstance()
                                    .getScaledImagePath(thread, selectedphotopaths[photo])
                            )
                        }
                        // Every part goes into the RetrofitConnect singleton before its Map and
                        // body1 are read below, so these calls must come first or the request is
                        // built without them.
                        RetrofitConnect.getInstance().addMutliImageFile("PhotoFile", photopaths)
                        RetrofitConnect.getInstance().addField("MatriId", Constants.MATRIID)
                        RetrofitConnect.getInstance().addField("CommunityId", Constants.COMMUNITYID)
                        RetrofitConnect.getInstance().addField(
                            "EncryptId",
                            CommonUtilities.getInstance().getEncryptMatriId(
                                Constants.MATRIID
                            )
                        )
                        RetrofitConnect.getInstance().addField("OutputType", "2")
                        RetrofitConnect.getInstance().addField("AppType", Constants.APP_TYPE)
                        RetrofitConnect.getInstance().addField("AppVersion", Constants.AppVersion)
                        RetrofitConnect.getInstance()
                            .addField("DevicePlatform", Constants.DevicePlatform)
                        RetrofitConnect.getInstance()
                            .addField("DeviceModel", Constants.deviceModel)
                        RetrofitConnect.getInstance()
                            .addField("DeviceVersion", Constants.osVersion)

                        // Request code 24 chooses the POST URL here and is the same code handed to
                        // AddToEnqueue with the activity's listener.
                        val call_uploadmultiImageFile =
                            thread.apiService.uploadImageFile1(
                                UrlGenerator.getRetrofitRequestUrlForPost(24),
                                RetrofitConnect.getInstance().Map,
                                RetrofitConnect.getInstance().body1
                            )
                        RetrofitConnect.getInstance().AddToEnqueue(
                            call_uploadmultiImageFile,
                            thread.retrofitListener,
                            24
                        )
                    } catch (e: Exception) {
                        // A failure while scaling or building the request is logged and the
                        // progress dialog is cancelled, since the request may never have been
                        // enqueued.
                        ExceptionTrack.getInstance().TrackLog(e)
                        CommonUtilities.getInstance().cancelProgressDialog(thread)
                    }
                }
            }

            1 -> {
                val task = target as FirebaseMessaging
                val context = task.c
                y_2.a(context)
                val messageDeliveryMetricsExtensionStore =
                    task.d
                val useProxyRetentionEnabled =
                    task.f()
                // The stored value is compared only on API 29 and later; older releases go
                // straight to the final task.f() check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val manifestMetadata = a0_2.a(context)
                    val settingsMetaDataStore = manifestMetadata
                    // Only update the proxy retention setting if it is unset or has changed.
                    if (!settingsMetaDataStore.contains("proxy_retention")
                        || settingsMetaDataStore.getBoolean("proxy_retention", false) != useProxyRetentionEnabled
                    ) {
                        val availableMessengerVersionMetaData =
                            messageDeliveryMetricsExtensionStore.c
                        // A request is sent only when this metadata's version code is at least
                        // 241100000; otherwise the task is already failed with
                        // SERVICE_NOT_AVAILABLE, so the listener is attached in both cases.
                        val cleanupDirectorySettingStore =
                            if (availableMessengerVersionMetaData.metadata.getVersionCode() >= 241100000) {
                                val app = Bundle()
                                app.putBoolean("proxy_retention", useProxyRetentionEnabled)
                                val messengerIpcClient =
                                    MessengerIpcClient.getInstance(availableMessengerVersionMetaData.context)
                                // nextId++ yields the current id and then increments it under the
                                // client's lock, so with nextId at 5 this request uses 5 and
                                // leaves 6.
                                val requestId = synchronized(messengerIpcClient) {
                                    messengerIpcClient.nextId++
                                }
                                messengerIpcClient.sendRequest(MessengerRequest(requestId, 4, app))
                            } else {
                                TaskFactory.failed(IOException("SERVICE_NOT_AVAILABLE"))
                            }
                        // The z_2 listener receives the context and the compared value.
                        cleanupDirectorySettingStore.addListener(
                            CallbackExecutor(),
                            z_2(context, useProxyRetentionEnabled)
                        )
                    }
                }
                // This runs on every API level and calls task.f() again instead of reusing the
                // earlier value.
                if (task.f()) {
                    task.e()
                }
            }

            2 -> {
                val activity = target as SplashScreenActivity
                // Only a zero-length token starts onboarding and finishes the splash; otherwise
                // this branch does nothing.
                if (AppState.accessToken.length == 0) {
                    activity.startActivity(Intent(activity, OnBoarding::class.java))
                    activity.finish()
                }
            }

            else -> (target as CarouselLayoutManager).d1()
        }
    }
}
