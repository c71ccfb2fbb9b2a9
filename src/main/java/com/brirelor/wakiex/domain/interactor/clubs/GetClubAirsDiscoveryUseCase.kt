/*
 * Fetches a list of ClubItemExtended from the clubs repository by passing the lastId and limit
 * stored by init to getClubAirsDiscovery.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.repository.IClubsRepository

import rx.Observable

class GetClubAirsDiscoveryUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ClubItemExtended>>(threadExecutor, postExecutionThread) {

    /**
     * Unlike the other use cases here, these fields have defaults, so calling
     * createUseCaseObservable without init sends null and 0 instead of throwing.
     */
    private var lastId: String? = null
    private var limit = 0

    fun init(lastId: String?, limit: Int) {
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<ClubItemExtended>> {
        return clubsRepository.getClubAirsDiscovery(lastId, limit)
    }

}
