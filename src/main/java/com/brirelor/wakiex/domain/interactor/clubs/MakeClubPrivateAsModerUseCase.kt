/*
 * Makes a club private on the moderator's behalf through the repository, with a flag choosing
 * whether members are deleted too; the Void result carries no value.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class MakeClubPrivateAsModerUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    /**
     * Defaults to false, so members are not flagged for deletion unless init passes true.
     */
    private var isDeleteMembers: Boolean = false

    fun init(id: String, isDeleteMembers: Boolean) {
        this.id = id
        this.isDeleteMembers = isDeleteMembers
    }

    /**
     * Requires init first, since id is lateinit and would throw if read unset.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return clubsRepository.makeClubPrivateAsModer(id, isDeleteMembers)
    }
}
