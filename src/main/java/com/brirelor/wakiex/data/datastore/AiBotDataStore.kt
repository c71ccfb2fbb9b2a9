/*
 * Sends AI bot requests over the socket through WsMessageHandler: each method pairs one ApiAction
 * with its params object and returns the handler's Observable of the typed reply.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.BotIdPaginationParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import com.brirelor.wakiex.domain.model.users.ExtendedUser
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

    override fun getAiBotList(botId: String?, lastId: String?, limit: Int, direction: Direction): Observable<List<ExtendedUser>> {
        // Unlike startAiTalk, this passes true as a third argument to executeRequest. A null botId
        // or lastId goes into the params as it is.
        return wsMessageHandler.executeRequest(ApiAction.GET_AI_BOT_LIST, BotIdPaginationParams(botId, lastId, limit, direction), true)
    }
}
