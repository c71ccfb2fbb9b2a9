/*
 * Holds a purpose option id, which Gson writes under the purpose_option key.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class SetPurposeOptionParams(
    @SerializedName("purpose_option")
    private val purposeOptionId: String
)
