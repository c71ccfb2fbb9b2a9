/*
 * Declares club chat: paging and sending messages, and marking them read. It covers removing
 * messages as an author or as a moderator, complaints and their withdrawal, and the list awaiting
 * moderator reaction. It also has streams for counters, message changes and changes to that list.
 * Unlike the direct chat contract, message updates here arrive as full ClubChatMessage objects
 * rather than JsonObject.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import rx.Observable

interface IClubChatRepository {

    /**
     * fromMessageId and toMessageId are nullable, so either end of the page can be left open, with
     * limit and Direction setting its size and direction.
     */
    fun geChatClubMessages(clubId: String, fromMessageId: String?, toMessageId: String?, limit: Int, direction: Direction): Observable<List<ClubChatMessage>>

    fun sendClubChatMessage(clubId: String, text: String, avchMessageId: String?): Observable<ClubChatMessage>

    fun markClubChatAsRead(clubId: String): Observable<Void>

    fun removeClubChatMessage(clubId: String, messageId: String): Observable<Void>

    fun removeClubChatMessageAsModer(clubId: String, messageId: String): Observable<Void>

    fun complaintToClubChatMessage(clubId: String, messageId: String): Observable<Void>

    fun uncomplaintToClubChatMessage(clubId: String, messageId: String): Observable<Void>

    fun getClubChatMessageNeedModReactionList(clubId: String): Observable<List<ClubChatMessageNeedModReaction>>


    fun getClubChatCounterUpdatedEvents(): Observable<ClubTabCounter>

    fun getClubChatMessageCreatedEvents(): Observable<ClubChatMessage>

    fun getClubChatMessageUpdatedEvents(): Observable<ClubChatMessage>

    fun getClubChatMessageNeedModReactionCreatedEvents(): Observable<ClubChatMessageNeedModReaction>

    fun getClubChatMessageNeedModReactionRemovedEvents(): Observable<String>

    fun getClubChatMessageRemovedEvents(): Observable<String>

}
