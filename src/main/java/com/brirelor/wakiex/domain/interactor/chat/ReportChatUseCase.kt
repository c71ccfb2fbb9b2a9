/*
 * Files a report against a chat, forwarding the chat id and a reason id to the chat repository
 * once init has set them.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository

import rx.Observable

class ReportChatUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    private lateinit var reasonId: String

    fun init(id: String, reasonId: String) {
        this.id = id
        this.reasonId = reasonId
    }

    /**
     * The fields are read when this runs, so a later init changes what the next Observable sends.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.reportChat(id, reasonId)
    }
}
