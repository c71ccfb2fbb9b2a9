/*
 * Loads a page of messages for one club chat. init stores the club id, the optional lastId and
 * middleId anchors, a limit and a Direction. createUseCaseObservable then forwards all of them to
 * IClubChatRepository.geChatClubMessages.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import rx.Observable

class GetClubChatMessagesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubChatRepository: IClubChatRepository
) : AsyncUseCase<MutableList<ClubChatMessage>>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    private var lastId: String? = null
    private var middleId: String? = null
    /**
     * Stays 0 until init sets it, while id and direction are lateinit, so init must come before
     * createUseCaseObservable.
     */
    private var limit: Int = 0
    private lateinit var direction: Direction

    fun init(id: String, lastId: String?, middleId: String?, limit: Int, direction: Direction) {
        this.id = id
        this.lastId = lastId
        this.middleId = middleId
        this.limit = limit
        this.direction = direction
    }

    override fun createUseCaseObservable(): Observable<MutableList<ClubChatMessage>> {
        // The cast only changes the static type to an Observable of MutableList. Generic type
        // arguments are erased at runtime, so this cast is not checked there.
        return clubChatRepository.geChatClubMessages(id, lastId, middleId, limit, direction) as Observable<MutableList<ClubChatMessage>>
    }
}
