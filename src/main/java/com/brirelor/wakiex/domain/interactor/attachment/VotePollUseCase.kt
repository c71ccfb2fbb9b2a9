/*
 * Casts a vote on an attached poll by its id and option index through the attachment repository,
 * emitting the Poll the repository returns. init must store the id and index first.
 */
package com.brirelor.wakiex.domain.interactor.attachment

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.repository.IAttachmentRepository

import rx.Observable

class VotePollUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val attachmentRepository: IAttachmentRepository
) : AsyncUseCase<Poll>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    /**
     * Starts at -1 rather than a real option, and is passed on as -1 if init never sets it.
     */
    private var index: Int = -1

    fun init(id: String, index: Int) {
        this.id = id
        this.index = index
    }

    override fun createUseCaseObservable(): Observable<Poll> {
        // Any index is forwarded without a range check against the poll's options.
        return attachmentRepository.voteAttachedPoll(id, index)
    }

}
