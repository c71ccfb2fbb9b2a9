/*
 * Supplies the gift list for a talk request by forwarding one call with no arguments to the paid
 * features repository. The class holds no state of its own, so every observable it creates comes
 * from the same call.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения списка подарков для запроса на звонок
 */
class GetGiftListForTalkRequestUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<List<Gift>>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<List<Gift>> {
        // No transformation or scheduling is applied here; the executors only go to AsyncUseCase.
        return paidFeaturesRepository.getGiftListForTalkRequest()
    }

}
