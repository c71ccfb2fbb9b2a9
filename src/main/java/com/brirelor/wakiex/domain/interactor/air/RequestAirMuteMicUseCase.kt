/*
 * Sends a mute-mic request for one id through the repository. Init must set the id before the Void
 * observable is built.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class RequestAirMuteMicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Only init assigns this, and calling init again overwrites it with the newer id.
     */
    private lateinit var id: String

    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.requestAirMuteMic(id)
    }

    fun init(id: String) {
        this.id = id
    }

}
