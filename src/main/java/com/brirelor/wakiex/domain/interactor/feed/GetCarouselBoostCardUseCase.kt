/*
 * Fetches the carousel boost card from the feed repository as a Card whose content is
 * CarouselBoostContent, wrapped in an AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetCarouselBoostCardUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
): AsyncUseCase<Card<CarouselBoostContent>>(threadExecutor, postExecutionThread) {

    /**
     * Takes no arguments, so no init call is needed; the repository's Observable is handed back
     * directly.
     */
    override fun createUseCaseObservable(): Observable<Card<CarouselBoostContent>> =
            feedRepository.getCarouselBoostCard()

}
