/*
 * Call statistics request parameters; each CallStatData is sent as an int list.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.talk.CallStatData

/**
 * Serialized as parameters of a request.
 */
internal class CallStatParams(
        private val userId: String,
        private val talkId: String?,
        private val clubId: String?,
        private val voipToken: String,
        private val interval: Int,
        stats: List<CallStatData>
) {
    /**
     * The plain stats constructor parameter is not stored, so only this mapped list is serialized.
     */
    private val stats = stats.map { it.toIntList() }
}
