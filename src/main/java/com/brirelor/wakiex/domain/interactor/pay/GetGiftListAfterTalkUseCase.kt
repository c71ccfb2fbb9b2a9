/*
 * Supplies a list of gifts by passing one call with no arguments through to the paid features
 * repository's after-talk gift list. The thread executor and post-execution thread are only handed
 * to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения списка подарков после звонка
 */
class GetGiftListAfterTalkUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<List<Gift>>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<List<Gift>> {
        // The repository observable is returned as is, with no mapping, filtering or scheduling
        // added here.
        return paidFeaturesRepository.getGiftListAfterTalk()
    }

}
