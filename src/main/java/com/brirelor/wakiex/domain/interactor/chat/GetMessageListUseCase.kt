/*
 * Fetches a page of messages for one chat through an AsyncUseCase. init stores the chat id, the
 * optional lastId and middleId, a limit and a Direction, and createUseCaseObservable passes all
 * five to the repository in that order.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetMessageListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<MutableList<Message>>(threadExecutor, postExecutionThread) {

    /**
     * The direction field is lateinit too, so building before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatId: String
    /**
     * Starts as null, and each init call overwrites it, even with null.
     */
    private var lastId: String? = null
    private var middleId: String? = null
    /**
     * Stays 0 until init sets it.
     */
    private var limit: Int = 0
    private lateinit var direction: Direction

    fun init(chatId: String, lastId: String?, middleId: String? , limit: Int, direction: Direction) {
        this.chatId = chatId
        this.lastId = lastId
        this.middleId = middleId
        this.limit = limit
        this.direction = direction
    }

    override fun createUseCaseObservable(): Observable<MutableList<Message>> {
        // The generic cast is unchecked because of erasure, so a wrong element type would only
        // show when an item is read.
        return chatRepository.getMessageList(chatId, lastId, middleId, limit, direction) as Observable<MutableList<Message>>
    }
}
