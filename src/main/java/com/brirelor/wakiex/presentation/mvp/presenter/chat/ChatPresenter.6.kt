package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.hardware.SensorEventListener
import android.text.format.DateUtils
import android.widget.Toast
import com.brirelor.wakiex.domain.interactor.chat.CloseChatIcebreakersUseCase
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus.Uploading
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.Icebreaker
import com.brirelor.wakiex.domain.model.chat.Icebreaker.Type
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState.Loaded
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState.Loader
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState.NotExist
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import me.drakeet.support.toast.ToastCompat
import rx.subjects.BehaviorSubject
import timber.log.Timber
import java.io.File

class ChatPresenter(
        private val appPreferences: AppPreferences,
        private val closeChatIcebreakersUseCase: CloseChatIcebreakersUseCase,
        private val sendDevicePermissionsUseCase: SendDevicePermissionsUseCase,
        private val getReactionsUseCase: GetReactionsUseCase
) : MvpPresenter<IChatView>(), IChatPresenter, SensorEventListener {

    internal var hasMore: Boolean = false
    internal var hasPrev: Boolean = false
    private var newGiftCount: Int = 0
    private var currentMessageQuote: ChatMessageQuote? = null
    private var blinkMessageId: String? = null
    private var returnMessageId: String? = null
    private var notificationPermissionRequested = false
    private var chat: Chat? = null
    private lateinit var profile: Profile
    private var sendingGiftIcebreakerId: String? = null
    private lateinit var state: ChatState
    private var partner: User? = null
    internal val messages: MutableList<Message> = ArrayList()
    internal val freshMessages: MutableList<Message> = ArrayList()
    private val messagesOnScreen: MutableSet<String> = HashSet()

    override fun onMessageReply(message: Message) {
        // Unaccepted chat cannot have a quote
        val state = state
        // Quoting is allowed only while no chat exists yet (NotExist) or the loaded chat is
        // ACCEPTED; in any other state, including Loader, the reply tap is ignored.
        if (state !is NotExist && (state as? Loaded)?.chatStatus != ChatStatus.ACCEPTED) return
        changeMessageQuote(ChatMessageQuote.createFromMessage(message))
    }

    override fun onQuoteClick(message: Message) {
        if (message.quote?.isAvailable == true) {
            scrollToMessageAndBlink(message.quote!!.id, if (message.isValid) message.id else null)
        }
    }

    override fun onNewMessageReaction(message: Message, type: ReactionType?) {
        if (type != null) {
            likeMessage(message.id, type)
        } else {
            unlikeMessage(message.id)
        }
    }

    override fun onRetryFailedMessageClick(message: Message) {
        // Lookup uses equals; a message no longer in the list is ignored.
        var position = messages.indexOf(message)
        if (position < 0) return

        message.isSending = true
        // The retried message gets a fresh timestamp to match its move to index 0 below.
        message.created = WDateTime.now()

        val imageUnsent = message.attachedImage != null && !message.attachedImage!!.isValid
        val voiceUnsent = message.attachedVoiceMessage != null && !message.attachedVoiceMessage!!.isValid

        if (imageUnsent || voiceUnsent) {
            // Restart previously failed upload
            if (message.attachments!![0].contentType == AttachmentContentType.IMAGE) {
                // The new BehaviorSubject starts at 0% and replays its latest status to later
                // subscribers, so the row shows progress from the start.
                val progressSubject = BehaviorSubject.create<AttachmentStatus>(Uploading(0f))
                message.attachedImage!!.uploadProgressSubject = progressSubject
                addProgressSubject(message.attachedImage!!.content.url, progressSubject)
                message.attachedImage!!.subscription = uploadImageAttachment(message)
            } else if (message.attachments!![0].contentType == AttachmentContentType.VOICE_MESSAGE) {
                // Voice uploads keep their existing progress channel and are only reset to 0%
                // through the url key.
                notifyProgressChanged(message.attachedVoiceMessage!!.content.url, Uploading(0f))
                message.attachedVoiceMessage!!.subscription = uploadVoiceAttachment(message)
            } else {
                throw IllegalStateException()
            }
        } else if (chat == null) {
            requestChat(message)
        } else {
            sendMessage(message)
        }

        // Move the message to the first position of the list
        if (position != 0) {
            messages.removeAt(position)
            messages.add(0, message)
            view?.itemMoved(position, 0)
            position = 0
        }

        // Notify the view about changes
        view?.itemChanged(position)
    }

    override fun onDeleteFailedMessageClick(message: Message) {
        removeMessageInternal(message)
    }

    override fun onImagePicked(file: File) {
        Timber.i("Image taken: %s", file.absolutePath)
        createFakePhotoMessage(file)
    }

    override fun onImagePickFailed(ex: Throwable) {
        ToastCompat.makeText(App.get(), ex.message, Toast.LENGTH_SHORT).show()
    }

    override fun onGiftSentSuccessfully() {
        // Show loader if the chat was not loaded yet
        if (chat == null) {
            changeChatState(Loader)
            loadChatWUser()
        }

        // Remove the icebreaker if called from it
        val sendingGiftIcebreakerId = sendingGiftIcebreakerId
        if (sendingGiftIcebreakerId != null) {
            clearIcebreakerData()
            this.sendingGiftIcebreakerId = null
        }
    }

    override fun closeIcebreakersClicked() {
        // Hide icebreakers from this chat
        clearIcebreakerData()

        // partner!! throws when no partner is set; chat_id is added only once a chat exists.
        sendIcebreakerAnalytics("close_icebreakers", mutableMapOf<String, Any?>(
                "recipient_id" to partner!!.id
        ).apply {
            if (chat != null) {
                put("chat_id", chat!!.id)
            }
        })

        // Remember that this user has disabled icebreakers
        appPreferences.addUserDisabledIcebreakers(partner!!.id)

        // Mark that this user has closed icebreakers
        chat?.id?.let { chatId ->
            closeChatIcebreakersUseCase.init(chatId)
            // Both the result and the error are ignored; the icebreakers are already hidden
            // locally.
            closeChatIcebreakersUseCase.executeBy({ }, { })
        }
    }

    override fun icebreakerClicked(icebreaker: Icebreaker) {
        when (icebreaker.type) {
            Type.TEXT -> {
                // Send message from the icebreaker
                sendMessage(icebreaker.text, icebreaker.id)
            }
            Type.GIFT -> {
                // Open the gift chooser screen with preselected gift (icebreaker)
                val partner = partner
                if (partner != null) {
                    // Remembered so that onGiftSentSuccessfully clears the icebreakers after the
                    // gift goes through.
                    sendingGiftIcebreakerId = icebreaker.id

                    view?.openGiftSender(partner, icebreaker.id, "gifts_by_chat")
                }
            }
            else -> {
            }
        }

        // Sent for every icebreaker type. partner!! throws here even though the GIFT branch above
        // tolerates a null partner.
        sendIcebreakerAnalytics("use_icebreakers", mutableMapOf<String, Any?>(
                "recipient_id" to partner!!.id,
                "icebreaker_id" to icebreaker.id
        ).apply {
            if (chat != null) {
                put("chat_id", chat!!.id)
            }
        })
    }

    override fun onNewNotificationsStatus(enabled: Boolean) {
        partner?.let { partner ->
            view?.showNotificationPanel(partner, !enabled && System.currentTimeMillis() - appPreferences.lastTimeChatNotificationPanelClosed > DateUtils.DAY_IN_MILLIS)

            // The permission change is reported once per enable request. If partner is null, the
            // flag stays set until a later status callback.
            if (notificationPermissionRequested) {
                notificationPermissionRequested = false

                // Send notification permission change event
                sendDevicePermissionsUseCase.init(enabled, 0, listOf("chat", "system"))
                sendDevicePermissionsUseCase.executeSilently()
            }
        }
    }

    override fun closeNotificationPanelClicked() {
        partner?.let { partner ->
            view?.showNotificationPanel(partner, false)
        }

        // This timestamp starts the one-day period during which the panel stays hidden.
        appPreferences.lastTimeChatNotificationPanelClosed = System.currentTimeMillis()

        // Send notification permission change event
        sendDevicePermissionsUseCase.init(false, 0, listOf("chat"))
        sendDevicePermissionsUseCase.executeSilently()
    }

    override fun enableNotificationsClicked() {
        notificationPermissionRequested = true
        view?.requestNotificationPermission()
    }

    override fun startBytesunGameClicked() {
        view?.openBytesunGameChooserScreen(partner!!.id)
    }

    override fun onCloseReplyClick() {
        changeMessageQuote(null)
    }

    override fun onCurrentQuoteClick() {
        currentMessageQuote?.let { quote ->
            scrollToMessageAndBlink(quote.id, null)
        }
    }

    override fun loadMore() {
        loadMoreMessages()
    }

    override fun loadPrev() {
        loadPrevMessages()
    }

    override fun onFullyVisibleMessagesRangeChanged(firstVisible: Int, visibleCount: Int) {
        if (visibleCount == 0) {
            if (this.blinkMessageId == null && returnMessageId != null
                    && firstVisible >= 0 && firstVisible < messages.size) {
                // If the return message is the first visible one
                if (messages[firstVisible].id == returnMessageId) {
                    // Remove return button automatically
                    returnMessageId = null
                    return
                }
            }
        } else {
            // Update currently visible messages
            messagesOnScreen.clear()
            // The range is clipped to the list end: firstVisible 8, visibleCount 5, size 10 covers
            // indices 8..9.
            for (i in firstVisible..Math.min(firstVisible + visibleCount - 1, messages.size - 1)) {
                messagesOnScreen.add(messages[i].id)
            }

            // Check if we can hide the return button
            if (this.blinkMessageId == null && returnMessageId != null
                    && messagesOnScreen.contains(returnMessageId)) {
                returnMessageId = null
            }
        }
    }

    override fun onScrollStateChanged(newState: Int) {
        // Any other scroll state leaves blink and return targets untouched.
        when (newState) {
            // Idle
            0 -> {
                // Blink the target message once scrolling stops
                blinkMessageIfNeeded()
            }
            // Dragging
            1 -> {
                // Stop blinking as soon as user starts to scroll
                if (blinkMessageId != null) {
                    // Both targets are cleared only while a blink is pending, so an existing
                    // return button survives a plain drag.
                    blinkMessageId = null
                    returnMessageId = null
                }
            }
        }
    }

    override fun onDownArrowClick() {
        // Priority: return to the saved message first, then load the latest messages when a newer
        // window exists, and only otherwise scroll to the bottom.
        val returnMessageId = returnMessageId
        if (returnMessageId != null) {
            // Scroll back to the old message
            scrollToMessageAndBlink(returnMessageId, null)
            this.returnMessageId = null
        } else if (hasPrev) {
            // Show latest messages
            showFreshMessages()
        } else {
            // Scroll to the bottom
            view?.smoothScrollToBottom()
        }
    }

    override fun loadLikeReactions(commentId: String, reactionType: ReactionType, reaction: LikeReaction?) {
        // Drops any request still in flight, so an older page cannot arrive after a newer one.
        getReactionsUseCase.unsubscribe()
        // A null reaction id requests the first page. A full page of 5 is taken to mean more may
        // follow, so a final page of exactly 5 costs one extra, empty request.
        getReactionsUseCase.init(commentId, MarkContentType.CHAT_MESSAGE, reactionType, reaction?.id, LIKE_MESSAGES_PER_PAGE)
        getReactionsUseCase.executeBy({ result ->
            view?.likeReactionsLoaded(result.list, result.list.size == LIKE_MESSAGES_PER_PAGE)
        }, {
            view?.likeReactionLoadError()
        })
    }

    override fun likeReacitonClicked(likeReaction: LikeReaction) {
        view?.openUserProfileScreen(likeReaction.user, profile)
    }

    internal fun onChatCleanEvent(chatId: String) {
        if (chat?.id == chatId) {
            // When hasPrev is set, messages holds an older window and freshMessages the latest
            // ones. Valid messages are dropped from the latest set, which then replaces the list,
            // so only invalid (unsent or failed) messages survive the clean.
            if (hasPrev) {
                freshMessages.removeAll { it.isValid }
                messages.clear()
                messages.addAll(freshMessages)
                freshMessages.clear()
            } else {
                messages.removeAll { it.isValid }
            }

            // Notify view about the change
            hasMore = false
            hasPrev = false

            view?.itemSetChanged(hasMore)
            view?.setHasMore(hasMore)
            view?.setHasPrev(hasPrev)
        }
    }

    internal fun onNewGiftCounterUpdatedEvent(event: NewGiftCounterUpdatedEvent) {
        // The count is kept even with no view attached, so it can be shown later.
        newGiftCount = event.newCount
        notifyAboutNewGiftCount()
    }

    private fun notifyAboutNewGiftCount() {
        val view = view
        if (view != null) {
            view.newGiftCountUpdated(newGiftCount)
        }
    }

    companion object {
        private const val LIKE_MESSAGES_PER_PAGE = 5
    }
}
