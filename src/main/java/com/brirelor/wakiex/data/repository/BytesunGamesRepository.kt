/*
 * Exposes Bytesun game operations to the domain layer by forwarding every call unchanged to the
 * injected IBytesunGamesDataStore and returning its Observable as is. The request methods (list,
 * invite, accept, decline, finish) and the three event streams (invitation created, game created,
 * game finished) share no state here, so call order and threading are left to the data store and
 * to subscribers.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IBytesunGamesDataStore
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import rx.Observable

class BytesunGamesRepository(
        private val bytesunGamesDataStore: IBytesunGamesDataStore
) : IBytesunGamesRepository {

    override fun getBytesunGameList(): Observable<List<BytesunGame>> {
        return bytesunGamesDataStore.getBytesunGameList()
    }

    /**
     * The count argument reaches the data store untouched, since this layer does no range check on
     * it.
     */
    override fun sendBytesunGameInvitation(userId: String, count: Int): Observable<String> {
        return bytesunGamesDataStore.sendBytesunGameInvitation(userId, count)
    }

    /**
     * Void results carry no useful payload, so callers react only to completion or error; accept,
     * decline and finish all follow this shape.
     */
    override fun acceptBytesunGameInvitation(gameId: String): Observable<Void> {
        return bytesunGamesDataStore.acceptBytesunGameInvitation(gameId)
    }

    override fun declineBytesunGameInvitation(gameId: String): Observable<Void> {
        return bytesunGamesDataStore.declineBytesunGameInvitation(gameId)
    }

    override fun finishBytesunGame(gameId: String): Observable<Void> {
        return bytesunGamesDataStore.finishBytesunGame(gameId)
    }

    override fun getBytesunGameInvitationCreatedEvents(): Observable<BytesunGameInvitation> {
        return bytesunGamesDataStore.getBytesunGameInvitationCreatedEvents()
    }

    override fun getBytesunGameCreatedEvents(): Observable<BytesunGameData> {
        return bytesunGamesDataStore.getBytesunGameCreatedEvents()
    }

    override fun getBytesunGameFinishedEvents(): Observable<String> {
        return bytesunGamesDataStore.getBytesunGameFinishedEvents()
    }

}
