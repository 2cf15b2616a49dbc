/*
 * Single-method callback taking an Intent; uploadImage installs one that forwards it to a
 * listener.
 */
package com.brinora.utils

import android.content.Intent

interface IPhotoUpload {
    fun upload(data: Intent)
}
