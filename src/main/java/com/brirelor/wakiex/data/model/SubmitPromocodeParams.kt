/*
 * Holds a promo code, which Gson serializes under the voucher_code key.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class SubmitPromocodeParams(
        @SerializedName("voucher_code")
        private val promocode: String
)
