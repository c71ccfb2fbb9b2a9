/*
 * Starts a talk for a topic id through the talk repository, as an asynchronous use case whose
 * observable yields a StartTalkResponse.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class StartTalkByTopicUseCase constructor (
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<StartTalkResponse>(threadExecutor, postExecutionThread) {

    private lateinit var topicId: String

    fun init(topicId: String) {
        this.topicId = topicId
    }

    /**
     * The repository is called with whatever topicId the last init stored; without init this
     * throws UninitializedPropertyAccessException.
     */
    override fun createUseCaseObservable(): Observable<StartTalkResponse> = talkRepository.startTalkByTopic(topicId)

}
