/*
 * Sends a user's answer to a system question as one SYSTEM_QUESTION_SET_ANSWER request through the
 * WebSocket handler, pairing the question id with its value.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.SystemQuestionAnswerParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import rx.Observable

class SystemQuestionDataStore(
        private val wsMessageHandler: WsMessageHandler

) : ISystemQuestionDataStore {

    override fun sendAnswer(systemQuestionId: String, value: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SYSTEM_QUESTION_SET_ANSWER,
                SystemQuestionAnswerParams(systemQuestionId, value))
    }

}
