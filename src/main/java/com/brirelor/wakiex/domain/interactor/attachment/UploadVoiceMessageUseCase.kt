/*
 * Uploads a recorded voice file through the attachment repository, together with its duration and
 * waveform. init must store the three values first; createUseCaseObservable then passes them in
 * the same order to uploadVoice.
 */
package com.brirelor.wakiex.domain.interactor.attachment

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.repository.IAttachmentRepository

import java.io.File

import rx.Observable

/**
 * Use case for uploading a voice message file with its duration and waveform, emitting the resulting [Attachment].
 */
class UploadVoiceMessageUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val attachmentRepository: IAttachmentRepository
) : AsyncUseCase<Attachment<VoiceMessageContent>>(threadExecutor, postExecutionThread) {

    private lateinit var file: File
    /**
     * Unlike the lateinit fields it starts at 0, so building the observable before init would not
     * fail on this value alone.
     */
    private var duration: Int = 0
    /**
     * Only the array reference is stored, so changes the caller makes to it before the upload
     * starts are included.
     */
    private lateinit var waveform: IntArray

    fun init(file: File, duration: Int, waveform: IntArray) {
        this.file = file
        this.duration = duration
        this.waveform = waveform
    }

    /**
     * Throws UninitializedPropertyAccessException if file or waveform was never set by init.
     */
    override fun createUseCaseObservable(): Observable<Attachment<VoiceMessageContent>> {
        return attachmentRepository.uploadVoice(file, duration, waveform)
    }

}
