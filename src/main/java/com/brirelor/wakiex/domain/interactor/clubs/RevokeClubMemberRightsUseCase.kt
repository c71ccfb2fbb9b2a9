/*
 * Asks the repository to revoke a club role from a member and emits the updated ClubUserMember;
 * init must fill all three fields before createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.club.UserClubRole
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class RevokeClubMemberRightsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubUserMember>(threadExecutor, postExecutionThread) {

    /**
     * These are lateinit, so reading any of them before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clubId: String
    private lateinit var userId: String
    private lateinit var role: UserClubRole

    fun init(clubId: String, userId: String, role: UserClubRole) {
        this.clubId = clubId
        this.userId = userId
        this.role = role
    }

    /**
     * Sends the role passed to init, so the caller chooses which right is removed.
     */
    override fun createUseCaseObservable(): Observable<ClubUserMember> {
        return clubsRepository.revokeClubMemberRights(clubId, userId, role)
    }
}
