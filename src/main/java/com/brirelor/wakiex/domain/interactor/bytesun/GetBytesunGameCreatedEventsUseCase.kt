/*
 * Exposes the repository's stream of game-created events as a use case emitting BytesunGameData;
 * it keeps no state of its own, so it needs no init call before use.
 */
package com.brirelor.wakiex.domain.interactor.bytesun

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import rx.Observable

class GetBytesunGameCreatedEventsUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val bytesunGamesRepository: IBytesunGamesRepository
) : AsyncUseCase<BytesunGameData>(threadExecutor, postExecutionThread) {

    /**
     * Hands back the repository observable as is, with no filtering or mapping.
     */
    override fun createUseCaseObservable(): Observable<BytesunGameData> {
        return bytesunGamesRepository.getBytesunGameCreatedEvents()
    }
}
