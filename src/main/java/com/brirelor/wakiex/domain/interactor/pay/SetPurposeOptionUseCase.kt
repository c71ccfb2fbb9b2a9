/*
 * Forwards a chosen purpose option id to the paid-features repository and returns its
 * Observable<Void>, whose element type carries no data. init must store the id before
 * createUseCaseObservable runs, since the lateinit field cannot be read unset.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class SetPurposeOptionUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var purposeOptionId: String

    fun init(purposeOptionId: String) {
        this.purposeOptionId = purposeOptionId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return paidFeaturesRepository.setPurposeOption(purposeOptionId)
    }

}
