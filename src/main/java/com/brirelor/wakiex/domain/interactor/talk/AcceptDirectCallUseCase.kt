/*
 * Asks the talk repository to accept a direct call from one user and exposes the resulting
 * StartTalkResponse stream through the AsyncUseCase base, which receives the thread executor and
 * post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class AcceptDirectCallUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<StartTalkResponse>(threadExecutor, postExecutionThread) {

    /**
     * Reading this lateinit field before init runs throws, so init must be called first.
     */
    private lateinit var userId: String

    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<StartTalkResponse> {
        return talkRepository.acceptDirectCall(userId)
    }

}
