/*
 * Holds a search query that Gson writes under the JSON key input.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class SearchQueryParams(
        @SerializedName("input")
        private val query: String
)
