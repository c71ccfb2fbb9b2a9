package com.brirelor.wakiex.domain.model

import unnamed.kq5

/**
 * Unsent message statistic.
 *
 * @param apiAction Name of the api call which failed.
 * @param count Amount of failed api call tries.
 */
data class UnsentMessageStat(
        @kq5("query_name")
        val apiAction: String,

        @kq5("failed_count")
        private var count: Int
)
