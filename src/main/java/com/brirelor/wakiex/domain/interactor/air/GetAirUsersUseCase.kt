/*
 * Gets a list of UserAir for one air id, a cursor and a limit from the air repository, as an
 * observable. init stores these values in mutable fields and createUseCaseObservable reads them,
 * so init must run first on each instance.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetAirUsersUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<List<UserAir>>(threadExecutor, postExecutionThread) {

    /**
     * lateinit, so building the observable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var airId: String
    /**
     * A null lastId and a limit of 0 (the value before init) are handed to the repository
     * unchanged.
     */
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(airId: String, lastId: String?, limit: Int) {
        this.airId = airId
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<UserAir>> {
        return airRepository.getAirUsers(airId, lastId, limit)
    }
}
