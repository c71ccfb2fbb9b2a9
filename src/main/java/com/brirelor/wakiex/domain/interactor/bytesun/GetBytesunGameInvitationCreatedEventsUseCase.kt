/*
 * Exposes the repository's stream of invitation-created events as a use case emitting
 * BytesunGameInvitation; with no fields to set, it can be used without any init call.
 */
package com.brirelor.wakiex.domain.interactor.bytesun

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import rx.Observable

class GetBytesunGameInvitationCreatedEventsUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val bytesunGamesRepository: IBytesunGamesRepository
) : AsyncUseCase<BytesunGameInvitation>(threadExecutor, postExecutionThread) {

    /**
     * Passes the repository observable through untouched, adding no filtering or mapping.
     */
    override fun createUseCaseObservable(): Observable<BytesunGameInvitation> {
        return bytesunGamesRepository.getBytesunGameInvitationCreatedEvents()
    }
}
