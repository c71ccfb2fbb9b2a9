package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import rx.Observable

class AiBotDataStore(
        private val wsMessageHandler: WsMessageHandler
) : IAiBotDataStore {

    /**
     * The bot is a user, so the request carries its user id.
     */
    override fun startAiTalk(botId: String): Observable<StartAiTalkResponse> {
        return wsMessageHandler.executeRequest(ApiAction.START_AI_TALK, UserIdParams(botId))
    }
}
