/*
 * Product parsed from JSON: a product code, an item count and an optional badge, which is null
 * when absent.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

data class InappProduct(
        @SerializedName("product_code")
        val id: String,
        @SerializedName("count")
        val itemCount: Int,
        @SerializedName("custom_badge")
        val badge: ProductBadge?
)
