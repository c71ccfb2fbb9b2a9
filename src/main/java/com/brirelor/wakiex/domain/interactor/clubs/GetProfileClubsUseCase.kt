/*
 * Fetches a page of ProfileClubItem entries for one user from the clubs repository, using a
 * userId, an optional lastId and a limit that init stores before the base class asks for the
 * observable.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class GetProfileClubsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ProfileClubItem>>(threadExecutor, postExecutionThread) {

    private var lastId: String? = null
    private var limit: Int = 0
    /**
     * The only lateinit field here, so a missing init fails when this is read, even though lastId
     * and limit have defaults.
     */
    private lateinit var userId: String

    fun init(userId: String, lastId: String?, limit: Int) {
        this.userId = userId
        this.lastId = lastId
        this.limit = limit
    }

    /**
     * The return type is written out as an RxJava Observable, where the other use cases leave it
     * to inference from the repository call.
     */
    override fun createUseCaseObservable(): Observable<List<ProfileClubItem>> {
        return clubsRepository.getProfileClubs(userId, lastId, limit)
    }
}
