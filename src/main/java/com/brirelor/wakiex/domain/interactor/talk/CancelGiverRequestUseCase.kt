/*
 * Cancels a giver request by id through the talk repository, exposing a Void stream via
 * AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class CancelGiverRequestUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id : String

    fun init(id: String) {
        this.id = id
    }

    /**
     * Builds the observable from the id held at call time, so init must run first or the lateinit
     * read throws.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.cancelGiverRequest(id)
    }

}
