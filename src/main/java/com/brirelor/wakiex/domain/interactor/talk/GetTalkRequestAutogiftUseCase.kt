/*
 * Retrieves the talk request autogift as a Gift from the talk repository and exposes it through
 * AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetTalkRequestAutogiftUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<Gift>(threadExecutor, postExecutionThread) {

    /**
     * No parameters are involved, so this can be called without any prior setup, and it returns
     * the repository observable as is.
     */
    override fun createUseCaseObservable(): Observable<Gift> {
        return talkRepository.getTalkRequestAutogift()
    }

}
