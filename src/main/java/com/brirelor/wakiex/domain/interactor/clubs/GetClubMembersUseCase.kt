/*
 * Fetches a page of club members as a list from the clubs repository, using a club id, an optional
 * lastId and a limit that init stores beforehand.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubMembersUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ClubUserMember>>(threadExecutor, postExecutionThread) {

    /**
     * Filled from init's parameter named id, and it must be set before createUseCaseObservable
     * runs, or access throws.
     */
    private lateinit var clubId: String
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(id: String, lastId: String?, limit: Int) {
        this.clubId = id
        this.lastId = lastId
        this.limit = limit
    }

    /**
     * With no init call, lastId stays null and limit stays 0, but clubId throws first.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubMembers(clubId, lastId, limit)

}
