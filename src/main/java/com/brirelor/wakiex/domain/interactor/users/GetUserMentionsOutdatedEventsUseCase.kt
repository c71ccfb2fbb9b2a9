/*
 * Relays the repository's user-mentions-outdated event stream as an asynchronous use case that
 * takes no parameters.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetUserMentionsOutdatedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * The stream is typed as Void, so items carry no data. Subscribers can react only to each
     * emission, to completion or to an error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.getUserMentionsOutdatedEvents()
    }
}
