package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.hardware.SensorEventListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.attachment.PlayingStatus
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.domain.model.chat.message.ReadRecipients
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ChatTypingEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subjects.Subject
import timber.log.Timber

class ChatPresenter(
        private val gson: Gson,
        internal val voiceMessageStorage: IVoiceMessageStorage,
        private val voiceMessagePlayer: IVoiceMessagePlayer,
        private val getDirectCallStatusUseCase: GetDirectCallStatusUseCase,
        private val likeEntityUseCase: LikeEntityUseCase,
        private val unlikeEntityUseCase: UnlikeEntityUseCase
): MvpPresenter<ChatContract.IChatView>(), ChatContract.IChatPresenter, SensorEventListener {

    private var partner: User? = null
    private var chat: Chat? = null
    private lateinit var profile: Profile
    private var typingType: ChatTypingType? = null
    private lateinit var state: ChatContract.ChatState

    internal val messages = mutableListOf<Message>()
    internal val freshMessages = mutableListOf<Message>()
    internal val progressSubjects = mutableMapOf<String, Subject<AttachmentStatus, AttachmentStatus>>()

    private lateinit var attachmentProgressInfoObservable: Observable<AttachmentProgressInfo>
    private var attachmentProgressInfoSubscription: Subscription? = null

    private var voiceMessageStatusSubscription: Subscription? = null
    private var voiceMessagePlayingStatusSubscription: Subscription? = null

    internal var hasPrev = false

    private fun subscribeToProgressUpdates() {
        attachmentProgressInfoSubscription = attachmentProgressInfoObservable
                .distinctUntilChanged { it.progress }
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { attachmentProgressInfo ->
                    Timber.d("attachmentProgressInfo: ${attachmentProgressInfo.progress}")
                    // Upload progress is scaled by 0.9: a raw 0.5 becomes 0.45, and a raw 1.0
                    // becomes 0.9.
                    notifyProgressChanged(attachmentProgressInfo.file.absolutePath, AttachmentStatus.Uploading(attachmentProgressInfo.progress * 0.9f))
                }
    }

    private fun subscribeToVoiceMessageStatusUpdates() {
        voiceMessageStatusSubscription = voiceMessageStorage.messageStatusChanges
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status ->
                    val attachmentStatus = attachmentStatusFromVoiceMessageFileStatus(status)
                    Timber.d("attachmentStatus $attachmentStatus")
                    notifyProgressChanged(status.id, attachmentStatus)
                }
    }

    private fun subscribeToVoiceMessagePlayingStatusUpdates() {
        // No observeOn here, so statuses are handled on whatever thread the player emits them.
        voiceMessagePlayingStatusSubscription = voiceMessagePlayer.playingStatusUpdates
                .subscribe { status ->
                    Timber.d("playingStatus ${status.progress}")
                    when(status) {
                        is PlayingStatus.Paused -> notifyProgressChanged(status.id, AttachmentStatus.Paused(status.progress))
                        is PlayingStatus.Playing -> notifyProgressChanged(status.id, AttachmentStatus.Playing(status.progress))
                    }
                }
    }

    private fun attachmentStatusFromVoiceMessageFileStatus(status: VoiceMessageFileStatus): AttachmentStatus {
        return when(status) {
            is VoiceMessageFileStatus.Cached -> AttachmentStatus.Downloaded()
            is VoiceMessageFileStatus.InProgress -> AttachmentStatus.Downloading(status.progress)
            is VoiceMessageFileStatus.Failed -> AttachmentStatus.Uploaded()
            else -> throw IllegalStateException("")
        }
    }

    private fun initNewVoiceMessageSubject(message: Message) {
        val attachedVoiceMessage = message.attachedVoiceMessage!!
        // Reuses the subject already registered for this attachment id. A second message object
        // with the same voice attachment then shares the same status stream, and its last status
        // is not reset.
        progressSubjects[attachedVoiceMessage.id]?.let { subject ->
            attachedVoiceMessage.setUploadProgressSubject(subject)
            return
        }

        // The starting status comes from storage, so a newly bound view sees the cached or
        // downloading state at once. A BehaviorSubject replays its latest value to each new
        // subscriber.
        val defaultStatus = attachmentStatusFromVoiceMessageFileStatus(voiceMessageStorage.getMessageStatus(attachedVoiceMessage.id, (attachedVoiceMessage.content as VoiceMessageContent).url, false))
        val newSubject = BehaviorSubject.create<AttachmentStatus>(defaultStatus)
        addProgressSubject(attachedVoiceMessage.id, newSubject)
        attachedVoiceMessage.setUploadProgressSubject(newSubject)
    }

    internal fun notifyProgressChanged(id: String, status: AttachmentStatus) {
        // Ids with no registered subject are ignored.
        progressSubjects[id]?.onNext(status)
    }

    internal fun onMessageCreatedEvent(message: Message) {
        if (message.chatId != chat?.id) return
        // Own messages of type USUAL are not inserted from this event; own messages of other types
        // still are.
        if (message.author.id == profile.id && message.type == MessageType.USUAL) return
        // Skips a message already held, so a re-delivered event never inserts a duplicate row.
        if (checkMessageExists(message)) return

        if (message.attachedVoiceMessage != null) {
            initNewVoiceMessageSubject(message)
        }

        // While older history is paged in (hasPrev), new messages go into freshMessages instead of
        // the shown list and the view only learns that one arrived. Index 0 is the newest in both
        // lists.
        if (hasPrev) {
            freshMessages.add(0, message)
            view?.incomeMessageCreated()
        } else {
            messages.add(0, message)
            view?.itemInserted(0)
        }

        // A new message ends any typing indicator: the timer is stopped first so it cannot fire
        // after the indicator is cleared.
        stopTypingTimer()
        setTyping(null)
        markChatRead()
        notifyAboutIncomingMessage()
    }

    internal fun onMessageUpdatedEvent(jsonObject: JsonObject) {
        // Both lists are updated. Only entries in messages have view indices, so only they trigger
        // itemChanged.
        val id = jsonObject.getId() ?: return

        freshMessages.forEach { message ->
            if (message.id == id) {
                message.update(jsonObject, gson)
            }
        }

        messages.forEachIndexed { index, message ->
            if (message.id == id) {
                message.update(jsonObject, gson)
                view?.itemChanged(index)
            }
        }
    }

    /**
     * Lists are newest first. Once the last-read message is reached, it and every older own
     * message are marked ALL.
     */
    internal fun onMarkedAsReadEvent(event: MarkedAsReadEvent) {
        if (event.chatId != chat?.id) return

        if (hasPrev) {
            var needMark = false
            freshMessages.forEach { message ->
                if (!needMark && event.lastReadMessageId == message.id) needMark = true

                if (message.author.id == profile.id && needMark && message.isReadRecipients != ReadRecipients.ALL) {
                    message.isReadRecipients = ReadRecipients.ALL
                }
            }

            // Every own message in messages is marked read here, wherever the marker was found in
            // freshMessages.
            messages.forEachIndexed { index, message ->
                if (message.author.id == profile.id && message.isReadRecipients != ReadRecipients.ALL) {
                    message.isReadRecipients = ReadRecipients.ALL
                    view?.itemChanged(index)
                }
            }
        } else {
            var needMark = false
            messages.forEachIndexed { index, message ->
                if (!needMark && event.lastReadMessageId == message.id) needMark = true

                if (message.author.id == profile.id && needMark && message.isReadRecipients != ReadRecipients.ALL) {
                    message.isReadRecipients = ReadRecipients.ALL
                    view?.itemChanged(index)
                }
            }
        }
    }

    internal fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        // Does nothing until a partner is known; updates to the own profile are skipped below.
        if (partner == null) return

        val jsonObject = event.jsonObject
        val id = jsonObject.getId() ?: return
        if (profile.id == id) return

        // update author on each message
        freshMessages.forEach { message ->
            if (message.author.id == id) {
                message.author.update(jsonObject, gson)
            }
        }
        messages.forEachIndexed { index, message ->
            if (message.author.id == id) {
                message.author.update(jsonObject, gson)
                view?.itemChanged(index)
            }
        }

        // update partner
        if (partner?.id == id) {
            partner?.update(jsonObject, gson)
            view?.onAuthorChanged(partner, isRecipientInvitationAccepted())
        }
    }

    internal fun onChatRemovedEvent(chatId: String) {
        if (chat?.id == chatId) {
            view?.finish()
        }
    }

    internal fun onChatUpdatedEvent(jsonObject: JsonObject) {
        val chat = chat ?: return

        val chatId = jsonObject.getId() ?: return
        if (chat.id != chatId) return

        chat.update(jsonObject, gson)

        // Only a Loaded state takes the new chat status; any other state is left as it is.
        val loadedState = state as? ChatContract.ChatState.Loaded
        if (loadedState != null) {
            changeChatState(loadedState.copy(status = chat.status))
        }

        view?.onAuthorChanged(partner, isRecipientInvitationAccepted())
        notifyBytesunGameStatusChanged()
    }

    internal fun onChatTypingEvent(event: ChatTypingEvent) {
        if (chat?.id != event.chatId) return

        // Each typing event restarts the timer, so the indicator stays up while events keep
        // arriving.
        setTyping(event.type)
        startTypingTimer()
    }

    internal fun onDirectCallStatusUpdated(event: DirectCallStatusUpdatedEvent) {
        if (event.userId == partner?.id) {
            view?.updateDirectCallStatus(event.status)
        }
    }

    internal fun onConnectionResetEvent(event: ConnectionResetEvent) {
        if (chat == null) return
        // After a connection reset, messages that may have been missed are fetched again. Nothing
        // is fetched if no chat is loaded.
        loadAllNewMessages()
    }

    private fun updateDirectCallStatus() {
        partner?.id?.let { partnerId ->
            getDirectCallStatusUseCase.init(partnerId)
            // Errors are ignored; the shown call status is simply left unchanged.
            getDirectCallStatusUseCase.executeBy({ status ->
                view?.updateDirectCallStatus(status)
            }, { })
        }
    }

    private fun likeMessage(id: String, type: ReactionType) {
        likeEntityUseCase.init(id, MarkContentType.CHAT_MESSAGE, type)
        // Success and failure are both ignored; no local state changes here.
        likeEntityUseCase.executeBy({ }, { })
    }

    private fun unlikeMessage(id: String) {
        unlikeEntityUseCase.init(id, MarkContentType.CHAT_MESSAGE)
        unlikeEntityUseCase.executeBy({ }, { })
    }

    private fun setTyping(typingType: ChatTypingType?) {
        // The sound plays only on the change from no typing to typing; repeated events while
        // already typing stay silent.
        if (this.typingType == null && typingType != null) {
            playTypingSound()
        }

        this.typingType = typingType
        view?.setTyping(this.typingType)
    }

}
