/*
 * Removes one profile contact through the repository. init stores the ProfileContactType, and
 * createUseCaseObservable hands it to deleteProfileContact.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class DeleteProfileContactUseCase(threadExecutor: ThreadExecutor,
                                  postExecutionThread: PostExecutionThread,
                                  private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Only one contact type is held. Calling init again replaces it, and the value stored when the
     * observable is built is the one sent.
     */
    private lateinit var type: ProfileContactType

    fun init(type: ProfileContactType) {
        this.type = type
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.deleteProfileContact(type)
    }
}
