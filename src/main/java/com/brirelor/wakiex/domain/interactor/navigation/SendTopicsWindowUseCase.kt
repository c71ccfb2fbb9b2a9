/*
 * Passes a list of topic ids, a list of user ids and an isTop flag to the navigation repository's
 * sendTopicsWindow call. init fills the fields. Both lists are lateinit and must be set before the
 * observable is built.
 */
package com.brirelor.wakiex.domain.interactor.navigation

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.INavigationRepository
import rx.Observable

class SendTopicsWindowUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val navigationRepository: INavigationRepository

) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var topicIds: List<String>
    private lateinit var userIds: List<String>
    /**
     * Unlike the lists, isTop has a default value, so it reads false if init was never called.
     */
    private var isTop = false

    fun init(topicIds: List<String>, userIds: List<String>, isTop: Boolean) {
        this.topicIds = topicIds
        this.userIds = userIds
        this.isTop = isTop
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return navigationRepository.sendTopicsWindow(topicIds, userIds, isTop)
    }
}
