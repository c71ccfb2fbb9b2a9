/*
 * Asks the feed repository for the next carousel card once one is removed, passing the content
 * type, content id and removal reason that init stored; the Void type means the result carries no
 * value.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetNextCarouselCardUseCase(threadExecutor: ThreadExecutor,
                                 postExecutionThread: PostExecutionThread,
                                 private val feedRepository: IFeedRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * These lateinit fields have no default, so building the observable before init throws
     * UninitializedPropertyAccessException when contentType is read as the first argument.
     */
    private lateinit var contentType: FeedContentType
    private lateinit var contentId: String
    private lateinit var reason: CarouselCardRemovedReason

    fun init(contentType: FeedContentType, contentId: String, reason: CarouselCardRemovedReason) {
        this.contentType = contentType
        this.contentId = contentId
        this.reason = reason
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return feedRepository.getNextCarouselCard(contentType, contentId, reason)
    }
}
