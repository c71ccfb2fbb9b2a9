/*
 * Provides the attachment repository's poll-update events as an AsyncUseCase. Each event arrives
 * as a raw Gson JsonObject, which the subscriber has to read.
 */
package com.brirelor.wakiex.domain.interactor.attachment

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAttachmentRepository

import rx.Observable

class GetPollUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val attachmentRepository: IAttachmentRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    /**
     * Takes no parameters and needs no init; the repository's stream is returned as it is.
     */
    override fun createUseCaseObservable(): Observable<JsonObject> {
        return attachmentRepository.getPollUpdatedEvents()
    }

}
