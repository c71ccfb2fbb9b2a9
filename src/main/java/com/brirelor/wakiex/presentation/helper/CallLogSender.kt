/*
 * Sends call log entries through a single shared use case. Entries that fail with a
 * "network_error" API error are either resent at once while the socket is up, or queued until
 * onSocketConnected. That method flushes the queue in insertion order. Any other error drops the
 * entry.
 */
package com.brirelor.wakiex.presentation.helper

import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.logs.LogContentType
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy

class CallLogSender(private val sendLogUseCase: SendLogUseCase) {

    private class CallLog constructor(
        val category: LogCategory,
        val message: String,
        val contentType: LogContentType?,
        val contentId: String?,
    )

    private val callLogStorage = ArrayList<CallLog>()
    private var isSocketConnected = false

    fun sendNewLog(category: LogCategory, message: String, contentType: LogContentType?, contentId: String?) {
        val callLog = CallLog(
            category = category,
            message = message,
            contentType = contentType,
            contentId = contentId,
        )
        // Each new entry is sent at once, whatever the socket state. Only failures are queued.
        sendLog(callLog)
    }

    fun onSocketConnected() {
        isSocketConnected = true
        callLogStorage.forEach { callLog -> sendLog(callLog) }
        // Entries queued again during the flush are added while the list is being iterated. Other
        // entries are only cleared after every send has started.
        callLogStorage.clear()
    }

    fun onSocketDisconnected() {
        isSocketConnected = false
    }

    private fun sendLog(callLog: CallLog) {
        // init overwrites the shared use case's parameters, so each init must come right before
        // its own execute.
        sendLogUseCase.init(
            category = callLog.category,
            message = callLog.message,
            contentType = callLog.contentType,
            contentId = callLog.contentId,
        )
        sendLogUseCase.executeBy(
            onNext = {},
            onError = { error ->
                val errorType = (error as? ApiErrorException)?.apiError?.error

                if (errorType == "network_error") {
                    // A network error while connected triggers an immediate resend of the same
                    // entry, with no delay or retry limit.
                    if (isSocketConnected) {
                        sendLog(callLog)
                    } else {
                        callLogStorage.add(callLog)
                    }
                }
            },
            withProgress = false,
        )
    }
}
