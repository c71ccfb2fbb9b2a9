/*
 * Fetches the speakers of one air as a list of UserAir. The air id is taken through init before
 * the repository is queried.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetAirSpeakersUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<List<UserAir>>(threadExecutor, postExecutionThread) {

    /**
     * Only init sets this, and reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var airId: String

    override fun createUseCaseObservable(): Observable<List<UserAir>> {
        return airRepository.getAirSpeakers(airId)
    }

    /**
     * Call this before the observable is built. A later call replaces the id, and the next build
     * uses the latest one.
     */
    fun init(
            airId: String
    ) {
        this.airId = airId
    }

}
