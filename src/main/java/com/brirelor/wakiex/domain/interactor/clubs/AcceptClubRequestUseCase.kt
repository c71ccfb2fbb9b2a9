/*
 * Accepts a pending club request by passing the id given to init to the clubs repository;
 * createUseCaseObservable must not run before init, because id is lateinit.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubsRepository

import rx.Observable

class AcceptClubRequestUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String

    /**
     * Calling init again replaces the id used by the next Observable.
     */
    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return clubsRepository.acceptClubRequest(id)
    }
}
