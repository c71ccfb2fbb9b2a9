/*
 * Parcelable bundle of an item's id, title, description, message and URL for sharing.
 */
package com.brirelor.wakiex.domain.model.sharing

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareContent(
        val id: String,
        val title: String,
        val description: String,
        val shareMessage: String,
        val shareUrl: String
) : Parcelable
