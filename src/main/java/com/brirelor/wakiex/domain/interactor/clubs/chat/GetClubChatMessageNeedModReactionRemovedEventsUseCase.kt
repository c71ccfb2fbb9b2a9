/*
 * Relays the repository's removal events for ClubChatMessageNeedModReaction entries as String
 * items. It has no init and no fields beyond the repository, so it can be used right after
 * construction.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class GetClubChatMessageNeedModReactionRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<String> {
        return clubChatRepository.getClubChatMessageNeedModReactionRemovedEvents()
    }
}
