/*
 * Accepts a game invitation by passing the stored game ID to the games repository; init must run
 * before createUseCaseObservable, and the resulting Observable emits Void.
 */
package com.brirelor.wakiex.domain.interactor.bytesun

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import rx.Observable

class AcceptBytesunGameInvitationUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val bytesunGamesRepository: IBytesunGamesRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Declared lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var gameId: String

    fun init(gameId: String) {
        this.gameId = gameId
    }

    /**
     * Builds the observable from whatever gameId the last init call stored.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return bytesunGamesRepository.acceptBytesunGameInvitation(gameId)
    }
}
