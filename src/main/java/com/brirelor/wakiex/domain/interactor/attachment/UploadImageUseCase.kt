/*
 * The image file is stored by init and read only when createUseCaseObservable hands it to the
 * repository's upload.
 */
package com.brirelor.wakiex.domain.interactor.attachment

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.repository.IAttachmentRepository

import java.io.File

import rx.Observable

/**
 * Use case for uploading an image file, emitting the resulting [Attachment].
 */
class UploadImageUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val attachmentRepository: IAttachmentRepository
) : AsyncUseCase<Attachment<ImageContent>>(threadExecutor, postExecutionThread) {

    /**
     * Has no default value; building the observable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var image: File

    fun init(image: File) {
        this.image = image
    }

    /**
     * Uses whichever file the most recent init stored, so calling init again swaps the image for
     * the next subscription.
     */
    override fun createUseCaseObservable(): Observable<Attachment<ImageContent>> {
        return attachmentRepository.uploadImage(image)
    }

}
