/*
 * Declares uploads that turn local files or poll input into typed Attachment results, voting on an
 * attached poll, and two event streams, one for upload progress and one for raw poll updates.
 */
package com.brirelor.wakiex.domain.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import java.io.File
import rx.Observable

interface IAttachmentRepository {
    fun uploadImage(file: File): Observable<Attachment<ImageContent>>
    /**
     * duration and waveform travel with the voice file, so the caller must have both ready before
     * uploading.
     */
    fun uploadVoice(file: File, duration: Int, waveform: IntArray): Observable<Attachment<VoiceMessageContent>>
    fun createPollAttachment(title: String, options: List<String>): Observable<Attachment<Poll>>
    fun voteAttachedPoll(pollId: String, optionIndex: Int): Observable<Poll>

    fun getAttachmentProgressUpdates(): Observable<AttachmentProgressInfo>
    fun getPollUpdatedEvents(): Observable<JsonObject>
}
