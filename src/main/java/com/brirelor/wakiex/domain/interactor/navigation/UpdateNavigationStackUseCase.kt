/*
 * Sends a list of strings as the new navigation stack to the navigation repository's
 * updateNavigation call. init has to run before the observable is created, because stack is
 * lateinit.
 */
package com.brirelor.wakiex.domain.interactor.navigation

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.INavigationRepository
import rx.Observable

class UpdateNavigationStackUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val navigationRepository: INavigationRepository

) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var stack: List<String>

    /**
     * The list reference is stored as is, without making a copy.
     */
    fun init(stack: List<String>) {
        this.stack = stack
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return navigationRepository.updateNavigation(stack)
    }
}
