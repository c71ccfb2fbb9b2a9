/*
 * Club feed access through one WebSocket handler. The two request methods each send a single
 * action with a typed payload through executeRequest and return its result stream. The two event
 * methods tap the handler's shared eventUpdates stream, keep only one action and cast the message
 * content to the expected type.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.GetClubFeedParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.feed.Card
import rx.Observable

class ClubFeedDataStore(
        private val wsMessageHandler: WsMessageHandler
) : IClubFeedDataStore {

    override fun getClubFeed(id: String,
                             cursorTimestamp: String?,
                             limit: Int,
                             direction: Direction): Observable<List<Card<*>>> {
        // The cursor timestamp may be null; it travels unchanged in GetClubFeedParams together
        // with limit and direction.
        return wsMessageHandler.executeRequest(
                action = ApiAction.GET_CLUB_FEED,
                payload = GetClubFeedParams(id, cursorTimestamp, limit, direction)
        )
    }

    override fun markClubFeedAsRead(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.MARK_CLUB_FEED_AS_READ,
                payload = IdParams(id)
        )
    }

    override fun getClubFeedCounterUpdatedEvents(): Observable<ClubTabCounter> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CLUB_FEED_COUNTER_UPDATED }
                .map { it.content as ClubTabCounter }
    }

    override fun getClubFeedCardCreatedEvents(): Observable<Card<*>> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CLUB_FEED_CARD_CREATED }
                .map { it.content as Card<*> }
    }

}
