/*
 * Holds an air id and a mic flag set through init, then forwards both to the repository's
 * getUpdateAirMicStatus when the observable is built. The result type is Void.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class UpdateAirMicStatusUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Must be set by init first, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var airId: String
    /**
     * A Boolean cannot be lateinit, so it defaults to false. If init is skipped, reading airId
     * fails first, so this default is never sent.
     */
    private var isEnabled: Boolean = false

    fun init(airId: String, isEnabled: Boolean) {
        this.airId = airId
        this.isEnabled = isEnabled
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.getUpdateAirMicStatus(airId, isEnabled)
    }
}
