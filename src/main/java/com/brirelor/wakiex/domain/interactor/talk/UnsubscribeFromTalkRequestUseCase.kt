/*
 * Unsubscribes from one talk request through the talk repository, as an asynchronous use case
 * whose observable is typed with TalkRequest like the subscribe use case.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class UnsubscribeFromTalkRequestUseCase constructor (
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<TalkRequest>(threadExecutor, postExecutionThread) {

    private lateinit var requestId: String

    /**
     * Stores the id used by the next observable; calling init again switches the targeted request.
     */
    fun init(requestId: String) {
        this.requestId = requestId
    }

    override fun createUseCaseObservable(): Observable<TalkRequest> = talkRepository.unsubscribeFromTalkRequest(requestId)

}
