/*
 * Loads the ClubAir for one club id, which init stores and createUseCaseObservable later passes to
 * the repository.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetClubAirUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<ClubAir>(threadExecutor, postExecutionThread) {

    /**
     * Only init assigns this, so building the observable first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clubId: String

    override fun createUseCaseObservable(): Observable<ClubAir> {
        // The field is read when this runs, so the id from the most recent init is used.
        return airRepository.getClubAir(clubId)
    }

    fun init(
            clubId: String
    ) {
        this.clubId = clubId
    }

}
