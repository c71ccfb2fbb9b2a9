/*
 * Sends a giver request for a topic through the repository. init stores the topic id, an active
 * flag and an optional gift id, and these are read when the observable is created.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class SendGiverRequestUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * This is lateinit, so building the observable without calling init first throws.
     */
    private lateinit var topicId: String
    private var isActive = false
    /**
     * This may be null, which is passed straight to sendGiverRequest.
     */
    private var giftId: String? = null

    fun init(topicId: String, isActive: Boolean, giftId: String?) {
        this.topicId = topicId
        this.isActive = isActive
        this.giftId = giftId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.sendGiverRequest(topicId, isActive, giftId)
    }
}
