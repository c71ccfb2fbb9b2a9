/*
 * Gson body for a popup choice; the button id is sent as option_id.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class SelectMiniGamePopupButtonParams(
        private val messageId: String,
        @SerializedName("option_id")
        private val buttonId: String
)
