/*
 * Stops the feed through the feed repository as a parameterless AsyncUseCase typed Void;
 * createUseCaseObservable returns the repository observable unchanged.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IFeedRepository

import rx.Observable

class StopFeedUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val feedRepository: IFeedRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Void> {
        return feedRepository.stopFeed()
    }
}
