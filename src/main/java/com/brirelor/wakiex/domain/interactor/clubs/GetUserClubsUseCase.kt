/*
 * Fetches a page of the user's clubs, optionally filtered by role, as a list of ClubItemExtended.
 * init stores the filter and paging values, and createUseCaseObservable later passes them to the
 * repository, so init must run before any request that needs new values.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.UserClubRole
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class GetUserClubsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ClubItemExtended>>(threadExecutor, postExecutionThread) {

    /**
     * All three fields stay null or zero until init is called, and those defaults are passed on
     * unchanged if it never is.
     */
    private var roles: List<UserClubRole>? = null
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(roles: List<UserClubRole>?, lastId: String?, limit: Int) {
        this.roles = roles
        this.lastId = lastId
        this.limit = limit
    }

    /**
     * Reads the fields at call time, so a later init changes what the next request asks for.
     */
    override fun createUseCaseObservable(): Observable<List<ClubItemExtended>> {
        return clubsRepository.getUserClubs(roles, lastId, limit)
    }
}
