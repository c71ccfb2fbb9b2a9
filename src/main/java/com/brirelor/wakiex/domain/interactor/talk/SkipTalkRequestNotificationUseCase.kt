/*
 * Wraps the repository call that skips a talk request notification in an asynchronous use case run
 * with the supplied executor and post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class SkipTalkRequestNotificationUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Set only by init; reading it in createUseCaseObservable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestId: String

    fun init(requestId: String) {
        this.requestId = requestId
    }

    override fun createUseCaseObservable(): Observable<Void> = talkRepository.skipTalkRequestNotification(requestId)

}
