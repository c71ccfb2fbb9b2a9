/*
 * Loads the newbie onboarding data from the paid features repository. It takes no parameters and
 * keeps no state, so repeated runs issue the same repository call.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * The executors are not used in this class and go straight to AsyncUseCase.
 */
class GetNewbieOnboardingDataUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<NewbieOnboardingData>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<NewbieOnboardingData> {
        // The result is returned unchanged.
        return paidFeaturesRepository.getNewbieOnboardingData()
    }

}
