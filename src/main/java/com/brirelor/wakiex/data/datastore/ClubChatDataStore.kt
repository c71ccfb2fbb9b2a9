/*
 * Wraps club chat operations over a websocket message handler, which is the only state the class
 * holds. Each request method packs its arguments into a params object and passes it to
 * executeRequest along with an ApiAction; the result type is fixed by the method's declared return
 * type. Each event method starts from the handler's shared eventUpdates stream. It keeps only the
 * items whose action matches, then casts their content to the expected model. There is no required
 * call order, and subscribers to different event methods read the same underlying stream.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.ClubChatMessageParams
import com.brirelor.wakiex.data.model.ClubIdParams
import com.brirelor.wakiex.data.model.GetMessagesParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.RemoveClubChatMessageParams
import com.brirelor.wakiex.data.model.SendClubChatMessageParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.event.IdEvent
import rx.Observable

class ClubChatDataStore(
        private val wsMessageHandler: WsMessageHandler
) : IClubChatDataStore {
    /**
     * Both paging bounds may be null. They go into GetMessagesParams unchanged, together with
     * count and direction; count is not range-checked here.
     */
    override fun geChatClubMessages(id: String, sinceId: String?, uptoId: String?, count: Int,
                         direction: Direction): Observable<List<ClubChatMessage>> {
        return wsMessageHandler.executeRequest(
                ApiAction.GET_CLUB_CHAT_MESSAGES,
                GetMessagesParams(id, sinceId, uptoId, count, direction))
    }

    /**
     * The Void type means callers use this Observable only for completion or error, not for any
     * value.
     */
    override fun markClubChatAsRead(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.MARK_CLUB_CHAT_AS_READ,
                IdParams(id))
    }

    /**
     * clientId is nullable and is forwarded as given, so a send with no client id still builds
     * valid params.
     */
    override fun sendClubChatMessage(id: String, text: String, clientId: String?): Observable<ClubChatMessage> {
        val params = SendClubChatMessageParams(id, text, clientId)
        return wsMessageHandler.executeRequest(ApiAction.SEND_CLUB_CHAT_MESSAGE, params)
    }

    /**
     * needMatchMessage is passed through with the ids and is not interpreted here.
     */
    override fun removeClubChatMessage(clubId: String, messageId: String, needMatchMessage: Boolean): Observable<Void> {
        val params = RemoveClubChatMessageParams(clubId, messageId, needMatchMessage)
        return wsMessageHandler.executeRequest(ApiAction.REMOVE_CLUB_CHAT_MESSAGE, params)
    }

    /**
     * Complaint and uncomplaint build identical ClubChatMessageParams and differ only in the
     * ApiAction sent.
     */
    override fun complaintToClubChatMessage(clubId: String, messageId: String): Observable<Void> {
        val params = ClubChatMessageParams(clubId, messageId)
        return wsMessageHandler.executeRequest(ApiAction.CLUB_CHAT_MESSAGE_COMPLAINT, params)
    }

    override fun uncomplaintToClubChatMessage(clubId: String, messageId: String): Observable<Void> {
        val params = ClubChatMessageParams(clubId, messageId)
        return wsMessageHandler.executeRequest(ApiAction.CLUB_CHAT_MESSAGE_UNCOMPLAINT, params)
    }

    override fun getClubChatMessageNeedModReactionList(clubId: String): Observable<List<ClubChatMessageNeedModReaction>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_CLUB_CHAT_MESSAGE_NEED_REACTION_LIST,
            ClubIdParams(clubId)
        )
    }

    /**
     * If an event with this action carried content of another type, the cast inside map would
     * throw, and RxJava would end the subscriber's stream with that error.
     */
    override fun getClubChatCounterUpdatedEvents(): Observable<ClubTabCounter> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_CHAT_COUNTER_UPDATED }
            .map { it.content as ClubTabCounter }
    }

    override fun getClubChatMessageCreatedEvents(): Observable<ClubChatMessage> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CLUB_CHAT_MESSAGE_CREATED }
                .map { it.content as ClubChatMessage }
    }

    override fun getClubChatMessageUpdatedEvents(): Observable<ClubChatMessage> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CLUB_CHAT_MESSAGE_UPDATED }
                .map { it.content as ClubChatMessage }
    }

    /**
     * Unlike the other event methods, this one unwraps the IdParams content, so subscribers
     * receive only the removed message's id string.
     */
    override fun getClubChatMessageRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CLUB_CHAT_MESSAGE_REMOVED }
                .map { it.content as IdParams }
                .map { it.id }
    }

    override fun gettClubChatMessageNeedModReactionCreatedEvents(): Observable<ClubChatMessageNeedModReaction> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_CHAT_MESSAGE_NEED_REACTION_CREATED }
            .map { it.content as ClubChatMessageNeedModReaction }
    }

    /**
     * The IdEvent is emitted whole rather than reduced to its id, in contrast to the
     * message-removed stream.
     */
    override fun gettClubChatMessageNeedModReactionRemovedEvents(): Observable<IdEvent> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_CHAT_MESSAGE_NEED_REACTION_REMOVED }
            .map { it.content as IdEvent }
    }
}
