/*
 * Fetches a page of an air's listeners as a List of UserAir from the air repository. init stores
 * the air id, an optional lastId cursor and a limit, and createUseCaseObservable forwards them in
 * that order.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirListenersUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<List<UserAir>>(threadExecutor, postExecutionThread) {

    private lateinit var airId: String
    /**
     * Null is allowed and is passed through unchanged; this class does not decide what a null
     * cursor means.
     */
    private var lastId: String? = null
    /**
     * This stays 0 until init runs. The value is not checked here, so a zero or negative limit
     * reaches the repository as given.
     */
    private var limit: Int = 0

    fun init(airId: String, lastId: String?, limit: Int) {
        this.airId = airId
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<UserAir>> {
        return airRepository.getAirListeners(airId, lastId, limit)
    }

}
