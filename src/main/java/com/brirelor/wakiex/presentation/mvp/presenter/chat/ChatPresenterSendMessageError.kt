/*
 * Handles a failed send of a placeholder message. It logs to Crashlytics only for image messages
 * and shows a failure toast when the API gave no message text. It marks the placeholder as not
 * sending and redraws its row if it is still listed. When the error is a network_error while the
 * app is in the background, it also records one unsent chat message.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import me.drakeet.support.toast.ToastCompat

private class ChatPresenterSendMessageError(
    private val fakeMessage: Message,
    private val presenter: ChatPresenter
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (fakeMessage.attachedImage != null)
            CrashlyticsUtils.logException(it)

        val apiError = (it as? ApiErrorException)?.apiError
        if (apiError?.message == null) {
            // First attachment IMAGE gives image_send_failed, and any other first attachment gives
            // voice_message_send_failed; null or empty attachments give message_send_failed.
            val text = if (fakeMessage.attachments?.isNotEmpty() == true) {
                if (fakeMessage.attachments?.get(0)?.contentType == AttachmentContentType.IMAGE)
                    R.string.image_send_failed
                else
                    R.string.voice_message_send_failed
            } else {
                R.string.message_send_failed
            }

            ToastCompat.makeText(App.get(), text, Toast.LENGTH_SHORT).show()
        }

        // Unlike the request error path, isSending is cleared even when the placeholder is no
        // longer in messages.
        fakeMessage.isSending = false
        val index = presenter.messages.indexOf(fakeMessage).takeIf { it >= 0 }
        if (index != null) presenter.view?.itemChanged(index)

        if ((it as? ApiErrorException)?.apiError?.error == "network_error"
            && App.get().isInBackground) {
            presenter.unsentMessageStatCollector.addUnsentMessage(UnsentMessageStatCollector.MessageType.CHAT_MESSAGE)
        }
    }
}
