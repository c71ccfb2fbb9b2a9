package com.brirelor.wakiex.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Unsent message statistic.
 *
 * @param apiAction Name of the api call which failed.
 * @param count Amount of failed api call tries.
 */
data class UnsentMessageStat(
        @SerializedName("query_name")
        val apiAction: String,

        @SerializedName("failed_count")
        private var count: Int
)
