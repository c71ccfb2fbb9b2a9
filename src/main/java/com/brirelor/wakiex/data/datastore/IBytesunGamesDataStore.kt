package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import rx.Observable

/**
 * The Observable<Void> calls carry no usable value, so callers should react to completion or
 * error rather than to emitted items.
 */
interface IBytesunGamesDataStore {

    fun getBytesunGameList(): Observable<List<BytesunGame>>

    fun sendBytesunGameInvitation(userId: String, gameType: Int): Observable<String>

    fun declineBytesunGameInvitation(invitationId: String): Observable<Void>

    fun acceptBytesunGameInvitation(invitationId: String): Observable<Void>

    fun finishBytesunGame(gameId: String): Observable<Void>

    fun getBytesunGameCreatedEvents(): Observable<BytesunGameData>

    fun getBytesunGameInvitationCreatedEvents(): Observable<BytesunGameInvitation>

    /**
     * Finished events carry only a String, while the created events carry full models.
     */
    fun getBytesunGameFinishedEvents(): Observable<String>
}
