/*
 * Sets or clears the automatic gift for talk requests by forwarding an optional gift id to the
 * repository.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class SetTalkRequestAutogiftUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Starts as null, so if init is skipped the repository receives null.
     */
    private var giftId: String? = null

    fun init(giftId: String?) {
        this.giftId = giftId
    }

    /**
     * The current value is read at call time, so the latest call to init decides what is sent.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.setTalkRequestAutogift(giftId)
    }
}
