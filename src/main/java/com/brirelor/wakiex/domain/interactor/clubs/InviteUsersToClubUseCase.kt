/*
 * Invites several users to one club in a single repository call and emits the resulting
 * ClubUserMember list; init supplies the club id and user ids first.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class InviteUsersToClubUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<List<ClubUserMember>>(threadExecutor, postExecutionThread) {

    /**
     * Both must be set by init before createUseCaseObservable, or the lateinit access throws.
     */
    private lateinit var id: String
    private lateinit var userIds: List<String>

    fun init(id: String, userIds: List<String>) {
        this.id = id
        this.userIds = userIds
    }

    /**
     * Passes the id list exactly as given; how an empty list or duplicate ids are handled is left
     * to the repository.
     */
    override fun createUseCaseObservable(): Observable<List<ClubUserMember>> {
        return clubsRepository.inviteUser(id, userIds)
    }
}
