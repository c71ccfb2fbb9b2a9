/*
 * Sends the gift given by giftId in the context of the talk given by talkId, with optional text,
 * through the paid-features repository, and yields a chat Message. talkId and giftId are lateinit
 * and must be set by init before the observable is created. text stays null unless init supplies
 * it, and null is passed on unchanged.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class SendGiftAfterTalkUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
): AsyncUseCase<Message>(threadExecutor, postExecutionThread) {

    private lateinit var talkId: String
    private lateinit var giftId: String
    private var text: String? = null

    fun init(talkId: String, giftId: String, text: String?) {
        this.talkId = talkId
        this.giftId = giftId
        this.text = text
    }

    override fun createUseCaseObservable(): Observable<Message> {
        return paidFeaturesRepository.sendGiftAfterTalk(talkId, giftId, text)
    }

}
