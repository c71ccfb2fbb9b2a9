/*
 * Routes realtime events and load results to presenters, a repository and a state holder through
 * one function-reference class, where caseId picks the handler. Each instance is bound to a
 * receiver. invoke casts that receiver and its single argument to the types the chosen case
 * expects, updates the receiver's state and, when a view is attached, tells it which rows or
 * widgets changed. Chat handlers work on two lists, messages and pendingMessages, choose between
 * them with isOffline, and match events to the open chat by id. Incoming messages are inserted at
 * index 0, so the front of each list holds the most recent entries.
 */
package unnamed

import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import android.view.View
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.domain.model.chat.message.ReadRecipients
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CarouselCardRemovedEvent
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent
import com.brirelor.wakiex.domain.model.event.ChatTypingEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import java.util.concurrent.TimeUnit
import rx.Observable

/**
 * Bound function reference that forwards realtime events to the bound receiver;
 * [caseId] selects which handler is invoked.
 */
class RealtimeEventHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Both p1 and the bound receiver are cast with plain as. If a caseId is paired with the wrong
     * argument or receiver type, the call throws ClassCastException instead of being ignored.
     * Every branch ends by returning Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Cases 8 and 10 share one branch, and so do cases 9 and 11. Any caseId outside 0 to 28,
        // negative ones included, falls into the else branch that handles author updates for the
        // chat list.
        when (caseId) {
            0 -> {
                val event = p1 as CarouselCardRemovedEvent
                val presenter = receiver as CarouselPresenter
                // indexOfFirst returns -1 when no card has the event's id, so an event for a card
                // that is not shown is dropped.
                val cardIndex = presenter.cards.indexOfFirst { it.id == event.id }
                if (cardIndex >= 0) {
                    // isForce is compared with true, so a null isForce counts as false.
                    presenter.removeCardAt(cardIndex, CarouselCardRemovedReason.BACKEND_EVENT, event.isForce == true)
                }
            }

            1 -> {
                val dto = p1 as ClubEvent2
                val presenter = receiver as CarouselPresenter
                // When EmojiUtils.extractId yields null, the let block is skipped and no card is
                // touched.
                EmojiUtils.extractId(dto)?.let { pollId ->
                    for (card in presenter.cards) {
                        if (card.contentType === FeedContentType.TOPIC) {
                            val topic = card.content as Topic?
                            val pollId1 = topic?.poll?.id
                            // A card whose topic or poll is null gives a null pollId1. That never
                            // equals the non-null pollId from let, so such cards are skipped.
                            if (pollId1 == pollId) {
                                val topic1 = card.content as Topic?
                                topic1?.poll?.populateFromJson(dto, presenter.paymentRepository)
                                presenter.view?.updateCardView(card)
                            }
                        }
                    }
                }
            }

            2 -> {
                val presenter = receiver as CarouselPresenter
                // The flag is only stored here. Whatever reads pendingGiftCancel decides what
                // happens next.
                presenter.pendingGiftCancel = true
            }

            3 -> {
                val status = p1 as TakeoffStatus
                val presenter = receiver as CarouselPresenter
                presenter.takeoffStatus = status
            }

            4 -> {
                val profile = p1 as Profile
                val presenter = receiver as CarouselPresenter2
                // The profile is stored before the view is bound. If no view is attached, the
                // profile is still kept for later.
                presenter.profile = profile
                presenter.view?.bindProfile(profile)
            }

            5 -> {
                val event = p1 as AuthorUpdatedEvent
                // The extracted id is not used, so this case changes no state.
                EmojiUtils.extractId(event.jsonObject)
            }

            6 -> {
                val event = p1 as CounterUpdatedEvent
                val presenter = receiver as CarouselPresenter2
                // The count is stored before updateTitle runs, so the title is built from the new
                // value.
                presenter.talkRequestCount = event.counter
                presenter.updateTitle()
            }

            7 -> {
                val status = p1 as TakeoffStatus
                val presenter = receiver as CarouselPresenter2
                presenter.takeoffStatus = status
            }

            8, 10 -> {
                val chatWithIcebreakers = p1 as ChatWithIcebreakers
                val presenter = receiver as ChatPresenter
                // Successful chat loads from two sources go through the same static helper.
                ChatPresenter.chatLoadSuccess2(presenter, chatWithIcebreakers)
            }

            9, 11 -> {
                val throwable = p1 as Throwable
                val presenter = receiver as ChatPresenter
                // Failed chat loads from two sources likewise go through one static failure
                // helper.
                ChatPresenter.chatLoadFailure2(presenter, throwable)
            }

            12 -> {
                val chatId = p1 as String
                val presenter = receiver as ChatPresenter
                val messages = presenter.messages
                val pendingMessages = presenter.pendingMessages
                // Nothing happens when there is no current chat or the event is for another chat.
                presenter.chat?.id?.let { currentChatId ->
                    if (chatId == currentChatId) {
                        if (presenter.isOffline) {
                            // retainAll with a predicate that always returns false removes every
                            // element, so this empties pendingMessages.
                            pendingMessages.retainAll {
                                false
                            }
                            messages.clear()
                            messages.addAll(pendingMessages)
                            pendingMessages.clear()
                        } else {
                            // The online branch empties messages the same way.
                            messages.retainAll {
                                false
                            }
                        }
                        // canLoadMore and isOffline are reset after the lists are emptied, and
                        // only then is the view refreshed. The fragment therefore redraws from the
                        // emptied state with no loading indicator.
                        presenter.canLoadMore = false
                        presenter.isOffline = false
                        (presenter.view as ChatFragment?)?.refreshItems(false)
                        (presenter.view as ChatFragment?)?.setLoadingState(false)
                        (presenter.view as ChatFragment?)?.setLoadingIndicator(false)
                    }
                }
            }

            13 -> {
                val event = p1 as DirectCallStatusUpdatedEvent
                val presenter = receiver as ChatPresenter
                // Only status changes for the current recipient are applied. A null recipient
                // never matches a non-null userId.
                if (event.userId == presenter.recipient?.id) {
                    (presenter.view as ChatFragment?)?.let { view ->
                        view.directCallStatus = event.status
                        // The menu is rebuilt only once the call menu item exists. Before that,
                        // the stored status is picked up whenever the item is created.
                        if (view.directCallItem != null) {
                            view.updateMenuItems()
                        }
                    }
                }
            }

            14 -> {
                val event = p1 as ConnectionResetEvent
                val presenter = receiver as ChatPresenter
                // After a connection reset, messages missed while disconnected are fetched. With
                // no open chat, nothing is requested.
                presenter.chat?.id?.let { chatId ->
                    val lastMessage: Message? = if (presenter.isOffline) {
                        // firstOrNull returns the first valid entry. Incoming messages are added
                        // at index 0, so this is the most recent valid message in whichever list
                        // is active.
                        presenter.pendingMessages.firstOrNull { it.isValid }
                    } else {
                        presenter.messages.firstOrNull { it.isValid }
                    }

                    // If no valid message is known, the chat is reloaded through loadMessages
                    // instead of asking for a delta.
                    if (lastMessage == null) {
                        presenter.loadMessages(null, false)
                    } else {
                        val since = lastMessage.id
                        // The request fetches up to 1000 messages after the last known id, in
                        // ascending order. One result callback and one error callback are built
                        // from the presenter.
                        presenter.chatRepository.getMessages(chatId, since, null, 1000, Direction.ASC)
                            .execute(
                                MessageListCallback(presenter, chatId, 1),
                                ChatPresenterCallback(presenter, 28)
                            )
                    }
                }
            }

            15 -> {
                val event = p1 as GiftUpdatedEvent
                val presenter = receiver as ChatPresenter
                val dataStore = presenter.dataStore
                val dto = event.jsonObject
                // Gift updates are applied to every message in both lists whose gift attachment
                // has the extracted id. The view is not notified here.
                EmojiUtils.extractId(dto)?.let { giftId ->
                    for (message in presenter.messages.filter { (it.attachment?.content as AttachmentContent.Gift?)?.gift?.id == giftId }) {
                        (message.attachment?.content as AttachmentContent.Gift?)?.gift?.populateFromJson(dto, dataStore)
                    }
                    // pendingMessages gets the same update, so the gift stays current in whichever
                    // list is shown later.
                    for (message in presenter.pendingMessages.filter { (it.attachment?.content as AttachmentContent.Gift?)?.gift?.id == giftId }) {
                        (message.attachment?.content as AttachmentContent.Gift?)?.gift?.populateFromJson(dto, dataStore)
                    }
                }
            }

            16 -> {
                val event = p1 as NewGiftCounterUpdatedEvent
                val presenter = receiver as ChatPresenter
                // The event's new count is stored first so that updateGiftCounter reads it.
                presenter.unreadCount = event.newCount
                presenter.updateGiftCounter()
            }

            17 -> {
                val event = p1 as AuthorUpdatedEvent
                val presenter = receiver as ChatPresenter
                val messages = presenter.messages
                val pendingMessages = presenter.pendingMessages
                val dataStore = presenter.dataStore
                // Author updates are ignored until a recipient is known.
                if (presenter.recipient != null) {
                    val dto = event.jsonObject
                    EmojiUtils.extractId(dto)?.let { authorId ->
                        if (presenter.profile.id != authorId) {
                            // Pending messages are updated silently because they are not the rows
                            // currently shown.
                            for (i in pendingMessages.indices) {
                                val message = pendingMessages[i]
                                if (message.author.id == authorId) {
                                    message.author.populateFromJson(dto, dataStore)
                                }
                            }
                            for (i in messages.indices) {
                                val message = messages[i]
                                // The loop index doubles as the adapter position. This relies on
                                // the fragment's rows matching the order of the messages list.
                                if (message.author.id == authorId) {
                                    message.author.populateFromJson(dto, dataStore)
                                    (presenter.view as ChatFragment?)?.onItemChanged(i)
                                }
                            }
                            // The header is redrawn only when the updated author is the recipient.
                            if (presenter.recipient?.id == authorId) {
                                presenter.recipient?.populateFromJson(dto, dataStore)
                                (presenter.view as ChatFragment?)?.showChatUser(
                                    presenter.recipient,
                                    presenter.isRecipientConfirmed()
                                )
                            }
                        }
                    }
                }
            }

            18 -> {
                val paidFeatures = p1 as PaidFeatures?
                val presenter = receiver as ChatPresenter
                // A null feature set returns Unit at once and leaves all paid-feature state as it
                // was.
                if (paidFeatures == null) return Unit
                presenter.paidFeatures = paidFeatures
                (presenter.view as ChatFragment?)?.let { view ->
                    val giftEnabled = paidFeatures.activeSub.status !== PaidFeatureStatus.DISABLED
                    view.giftEnabled = giftEnabled
                    // While the input holds non-blank text, the button's visibility is left alone
                    // and only the flag is stored.
                    if (!view.hasNonBlankText()) {
                        view.sendGiftButtonView.visibility = if (giftEnabled) View.VISIBLE else View.GONE
                    }
                }
                // Only premium users get the aiBotChat payment flag written into a loaded chat
                // state. Other state types are left as they are.
                if (presenter.isPremium) {
                    (presenter.state as? LoadedChatState)?.let { state ->
                        presenter.updateState(
                            state.copy(
                                aiBotChatPaymentRequired = presenter.isPremium &&
                                        paidFeatures.aiBotChat.status === PaidFeatureStatus.PAYMENT_REQUIRED
                            )
                        )
                    }
                }
                (presenter.view as ChatFragment?)?.let { view ->
                    val ownProfile = paidFeatures.giftRequest.status === PaidFeatureStatus.PAYMENT_REQUIRED
                    // The adapter is touched only when its ownProfile flag changes, so repeated
                    // identical feature updates cost nothing.
                    val adapter = view.createAdapter() as MessageListAdapter
                    if (adapter.ownProfile != ownProfile) {
                        adapter.ownProfile = ownProfile
                        adapter.items?.let { items ->
                            var i = 0
                            // i counts every item, not just images, so it stays equal to the
                            // adapter position. For example, with items [text, blurred image,
                            // text], only checkLoadMore(1, 1) is called.
                            for (message in items) {
                                val image = message.imageAttachment?.content as AttachmentContent.Image?
                                if (image != null && image.isBlured) {
                                    adapter.checkLoadMore(i, 1)
                                }
                                i++
                            }
                        }
                    }
                }
            }

            19 -> {
                val event = p1 as MarkedAsReadEvent
                val presenter = receiver as ChatPresenter
                val pendingMessages = presenter.pendingMessages
                val messages = presenter.messages
                // Read receipts for other chats are ignored.
                if (event.chatId == presenter.chat?.id) {
                    if (presenter.isOffline) {
                        // The flag switches on at the message whose id equals lastMessageId and
                        // stays on for the rest of the list. Because the front of the list is
                        // newest, that message and every older one are covered.
                        var isAllMessagesRead = false
                        for (i in pendingMessages.indices) {
                            val message = pendingMessages[i]
                            // Example: pendingMessages [m3, m2, m1] with lastMessageId m2. The
                            // flag turns on at index 1, so the user's own m2 and m1 become ALL,
                            // while m3 is left unchanged.
                            if (!isAllMessagesRead && event.lastMessageId == message.id) {
                                isAllMessagesRead = true
                            }
                            // Only the user's own messages get read marks, and messages already at
                            // ALL are skipped.
                            if (message.author.id == presenter.profile.id && isAllMessagesRead &&
                                message.readRecipients != ReadRecipients.ALL
                            ) {
                                message.readRecipients = ReadRecipients.ALL
                            }
                        }
                        // In offline mode, every own message in messages is marked ALL with no
                        // lastMessageId check. Each changed row is redrawn.
                        for (i in messages.indices) {
                            val message = messages[i]
                            if (message.author.id == presenter.profile.id &&
                                message.readRecipients != ReadRecipients.ALL
                            ) {
                                message.readRecipients = ReadRecipients.ALL
                                (presenter.view as ChatFragment?)?.onItemChanged(i)
                            }
                        }
                    } else {
                        // In online mode, the same newest-first cutoff is applied to messages, and
                        // each changed row is reported by its index.
                        var isAllMessagesRead = false
                        for (i in messages.indices) {
                            val message = messages[i]
                            if (!isAllMessagesRead && event.lastMessageId == message.id) {
                                isAllMessagesRead = true
                            }
                            if (message.author.id == presenter.profile.id && isAllMessagesRead &&
                                message.readRecipients != ReadRecipients.ALL
                            ) {
                                message.readRecipients = ReadRecipients.ALL
                                (presenter.view as ChatFragment?)?.onItemChanged(i)
                            }
                        }
                    }
                }
            }

            20 -> {
                val message = p1 as Message
                val presenter = receiver as ChatPresenter
                val pendingMessages = presenter.pendingMessages
                val messages = presenter.messages
                // Incoming messages are added here only when isPaused is true. Otherwise the event
                // is dropped.
                if (presenter.isPaused) {
                    val chatId = message.chatId
                    if (chatId == presenter.chat?.id) {
                        val isCurrentUserMessage = message.author.id == presenter.profile.id
                        // The user's own messages of type USUAL are skipped. The user's own
                        // messages of other types, and all messages from others, go on.
                        if (!isCurrentUserMessage || message.type !== MessageType.USUAL) {
                            // The id check across both lists keeps duplicate deliveries from
                            // inserting the same message twice.
                            if (!(messages.any { it.id == message.id } || pendingMessages.any { it.id == message.id })) {
                                if (message.findGiftAttachment() != null) {
                                    presenter.loadVoiceProgress(message)
                                }
                                if (presenter.isOffline) {
                                    // Insertion at index 0 keeps the newest message at the front.
                                    // That is the order the read-marking and reconnect handlers
                                    // rely on.
                                    pendingMessages.add(0, message)
                                    (presenter.view as ChatFragment?)?.let { it.createView().isActivated = true }
                                } else {
                                    messages.add(0, message)
                                    (presenter.view as ChatFragment?)?.onMessagesAdded(0)
                                }
                                // Any running typing timer is disposed and the typing indicator
                                // cleared, because the new message replaces the typing state.
                                presenter.attachmentSubscription.dispose()
                                presenter.setTypingType(null)
                                presenter.updateUnreadBadge()
                                presenter.playIncomingMessageSound()
                            }
                        }
                    }
                }
            }

            21 -> {
                val dto = p1 as ClubEvent2
                val presenter = receiver as ChatPresenter
                val messages = presenter.messages
                val dataStore = presenter.dataStore
                val pendingMessages = presenter.pendingMessages
                EmojiUtils.extractId(dto)?.let { messageId ->
                    for (i in pendingMessages.indices) {
                        val message = pendingMessages[i]
                        if (message.id == messageId) {
                            message.populateFromJson(dto, dataStore)
                        }
                    }
                    for (i in messages.indices) {
                        val message = messages[i]
                        if (message.id == messageId) {
                            // Only rows from messages are reported to the view. pendingMessages is
                            // updated without notification.
                            message.populateFromJson(dto, dataStore)
                            (presenter.view as ChatFragment?)?.onItemChanged(i)
                        }
                    }
                }
            }

            22 -> {
                val chatId = p1 as String
                val presenter = receiver as ChatPresenter
                // The screen is closed only if the event names the chat that is open.
                presenter.chat?.id?.let { currentChatId ->
                    if (currentChatId == chatId) {
                        (presenter.view as ChatFragment?)?.activity?.finish()
                    }
                }
            }

            23 -> {
                val dto = p1 as ClubEvent2
                val presenter = receiver as ChatPresenter
                // With no current chat, the update is ignored.
                presenter.chat?.let { chat ->
                    val id = EmojiUtils.extractId(dto)
                    if (chat.id == id) {
                        // The chat is populated first, so the state copy and the header redraw
                        // both read the updated status.
                        chat.populateFromJson(dto, presenter.dataStore)
                        (presenter.state as? LoadedChatState)?.let { state ->
                            presenter.updateState(state.copy(status = chat.status))
                        }
                        (presenter.view as ChatFragment?)?.showChatUser(
                            presenter.recipient,
                            presenter.isRecipientConfirmed()
                        )
                    }
                }
            }

            24 -> {
                val event = p1 as ChatTypingEvent
                val presenter = receiver as ChatPresenter
                val chat = presenter.chat
                // Typing events for other chats, or before a chat is loaded, are ignored.
                if (chat != null && chat.id == event.chatId) {
                    presenter.setTypingType(event.type)
                    // The earlier timer is disposed first, so each typing event restarts the
                    // countdown instead of stacking timers.
                    presenter.attachmentSubscription.dispose()
                    val scheduler = Schedulers.computation()
                    // interval with a 5000 ms initial delay, limited by take(1), emits exactly
                    // once five seconds later. The emission is mapped to Unit and delivered on the
                    // Android main thread.
                    presenter.attachmentSubscription =
                        Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS, scheduler)
                            .take(1)
                            .map(EmojiUtils.unitMapper)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(xe0(9, ChatPresenterCallback(presenter, 15)))
                }
            }

            25 -> {
                val event = p1 as ChatMessageRemovedEvent
                val presenter = receiver as ChatPresenter
                val pendingMessages = presenter.pendingMessages
                val messages = presenter.messages
                val chat = presenter.chat
                // Removal events are applied only to the open chat.
                if (chat != null && event.chatId == chat.id) {
                    // Pending messages that match a predicate built from the event are dropped
                    // without view notification.
                    pendingMessages.removeIf(ActionDispatcher(6, EventPredicate(11, event)))
                    // Only the first message with the removed id is taken out. Its index is passed
                    // to the view so that exactly that row is removed.
                    val messageIndex = messages.indexOfFirst { event.lastMessageId == it.id }
                    if (messageIndex >= 0) {
                        messages.removeAt(messageIndex)
                        (presenter.view as ChatFragment?)?.notifyItemRemoved(messageIndex)
                    }
                    // Pending messages that quote the removed message keep their quote, but its
                    // text is replaced with a localized "not available" string.
                    val messagesToUpdate = pendingMessages.filter { it.quote?.id == event.lastMessageId }
                    for (message in messagesToUpdate) {
                        message.quote = message.quote?.let {
                            ChatMessageQuote.withText(
                                it,
                                App.getAppContext()
                                    .getString(com.brirelor.android.R.string.chat_message_quote_not_available_text)
                            )
                        }
                    }
                    // Indexes are gathered after the removal above, so they are positions in the
                    // updated list and can go straight to onItemChanged.
                    val messagesToUpdateIndexes = messages.indices.filter { messages[it].quote?.id == event.lastMessageId }
                    for (index in messagesToUpdateIndexes) {
                        val message = messages[index]
                        message.quote = message.quote?.let {
                            ChatMessageQuote.withText(
                                it,
                                App.getAppContext()
                                    .getString(com.brirelor.android.R.string.chat_message_quote_not_available_text)
                            )
                        }
                        (presenter.view as ChatFragment?)?.onItemChanged(index)
                    }
                    // If the user is quoting the removed message in the draft, the draft quote is
                    // cleared.
                    if (presenter.quote?.id == event.lastMessageId) {
                        presenter.setQuote(null)
                    }
                }
            }

            26 -> {
                val chat = p1 as Chat?
                val repository = receiver as ChatRepository
                // The chat, which may be null, is handed straight to the repository.
                repository.onChatUpdated(chat)
            }

            27 -> {
                val event = p1 as CounterUpdatedEvent
                val stateHolder = receiver as StateHolder4
                // Counter updates are passed on unchanged to the state holder.
                stateHolder.onCounterUpdated(event)
            }

            28 -> {
                val event = p1 as ConnectionResetEvent
                val presenter = receiver as ChatsPresenter
                // All list, search and filter state is reset before reloading, and any running
                // search subscription is stopped. loadChats then starts from an empty list.
                presenter.isLoadingDone = false
                presenter.isSearching = false
                presenter.searchingSubscription?.unsubscribe()
                presenter.isLoadingDone = false
                presenter.displayedChats.clear()
                presenter.allChats.clear()
                presenter.isFiltered = false
                presenter.isEmptyResult = false
                (presenter.view as ChatsFragment?)?.refreshItems(false)
                presenter.loadChats(false)
            }

            else -> {
                val event = p1 as AuthorUpdatedEvent
                val presenter = receiver as ChatsPresenter
                val chats = presenter.allChats
                val displayedChats = presenter.displayedChats
                val dataStore = presenter.dataStore
                EmojiUtils.extractId(event.jsonObject)?.let { authorId ->
                    for (i in displayedChats.indices) {
                        val chat = displayedChats[i]
                        val author = chat.author
                        val recipients = chat.recipients
                        var reloadRequired = false
                        if (author.id == authorId) {
                            author.populateFromJson(event.jsonObject, dataStore)
                            reloadRequired = true
                        }
                        for (recipient in recipients) {
                            val recipientAuthor = recipient.author
                            if (recipientAuthor.id == authorId) {
                                recipientAuthor.populateFromJson(event.jsonObject, dataStore)
                                reloadRequired = true
                            }
                        }
                        if (reloadRequired) {
                            (presenter.view as ChatsFragment?)?.onItemChanged(i)
                        }
                    }
                    // allChats gets the same author and recipient updates but no view
                    // notification, since its indices are not positions of displayed rows.
                    for (i in chats.indices) {
                        val chat = chats[i]
                        val author = chat.author
                        val recipients = chat.recipients
                        if (author.id == authorId) {
                            author.populateFromJson(event.jsonObject, dataStore)
                        }
                        for (recipient in recipients) {
                            val recipientAuthor = recipient.author
                            if (recipientAuthor.id == authorId) {
                                recipientAuthor.populateFromJson(event.jsonObject, dataStore)
                            }
                        }
                    }
                }
            }
        }
        // Every case except an early return for null paid features reaches this point, so invoke
        // always returns Unit.
        return Unit
    }
}
