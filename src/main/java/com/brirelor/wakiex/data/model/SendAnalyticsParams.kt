/*
 * Holds an analytics category, event, optional value and optional attribute list. The secondary
 * constructor builds that list from a map.
 */
package com.brirelor.wakiex.data.model

class SendAnalyticsParams(
        private val category: String,
        private val event: String,
        private val value: String?,
        private val attributes: List<AnalyticsAttribute>?
) {

    /**
     * Each map entry becomes one AnalyticsAttribute in iteration order, for example mapOf("a" to
     * 1) gives [AnalyticsAttribute("a", 1)]. A null map gives a null list and an empty map gives
     * an empty list.
     */
    constructor(category: String, event: String, value: String?, attributes: Map<String, Any?>?): this(
            category = category,
            event = event,
            value = value,
            attributes = attributes?.map { entry -> AnalyticsAttribute(entry.key, entry.value) }
    )

}
