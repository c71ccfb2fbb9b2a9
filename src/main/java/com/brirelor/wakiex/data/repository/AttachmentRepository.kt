/*
 * Uploads images and voice recordings, creates and votes on poll attachments, and relays poll
 * updates through an injected IAttachmentDataStore. Both upload methods hand the data store one
 * shared BehaviorSubject, and getAttachmentProgressUpdates returns that same subject. Progress
 * from any upload therefore reaches the same stream.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.IAttachmentDataStore
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.repository.IAttachmentRepository
import java.io.File
import rx.Observable
import rx.subjects.BehaviorSubject

class AttachmentRepository(
        private val attachmentDataStore: IAttachmentDataStore
) : IAttachmentRepository {

    /**
     * As a BehaviorSubject it replays the latest progress to each new subscriber, which may be
     * progress from an earlier upload. It is never completed here, so it outlives single uploads.
     */
    private val progressSubject = BehaviorSubject.create<AttachmentProgressInfo>()

    override fun uploadImage(file: File): Observable<Attachment<ImageContent>> {
        return attachmentDataStore.uploadImage(file, progressSubject)
    }

    /**
     * duration and waveform are forwarded unchanged along with the file and the shared progress
     * subject.
     */
    override fun uploadVoice(file: File, duration: Int, waveform: IntArray): Observable<Attachment<VoiceMessageContent>> {
        return attachmentDataStore.uploadVoice(file, duration, waveform, progressSubject)
    }

    override fun createPollAttachment(question: String, options: List<String>): Observable<Attachment<Poll>> {
        return attachmentDataStore.createPollAttachment(question, options)
    }

    override fun voteAttachedPoll(id: String, optionIndex: Int): Observable<Poll> {
        return attachmentDataStore.voteAttachedPoll(id, optionIndex)
    }

    override fun getPollUpdatedEvents(): Observable<JsonObject> {
        return attachmentDataStore.getPollUpdatedEvents()
    }

    override fun getAttachmentProgressUpdates(): Observable<AttachmentProgressInfo> {
        return progressSubject
    }
}
