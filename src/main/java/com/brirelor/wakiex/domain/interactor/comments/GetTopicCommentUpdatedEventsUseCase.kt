/*
 * Relays the repository's comment-update stream as raw Gson JsonObject values, leaving any parsing
 * into model types to the subscriber. No input or init is needed.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<JsonObject> {
        return topicCommentRepository.getTopicCommentUpdatedEvents()
    }
}
