/*
 * Fetches the list of available gifts. The thread executor and post-execution thread go to
 * AsyncUseCase, and createUseCaseObservable returns the repository's gift-list observable
 * unchanged, with no init step needed first.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository

import rx.Observable

class GetGiftListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<List<Gift>>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<List<Gift>> {
        return paidFeaturesRepository.getGiftList()
    }

}
