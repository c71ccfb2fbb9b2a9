/*
 * Report request parameters; Gson sends reasonId under the key reason_key.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

internal class ChatReportParams(
        private val id: String,
        @SerializedName("reason_key")
        private val reasonId: String
)
