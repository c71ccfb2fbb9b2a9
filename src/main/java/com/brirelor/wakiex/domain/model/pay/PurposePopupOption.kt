/*
 * Pairs an option id with its title, using the JSON keys option and text, and is Parcelable
 * through Parcelize so it can be passed in a Bundle.
 */
package com.brirelor.wakiex.domain.model.pay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PurposePopupOption (

    @SerializedName("option")
    val id: String,

    @SerializedName("text")
    val title: String

) : Parcelable
