/*
 * Removes one user from a club through the repository. init records the club, the user and whether
 * it is the caller's own user, and createUseCaseObservable forwards them, yielding a Void result.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class RemoveClubMemberUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var clubId: String
    private lateinit var userId: String
    /**
     * Stays false unless init sets it, so the removal is treated as not the caller's own by
     * default.
     */
    private var isOwnUser: Boolean = false

    /**
     * The first parameter is the club id and is stored in clubId.
     */
    fun init(id: String, userId: String, isOwnUser: Boolean) {
        this.clubId = id
        this.userId = userId
        this.isOwnUser = isOwnUser
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return clubsRepository.removeClubMember(clubId, userId, isOwnUser)
    }
}
