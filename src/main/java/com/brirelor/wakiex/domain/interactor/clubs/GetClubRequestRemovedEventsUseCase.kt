/*
 * Passes on the repository's stream of String values from getClubRequestRemovedEvents, with no
 * parameters and no init step.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubRequestRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Delegates straight to the repository each time the base class asks for an observable.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubRequestRemovedEvents()

}
