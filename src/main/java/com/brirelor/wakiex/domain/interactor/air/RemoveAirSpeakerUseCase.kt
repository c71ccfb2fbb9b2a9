/*
 * Asks the repository to remove a speaker identified by a user-air id, which init stores before
 * the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class RemoveAirSpeakerUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Only init assigns this, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userAirId: String

    /**
     * The stream is typed Void, so any item it emits can only be null, and the outcome shows in
     * completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.removeAirSpeaker(userAirId)
    }

    fun init(userAirId: String) {
        this.userAirId = userAirId
    }

}
