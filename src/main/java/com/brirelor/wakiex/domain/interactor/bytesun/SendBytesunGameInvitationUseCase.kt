/*
 * Sends a game invitation to a user by passing the stored user ID and external game number to the
 * repository; init must run first, and the Observable emits a String.
 */
package com.brirelor.wakiex.domain.interactor.bytesun

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import rx.Observable

class SendBytesunGameInvitationUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val bytesunGamesRepository: IBytesunGamesRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Defaults to 0, but the lateinit userId makes a call without init throw before this default
     * is sent.
     */
    private var externalGameId: Int = 0
    private lateinit var userId: String

    /**
     * Sets both fields together, so each new call replaces the user and the game as a pair.
     */
    fun init(userId: String, externalGameId: Int) {
        this.userId = userId
        this.externalGameId = externalGameId
    }

    /**
     * Arguments go in repository order: userId first, then externalGameId.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return bytesunGamesRepository.sendBytesunGameInvitation(userId, externalGameId)
    }
}
