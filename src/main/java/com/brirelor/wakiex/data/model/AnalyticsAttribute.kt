package com.brirelor.wakiex.data.model

/**
 * One key and value of an analytics event's attributes.
 */
class AnalyticsAttribute(
        private val key: String,
        private val value: Any?
)
