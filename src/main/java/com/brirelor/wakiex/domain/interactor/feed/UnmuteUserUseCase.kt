/*
 * Removes a user mute through the feed repository; init stores the user id, and the observable
 * completes without a value.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class UnmuteUserUseCase(threadExecutor: ThreadExecutor,
                        postExecutionThread: PostExecutionThread,
                        private val feedRepository: IFeedRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Lateinit with no default, so init must run before the observable is built, or reading it
     * throws UninitializedPropertyAccessException; unlike MuteUserUseCase, no topic is passed.
     */
    private lateinit var userId: String

    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return feedRepository.unmuteUser(userId)
    }
}
