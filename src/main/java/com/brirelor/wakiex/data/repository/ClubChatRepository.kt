/*
 * Bridges the club chat domain contract to IClubChatDataStore, passing paged message loading, read
 * marking, sending, removal, complaints, the moderation queue and the event streams straight
 * through. Only two spots add logic. The two removal methods share one data store call that is
 * told apart by a flag, and the mod-reaction removed stream is narrowed to bare ids.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IClubChatDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class ClubChatRepository(
        private val clubChatDataStore: IClubChatDataStore
) : IClubChatRepository {

    /**
     * beforeId, afterId, limit and direction are handed over unchanged; when both ids are null,
     * the data store decides which slice comes back.
     */
    override fun geChatClubMessages(id: String, beforeId: String?, afterId: String?, limit: Int,
            direction: Direction): Observable<List<ClubChatMessage>> {
        return clubChatDataStore.geChatClubMessages(id, beforeId, afterId, limit, direction)
    }

    override fun markClubChatAsRead(id: String): Observable<Void> {
        return clubChatDataStore.markClubChatAsRead(id)
    }

    override fun sendClubChatMessage(id: String, text: String, replyId: String?): Observable<ClubChatMessage> {
        return clubChatDataStore.sendClubChatMessage(id, text, replyId)
    }

    /**
     * Passes false as the moderator flag, which makes this the ordinary, non-moderator removal
     * path.
     */
    override fun removeClubChatMessage(clubId: String, messageId: String): Observable<Void> {
        return clubChatDataStore.removeClubChatMessage(clubId, messageId, false)
    }

    /**
     * Uses the same data store call as removeClubChatMessage, but with the flag set to true;
     * nothing else differs between the two here.
     */
    override fun removeClubChatMessageAsModer(clubId: String, messageId: String): Observable<Void> {
        return clubChatDataStore.removeClubChatMessage(clubId, messageId, true)
    }

    override fun complaintToClubChatMessage(clubId: String, messageId: String): Observable<Void> {
        return clubChatDataStore.complaintToClubChatMessage(clubId, messageId)
    }

    override fun uncomplaintToClubChatMessage(clubId: String, messageId: String): Observable<Void> {
        return clubChatDataStore.uncomplaintToClubChatMessage(clubId, messageId)
    }

    override fun getClubChatMessageNeedModReactionList(clubId: String): Observable<List<ClubChatMessageNeedModReaction>> {
        return clubChatDataStore.getClubChatMessageNeedModReactionList(clubId)
    }

    override fun getClubChatCounterUpdatedEvents(): Observable<ClubTabCounter> {
        return clubChatDataStore.getClubChatCounterUpdatedEvents()
    }

    override fun getClubChatMessageCreatedEvents(): Observable<ClubChatMessage> {
        return clubChatDataStore.getClubChatMessageCreatedEvents()
    }

    override fun getClubChatMessageUpdatedEvents(): Observable<ClubChatMessage> {
        return clubChatDataStore.getClubChatMessageUpdatedEvents()
    }

    override fun getClubChatMessageRemovedEvents(): Observable<String> {
        return clubChatDataStore.getClubChatMessageRemovedEvents()
    }

    override fun getClubChatMessageNeedModReactionCreatedEvents(): Observable<ClubChatMessageNeedModReaction> {
        return clubChatDataStore.gettClubChatMessageNeedModReactionCreatedEvents()
    }

    /**
     * Unlike the created stream, which emits whole ClubChatMessageNeedModReaction objects, this
     * stream emits only the id of each removed entry, so subscribers must match it against items
     * they already hold.
     */
    override fun getClubChatMessageNeedModReactionRemovedEvents(): Observable<String> {
        return clubChatDataStore.gettClubChatMessageNeedModReactionRemovedEvents()
                .map { it.id }
    }

}
