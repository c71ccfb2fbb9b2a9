/*
 * Mutes a user through the feed repository, optionally limited to one topic; init stores the
 * target, and the result completes with no value.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class MuteUserUseCase(threadExecutor: ThreadExecutor,
                      postExecutionThread: PostExecutionThread,
                      private val feedRepository: IFeedRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var userId: String
    private var topicId: String? = null

    /**
     * topicId defaults to null, so init(userId) alone passes a null topic to muteUser; init always
     * overwrites it, so a topic from an earlier call does not carry over.
     */
    fun init(userId: String, topicId: String? = null) {
        this.userId = userId
        this.topicId = topicId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return feedRepository.muteUser(userId, topicId)
    }
}
