/*
 * Fetches a page of ClubItemExtended entries from the repository's discovery call, using an
 * optional lastId and a limit that init stores beforehand.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubsDiscoveryUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ClubItemExtended>>(threadExecutor, postExecutionThread) {

    /**
     * Neither field is lateinit, so running without init does not throw and simply sends the
     * defaults.
     */
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(lastId: String?, limit: Int) {
        this.lastId = lastId
        this.limit = limit
    }

    /**
     * If init was never called, the repository receives lastId null and limit 0.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubsDiscovery(lastId, limit)
}
