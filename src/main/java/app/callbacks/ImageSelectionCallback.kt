/*
 * One class serves three callback roles, and each method casts the same target to a different
 * type: picker results, closing a DeveloperMenuActivity, and a FirebaseMessaging success step. An
 * instance works only for the role matching its target.
 */
package app.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.tasks.SuccessListener
import com.amplifyframework.devmenu.DeveloperMenu
import com.amplifyframework.devmenu.DeveloperMenuActivity
import com.brinora.data.model.CustomGallery
import com.brinora.view.managephoto.ChooseProfilePictureNew
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.m0_2

class ImageSelectionCallback(private val target: Any) : ActivityResultCallback<List<Uri>>,
    DeveloperMenu.HideAction, SuccessListener<Any?> {

    /**
     * Each Uri becomes a selected CustomGallery holding the Uri string, so three Uris give
     * setSelectedImages(3) and a list of three. After that, submit is clicked. An empty result
     * means the picker was cancelled, and the activity finishes.
     */
    override fun onActivityResult(uris: List<Uri>) {
        val activity = target as ChooseProfilePictureNew
        // Handle the returned Uri
        if (uris.isNotEmpty()) {
            // Extract images
            val galleryImagesList = uris.fold(ArrayList<CustomGallery>()) { i, uri ->
                val customGallery = CustomGallery()
                customGallery.isSeleted = true
                customGallery.sdcardPath = uri.toString()
                i.add(customGallery)
                i
            }
            activity.setSelectedImages(galleryImagesList.size)
            if (activity.mProgressDialog.isShowing) {
                activity.mProgressDialog.dismiss()
            }
            activity.mGalleryAdapter(galleryImagesList)
            activity.submitView?.performClick()
        } else {
            // User canceled the photo picker
            if (activity.mProgressDialog.isShowing) {
                activity.mProgressDialog.dismiss()
            }
            activity.finish()
        }
    }

    override fun hideDeveloperMenu() {
        (target as DeveloperMenuActivity).finish()
    }

    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val topicsStore = result as m0_2
        // topicsStore.f(0L) runs only when both checks pass and g, read under the store's lock, is
        // false.
        if (messaging.f.a() && topicsStore.h.a() != null) {
            val syncScheduled = synchronized(topicsStore) { topicsStore.g }
            if (!syncScheduled) {
                topicsStore.f(0L)
                return
            }
        }
    }
}
