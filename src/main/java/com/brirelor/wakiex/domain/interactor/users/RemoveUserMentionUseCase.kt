/*
 * Removes the user's mention on one content item through the repository. The content id and
 * MentionContentType are supplied through init before the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.MentionContentType
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class RemoveUserMentionUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Both lateinit fields must be set by init; building the observable first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentId: String
    private lateinit var contentType: MentionContentType

    /**
     * Replaces both values together, so one instance can be reused for another content item by
     * calling init again.
     */
    fun init(contentId: String, contentType: MentionContentType) {
        this.contentId = contentId
        this.contentType = contentType
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.removeUserMention(contentId, contentType)
    }

}
