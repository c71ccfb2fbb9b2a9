/*
 * Sends a new DarkModeState to the repository as an asynchronous use case, with the state set
 * through init first.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.DarkModeState
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class UpdateDarkModeStateUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * lateinit, so it must be set by init; otherwise building the observable throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: DarkModeState

    fun init(state: DarkModeState) {
        this.state = state
    }

    /**
     * Reads the latest state passed to init at the moment the observable is built.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.updateDarkModeState(state)
    }
}
