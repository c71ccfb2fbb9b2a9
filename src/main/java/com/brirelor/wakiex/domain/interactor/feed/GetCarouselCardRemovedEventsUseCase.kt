/*
 * Wraps the repository's CarouselCardRemovedEvent stream in an AsyncUseCase built with the given
 * thread executor and post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CarouselCardRemovedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetCarouselCardRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<CarouselCardRemovedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Holds no parameters, so the use case can run without setup; the repository Observable passes
     * through unchanged.
     */
    override fun createUseCaseObservable(): Observable<CarouselCardRemovedEvent> =
            feedRepository.getCarouselCardRemovedEvents()
}
