/*
 * Wraps the repository's stream of TalkRequestNotification items in an AsyncUseCase. The executors
 * go unchanged to the base constructor, and the repository is the only field kept.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetTalkRequestNotificationEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<TalkRequestNotification>(threadExecutor, postExecutionThread) {

    /**
     * Nothing has to be set before this call, so it can run right after construction and simply
     * passes the repository's observable through.
     */
    override fun createUseCaseObservable(): Observable<TalkRequestNotification> {
        return talkRepository.getTalkRequestNotificationEvents()
    }

}
