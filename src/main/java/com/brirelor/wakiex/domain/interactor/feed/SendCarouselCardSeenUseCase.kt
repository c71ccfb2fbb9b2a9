/*
 * Reports to the feed repository that a carousel card was seen, forwarding the content type and
 * id, a queue size and a previous flag exactly as init stored them; the observable emits no value.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class SendCarouselCardSeenUseCase(threadExecutor: ThreadExecutor,
                                  postExecutionThread: PostExecutionThread,
                                  private val feedRepository: IFeedRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var contentType: FeedContentType
    private lateinit var contentId: String
    /**
     * queueSize and isPrevious default to 0 and false, but contentType and contentId are lateinit,
     * so building before init fails on the first lateinit read instead of sending those defaults.
     */
    private var queueSize: Int = 0
    private var isPrevious: Boolean = false

    fun init(contentType: FeedContentType, contentId: String, queueSize: Int, isPrevious: Boolean) {
        this.contentType = contentType
        this.contentId = contentId
        this.queueSize = queueSize
        this.isPrevious = isPrevious
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return feedRepository.sendCarouselCardSeen(contentType, contentId, queueSize, isPrevious)
    }
}
