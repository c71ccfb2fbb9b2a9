/*
 * Exposes the club chat counter updates from IClubChatRepository as an Observable of
 * ClubTabCounter. It needs no init call and keeps no state, so one instance can build the
 * observable any number of times.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class GetClubChatCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<ClubTabCounter>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<ClubTabCounter> {
        return clubChatRepository.getClubChatCounterUpdatedEvents()
    }
}
