/*
 * Sends per-call statistics batches through a single shared use case. Its retry rules mirror the
 * log sender: a "network_error" API failure is resent at once if the socket is connected, or held
 * in a queue otherwise. onSocketConnected sends every held batch in order and then empties the
 * queue. Failures of any other kind are discarded.
 */
package com.brirelor.wakiex.presentation.helper

import com.brirelor.wakiex.domain.interactor.talk.SendCallStatisticsUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy

class CallStatsSender(private val sendCallStatisticsUseCase: SendCallStatisticsUseCase) {

    private class CallStatSet constructor(
        val userId: String,
        val talkId: String,
        val voipToken: String,
        val interval: Int,
        val stats: List<CallStatData>,
    )

    private val callLogStorage = ArrayList<CallStatSet>()
    private var isSocketConnected = false

    fun sendNewStats(userId: String, talkId: String, voipToken: String, interval: Int, stats: List<CallStatData>) {
        val statSet = CallStatSet(
            userId = userId,
            talkId = talkId,
            voipToken = voipToken,
            interval = interval,
            stats = stats,
        )
        // A batch is sent at once even when the socket is known to be down. Only the failure path
        // looks at the socket state.
        sendStatSet(statSet)
    }

    fun onSocketConnected() {
        isSocketConnected = true
        // Every held batch is resent before the list is cleared, so batches that fail during this
        // flush depend on the flag just set to true.
        callLogStorage.forEach { callLog -> sendStatSet(callLog) }
        callLogStorage.clear()
    }

    fun onSocketDisconnected() {
        isSocketConnected = false
    }

    private fun sendStatSet(statSet: CallStatSet) {
        // The use case instance is shared, so these parameters replace any set by an earlier send.
        // init must directly precede executeBy.
        sendCallStatisticsUseCase.init(
                userId = statSet.userId,
                talkId = statSet.talkId,
                voipToken = statSet.voipToken,
                interval = statSet.interval,
                stats = statSet.stats
        )
        sendCallStatisticsUseCase.executeBy(
            onNext = {},
            onError = { error ->
                val errorType = (error as? ApiErrorException)?.apiError?.error

                if (errorType == "network_error") {
                    // Without the socket, the batch waits in the queue. While connected, it is
                    // resent with no limit on attempts.
                    if (isSocketConnected) {
                        sendStatSet(statSet)
                    } else {
                        callLogStorage.add(statSet)
                    }
                }
            },
            withProgress = false,
        )
    }
}
