/*
 * Handles attachments over two transports. Image and voice uploads go over HTTP through
 * AttachmentService, using a request body built with the caller's progress subject. Each upload
 * unwraps the response content and maps errors to API errors with Gson. Poll creation and voting
 * are websocket requests, and poll updates come from the shared event stream filtered by action.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.CreatePollActtachmentParams
import com.brirelor.wakiex.data.model.VoteAttachedPollParams
import com.brirelor.wakiex.data.model.onErrorMapToApiError
import com.brirelor.wakiex.data.model.retrofit.AttachmentProgressRequestBody
import com.brirelor.wakiex.data.service.AttachmentService
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import rx.Observable
import rx.subjects.Subject
import java.io.File

class AttachmentDataStore(
    private val gson: Gson,
    private val attachmentService: AttachmentService,
    private val wsMessageHandler: WsMessageHandler
) : IAttachmentDataStore {

    override fun uploadImage(file: File, progressSubject: Subject<AttachmentProgressInfo, AttachmentProgressInfo>): Observable<Attachment<ImageContent>> {
        // Progress goes to the caller's progressSubject through this request body, not through the
        // returned Observable.
        val fileRequestBody = AttachmentProgressRequestBody(file, progressSubject)

        return attachmentService.uploadImage(fileRequestBody)
                .map { response -> response.content!! }
                .onErrorMapToApiError(gson)
    }

    override fun uploadVoice(file: File, duration: Int, waveform: IntArray, progressSubject: Subject<AttachmentProgressInfo, AttachmentProgressInfo>): Observable<Attachment<VoiceMessageContent>> {
        val fileRequestBody = AttachmentProgressRequestBody(file, progressSubject)

        // The waveform is sent as one comma-separated string; for example, [3, 10, 7] becomes
        // "3,10,7".
        return attachmentService.uploadVoice(fileRequestBody, duration, waveform.joinToString(","))
                .map { response -> response.content!! }
                .onErrorMapToApiError(gson)
    }

    override fun createPollAttachment(question: String, options: List<String>): Observable<Attachment<Poll>> {
        return wsMessageHandler.executeRequest(
                ApiAction.CREATE_POLL_ATTACHMENT, CreatePollActtachmentParams(question, options)
        )
    }

    /**
     * The server replies with the whole updated Poll, not just the vote.
     */
    override fun voteAttachedPoll(id: String, optionIndex: Int): Observable<Poll> {
        return wsMessageHandler.executeRequest(
                ApiAction.VOTE_ATTACHED_POLL, VoteAttachedPollParams(id, optionIndex)
        )
    }

    /**
     * Update content is cast to a raw JsonObject rather than a Poll, so subscribers must read the
     * fields themselves.
     */
    override fun getPollUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.ATTACHED_POLL_UPDATED }
                .map { it.content as JsonObject }
    }
}
