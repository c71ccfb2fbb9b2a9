package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.hardware.SensorEventListener
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.attachment.GetUploadImageUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatCleanEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatTypingEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetNewGiftCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import rx.Observable
import rx.Subscription
import java.util.UUID

class ChatPresenter(
        private val notificationHelper: NotificationHelper,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getMessageListUseCase: GetMessageListUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getChatCleanEventsUseCase: GetChatCleanEventsUseCase,
        private val getChatRemovedEventsUseCase: GetChatRemovedEventsUseCase,
        private val getChatUpdatedEventsUseCase: GetChatUpdatedEventsUseCase,
        private val getMessageCreatedEventsUseCase: GetMessageCreatedEventsUseCase,
        private val getMarkedAsReadEventsUseCase: GetMarkedAsReadEventsUseCase,
        private val getChatTypingEventsUseCase: GetChatTypingEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getUploadImageUpdatesUseCase: GetUploadImageUpdatesUseCase,
        private val getDirectCallStatusUpdatedEventsUseCase: GetDirectCallStatusUpdatedEventsUseCase,
        private val getChatMessageRemovedEventsUseCase: GetChatMessageRemovedEventsUseCase,
        private val getNewGiftCounterUpdatedEventsUseCase: GetNewGiftCounterUpdatedEventsUseCase,
        private val getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
        private val getChatMessageUpdatedEventsUseCase: GetChatMessageUpdatedEventsUseCase,
        private val navigationManager: INavigationManager,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val initialChatId: String?,
        private var partner: User?
) : MvpPresenter<IChatView>(), IChatPresenter, SensorEventListener {

    private var chat: Chat? = null
    private lateinit var profile: Profile
    private var takeoffStatus: TakeoffStatus? = null

    private val messages: MutableList<Message> = arrayListOf()
    // Collects new messages while hasPrev is true. It is updated in parallel with messages on
    // removals, but never sent to the view here.
    private val freshMessages: MutableList<Message> = arrayListOf()
    private var hasMore = false
    private var hasPrev = false

    private var attachmentProgressInfoObservable: Observable<AttachmentProgressInfo>? = null

    private var blinkMessageId: String? = null
    private var currentMessageQuote: ChatMessageQuote? = null

    private var isProfileInvalid: Boolean = false
    // Random per presenter instance, so each open chat screen registers under its own key.
    private val screenKey: String = UUID.randomUUID().toString()

    private var paidFeaturesSubscription: Subscription? = null
    private var firstStart = true

    // Fetches messages newer than the newest valid local one and merges them in. While hasPrev is
    // true they go to freshMessages and the view is not told.
    private fun loadAllNewMessages() {
        val chatId = chat?.id ?: return
        // Lists are kept newest first, so the first valid entry is the newest known message. With
        // no valid entry there is no anchor, and the whole list is reloaded.
        val firstMessage = (if (hasPrev) freshMessages else messages)
                .firstOrNull { it.isValid } ?: run {
            loadMessages(null)
            return
        }
        // Up to 1000 messages after the anchor, in ascending order.
        getMessageListUseCase.init(chatId, firstMessage.id, null, 1000, Direction.ASC)
        getMessageListUseCase.executeBy(
                onSuccess = { newMessageList ->
                    if (newMessageList.isNotEmpty()) {
                        // A full page of new messages: reload the list instead of inserting
                        if (newMessageList.size == 1000) {
                            loadMessages(null)
                            return@executeBy
                        }
                        // The page comes oldest first; reversing it matches the local newest-first
                        // order. For example, server [a, b, c] becomes [c, b, a].
                        newMessageList.reverse()
                        newMessageList.filter { it.attachedVoiceMessage != null }
                                .forEach { initNewVoiceMessageSubject(it) }
                        val localList = if (hasPrev) freshMessages else messages
                        // New messages go just above the first valid entry, so invalid entries at
                        // the head stay on top. If index 0 is invalid and index 1 is valid, 3 new
                        // messages land at 1..3 and the view gets itemRangeInserted(1, 3).
                        val indexToInsertList = localList.indexOfFirst { it.isValid }
                                .takeIf { it >= 0 }
                        val localView = view
                        // The buffered branch does not mark the chat read; only messages pushed
                        // into the visible list do.
                        if (hasPrev) {
                            if (indexToInsertList == null) {
                                freshMessages.addAll(newMessageList)
                            } else {
                                freshMessages.addAll(indexToInsertList, newMessageList)
                            }
                            notifyAboutIncomingMessage()
                            notificationHelper.removeChatNotification(chatId)
                        } else if (indexToInsertList != null) {
                            messages.addAll(indexToInsertList, newMessageList)
                            localView?.itemRangeInserted(indexToInsertList, newMessageList.size)
                            notifyAboutIncomingMessage()
                            markChatRead()
                            notificationHelper.removeChatNotification(chatId)
                        }
                    }
                },
                onError = {
                    loadMessages(null)
                }
        )
    }

    internal fun onChatMessageRemovedEvent(event: ChatMessageRemovedEvent) {
        chat?.let {
            if (event.chatId == it.id) {
                // Buffered messages are dropped without any view callback. Only removals from
                // messages are reported, by index.
                freshMessages.removeIf { message -> message.id == event.messageId }
                val localView = view
                val indexToCut = messages.indexOfFirst { message -> event.messageId == message.id }
                if (indexToCut >= 0) {
                    messages.removeAt(indexToCut)
                    localView?.itemRemoved(indexToCut)
                }
                // Quotes of the removed message become unavailable placeholders in both lists.
                // Only entries in messages trigger itemChanged.
                freshMessages
                        .filter { message -> message.quote?.id == event.messageId }
                        .forEach { message ->
                            message.quote = message.quote?.copy(
                                    text = App.get().getString(R.string.chat_message_quote_not_available_text),
                                    isAvailable = false)
                        }
                messages.forEachIndexed { index, message ->
                    if (message.quote?.id != event.messageId) {
                        return@forEachIndexed
                    }
                    message.quote = message.quote?.copy(
                            text = App.get().getString(R.string.chat_message_quote_not_available_text),
                            isAvailable = false)
                    localView?.itemChanged(index)
                }

                // Clears the quote being composed if it points at the removed message.
                if (currentMessageQuote?.id == event.messageId) {
                    changeMessageQuote(null)
                }
            }
        }
    }

    override fun onViewAttached() {
        // Runs on every attach, so a re-created view gets the current list before anything else.
        view?.setItems(messages, hasMore)
        view?.setHasPrev(hasPrev)

        if (firstStart) {
            // Cleared before any work, so subscriptions, receivers and the screen registration
            // happen at most once per presenter.
            firstStart = false

            getLocalProfileUseCase.executeBy(
                    onSuccess = {
                        if (it != null) {
                            profile = it
                            view?.init(profile, partner, isRecipientInvitationAccepted())
                        } else {
                            isProfileInvalid = true
                        }
                    }
            )
            // This check only sees the result if the profile callback has already run when
            // executeBy returns. A null profile opens the splash screen and skips all chat setup.
            if (isProfileInvalid) {
                view?.openSplashScreen()
                return
            }
            getLocalTakeoffStatusUseCase.executeBy({ takeoffStatus = it })

            attachmentProgressInfoObservable = getUploadImageUpdatesUseCase.observable

            changeChatState(ChatState.Loader)

            if (initialChatId == null) {
                loadChatWUser()
                // With no chat id yet, the screen is registered under a generic name. Otherwise
                // the name carries the chat id.
                navigationManager.addScreen(screenKey, screenKey, "new_chat")
            } else {
                loadChatById(initialChatId)
                navigationManager.addScreen(screenKey, screenKey, "chat.$initialChatId")
                // Opening the chat dismisses its pending notification.
                notificationHelper.removeChatNotification(initialChatId)
                view?.setChatId(initialChatId)
            }

            subscribeToProgressUpdates()
            subscribeToVoiceMessageStatusUpdates()
            subscribeToVoiceMessagePlayingStatusUpdates()

            getMarkedAsReadEventsUseCase.executeBy(::onMarkedAsRead)
            getMessageCreatedEventsUseCase.executeBy(::onMessageCreated)
            getChatMessageUpdatedEventsUseCase.executeBy(::onChatMessageUpdated)
            getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdatedEvent)
            getChatRemovedEventsUseCase.executeBy(::onChatRemovedEvent)
            getChatUpdatedEventsUseCase.executeBy(::onChatUpdatedEvent)
            getChatTypingEventsUseCase.executeBy(::onTypingEvent)
            getDirectCallStatusUpdatedEventsUseCase.executeBy(::onDirectCallStatusUpdatedEvent)
            getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)
            getChatMessageRemovedEventsUseCase.executeBy(::onChatMessageRemovedEvent)
            getChatCleanEventsUseCase.executeBy(::onChatCleanEvent)
            getGiftUpdatedEventsUseCase.executeBy(::onGiftUpdatedEvent)
            getNewGiftCounterUpdatedEventsUseCase.executeBy(::onNewGiftCounterUpdatedEvent)

            updateDirectCallStatus()

            registerHeadsetPlugReceiver()
            subscribeToProximityUpdates()

            // Kept in a field so it can be released separately from the use case subscriptions.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe(::onPaidFeaturesChanged)
        } else {
            // profile is lateinit; this path reads it and throws if the first attach never
            // assigned it.
            view?.init(profile, partner, isRecipientInvitationAccepted())
            notifyAboutState()
            chat?.id?.let {
                view?.setChatId(it)
            }
        }
        notifyAboutNewGiftCount()
    }

    private fun blinkMessageIfNeeded() {
        blinkMessageId?.let { messageId ->
            val index = messages.indexOfFirst { it.id == messageId }
            if (index >= 0) {
                view?.blinkMessage(index)
            }
            // One-shot: the id is cleared even when the message is not in the list, so a later
            // list update will not blink it.
            blinkMessageId = null
        }
    }
}
