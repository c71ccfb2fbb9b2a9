/*
 * Marks every chat read in a single repository call wrapped in an AsyncUseCase. It takes no
 * parameters, so nothing is set before building.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class MarkAllChatsReadUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * The Void element type holds no value, so callers learn the result from completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.markAllChatsRead()
    }
}
