/*
 * Files a complaint against a user through the repository and emits a FullUser. init records the
 * moderation content type and the id, and createUseCaseObservable passes both, in that order, to
 * complaintToUser.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class ComplaintToUserUseCase(threadExecutor: ThreadExecutor,
                             postExecutionThread: PostExecutionThread,
                             private val profileRepository: IUserRepository
) : AsyncUseCase<FullUser>(threadExecutor, postExecutionThread) {

    /**
     * Both fields are lateinit, so init must run before createUseCaseObservable, or the first read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var contentType: ModerationContentType
    private lateinit var id: String

    fun init(contentType: ModerationContentType, id: String) {
        this.contentType = contentType
        this.id = id
    }

    /**
     * The fields are read when the observable is built, so a later init call only affects
     * observables created after it.
     */
    override fun createUseCaseObservable(): Observable<FullUser> {
        return profileRepository.complaintToUser(contentType, id)
    }
}
