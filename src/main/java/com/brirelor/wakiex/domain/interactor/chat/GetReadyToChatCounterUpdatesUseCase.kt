/*
 * Returns the chat repository's stream of ready-to-chat counter values as an Int observable. It
 * keeps no state and needs no init, so each createUseCaseObservable call simply asks the
 * repository again.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetReadyToChatCounterUpdatesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Int>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Int> {
        return chatRepository.getReadyToChatUsersCounterUpdates()
    }
}
