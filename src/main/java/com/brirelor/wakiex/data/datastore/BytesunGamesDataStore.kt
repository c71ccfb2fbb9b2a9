/*
 * Sends bytesun game requests over the shared WsMessageHandler and exposes its pushed game events.
 * Request methods wrap their arguments in a params object and return the handler's reply
 * Observable for the matching ApiAction. Event methods filter the handler's shared eventUpdates
 * stream by action and cast each event's content to the expected type.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.GameIdParams
import com.brirelor.wakiex.data.model.SendBytesunGameInviteParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import com.brirelor.wakiex.domain.model.bytesun.GameIdEvent
import rx.Observable

class BytesunGamesDataStore(
        private val wsMessageHandler: WsMessageHandler
) : IBytesunGamesDataStore {

    override fun getBytesunGameList(): Observable<List<BytesunGame>> {
        // Sends a bare Any() as params because this request carries no arguments. The reply type
        // comes from this method's return type.
        return wsMessageHandler.executeRequest(ApiAction.GET_BYTESUN_GAME_LIST, Any())
    }

    override fun sendBytesunGameInvitation(userId: String, startDelay: Int): Observable<String> {
        val params = SendBytesunGameInviteParams(userId, startDelay)
        // The reply is the game id itself (a string, as the response table reads it).
        return wsMessageHandler.executeRequest<SendBytesunGameInviteParams, String>(ApiAction.SEND_BYTESUN_GAME_INVITATION, params)
    }

    /**
     * With a Void reply, callers learn only whether the request completed or failed. The decline
     * and finish calls below work the same way.
     */
    override fun acceptBytesunGameInvitation(gameId: String): Observable<Void> {
        val params = GameIdParams(gameId)
        return wsMessageHandler.executeRequest(ApiAction.ACCEPT_BYTESUN_GAME_INVITATION, params)
    }

    override fun declineBytesunGameInvitation(gameId: String): Observable<Void> {
        val params = GameIdParams(gameId)
        return wsMessageHandler.executeRequest(ApiAction.DECLINE_BYTESUN_GAME_INVITATION, params)
    }

    override fun finishBytesunGame(gameId: String): Observable<Void> {
        val params = GameIdParams(gameId)
        return wsMessageHandler.executeRequest(ApiAction.FINISH_BYTESUN_GAME, params)
    }

    override fun getBytesunGameInvitationCreatedEvents(): Observable<BytesunGameInvitation> {
        // Each call builds a new filtered view of the shared eventUpdates stream and drops events
        // with other actions. If this action's content has another type, the cast throws, and
        // RxJava's map sends that error to subscribers as onError.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.BYTESUN_GAME_INVITATION_CREATED }
                .map { it.content as BytesunGameInvitation }
    }

    override fun getBytesunGameCreatedEvents(): Observable<BytesunGameData> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.BYTESUN_GAME_CREATED }
                .map { it.content as BytesunGameData }
    }

    /**
     * Unwraps the GameIdEvent so subscribers receive only the finished game's id.
     */
    override fun getBytesunGameFinishedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.BYTESUN_GAME_FINISHED }
                .map { (it.content as GameIdEvent).gameId }
    }
}
