/*
 * Swaps a placeholder message for the server's confirmed copy after a successful send and logs an
 * analytics event. For image messages the confirmed copy inherits the placeholder's URL and
 * created time. For voice messages the progress subject moves from the local file path key to
 * attachmentId, the status becomes Downloaded and the local file is cached under that id. The swap
 * goes into freshMessages when hasPrev is set, otherwise into messages with a row redraw.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import java.io.File

private class ChatPresenterSendMessageSuccess(
    private val fakeMessage: Message,
    private val presenter: ChatPresenter,
    private val attachmentId: String?
) : (Message) -> Unit {

    override fun invoke(it: Message) {
        BrirelorAnalytics.logChatMessageSentEvent()
        if (fakeMessage.attachedImage != null) {
            val downloadUrlFromCache = fakeMessage.attachedImage!!.content.url
            // The progress subject keyed by the placeholder's URL is dropped because the confirmed
            // message now carries that same URL.
            it.attachedImage!!.content.url = downloadUrlFromCache
            it.created = fakeMessage.created
            presenter.progressSubjects.remove(downloadUrlFromCache)
        } else if (fakeMessage.attachedVoiceMessage != null) {
            val pathFromCacheToFile = fakeMessage.attachedVoiceMessage!!.content.url
            val progressSubject = presenter.progressSubjects.remove(pathFromCacheToFile)
            presenter.addProgressSubject(attachmentId, progressSubject)
            it.attachedVoiceMessage!!.uploadProgressSubject = fakeMessage.attachedVoiceMessage!!.uploadProgressSubject
            presenter.notifyProgressChanged(attachmentId, AttachmentStatus.Downloaded())
            // attachmentId must be non-null here, or the !! throws after the progress subject has
            // already been moved.
            presenter.voiceMessageStorage.addMessageToCache(attachmentId!!, File(pathFromCacheToFile))
        }

        if (presenter.hasPrev) {
            val index = presenter.freshMessages.indexOf(fakeMessage)
            // In the hasPrev case no itemChanged call is made; only the freshMessages entry is
            // replaced.
            if (index >= 0) presenter.freshMessages[index] = it
        } else {
            val index = presenter.messages.indexOf(fakeMessage)
            if (index >= 0) {
                presenter.messages[index] = it
                presenter.view?.itemChanged(index)
            }
        }
    }
}
