/*
 * Requests the first page of an air's listeners and returns a Pair of two UserAir lists. Init
 * stores the air id, page limit and moderator flag that the repository call receives.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetFirstPageOfAirListenersUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Pair<List<UserAir>, List<UserAir>>>(threadExecutor, postExecutionThread) {

    private lateinit var airId: String

    /**
     * Stays 0 until init sets it.
     */
    private var limit: Int = 0

    private var isModer: Boolean = false

    override fun createUseCaseObservable(): Observable<Pair<List<UserAir>, List<UserAir>>> {
        // The airId argument is evaluated first, so without init this throws
        // UninitializedPropertyAccessException before limit or isModer are used.
        return airRepository.getFirstPageOfAirListeners(airId, limit, isModer)
    }

    fun init(airId: String, limit: Int, isModer: Boolean) {
        this.airId = airId
        this.limit = limit
        this.isModer = isModer
    }

}
