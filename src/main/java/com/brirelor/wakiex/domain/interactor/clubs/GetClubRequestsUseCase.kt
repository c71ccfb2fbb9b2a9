/*
 * Fetches a page of ClubUserPotentialMember entries for one club from the repository, using a club
 * id, an optional lastId and a limit that init stores.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubRequestsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ClubUserPotentialMember>>(threadExecutor, postExecutionThread) {

    private lateinit var clubId: String
    private var lastId: String? = null
    private var limit: Int = 0

    /**
     * Overwrites all three fields, so calling it again before the next run replaces the previous
     * page arguments.
     */
    fun init(clubId: String, lastId: String?, limit: Int) {
        this.clubId = clubId
        this.lastId = lastId
        this.limit = limit
    }

    /**
     * Fields are read at this point, so init must come first, or the lateinit clubId throws.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubRequests(clubId, lastId, limit)

}
