/*
 * Holds a discount promo id, which Gson serializes under the discount_key name.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class SetDiscountStartTimeParams(
        @SerializedName("discount_key")
        private val discountPromoId: String
)
