/*
 * Sends a gift to a user and yields the resulting chat Message. init stores the recipient, gift,
 * optional text and scenario. createUseCaseObservable then passes all four unchanged to the
 * repository's sendGift.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository

import rx.Observable

class SendGiftUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<Message>(threadExecutor, postExecutionThread) {

    private lateinit var userId: String
    private lateinit var giftId: String
    /**
     * The only optional argument. Null is passed through to sendGift as is, and, unlike the
     * lateinit fields, this field never throws when init was skipped.
     */
    private var text: String? = null
    private lateinit var scenario: String

    /**
     * Must run before createUseCaseObservable. A later call overwrites all four values, so passing
     * null for text clears any earlier text.
     */
    fun init(userId: String, giftId: String, text: String?, scenario: String) {
        this.userId = userId
        this.giftId = giftId
        this.text = text
        this.scenario = scenario
    }

    override fun createUseCaseObservable(): Observable<Message> {
        return paidFeaturesRepository.sendGift(userId, giftId, text, scenario)
    }

}
