/*
 * Confirms a giver call for one topic by forwarding its id to the talk repository, producing a
 * Void stream through AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class ConfirmGiverCallUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var topicId : String

    fun init(topicId: String) {
        this.topicId = topicId
    }

    /**
     * Reads topicId at call time, so a later init changes which topic the next observable targets.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.confirmGiverCall(topicId)
    }

}
