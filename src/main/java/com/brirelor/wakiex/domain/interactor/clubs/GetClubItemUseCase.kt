/*
 * Loads a single ClubItem by id through the clubs repository, and init must supply that id before
 * the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubItemUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubItem>(threadExecutor, postExecutionThread) {

    /**
     * Stays unset until init runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    /**
     * Reads id only when the base class asks for the observable, so a later init changes the next
     * request.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubItem(id)

}
