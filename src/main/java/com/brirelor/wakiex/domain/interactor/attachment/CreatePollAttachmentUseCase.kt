/*
 * Asks the attachment repository to create a poll attachment from a question and its option texts,
 * emitting an Attachment of Poll. The caller stores the inputs with init first; the observable is
 * then built from those fields.
 */
package com.brirelor.wakiex.domain.interactor.attachment

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.repository.IAttachmentRepository

import rx.Observable

class CreatePollAttachmentUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val attachmentRepository: IAttachmentRepository
) : AsyncUseCase<Attachment<Poll>>(threadExecutor, postExecutionThread) {

    /**
     * Both fields are lateinit, so building the observable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var question: String
    private lateinit var options: List<String>

    fun init(question: String, options: List<String>) {
        this.question = question
        this.options = options
    }

    /**
     * The question and options are passed on unchanged, so any empty question or empty option list
     * reaches the repository as it is.
     */
    override fun createUseCaseObservable(): Observable<Attachment<Poll>> {
        return attachmentRepository.createPollAttachment(question, options)
    }

}
