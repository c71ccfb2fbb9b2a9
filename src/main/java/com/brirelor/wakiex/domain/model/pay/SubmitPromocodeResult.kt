/*
 * Holds a promo code reply's heading and text, under the JSON keys header and text, plus a success
 * flag.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

data class SubmitPromocodeResult (

    @SerializedName("header")
    val title: String,

    @SerializedName("text")
    val message: String,

    val isSuccessful: Boolean
)
