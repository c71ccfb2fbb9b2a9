/*
 * Fetches the backend status from the service repository, with AsyncUseCase moving the work to the
 * thread executor and the result to the post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.model.BackendStatus
import com.brirelor.wakiex.domain.repository.IBrirelorServiceRepository
import rx.Observable

class CheckBackendStatusUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val brirelorServiceRepository: IBrirelorServiceRepository)
    : AsyncUseCase<BackendStatus>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<BackendStatus> {
        // Repository errors pass to the subscriber unchanged.
        return brirelorServiceRepository.checkBackendStatus()
    }
}
