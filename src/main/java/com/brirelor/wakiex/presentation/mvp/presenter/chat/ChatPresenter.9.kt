package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.hardware.SensorEventListener
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage
import com.brirelor.wakiex.domain.interactor.attachment.UploadImageUseCase
import com.brirelor.wakiex.domain.interactor.attachment.UploadVoiceMessageUseCase
import com.brirelor.wakiex.domain.interactor.chat.RequestChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.SendMessageUseCase
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatIcebreakerData
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import java.io.File
import me.drakeet.support.toast.ToastCompat
import rx.Subscription
import rx.subjects.Subject

class ChatPresenter(
        private val voiceMessageStorage: IVoiceMessageStorage,
        private val requestChatUseCase: RequestChatUseCase,
        private val sendMessageUseCase: SendMessageUseCase,
        private val uploadImageUseCase: UploadImageUseCase,
        private val uploadVoiceMessageUseCase: UploadVoiceMessageUseCase,
        private val navigationManager: INavigationManager,
        private val screenKey: String
) : MvpPresenter<ChatContract.IChatView>(),
        ChatContract.IChatPresenter,
        SensorEventListener {

    private var partner: User? = null
    private var chat: Chat? = null
    private var requestChatIsInProgress = false
    private var icebreakerData: ChatIcebreakerData? = null
    private var currentMessageQuote: ChatMessageQuote? = null

    private var hasPrev = false

    private lateinit var state: ChatContract.ChatState
    private val messages = mutableListOf<Message>()
    private val freshMessages = mutableListOf<Message>()
    /**
     * Upload progress per attachment, keyed by local file path while uploading and by attachment
     * id once a voice message is sent with a new chat.
     */
    private val progressSubjects = mutableMapOf<String?, Subject<AttachmentStatus, AttachmentStatus>?>()

    private fun addProgressSubject(filePath: String?, progressSubject: Subject<AttachmentStatus, AttachmentStatus>?) {
        progressSubjects.put(filePath, progressSubject)
    }

    private fun sendMessage(text: String, icebreakerId: String?) {
        // Sends are dropped while a chat request is pending. Without a chat, the first message
        // creates it.
        if (!requestChatIsInProgress) {
            if (chat == null) {
                requestChat(text, icebreakerId)
            } else {
                createFakeTextMessage(text, icebreakerId)
            }
            // An icebreaker is used only once, so the offer is removed from the current state.
            if (icebreakerId != null) {
                clearIcebreakerData()
            }
        }
    }

    private fun clearIcebreakerData() {
        if (icebreakerData != null) {
            icebreakerData = null
            val currentState = state
            if (currentState is ChatContract.ChatState.Loaded) {
                // icebreakerData is already null here, so the loaded state is rebuilt without
                // icebreakers.
                changeChatState(currentState.copy(messagesState = ChatContract.MessagesState.Loaded(icebreakerData)))
                return
            }
            if (currentState is ChatContract.ChatState.NotExist) {
                changeChatState(currentState.copy(icebreakerData))
            }
        }
    }

    private fun createFakeTextMessage(text: String, icebreakerId: String?) {
        val message = createBaseFakeMessage()
        message.text = text
        message.icebreakerId = icebreakerId
        message.quote = currentMessageQuote
        // While an older page is shown, new messages are kept aside until the list reaches the latest ones
        if (hasPrev) {
            // Index 0 holds the newest message in both lists.
            freshMessages.add(0, message)
        } else {
            messages.add(0, message)
            view?.itemInserted(0)
        }
        sendMessage(message)
        changeMessageQuote(null)
    }

    private fun sendMessage(message: Message) {
        // Without a chat id nothing is sent; the requestChat path sends the first message itself.
        val chatId = chat?.id ?: return
        // Only the first attachment is sent.
        val attachmentId = message.attachments?.get(0)?.id
        sendMessageUseCase.init(chatId, message.text, attachmentId, message.icebreakerId, message.quote?.id)
        sendMessageUseCase.executeBy({ sentMessage: Message ->
            message.isSending = false
            val index = messages.indexOf(message)
            if (index >= 0) {
                messages[index] = sentMessage
                view?.itemChanged(index)
            }
        }, {
            // Clearing isSending lets the item leave its sending state after the error.
            message.isSending = false
            val index = messages.indexOf(message)
            if (index >= 0) {
                view?.itemChanged(index)
            }
        }, retryOnError = true)
    }

    private fun uploadImageAttachment(message: Message): Subscription {
        val filePath = message.attachedImage!!.content.url
        val file = File(filePath)
        uploadImageUseCase.init(file)
        return uploadImageUseCase.executeBy({ attachment: Attachment<ImageContent> ->
            // The message may have been removed while the image was uploading
            if (messages.contains(message) || freshMessages.contains(message)) {
                message.attachedImage!!.id = attachment.id
                // Reports the upload as almost done; the remaining step is sending the message.
                notifyProgressChanged(filePath, AttachmentStatus.Uploading(0.98f))
                // A first message carrying an attachment is also what creates the chat.
                if (chat == null) {
                    requestChat(message)
                } else {
                    sendMessage(message)
                }
            }
        }, { error: Throwable ->
            ToastCompat.makeText(App.get(), R.string.image_send_failed, Toast.LENGTH_SHORT).show()
            CrashlyticsUtils.logException(error)
            // Unlike the voice path, the image's progress tracking is dropped entirely.
            progressSubjects.remove(filePath)
            val attachedImage = message.attachedImage!!
            attachedImage.uploadProgressSubject = null
            attachedImage.subscription = null
            message.isSending = false
            messages.indexOf(message).takeIf { it >= 0 }?.let { view?.itemChanged(it) }
        })
    }

    private fun uploadVoiceAttachment(message: Message): Subscription {
        val filePath = message.attachedVoiceMessage!!.content.url
        val file = File(filePath)
        uploadVoiceMessageUseCase.init(
                file,
                message.attachedVoiceMessage!!.content.duration,
                message.attachedVoiceMessage!!.content.waveform!!
        )
        return uploadVoiceMessageUseCase.executeBy({ attachment: Attachment<VoiceMessageContent> ->
            // The message may have been removed while the voice message was uploading
            if (messages.contains(message) || freshMessages.contains(message)) {
                message.attachedVoiceMessage!!.id = attachment.id
                notifyProgressChanged(filePath, AttachmentStatus.Uploading(0.98f))
                if (chat == null) {
                    requestChat(message)
                } else {
                    sendMessage(message)
                }
            }
        }, {
            ToastCompat.makeText(App.get(), R.string.voice_message_send_failed, Toast.LENGTH_SHORT).show()
            // The voice progress subject is kept and reset to NotUploaded.
            notifyProgressChanged(filePath, AttachmentStatus.NotUploaded())
            message.attachedVoiceMessage!!.subscription = null
            message.isSending = false
            messages.indexOf(message).takeIf { it >= 0 }?.let { view?.itemChanged(it) }
        })
    }

    private fun requestChat(text: String, icebreakerId: String?) {
        val message = createBaseFakeMessage()
        message.text = text
        message.icebreakerId = icebreakerId
        messages.add(0, message)
        view?.itemInserted(0)
        requestChat(message)
    }

    private fun requestChat(message: Message) {
        // Blocks further text sends until the chat request succeeds or fails.
        requestChatIsInProgress = true
        val attachmentId = if (message.attachments != null && message.attachments!!.isNotEmpty()) {
            message.attachments!![0].id
        } else {
            null
        }
        // partner must already be set; !! throws otherwise.
        requestChatUseCase.init(listOf(partner!!.id), message.text, attachmentId, message.icebreakerId)
        requestChatUseCase.executeBy({ chat: Chat ->
            this.chat = chat
            requestChatIsInProgress = false
            // Moves the screen from the partner-based key to "chat.<id>".
            navigationManager.changeSubscreen(screenKey, screenKey, "chat." + chat.id, true)
            updateDirectCallStatus()
            view?.onAuthorChanged(partner, isRecipientInvitationAccepted())
            view?.setChatId(chat.id)
            message.isSending = false

            // The upload has finished, so the fake message's upload tracking is cleared.
            val attachments = message.attachments
            if (attachments != null && attachments.isNotEmpty()) {
                attachments[0].subscription = null
                attachments[0].uploadProgressSubject = null
                // Any attachment that is not an image is treated as a voice message.
                val filePath = if (attachments[0].contentType == AttachmentContentType.IMAGE) {
                    message.attachedImage!!.content.url
                } else {
                    message.attachedVoiceMessage!!.content.url
                }
                progressSubjects.remove(filePath)
            }

            // Replace the fake message with the one created together with the chat
            val lastMessage = chat.lastMessage
            if (lastMessage != null) {
                if (lastMessage.attachedImage != null && message.attachedImage != null) {
                    val filePath = message.attachedImage!!.content.url
                    // Keeps the local file path and creation time so the image shows without a
                    // download and the list order does not change.
                    lastMessage.attachedImage!!.content.url = filePath
                    lastMessage.created = message.created
                    progressSubjects.remove(filePath)
                } else if (lastMessage.attachedVoiceMessage != null && message.attachedVoiceMessage != null) {
                    val filePath = message.attachedVoiceMessage!!.content.url
                    // Keep the local file and its progress under the uploaded attachment id
                    val progressSubject = progressSubjects.remove(filePath)
                    addProgressSubject(attachmentId, progressSubject)
                    lastMessage.attachedVoiceMessage!!.uploadProgressSubject =
                            message.attachedVoiceMessage!!.uploadProgressSubject
                    notifyProgressChanged(attachmentId, AttachmentStatus.Downloaded())
                    voiceMessageStorage.addMessageToCache(attachmentId!!, File(filePath))
                }
                // The server message takes the fake message's slot, found by identity.
                val index = messages.indexOf(message)
                if (index >= 0) {
                    messages.removeAt(index)
                    messages.add(index, lastMessage)
                }
            }

            // The state becomes Loaded whatever it was before, keeping any icebreaker data still
            // set.
            changeChatState(ChatContract.ChatState.Loaded(chat.status,
                    ChatContract.MessagesState.Loaded(icebreakerData)))
            if (icebreakerData != null) {
                val params = mutableMapOf<String, Any?>("recipient_id" to partner!!.id)
                params["chat_id"] = chat.id
                sendIcebreakerAnalytics("show_icebreakers", params)
            }
            loadMessages(lastMessage)
            notifyBytesunGameStatusChanged()
        }, {
            // chat stays null, so the next send requests the chat again.
            requestChatIsInProgress = false
            message.isSending = false
            val index = messages.indexOf(message)
            if (index >= 0) {
                view?.itemChanged(index)
            }
        }, retryOnError = true)
    }
}
