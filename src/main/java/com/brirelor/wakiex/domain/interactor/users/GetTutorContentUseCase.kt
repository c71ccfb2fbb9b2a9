/*
 * Loads the list of tutor page content from the user repository as an AsyncUseCase. It takes no
 * parameters, so it can be run without any setup call.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.TutorPageContent
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetTutorContentUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<List<TutorPageContent>>(threadExecutor, postExecutionThread) {

    /**
     * The list passes through as the repository emits it, with no sorting, filtering or empty-list
     * handling here.
     */
    override fun createUseCaseObservable(): Observable<List<TutorPageContent>> {
        return profileRepository.getTutorContent()
    }
}
