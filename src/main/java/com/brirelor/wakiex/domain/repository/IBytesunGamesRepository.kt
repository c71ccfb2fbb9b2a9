/*
 * Declares the invite, accept or decline, and finish flow for Bytesun games, with streams for new
 * invitations, created games and finished games.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import rx.Observable

interface IBytesunGamesRepository {
    fun getBytesunGameList(): Observable<List<BytesunGame>>
    /**
     * Takes an Int gameId and emits a String, while accept, decline and finish take a String
     * gameId.
     */
    fun sendBytesunGameInvitation(userId: String, gameId: Int): Observable<String>
    fun acceptBytesunGameInvitation(gameId: String): Observable<Void>
    fun declineBytesunGameInvitation(gameId: String): Observable<Void>
    fun finishBytesunGame(gameId: String): Observable<Void>

    fun getBytesunGameInvitationCreatedEvents(): Observable<BytesunGameInvitation>
    fun getBytesunGameCreatedEvents(): Observable<BytesunGameData>
    fun getBytesunGameFinishedEvents(): Observable<String>
}
