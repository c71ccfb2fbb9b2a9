/*
 * Starts a direct call with one user through the talk repository, as an asynchronous use case
 * whose observable yields a StartTalkResponse.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class StartDirectCallUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<StartTalkResponse>(threadExecutor, postExecutionThread) {

    private lateinit var userId: String

    /**
     * Must run before the observable is built, since userId is lateinit and reading it unset
     * throws; a later call replaces the id.
     */
    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<StartTalkResponse> = talkRepository.startDirectCall(userId)

}
