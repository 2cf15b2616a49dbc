/*
 * Registers, when invoked, a multi-item media picker on ChooseProfilePictureNew whose results go
 * to ImageSelectionCallback.
 */
package app.callbacks

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.brinora.view.managephoto.ChooseProfilePictureNew
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/** Registers the multiple-media picker for [ChooseProfilePictureNew], limited to [maxItems] entries. */
class ImagePickerLauncher(
    val activity: ChooseProfilePictureNew,
    val maxItems: Ref.IntRef
) : Function0<ActivityResultLauncher<PickVisualMediaRequest>> {
    /**
     * maxItems.element is read once here, so later changes to the IntRef do not affect this
     * launcher.
     */
    override fun invoke(): ActivityResultLauncher<PickVisualMediaRequest> {
        return activity.registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(maxItems.element),
            ImageSelectionCallback(activity)
        )
    }
}
