/*
 * Wraps the repository's avatar-upload event stream as an asynchronous use case with no input,
 * passing both executors to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import java.io.File
import rx.Observable

class GetUploadingAvatarEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<File?>(threadExecutor, postExecutionThread) {

    /**
     * The element type is a nullable File, so subscribers must handle null items; this override
     * neither filters nor maps them.
     */
    override fun createUseCaseObservable(): Observable<File?> {
        return profileRepository.getUploadingAvatarEvents()
    }
}
