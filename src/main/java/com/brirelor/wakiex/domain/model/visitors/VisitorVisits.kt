/*
 * Parcelable pair of a visit count and optional display text.
 */
package com.brirelor.wakiex.domain.model.visitors

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitorVisits(
        val count: Int,
        val text: String?
) : Parcelable
