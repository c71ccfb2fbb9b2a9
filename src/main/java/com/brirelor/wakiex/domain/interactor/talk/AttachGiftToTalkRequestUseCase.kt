/*
 * Attaches a gift to a talk request through the talk repository; the Void type parameter means the
 * stream carries no result data.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class AttachGiftToTalkRequestUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var topicId : String
    private lateinit var giftId : String

    /**
     * The order of the assignments does not matter; the ids reach the repository as topicId then
     * giftId, and both must be set before createUseCaseObservable runs.
     */
    fun init(topicId: String, giftId: String) {
        this.giftId = giftId
        this.topicId = topicId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.attachGiftToTalkRequest(topicId, giftId)
    }

}
