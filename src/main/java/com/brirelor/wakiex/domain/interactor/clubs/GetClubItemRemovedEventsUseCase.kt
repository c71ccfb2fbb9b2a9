/*
 * Passes on the repository's stream of String values from getClubItemRemovedEvents, with no
 * parameters and no state of its own.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubItemRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Has nothing to configure, so each invocation goes straight to the repository.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubItemRemovedEvents()

}
