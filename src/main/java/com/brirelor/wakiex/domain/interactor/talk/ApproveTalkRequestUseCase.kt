/*
 * Approves a talk request for a given giver by passing both ids to the talk repository and
 * returning its StartTalkResponse stream through the AsyncUseCase base.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class ApproveTalkRequestUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<StartTalkResponse>(threadExecutor, postExecutionThread) {

    private lateinit var id : String
    private lateinit var giverId : String

    /**
     * Must run before createUseCaseObservable, since both lateinit fields are read there; calling
     * it again replaces both ids for the next observable.
     */
    fun init(id: String, giverId: String) {
        this.id = id
        this.giverId = giverId
    }

    override fun createUseCaseObservable(): Observable<StartTalkResponse> {
        return talkRepository.approveTalkRequest(id, giverId)
    }

}
