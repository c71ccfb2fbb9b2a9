/*
 * Asks the repository to mark one activity item as read, using the id set in init. The request
 * runs on the executor and its Void result is delivered on the post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class MarkAsReadActivityItemUseCase(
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
     * Later calls affect only later executions.
     */
    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return activityRepository.markAsRead(id)
    }
}
