/*
 * Holds one id that Gson writes under the JSON key user_visitor_id.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class OpenVisitorParams(
        @SerializedName("user_visitor_id")
        private val id: String
)
