/*
 * Data class wrapping an avatar string, so equality compares that string.
 */
package com.brirelor.wakiex.data.model

data class UploadAvatarResponse(
        private val avatar: String
)
