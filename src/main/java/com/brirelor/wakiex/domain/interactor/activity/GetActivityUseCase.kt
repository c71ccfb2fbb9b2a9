/*
 * Loads one page of activity items from the repository using the parameters stored by init. The
 * work runs on the executor and the page is delivered on the post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class GetActivityUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val activityRepository: IActivityRepository)
    : AsyncUseCase<MutableList<ActivityItem<*>>>(threadExecutor, postExecutionThread) {

    /**
     * If init is never called, execute asks the repository with a null lastId, a limit of 0 and
     * excludeModeration false.
     */
    private var lastId: String? = null
    private var limit: Int = 0
    private var excludeModeration: Boolean = false

    fun init(lastId: String?, limit: Int, excludeModeration: Boolean) {
        this.lastId = lastId
        this.limit = limit
        this.excludeModeration = excludeModeration
    }

    /**
     * The cast is unchecked, so type erasure means a wrong element type surfaces only later, where
     * the items are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createUseCaseObservable(): Observable<MutableList<ActivityItem<*>>> {
        return activityRepository.getActivity(lastId, limit, excludeModeration) as Observable<MutableList<ActivityItem<*>>>
    }
}
