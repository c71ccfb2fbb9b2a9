/*
 * Gson-mapped, parcelable visitor summary: totalCount reads "total" or "visitors_count", newCount
 * reads "counter" or "visitors_new_count", plus avatar strings.
 */
package com.brirelor.wakiex.domain.model.visitors

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitorsInfo(@SerializedName(value = "total", alternate = ["visitors_count"]) val totalCount: Int,
                        @SerializedName(value = "counter", alternate = ["visitors_new_count"]) val newCount: Int,
                        val avatars: List<String>) : Parcelable
