/*
 * Marks one club chat as read by passing the id stored through init to the repository when the
 * base AsyncUseCase asks for its observable. Because id is lateinit, init must run first.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class MarkClubChatAsReadUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    /**
     * Reads id only at this point, so the most recent init call decides which chat is marked.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return clubChatRepository.markClubChatAsRead(id)
    }
}
