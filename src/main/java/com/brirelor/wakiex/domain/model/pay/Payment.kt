/*
 * Pairs a product id with a purchase token, which Gson maps to the JSON key payment_data.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

data class Payment (

    val productId: String,

    @SerializedName("payment_data")
    val purchaseToken: String
)
