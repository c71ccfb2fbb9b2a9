/*
 * Starts the feed at a chosen speed through the feed repository, as an AsyncUseCase typed Void.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.FeedSpeed
import com.brirelor.wakiex.domain.repository.IFeedRepository

import rx.Observable

class StartFeedUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val feedRepository: IFeedRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Must be set by init before createUseCaseObservable runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var speed: FeedSpeed

    fun init(speed: FeedSpeed) {
        this.speed = speed
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return feedRepository.startFeed(speed)
    }
}
