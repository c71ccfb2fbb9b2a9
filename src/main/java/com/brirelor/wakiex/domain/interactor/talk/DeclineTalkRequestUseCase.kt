/*
 * Declines a talk request for a given giver, passing the topic and giver ids to the talk
 * repository and exposing a Void stream through AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class DeclineTalkRequestUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var topicId : String
    private lateinit var giverId : String

    /**
     * Both fields are lateinit, so this must run before createUseCaseObservable or reading them
     * throws.
     */
    fun init(topicId: String, giverId: String) {
        this.topicId = topicId
        this.giverId = giverId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.declineTalkRequest(topicId, giverId)
    }

}
