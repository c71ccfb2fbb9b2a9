/*
 * Sends a complaint about one message in a club chat: init records the club and message ids, and
 * createUseCaseObservable passes them to IClubChatRepository.complaintToClubChatMessage.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class ComplaintToClubChatMessageUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var clubId: String
    private lateinit var messageId: String

    fun init(clubId: String, messageId: String) {
        this.clubId = clubId
        this.messageId = messageId
    }

    /**
     * With Void as the item type, any emitted item can only be null, so callers learn the outcome
     * from completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return clubChatRepository.complaintToClubChatMessage(clubId, messageId)
    }
}
