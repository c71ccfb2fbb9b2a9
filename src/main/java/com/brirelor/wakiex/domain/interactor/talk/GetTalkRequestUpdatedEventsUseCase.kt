/*
 * Passes the repository's talk-request update events through as raw Gson JsonObject values. This
 * layer does no parsing into a model type, so subscribers must read the fields themselves.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetTalkRequestUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    /**
     * The JsonObject stream comes straight from the repository, and there is no parameter or init
     * call to make first.
     */
    override fun createUseCaseObservable(): Observable<JsonObject> {
        return talkRepository.getTalkRequestUpdatedEvents()
    }

}
