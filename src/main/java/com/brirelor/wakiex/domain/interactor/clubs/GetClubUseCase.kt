/*
 * Loads one Club by id through the clubs repository, and init must supply the id before the
 * observable is requested.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<Club>(threadExecutor, postExecutionThread) {

    /**
     * Unset until init, and any read before then throws UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    /**
     * Uses the id from the latest init call at the moment this runs.
     */
    override fun createUseCaseObservable() = clubsRepository.getClub(id)

}
