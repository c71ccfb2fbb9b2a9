/*
 * Asks the feed repository to choose a carousel boost topic. Callers store the item id, text and
 * carousel flag with init, and createUseCaseObservable passes those stored values on unchanged, so
 * each request uses whatever init last set.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.ChooseCarouselBoostTopicResult
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class ChooseCarouselBoostTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<ChooseCarouselBoostTopicResult>(threadExecutor, postExecutionThread) {

    private var itemId:String? = null
    private var text:String? = null
    private var isFromCarousel:Boolean = false

    /**
     * Call this before executing. Without it, both strings stay null and the flag stays false when
     * the repository is called.
     */
    fun init(itemId:String?, text:String?, isFromCarousel:Boolean) {
        this.itemId = itemId
        this.text = text
        this.isFromCarousel = isFromCarousel
    }

    override fun createUseCaseObservable(): Observable<ChooseCarouselBoostTopicResult> =
            feedRepository.chooseCarouselBoostTopic(itemId, text, isFromCarousel)
}
