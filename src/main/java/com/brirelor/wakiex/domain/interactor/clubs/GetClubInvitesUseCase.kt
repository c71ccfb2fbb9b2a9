/*
 * Fetches a club's invites as a list from the clubs repository; init stores the club id, an
 * optional lastId and a limit, and createUseCaseObservable later reads them to build the request.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubInvitesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ClubUserInvite>>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    private var lastId: String? = null
    private var limit: Int = 0

    /**
     * Each call overwrites all three values, so the next observable uses only the latest
     * arguments.
     */
    fun init(id: String, lastId: String?, limit: Int) {
        this.id = id
        this.lastId = lastId
        this.limit = limit
    }

    /**
     * The fields are read when this runs, so init must come first, or reading the lateinit id
     * throws UninitializedPropertyAccessException.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubInvites(id, lastId, limit)

}
