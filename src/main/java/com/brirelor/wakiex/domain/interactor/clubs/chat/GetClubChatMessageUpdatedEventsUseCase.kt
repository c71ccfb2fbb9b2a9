/*
 * Relays club chat message update events from IClubChatRepository as ClubChatMessage items, the
 * same item type the created-events use case emits. It keeps no parameters, so no init step is
 * required.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class GetClubChatMessageUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<ClubChatMessage>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<ClubChatMessage> {
        return clubChatRepository.getClubChatMessageUpdatedEvents()
    }
}
