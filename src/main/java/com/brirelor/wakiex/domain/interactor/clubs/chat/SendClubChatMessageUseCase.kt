/*
 * Sends a text message to a club chat, optionally quoting another message, and yields the
 * ClubChatMessage the repository returns. init stores the chat id, text and quote id, and
 * createUseCaseObservable passes them on unchanged.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class SendClubChatMessageUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<ClubChatMessage>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    /**
     * Nullable and null by default, so a message sent without a quote passes null through to the
     * repository.
     */
    private var quoteId: String? = null
    private lateinit var text: String

    /**
     * Arguments come in the order id, text, quoteId, which differs from the field order. Passing
     * null for quoteId clears a quote left by an earlier init.
     */
    fun init(id: String, text: String, quoteId: String?) {
        this.id = id
        this.text = text
        this.quoteId = quoteId
    }

    override fun createUseCaseObservable(): Observable<ClubChatMessage> {
        return clubChatRepository.sendClubChatMessage(id, text, quoteId)
    }
}
