/*
 * Builds the repository request for talk requests, optionally filtered by a topic id. The id is
 * stored through init and read when the observable is created, so init must be called before that
 * point for the filter to apply.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

/**
 * Retrieve list of available talk requests.
 */
class GetTalkRequestsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<List<TalkRequest>>(threadExecutor, postExecutionThread) {

    /**
     * This stays null until init sets it, and a null id is forwarded to the repository as is.
     */
    private var topicId: String? = null

    fun init(topicId: String?) {
        this.topicId = topicId
    }

    /**
     * The value is read at call time, so calling init again and re-creating the observable gives a
     * request for the new topic.
     */
    override fun createUseCaseObservable(): Observable<List<TalkRequest>> {
        return talkRepository.getTalkRequestList(topicId)
    }

}
