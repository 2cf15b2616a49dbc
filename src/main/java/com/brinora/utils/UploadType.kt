package com.brinora.utils

enum class UploadType(val uploadUrl: String) {
    ADD_PHOTO("/api/addphoto.php"),
    ADD_TRUST_IMAGE("/api/addtrustbadge.php");

    companion object {
        fun fromUrl(url: String): UploadType? {
            // The url ends with the type's path; matching is case-sensitive; an unknown url yields null.
            return entries.find { url.endsWith(it.uploadUrl) }
        }
    }
}
