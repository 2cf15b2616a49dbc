package com.brinora.utils

import kotlin.text.m_2

enum class UploadType(val uploadUrl: String) {
    ADD_PHOTO("/api/addphoto.php"),
    ADD_TRUST_IMAGE("/api/addtrustbadge.php");

    companion object {
        fun fromUrl(url: String): UploadType? {
            // Matching is case-sensitive; an unknown url yields null.
            return entries.find { m_2.j(url, it.uploadUrl, false) }
        }
    }
}
