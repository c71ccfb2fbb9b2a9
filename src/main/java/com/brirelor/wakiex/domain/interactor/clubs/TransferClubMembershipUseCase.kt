/*
 * Hands a club over to another user by calling the repository's transferClubLeadership and emits
 * the resulting ClubUserMember; init must set the club and the target user first.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class TransferClubMembershipUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubUserMember>(threadExecutor, postExecutionThread) {

    private lateinit var clubId: String
    private lateinit var userId: String

    fun init(clubId: String, userId: String) {
        this.clubId = clubId
        this.userId = userId
    }

    /**
     * Both ids come from the most recent init; calling this before init throws
     * UninitializedPropertyAccessException.
     */
    override fun createUseCaseObservable(): Observable<ClubUserMember> {
        return clubsRepository.transferClubLeadership(clubId, userId)
    }
}
