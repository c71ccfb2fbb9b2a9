/*
 * Gets the profile decor data from the paid features repository with a single call that takes no
 * arguments. The class holds no state.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.ProfileDecorData
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Both executors are handed to AsyncUseCase without being used here.
 */
class GetProfileDecorDataUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<ProfileDecorData>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<ProfileDecorData> {
        // The repository observable is returned exactly as received.
        return paidFeaturesRepository.getProfileDecorData()
    }

}
