/*
 * Searches the members of one club for a text input by forwarding the club id and query stored by
 * init to the clubs repository, which emits a list of ClubUserMember.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.repository.IClubsRepository

import rx.Observable

class FindClubMembersUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ClubUserMember>>(threadExecutor, postExecutionThread) {

    private lateinit var clubId: String
    private lateinit var input: String

    /**
     * The parameter named id is stored as clubId; input is passed on as given, with no trimming or
     * empty check here.
     */
    fun init(id: String, input: String) {
        this.clubId = id
        this.input = input
    }

    override fun createUseCaseObservable(): Observable<List<ClubUserMember>> {
        return clubsRepository.findClubMembers(clubId, input);
    }
}
