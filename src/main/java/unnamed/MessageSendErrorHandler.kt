/*
 * Handles a failed message send as the error callback, with the variant chosen by kind. Both
 * variants report to Crashlytics when the message has an image attachment. Both show a toast only
 * when the error carries no server message, and both clear the message's sending flag and refresh
 * its row in the view. Kind 0 also clears presenter.isRequestingChat and touches the message only
 * while it is still in the list. Every other kind always clears the flag and also shows a network
 * notice for "network_error" responses while the network is enabled.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException

class MessageSendErrorHandler(
    message: Message,
    presenter: ChatPresenter,
    val kind: Int
) : (Throwable) -> Unit {

    val message: Message = message
    val presenter: ChatPresenter = presenter

    override fun invoke(th: Throwable) {
        var string: Int
        when (kind) {
            0 -> {
                if (message.findImageAttachment() != null) {
                    FirebaseCrashlytics.getInstance().recordException(th)
                }
                presenter.isRequestingChat = false
                // An ApiException with a non-null error.message skips the toast here entirely, and
                // so does any error whose message is null.
                if ((th as? ApiException)?.error?.message == null) {
                    string = R.string.message_send_failed
                    if (message.attachments != null && !message.attachments!!.isEmpty()) {
                        // Only the first attachment decides the text. For example, [IMAGE, VOICE]
                        // gives image_send_failed, and any non-image first attachment gives the
                        // voice-message text.
                        string = if (message.attachments!![0].contentType == AttachmentContentType.IMAGE) R.string.image_send_failed
                        else R.string.voice_message_send_failed
                    }
                    presenter.toaster.showText(string)
                }
                // indexOf relies on Message equality and returns -1 once the message has been
                // removed, which skips the refresh.
                val index = presenter.messages.indexOf(message)
                if (index >= 0) {
                    message.isSending = false
                    // A null view skips the refresh without failing, and notifyItemInsertedAt is
                    // called with the existing index of the message.
                    val chatFragment = presenter.view as ChatFragment?
                    chatFragment?.notifyItemInsertedAt(index)
                }
            }
            else -> {
                if (message.findImageAttachment() != null) {
                    FirebaseCrashlytics.getInstance().recordException(th)
                }
                if ((th as? ApiException)?.error?.message == null) {
                    string = R.string.message_send_failed
                    if (message.attachments != null && !message.attachments!!.isEmpty()) {
                        string = if (message.attachments!![0].contentType == AttachmentContentType.IMAGE) R.string.image_send_failed
                        else R.string.voice_message_send_failed
                    }
                    presenter.toaster.showText(string)
                }
                // Unlike kind 0, this clears the flag even when the message is no longer in
                // presenter.messages.
                message.isSending = false
                val index2 = presenter.messages.indexOf(message)
                if (index2 >= 0) {
                    val chatFragment2 = presenter.view as ChatFragment?
                    chatFragment2?.notifyItemInsertedAt(index2)
                }
                // The notice needs both the "network_error" code and an enabled network, and
                // non-API errors never reach it.
                if ((th as? ApiException)?.error?.error == "network_error") {
                    if (App.instance.isNetworkEnabled) {
                        presenter.networkErrorNotifier.showError(NetworkErrorContext.CHAT_MESSAGE)
                    }
                }
            }
        }
    }
}
