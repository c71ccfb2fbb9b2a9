/*
 * Sends a request to join a club, with an optional answer, and emits the resulting
 * ClubUserPotentialMember; init stores the club id and answer that createUseCaseObservable uses.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class SendClubRequestUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubUserPotentialMember>(threadExecutor, postExecutionThread) {

    private lateinit var clubId: String
    /**
     * Nullable and defaulting to null, so a request without an answer is passed to the repository
     * as null.
     */
    private var answer: String? = null

    fun init(id: String, answer: String?) {
        this.clubId = id
        this.answer = answer
    }

    /**
     * clubId is lateinit, so this throws if init has not run.
     */
    override fun createUseCaseObservable(): Observable<ClubUserPotentialMember> {
        return clubsRepository.sendClubRequest(clubId, answer)
    }
}
