/*
 * Single-method callback that receives an optional Intent through onComplete.
 */
package com.brinora.utils

import android.content.Intent

interface OnPhotoUploadedListener {
    fun onComplete(data: Intent?)
}
