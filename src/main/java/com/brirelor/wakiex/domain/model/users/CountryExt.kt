/*
 * Country title, code and flag; the Parcelize plugin generates its parcel code.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CountryExt(
        val title: String,
        @SerializedName("a2")
        val code: String,
        val flag: String
) : Parcelable
