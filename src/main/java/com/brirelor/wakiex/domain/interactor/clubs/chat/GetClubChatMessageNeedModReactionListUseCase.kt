/*
 * Fetches the ClubChatMessageNeedModReaction list for one club: init stores the club id, and
 * createUseCaseObservable forwards it to
 * IClubChatRepository.getClubChatMessageNeedModReactionList.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class GetClubChatMessageNeedModReactionListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<List<ClubChatMessageNeedModReaction>>(threadExecutor, postExecutionThread) {

    /**
     * Because this is lateinit, init must run before createUseCaseObservable. A later init
     * replaces the id, and the next observable then uses the new club.
     */
    private lateinit var clubId: String

    fun init(clubId: String) {
        this.clubId = clubId
    }

    override fun createUseCaseObservable(): Observable<List<ClubChatMessageNeedModReaction>> {
        return clubChatRepository.getClubChatMessageNeedModReactionList(clubId)
    }
}
