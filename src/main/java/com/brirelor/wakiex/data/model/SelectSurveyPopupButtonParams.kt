/*
 * Holds a message id and a button id that Gson writes as option_id.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class SelectSurveyPopupButtonParams(
    private val messageId: String,
    @SerializedName("option_id")
    private val buttonId: String
)
