/*
 * Gson maps product_code to id and gift_count to itemCount, while isDefault keeps its name.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

class BalanceInappProduct(
        @SerializedName("product_code") val id: String,
        @SerializedName("gift_count") val itemCount: Long,
        val isDefault: Boolean
)
