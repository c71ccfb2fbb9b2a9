/*
 * Declares uploads of image and voice files, poll creation and voting, and a stream of poll
 * updates.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import rx.Observable
import rx.subjects.Subject
import java.io.File

interface IAttachmentDataStore {
    /**
     * Progress is reported through the caller-owned Subject passed in, while the returned
     * Observable yields the finished Attachment.
     */
    fun uploadImage(file: File, progress: Subject<AttachmentProgressInfo, AttachmentProgressInfo>): Observable<Attachment<ImageContent>>

    fun uploadVoice(file: File, durationSec: Int, waveform: IntArray, progress: Subject<AttachmentProgressInfo, AttachmentProgressInfo>): Observable<Attachment<VoiceMessageContent>>

    fun createPollAttachment(question: String, options: List<String>): Observable<Attachment<Poll>>

    fun voteAttachedPoll(attId: String, answer: Int): Observable<Poll>

    /**
     * Poll updates arrive as a raw JsonObject, unlike the typed Poll returned by voteAttachedPoll.
     */
    fun getPollUpdatedEvents(): Observable<JsonObject>
}
