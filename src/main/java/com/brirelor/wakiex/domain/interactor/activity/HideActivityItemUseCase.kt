/*
 * Asks the repository to hide one activity item, identified by the id set in init, and reports a
 * Void result on the post-execution thread after running on the executor.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class HideActivityItemUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val activityRepository: IActivityRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Must be set by init before execute, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    /**
     * The id is read when execute builds the observable.
     */
    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return activityRepository.hide(id)
    }
}
