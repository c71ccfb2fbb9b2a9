/*
 * Exposes the repository's game-finished event stream as a use case emitting String values; it
 * holds no parameters, so no init call is needed.
 */
package com.brirelor.wakiex.domain.interactor.bytesun

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import rx.Observable

class GetBytesunGameFinishedEventsUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val bytesunGamesRepository: IBytesunGamesRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository observable directly, without transforming its items.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return bytesunGamesRepository.getBytesunGameFinishedEvents()
    }
}
