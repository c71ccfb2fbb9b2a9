/*
 * Wraps IClubChatRepository.getClubChatMessageCreatedEvents so callers get created-message events
 * as ClubChatMessage items. No parameters are stored, so no init step has to precede
 * createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class GetClubChatMessageCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<ClubChatMessage>(threadExecutor, postExecutionThread) {

    /**
     * Each call asks the repository again; whether repeated calls share one source depends on the
     * repository.
     */
    override fun createUseCaseObservable(): Observable<ClubChatMessage> {
        return clubChatRepository.getClubChatMessageCreatedEvents()
    }
}
