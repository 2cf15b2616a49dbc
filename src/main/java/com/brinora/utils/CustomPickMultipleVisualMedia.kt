/*
 * Multi-item picker contract whose item limit can change after it is built. Each launch builds the
 * superclass intent and then overwrites the max-items extra with the current maxItems, so a call
 * to updateMaxItems affects only later launches.
 */
package com.brinora.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia

class CustomPickMultipleVisualMedia(initialMaxItems: Int) : PickMultipleVisualMedia(initialMaxItems) {

    private var maxItems: Int = initialMaxItems

    fun updateMaxItems(newMaxItems: Int) {
        maxItems = newMaxItems
    }

    @SuppressLint("InlinedApi")
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = super.createIntent(context, input)
        intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems)
        return intent
    }
}
