/*
 * Handles the results of one chat message's send steps for a ChatPresenter, and kind picks the
 * step. Kind 0 takes a received chat, 1 a sent message and 2 a returned attachment; 3 and 4 take
 * finished image and voice uploads, 5 a failed voice upload, and any other value an image send
 * failure. Each call casts its argument to the type that step yields, then updates the presenter's
 * message lists, attachment progress map and view. Kinds 3 and 4 move on to sending: they call
 * requestChat while the presenter has no chat and sendMessage once it has one. Every branch
 * returns Unit.
 */
package unnamed

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import java.io.File

class MessageSendCallback : (Any?) -> Any {
    /**
     * Picks the branch of invoke; the third constructor always sets it to 1.
     */
    val kind: Int
    /**
     * Key for this message in the presenter's progress map, in status updates and in the voice
     * file cache.
     */
    val localId: String
    /**
     * The local message the send began with. Most branches find it in the presenter's lists by
     * equality (indexOf, contains), but kind 2 matches by id.
     */
    val pendingMessage: Message
    val chatPresenter: ChatPresenter

    /**
     * Takes the same values as the next constructor in a different parameter order, and both store
     * them unchanged.
     */
    constructor(pj: ChatPresenter, s: String, message: Message, i1: Int) {
        kind = i1
        chatPresenter = pj
        localId = s
        pendingMessage = message
    }

    constructor(pj: ChatPresenter, message: Message, s: String, i1: Int) {
        kind = i1
        chatPresenter = pj
        localId = s
        pendingMessage = message
    }

    /**
     * Fixes kind to 1, the branch that takes the sent message.
     */
    constructor(e: Message, i: ChatPresenter, p: String) {
        kind = 1
        this.chatPresenter = i
        this.localId = p
        this.pendingMessage = e
    }

    override fun invoke(o: Any?): Any {
        val kind = kind
        val presenter = chatPresenter
        val message0 = pendingMessage
        val messageId = localId
        when (kind) {
            // Storing the Chat on the presenter and clearing requestingChat means later uploads in
            // kinds 3 and 4 call sendMessage rather than requestChat.
            0 -> {
                val chat = o as Chat
                presenter.chat = chat
                val list = presenter.messages
                val map = presenter.attachmentProgress
                presenter.requestingChat = false
                val notificationTag = presenter.notificationTag
                presenter.chatLogger.setSingleItem(
                    notificationTag,
                    notificationTag,
                    StringUtils.concat("chat.", chat.id),
                    true
                )
                presenter.loadRelationship()
                presenter.view?.showChatUser(presenter.recipient, presenter.isRecipientConfirmed())
                val b = presenter.view
                b?.run {
                    b.chat = chat
                    if (b.hideChatItem != null) {
                        b.updateMenuItems()
                    }
                    b.updateSendButtons()
                }
                message0.sending = false
                // Drops the first attachment's subscription and progress subject and removes its
                // progress entry. That entry is keyed by the local file URL: the image URL when
                // the content type is IMAGE, otherwise the voice record URL.
                if (message0.attachments != null && !message0.attachments!!.isEmpty()) {
                    message0.attachments!![0].setSubscription(null)
                    message0.attachments!![0].setUploadProgressSubject(null)
                    val attachmentUrl = if (message0.attachments!![0].contentType === AttachmentContentType.IMAGE) (message0.findImageAttachment()!!.content as AttachmentContent.Image).url else (message0.findVoiceMessageAttachment()!!.content as AttachmentContent.VoiceRecord).url
                    map.remove(attachmentUrl)
                }
                val lastMessage = chat.lastMessage

                // The chat's last message replaces message0 at the same index; for example, index
                // 3 is removed and lastMessage is inserted at 3, so the order is kept. Before
                // that, it takes the local image URL and creation time, or for voice the progress
                // tracker, upload subject, Downloaded status and cached file.
                lastMessage?.also { lastMessage ->
                    if (lastMessage.findImageAttachment() != null && message0.findImageAttachment() != null) {
                        val attachmentUrl = (message0.findImageAttachment()!!.content as AttachmentContent.Image).url
                        (lastMessage.findImageAttachment()!!.content as AttachmentContent.Image).url = attachmentUrl
                        lastMessage.created = message0.created
                        map.remove(attachmentUrl)
                    } else if (lastMessage.findVoiceMessageAttachment() != null && message0.findVoiceMessageAttachment() != null) {
                        val attachmentUrl = (message0.findVoiceMessageAttachment()!!.content as AttachmentContent.VoiceRecord).url
                        // Moves the tracker from its URL key to the messageId key, so later
                        // lookups by messageId find it.
                        val progress = map.remove(attachmentUrl) as ProgressTracker?
                        presenter.putAttachmentProgress(messageId, progress)
                        lastMessage.findVoiceMessageAttachment()!!
                            .setUploadProgressSubject(message0.findVoiceMessageAttachment()!!.uploadProgressSubject)
                        presenter.updateAttachmentStatus(messageId, AttachmentStatus.Downloaded())
                        (presenter.voiceFileManager as VoiceMessageStatusTracker).cacheFile(
                            File(attachmentUrl),
                            messageId
                        )
                    }
                    val messageIndex = list.indexOf(message0)
                    if (messageIndex >= 0) {
                        list.removeAt(messageIndex)
                        list.add(messageIndex, lastMessage)
                    }
                }

                // The paid-feature flag is true only when the presenter is premium and aiBotChat
                // is PAYMENT_REQUIRED. Because of the short-circuit, paidFeatures is read, and
                // must be non-null, only when isPremium is true.
                val status = chat.status
                val icebreaker = LoadedIcebreaker(presenter.icebreakers)
                presenter.setState(
                    LoadedChatState(
                        status, icebreaker,
                        presenter.isPremium &&
                                presenter.paidFeatures!!.aiBotChat.status ===
                                PaidFeatureStatus.PAYMENT_REQUIRED
                    )
                )

                // The icebreaker event is tracked only when icebreakers exist, and recipient must
                // then be non-null.
                if (presenter.icebreakers != null) {
                    val recipient = presenter.recipient!!
                    val pairs = arrayOf(
                        Pair("recipient_id", recipient.id),
                        Pair("chat_id", chat.id)
                    )
                    presenter.trackIcebreakerEvent("show_icebreakers", MapUtils.mapOfPairs(*pairs))
                }

                // lastMessage may be null here when the chat has none.
                presenter.loadMessages(lastMessage, false)
                return Unit
            }
            // Logs chat_message to Firebase and AppsFlyer, then carries local data onto the server
            // copy. An image gets the local URL and creation time; a voice record gets the
            // tracker, subject, Downloaded status and cached file keyed by messageId. Image is
            // checked first.
            1 -> {
                val map = presenter.attachmentProgress
                val message = o as Message
                val firebaseTracker = EventTrackers.firebaseTracker
                firebaseTracker.a(Bundle(), "chat_message")
                AppsFlyerLib.getInstance()
                    .logEvent(EventTrackers.appContext, "af_chat_message", null)
                if (message0.findImageAttachment() != null) {
                    val attachmentUrl = (message0.findImageAttachment()!!.content as AttachmentContent.Image).url
                    (message.findImageAttachment()!!.content as AttachmentContent.Image).url = attachmentUrl
                    message.created = message0.created
                    map.remove(attachmentUrl)
                } else if (message0.findVoiceMessageAttachment() != null) {
                    val attachmentUrl = (message0.findVoiceMessageAttachment()!!.content as AttachmentContent.VoiceRecord).url
                    val progress = map.remove(attachmentUrl) as ProgressTracker?
                    presenter.putAttachmentProgress(messageId, progress)
                    message.findVoiceMessageAttachment()!!
                        .setUploadProgressSubject(message0.findVoiceMessageAttachment()!!.uploadProgressSubject)
                    presenter.updateAttachmentStatus(messageId, AttachmentStatus.Downloaded())
                    (presenter.voiceFileManager as VoiceMessageStatusTracker).cacheFile(
                        File(attachmentUrl),
                        messageId
                    )
                }
                val isOffline = presenter.isOffline
                val list = presenter.messages
                val pendingMessages = presenter.pendingMessages
                // When offline, the message sits in pendingMessages, otherwise in messages. If
                // message0 is no longer listed, the result is not placed in that list.
                if (isOffline) {
                    val pendingIndex = pendingMessages.indexOf(message0)
                    if (pendingIndex >= 0) pendingMessages[pendingIndex] = message
                } else {
                    val messageIndex = list.indexOf(message0)
                    if (messageIndex < 0) return Unit
                    list[messageIndex] = message
                    val b = presenter.view
                    b?.notifyItemInsertedAt(messageIndex)
                }
                return Unit
            }
            // Removes messageId from the send queue, then replaces the attachments of every
            // pending and listed message whose id equals message0's. Only rows in messages are
            // redrawn.
            2 -> {
                val attachment = o as Attachment<*>
                val pendingSendQueue = presenter.pendingSendQueue
                val list = presenter.messages
                pendingSendQueue.remove(messageId)
                val pendingMessages = presenter.pendingMessages
                for (i in pendingMessages.indices) {
                    if (pendingMessages[i].id == message0.id) {
                        pendingMessages[i].attachments?.clear()
                        pendingMessages[i].attachments?.add(attachment)
                    }
                }
                for (index in list.indices) {
                    if (list[index].id == message0.id) {
                        list[index].attachments?.clear()
                        list[index].attachments?.add(attachment)
                        val b = presenter.view
                        b?.notifyItemInsertedAt(index)
                    }
                }
                return Unit
            }
            // Goes on only while message0 is still in messages or pendingMessages; otherwise
            // nothing is sent. The server attachment id is stored on the local attachment before
            // the message is sent.
            3 -> {
                val attachment = o as Attachment<*>
                if (!presenter.messages.contains(message0) && !presenter.pendingMessages.contains(
                        message0
                    )
                ) return Unit
                message0.findImageAttachment()!!.id = attachment.id
                presenter.updateAttachmentStatus(messageId, AttachmentStatus.Uploading(0.98f))
                if (presenter.chat == null) {
                    presenter.requestChat(message0)
                } else {
                    presenter.sendMessage(message0)
                }
                return Unit
            }
            // Same as kind 3, for the voice attachment.
            4 -> {
                val attachment = o as Attachment<*>
                if (!presenter.messages.contains(message0) && !presenter.pendingMessages.contains(
                        message0
                    )
                ) return Unit
                message0.findVoiceMessageAttachment()!!.id = attachment.id
                presenter.updateAttachmentStatus(messageId, AttachmentStatus.Uploading(0.98f))
                if (presenter.chat == null) {
                    presenter.requestChat(message0)
                } else {
                    presenter.sendMessage(message0)
                }
                return Unit
            }
            // The cast throws if the argument is not a Throwable, which is otherwise unused. The
            // message stays listed, marked NotUploaded with sending off, and its row is redrawn if
            // it is in messages.
            5 -> {
                o as Throwable
                ToastUtils.showToast(presenter.toaster, R.string.voice_message_send_failed)
                presenter.updateAttachmentStatus(messageId, AttachmentStatus.NotUploaded())
                val voiceMessageAttachment = message0.findVoiceMessageAttachment()!!
                voiceMessageAttachment.setSubscription(null)
                message0.sending = false
                val indexOfVoiceMessage = presenter.messages.indexOf(message0)
                if (indexOfVoiceMessage >= 0) {
                    val b = presenter.view
                    b?.notifyItemInsertedAt(indexOfVoiceMessage)
                }
                return Unit
            }
            else -> {
                val e = o as Throwable
                ToastUtils.showToast(presenter.toaster, R.string.image_send_failed)
                FirebaseCrashlytics.getInstance().recordException(e)
                presenter.attachmentProgress
                    .remove(messageId)
                val attachment: Attachment<*> = message0.findImageAttachment()!!
                attachment.setUploadProgressSubject(null)
                attachment.setSubscription(null)
                message0.sending = false
                val indexOfImage = presenter.messages.indexOf(message0)
                if (indexOfImage >= 0) {
                    val b = presenter.view
                    b?.notifyItemInsertedAt(indexOfImage)
                }
                return Unit
            }
        }
    }
}
