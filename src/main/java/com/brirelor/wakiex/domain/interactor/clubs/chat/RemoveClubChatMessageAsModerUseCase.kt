/*
 * Asks the repository to remove a club chat message through its moderator call, keyed by both the
 * club id and the message id. Callers must call init before the observable is built, otherwise
 * reading either lateinit field throws.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class RemoveClubChatMessageAsModerUseCase(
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
     * Void can carry no value, so callers learn the outcome only from completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return clubChatRepository.removeClubChatMessageAsModer(clubId, messageId)
    }

}
