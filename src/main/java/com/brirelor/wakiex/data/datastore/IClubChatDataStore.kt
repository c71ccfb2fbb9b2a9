/*
 * Describes club chat access over RxJava 1. It has typed streams for new, updated and removed
 * messages and for messages awaiting a moderator reaction. It also has a paged message read,
 * sending, removal, complaints and marking a chat read. Message reads page with nullable before
 * and after ids plus a limit and a Direction.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.event.IdEvent
import rx.Observable

interface IClubChatDataStore {

    fun getClubChatCounterUpdatedEvents(): Observable<ClubTabCounter>

    fun getClubChatMessageCreatedEvents(): Observable<ClubChatMessage>

    fun getClubChatMessageUpdatedEvents(): Observable<ClubChatMessage>

    fun getClubChatMessageRemovedEvents(): Observable<String>

    fun gettClubChatMessageNeedModReactionCreatedEvents(): Observable<ClubChatMessageNeedModReaction>

    fun gettClubChatMessageNeedModReactionRemovedEvents(): Observable<IdEvent>

    fun getClubChatMessageNeedModReactionList(
            chatId: String
    ): Observable<List<ClubChatMessageNeedModReaction>>

    fun geChatClubMessages(
            chatId: String,
            before: String?,
            after: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<ClubChatMessage>>

    /**
     * The text is required here, while photoUrl is optional; the call emits a ClubChatMessage.
     */
    fun sendClubChatMessage(
            chatId: String,
            text: String,
            photoUrl: String?
    ): Observable<ClubChatMessage>

    /**
     * preventRecreation is passed along with the removal; the Void result signals only completion
     * or error.
     */
    fun removeClubChatMessage(
            chatId: String,
            messageId: String,
            preventRecreation: Boolean
    ): Observable<Void>

    fun complaintToClubChatMessage(chatId: String, messageId: String): Observable<Void>

    fun uncomplaintToClubChatMessage(chatId: String, messageId: String): Observable<Void>

    fun markClubChatAsRead(chatId: String): Observable<Void>
}
