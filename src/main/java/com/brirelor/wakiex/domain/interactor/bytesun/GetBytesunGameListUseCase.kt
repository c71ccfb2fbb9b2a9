/*
 * Fetches the game list from the games repository as a use case whose Observable emits
 * List<BytesunGame>; it takes no parameters and needs no init.
 */
package com.brirelor.wakiex.domain.interactor.bytesun

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import rx.Observable

class GetBytesunGameListUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val bytesunGamesRepository: IBytesunGamesRepository
) : AsyncUseCase<List<BytesunGame>>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository observable unchanged; this class does no sorting or filtering.
     */
    override fun createUseCaseObservable(): Observable<List<BytesunGame>> {
        return bytesunGamesRepository.getBytesunGameList()
    }
}
