/*
 * Passes on the repository's ClubChatMessageNeedModReaction creation events. It stores nothing and
 * has no init, so only the constructor arguments are needed before createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class GetClubChatMessageNeedModReactionCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<ClubChatMessageNeedModReaction>(threadExecutor, postExecutionThread) {

    /**
     * Delegates directly, and no club id is passed, so any narrowing to a club is left to
     * IClubChatRepository.
     */
    override fun createUseCaseObservable(): Observable<ClubChatMessageNeedModReaction> {
        return clubChatRepository.getClubChatMessageNeedModReactionCreatedEvents()
    }
}
