/*
 * Runs a club chat screen. It loads pages of messages from the repository into the shared
 * `messages` list, listens for server push events, and sends state to the attached
 * ClubChatFragment. Network calls go through RequestExecutor with numbered handler objects that
 * call back into this presenter. The returned Subscription is kept in a field, so a new load can
 * cancel a running request or be skipped while one is running. The first onStart does the setup:
 * it starts the initial load, registers the event streams, and restores the draft and quote.
 * Moderation decisions wait behind an undo snackbar and a timer, and a pending decision is applied
 * as soon as a newer one replaces it.
 */
package unnamed

import rx.schedulers.Schedulers
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`ClubChatDataStoreImpl$getClubChatMessageNeedModReactionList$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`ClubChatDataStoreImpl$markClubChatAsRead$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`ClubChatDataStoreImpl$removeClubChatMessage$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`ClubChatDataStoreImpl$sendClubChatMessage$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`ClubChatDataStoreImpl$uncomplaintToClubChatMessage$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.ClubChatMessageParams
import com.brirelor.wakiex.data.model.ClubIdParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.RemoveClubChatMessageParams
import com.brirelor.wakiex.data.model.SendClubChatMessageParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.club.chat.OtherClubMessageItemView
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.data.model.ApiAction as EventType
import androidx.core.view.WindowInsetsCompat
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription

/**
 * Implements PaginatedListCallbacks, so the list widget drives onRefresh and onLoadMore. The club
 * is fixed for the presenter's lifetime. A non-null initialMessageId makes the first load and
 * every refresh centre on that message instead of the newest page.
 */
class ClubChatPresenter(
        val repository: ClubChatMessagesRequester,
        private val clubEventSource: ClubEventSource,
        private val markRepository: LikersDependencies,
        private val moderationRepository: ModerationRepository,
        private val authorEventSource: AuthorEventSource,
        private val userRepository: ProfileManager,
        private val connectionEventSource: ConnectionEventSource,
        private val resourceProvider: UnsentMessageStats,
        private val clipboardManager: ClipboardManager,
        val preferences: AppPreferences,
        private val appConfig: AppConfig,
        private val analyticsRepository: AnalyticsTracker,
        private val dispatcher: ToastProvider,
        val club: ClubItem,
        private var initialMessageId: String?,
        private val source: String
) : BasePresenter<ClubChatFragment>(), PaginatedListCallbacks<ClubChatMessage> {
    /**
     * Handle for the newest-page request. loadLatestMessages cancels it before each new call, so
     * only the latest call's result reaches its handler.
     */
    var latestLoadSubscription: Subscription? = null
    /**
     * Handle for the older-page request. onLoadMore does nothing while it is still running, and
     * loadMessagesBefore cancels it.
     */
    var olderLoadSubscription: Subscription? = null
    /**
     * Cancelled by loadMessagesBefore and onDestroy.
     */
    var aroundLoadSubscription: Subscription? = null


    /**
     * sendReaction cancels the previous update before it starts a new one, so only the last
     * reaction change stays in flight.
     */
    private var reactionSubscription: Subscription? = null
    /**
     * Decision waiting behind the undo snackbar. showModerationToast applies it when a newer
     * decision takes its place.
     */
    private var moderationDecision: ModerationDecision? = null
    /**
     * Timer started by showModerationToast. It is cancelled when the next decision arrives.
     */
    private var moderationSubscription: Subscription? = null

    /**
     * While this is null, markChatAsRead and updateUnreadMarker do nothing.
     */
    var unreadCounter: ClubTabCounter? = null
    /**
     * Starts with a placeholder id and a null date. Because the date is null, the first
     * updateUnreadMarker call that has a counter with lastRead copies that date in, even when the
     * call is not forced.
     */
    private val readMarker = ReadMarker().apply {
        messageId = "INVALID"
        date = null
    }
    var currentQuote: MessageQuote? = null
    /**
     * Must be set before onStart runs, because onStart reads the roles and passes the profile to
     * the view.
     */
    lateinit var profile: Profile

    /**
     * Separates the one-time setup in onStart from a plain rebind to a recreated view.
     */
    private var isFirstStart = true
    private val sessionId = StringUtils.randomString(12)
    /**
     * Ids of the rows in the range last reported to onItemsRangeChanged. scrollToMessage checks it
     * to choose between highlighting at once, scrolling to a loaded row, or loading a new page.
     */
    private val visibleMessageIds = mutableSetOf<String>()
    /**
     * Together with lastVisibleIndex, -1 means no range is known yet. In that case
     * updateNeedReactionCounts reports zero for both counters.
     */
    var firstVisibleIndex = -1
    var lastVisibleIndex = -1
    val needModReactions = ArrayList<ClubChatMessageNeedModReaction>()
    /**
     * Kept so that onStart can show the progress dialog again after the view is recreated while a
     * load is in progress.
     */
    private var isUpdatingProgress = false
    var isVisible = false
    /**
     * Guards loadMessagesBefore. While this request is still running, further calls are dropped.
     */
    private var messagesSubscription: Subscription? = null
    /**
     * Target row of a pending scroll. onItemsRangeChanged clears it once that row is on screen and
     * no highlight is waiting.
     */
    var pendingScrollId: String? = null
    /**
     * Message to flash when it becomes visible. highlightQuotedMessage clears it.
     */
    internal var highlightId: String? = null
    /**
     * The code reads this list as newest first. onLoadMore pages from the last valid entry, and
     * updateUnreadMarker scans from the end to find the oldest unread message.
     */
    val messages = ArrayList<ClubChatMessage>()
    val pendingMessages = ArrayList<ClubChatMessage>()
    var hasMore = false
    var isRefreshing = false
    /**
     * Read through its ordinal by updateViewState, and checked for LOADED before marking as read
     * or showing the send panel.
     */
    private var loadState = LoadState.LOADING

    /**
     * Requests the newest 20 messages, in descending order, with no anchor ids. Any earlier
     * request of this kind is cancelled first.
     */
    fun loadLatestMessages(isRefreshing: Boolean) {
        latestLoadSubscription?.unsubscribe()

        // The loading state is set only when the list is empty, so a refresh keeps the current
        // messages on screen.
        if (messages.isEmpty()) {
            setLoadState(LoadState.LOADING)
        }

        // Recomputed here because the send panel's visibility depends on loadState.
        updateSendPanelVisibility()

        latestLoadSubscription = RequestExecutor.execute(
                repository.getClubChatMessages(club.id, null, null, 20, Direction.DESC),
                onSuccess = ClubChatResultHandler9(this, isRefreshing, 5),
                onError = ClubChatRetryHandler(this, 6)
        )
    }

    /**
     * Requests 20 messages in descending order, anchored at messageId. The anchor goes in the slot
     * after the one onLoadMore uses for fromId. beforeId is passed on to the result handler.
     */
    fun loadMessagesBefore(messageId: String?, beforeId: String?) {
        val messagesSubscription = messagesSubscription
        // Unlike loadLatestMessages, a call made while a request is still running is ignored
        // rather than replacing it.
        if (messagesSubscription == null || messagesSubscription.isUnsubscribed) {
            if (messages.isEmpty()) {
                setLoadState(LoadState.LOADING)
            }

            // Other page loads are cancelled so that their results cannot be merged into the list
            // alongside this page.
            aroundLoadSubscription?.unsubscribe()
            olderLoadSubscription?.unsubscribe()

            this.messagesSubscription = RequestExecutor.execute(
                    repository.getClubChatMessages(club.id, null, messageId, 20, Direction.DESC),
                    onSuccess = ResultHandler(this, messageId, beforeId, 8),
                    onError = ClubChatRetryHandler(this, 13)
            )
        }
    }

    /**
     * Sends the mark-as-read request only when the chat is visible, a counter is known and the
     * list has loaded. The result is ignored.
     */
    fun markChatAsRead() {
        if (isVisible && unreadCounter != null) {
            if (loadState == LoadState.LOADED) {
                RequestExecutor.executeIgnoringResult(
                        repository.dataStore.apiClient.sendRequest(EventType.MARK_CLUB_CHAT_AS_READ, IdParams(club.id), true,
                                `ClubChatDataStoreImpl$markClubChatAsRead$$inlined$executeRequest$default$1`())
                )
            }
        }
    }

    /**
     * Builds the quote from the message's id, text and author, then shows it in the reply view
     * through setQuote.
     */
    fun quoteMessage(message: ClubChatMessage){
        setQuote(MessageQuote(message.id, message.text, message.author, true))
    }


    /**
     * The first call loads the profile, binds the view, starts the first load and subscribes to
     * the club and chat event streams. Later calls only rebind the state kept here to the new
     * view. Both paths then restore the send panel, the draft text, the saved quote, the progress
     * dialog and the moderation counters.
     */
    override fun onStart() {
        if (isFirstStart) {
            isFirstStart = false


            // Errors from the profile fetch are ignored, so a failure here does not show an error.
            RequestExecutor.execute(userRepository.userDataStore.getProfile(),
                    ClubChatRetryHandler(this, 2), ignoreErrors = true)
            view?.setChatState(profile, readMarker, club.isPrivate, club.userClub?.isAdmin() == true)

            view?.setItems(messages, hasMore)

            // With no start id, loads the newest page. With a start id, marks that id for
            // highlighting and loads the page around it.
            val initialId = initialMessageId
            if (initialId == null) {
                loadLatestMessages(false)
            } else {
                highlightId = initialId
                loadMessagesBefore(initialId, null)
            }

            // Events
            subscriptions.addAll(
                    RequestExecutor.execute(repository.dataStore.apiClient.observeEvent(EventType.CLUB_CHAT_COUNTER_UPDATED),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onClubChatCounterUpdatedEvent",
                                    "onClubChatCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubTabCounter;)V", 0, 25)),
                    RequestExecutor.execute(repository.dataStore.apiClient.observeEvent(EventType.CLUB_CHAT_MESSAGE_CREATED),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onClubChatMessageCreatedEvent",
                                    "onClubChatMessageCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubChatMessage;)V", 0, 26)),
                    RequestExecutor.execute(repository.dataStore.apiClient.observeEvent(EventType.CLUB_CHAT_MESSAGE_UPDATED),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onClubChatMessageUpdatedEvent",
                                    "onClubChatMessageUpdatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubChatMessage;)V", 0, 27)),
                    RequestExecutor.execute(repository.dataStore.apiClient.observeEvent(EventType.CLUB_CHAT_MESSAGE_REMOVED)
                            .m(EventIdMapper(14)),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onClubChatMessageRemovedEvent",
                                    "onClubChatMessageRemovedEvent(Ljava/lang/String;)V", 0, 28)),
                    RequestExecutor.execute(clubEventSource.clubUpdatedEvents(),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onClubUpdatedEvent",
                                    "onClubUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 29)),
                    RequestExecutor.execute(clubEventSource.userClubCreatedEvents(),
                            UserClubEventReference(1, this, ClubChatPresenter::class.java, "onUserClubCreatedEvent",
                                    "onUserClubCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/UserClub;)V", 0, 0)),
                    RequestExecutor.execute(clubEventSource.userClubUpdatedEvents(),
                            UserClubEventReference(1, this, ClubChatPresenter::class.java, "onUserClubUpdatedEvent",
                                    "onUserClubUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 1)),
                    RequestExecutor.execute(repository.dataStore.apiClient.observeEvent(EventType.CLUB_CHAT_MESSAGE_NEED_REACTION_CREATED),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onClubChatMessageNeedModReactionCreatedEvent",
                                    "onClubChatMessageNeedModReactionCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubChatMessageNeedModReaction;)V", 0, 21)),
                    RequestExecutor.execute(repository.dataStore.apiClient.observeEvent(EventType.CLUB_CHAT_MESSAGE_NEED_REACTION_REMOVED)
                            .m(EventIdMapper(15)),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onClubChatMessageNeedModReactionRemovedEvent",
                                    "onClubChatMessageNeedModReactionRemovedEvent(Ljava/lang/String;)V", 0, 22)),
                    RequestExecutor.execute(authorEventSource.authorUpdatedEvents(),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onAuthorUpdatedEvent",
                                    "onAuthorUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0, 23)),
                    RequestExecutor.execute(connectionEventSource.connectionResetEvents(),
                            ClubChatEventReference(1, this, ClubChatPresenter::class.java, "onConnectionResetEvent",
                                    "onConnectionResetEvent(Lcom/brirelor/wakiex/domain/model/event/ConnectionResetEvent;)V", 0, 24))
            )

        } else {
            // Rebinds the existing list and read marker without reloading.
            view?.setChatState(profile, readMarker, club.isPrivate, club.userClub?.isAdmin() == true)
            view?.setItems(messages, hasMore)
            // Shows the progress or error view again to match loadState, because the new view
            // starts without it.
            updateViewState()
        }

        updateSendPanelVisibility()

        view?.apply {
            // The draft is stored per club, under a key built from a fixed prefix and the club id.
            val draftText = preferences.prefs
                    .getString("club_draft_message_prefix_" + club.id, null)
            textInput5.setText(draftText)
        }
        // The saved quote is stored as JSON. If there is no saved quote, or it fails to parse, the
        // result is null and setQuote(null) hides the reply view.
        preferences.prefs
                .getString("club_draft_message_quote_prefix_" + club.id, null)
                ?.let {
                    try {
                        preferences.gson.fromJson(it, MessageQuote::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
                .run(::setQuote)


        // If showProgress(true) was the last call, the dialog is shown again on the new view.
        // Otherwise any old dialog is dismissed.
        view?.apply {
            if (isUpdatingProgress) {
                progressDialog = ProgressDialog.show(
                        context,
                        null,
                        getString(R.string.dialog_title_updating_messages)
                )
            } else {
                progressDialog?.dismiss()
            }
        }

        updateNeedReactionCounts()

        // Only a user who holds both moderator roles gets this. A null role list gives null, which
        // fails the check below.
        val isProductOffice = profile
                .roles
                ?.containsAll(listOf(
                UserRole.MODER_OK_CONTENT,
                UserRole.MODER_VIOLATE_CONTENT
        ))
        if (isProductOffice == true) {
            // Fetches the list of messages waiting for moderator reaction, without a progress
            // dialog.
            RequestExecutor.execute(
                    repository.dataStore.apiClient.sendRequest(EventType.GET_CLUB_CHAT_MESSAGE_NEED_REACTION_LIST, ClubIdParams(club.id), true,
                            `ClubChatDataStoreImpl$getClubChatMessageNeedModReactionList$$inlined$executeRequest$default$1`()),
                    ClubChatRetryHandler(this, 5),
                    ClubChatResultHandler(7),
                    showProgress = false
            )
        }
    }

    /**
     * An itemCount of zero is treated as a single position: it clears pendingScrollId if that row
     * is the target. Any other count replaces the visible-id set with the ids in the range.
     */
    fun onItemsRangeChanged(positionStart: Int, itemCount: Int) {
        if (itemCount == 0) {
            if (highlightId == null && pendingScrollId != null) {
                if (positionStart >= 0 && positionStart < messages.size) {
                    val message = messages[positionStart]
                    if (message.id == pendingScrollId) {
                        pendingScrollId = null
                    }
                }
            }
        } else {
            with(visibleMessageIds) {
                clear()
                (positionStart until (positionStart + itemCount).coerceAtMost(messages.size)).forEach {
                    add(messages[it].id)
                }
                // The pending scroll is kept while a highlight is still waiting, so the highlight
                // target is not lost.
                if (highlightId == null && pendingScrollId in visibleMessageIds) {
                    pendingScrollId = null
                }
            }
        }
    }

    /**
     * A non-null type adds that reaction. A null type removes the user's reaction from the
     * message.
     */
    fun toggleReaction(message: ClubChatMessage, type: ReactionType?) {
        if (type != null) {
            RequestExecutor.execute(
                    markRepository.addReaction(message.id, MarkContentType.CLUB_CHAT_MESSAGE, type),
                    ClubChatResultHandler(12),
                    ClubChatResultHandler(13)
            )
        } else {
            RequestExecutor.execute(
                    markRepository.removeReaction(message.id, MarkContentType.CLUB_CHAT_MESSAGE),
                    ClubChatResultHandler(10),
                    ClubChatResultHandler(11)
            )
        }
    }

    /**
     * If the user has already complained, the complaint is withdrawn at once in the local model
     * and then sent to the server. Otherwise a confirmation dialog is shown, and its positive
     * button files the complaint.
     */
    fun toggleComplaint(message: ClubChatMessage) {
        if (message.complaint?.isSet == true) {
            message.complaint?.let {
                it.isSet = false
                // The count is decremented before the server confirms, so the row updates right
                // away.
                it.count--
            }
            val index = messages.indexOf(message)
            // The message may no longer be in the list, for example after a refresh. In that case
            // no row is redrawn.
            if (index >= 0) {
                view?.notifyItemChanged(index)
            }

            RequestExecutor.execute(
                    repository.dataStore.apiClient.sendRequest(EventType.CLUB_CHAT_MESSAGE_UNCOMPLAINT,
                            ClubChatMessageParams(clubId = club.id, messageId = message.id), true,
                            `ClubChatDataStoreImpl$uncomplaintToClubChatMessage$$inlined$executeRequest$default$1`()),
                    ClubChatResultHandler(8),
                    ClubChatResultHandler(9)
            )
        } else {
            view?.apply {
                errorDialog = with(AlertDialogBuilder(requireContext())) {
                    setMessage(R.string.dialog_message_topic_comment_report)
                    setPositiveButton(R.string.dialog_button_topic_comment_report, ComplaintDialogClickListener(this@apply, 4, message))
                    setNegativeButton(android.R.string.cancel, null)
                    show()
                }
            }
        }
    }

    /**
     * There are three cases. If the target is already visible, it is highlighted now. If it is
     * loaded but off screen, the list scrolls to it after the next layout pass. If it is not
     * loaded, a blocking progress dialog is shown and the page around it is fetched.
     */
    fun scrollToMessage(messageId: String?, beforeId: String?) {
        highlightId = messageId

        if (messageId != null) {
            if (messageId !in visibleMessageIds) {
                val index = messages.indexOfFirst { it.id == messageId }
                if (index >= 0) {
                    view?.apply {
                        // Posted so that it runs after the RecyclerView's pending layout.
                        recyclerView5.post(HeightUpdater(index, 2, this))
                    }
                } else {
                    showProgress(true)
                    loadMessagesBefore(messageId, beforeId)
                }
            } else {
                highlightQuotedMessage()
            }
        }
        // pendingScrollId becomes beforeId unless both ids are given and the target is already
        // visible. For example, a visible target with beforeId "b" leaves the previous pending id
        // in place.
        if (beforeId == null || messageId == null || messageId !in visibleMessageIds) {
            pendingScrollId = beforeId
        }
    }

    /**
     * Sends the club id, the text and the quoted message id, with a progress indicator. The same
     * message object goes to both the success and failure handlers.
     */
    fun sendMessage(message: ClubChatMessage) {
        RequestExecutor.execute(
                repository.dataStore.apiClient
                        .sendRequest(EventType.SEND_CLUB_CHAT_MESSAGE,
                                SendClubChatMessageParams(message.clubId,message.text,message.quote?.id), true,
                                `ClubChatDataStoreImpl$sendClubChatMessage$$inlined$executeRequest$default$1`()),
                ClubChatSendHandler(this, message, 1),
                ClubChatSendHandler(this, message, 2),
                showProgress = true
        )
    }

    /**
     * Because the match is on ordinals, reordering the LoadState constants silently changes what
     * each branch does.
     */
    private fun updateViewState() {
        // Branches follow the declaration order of LoadState
        when (loadState.ordinal) {
            0 -> {
                view?.progressLayoutVisible = false
            }

            1 -> {
                view?.showErrorView()
            }

            2 -> {
                view?.progressLayoutVisible = true
            }

            else -> {
                DebugLog.unexpectedState()
            }
        }
    }

    /**
     * The marker date is taken from the counter only when forced, when the chat is hidden, or when
     * no date has been set yet. This keeps the marker in place while the user is reading.
     */
    fun updateUnreadMarker(forceUpdate: Boolean) {
        unreadCounter?.let { counter ->

            if (forceUpdate || !isVisible || (readMarker.date == null && counter.lastRead != null)) {
                readMarker.date = unreadCounter?.lastRead
            }
            val cutDate = readMarker.date
            // Scans from the oldest end and stops at the first valid message created after the cut
            // date. For example, with a cut at 10:00 and messages at 10:05, 09:58 and 09:50, the
            // scan passes 09:50 and 09:58 and picks 10:05.
            val oldestUnreadMessage: ClubChatMessage? = if (cutDate != null) {
                messages.listIterator(messages.size).run {
                    var result: ClubChatMessage? = null
                    while (hasPrevious()) {
                        val message = previous()
                        if (message.isValid() && message.created.after(cutDate)) {
                            result = message
                            break
                        }
                    }
                    result
                }
            } else null

            // Rows are redrawn only when the marker moves. Both the old and the new marker rows
            // are refreshed.
            if (readMarker.messageId != oldestUnreadMessage?.id) {
                val oldId = readMarker.messageId
                // When there is no unread message, the id becomes an empty string.
                readMarker.messageId = oldestUnreadMessage?.id.orEmpty()

                val oldIndex = messages.indexOfFirst { it.id == oldId }.takeIf { it >= 0 }
                if (oldIndex != null) {
                    view?.notifyItemChanged(oldIndex)
                }
                if (oldestUnreadMessage != null) {
                    val newIndex = messages.indexOf(oldestUnreadMessage)
                    view?.notifyItemChanged(newIndex)
                }
            }
        }
    }

    /**
     * Reloads using the same start choice as the first onStart, but without setting highlightId
     * again.
     */
    override fun onRefresh() {
        val startId = initialMessageId
        if (startId == null) {
            loadLatestMessages(false)
        } else {
            loadMessagesBefore(startId, null)
        }
    }

    /**
     * Cancels the load handles before the base class runs its own cleanup.
     */
    override fun onDestroy() {
        latestLoadSubscription?.unsubscribe()
        olderLoadSubscription?.unsubscribe()

        aroundLoadSubscription?.unsubscribe()
        messagesSubscription?.unsubscribe()

        super.onDestroy()
    }


    /**
     * Requests the 20 messages that come before the oldest valid loaded message. Does nothing
     * while an older-page request is still running.
     */
    override fun onLoadMore() {
        val subscription = olderLoadSubscription
        if (subscription == null || subscription.isUnsubscribed) {
            val fromId = messages.findLast { it.isValid() }?.id
            olderLoadSubscription = RequestExecutor.execute(
                    repository.getClubChatMessages(club.id, fromId, null, 20, Direction.DESC),
                    ClubChatRetryHandler(this, 11),
                    ClubChatRetryHandler(this, 12)
            )
        }
    }

    override fun validateItem(item: ClubChatMessage) {
    }



    /**
     * A ModerationReaction sends the action, the reason key and the clarification. A DeleteAndBan
     * removes the chat message and then applies the chosen ban option.
     */
    private fun handleModerationDecision(decision: ModerationDecision) {
        when (decision) {
            is ModerationReaction -> {
                RequestExecutor.execute(
                        moderationRepository.react(
                                decision.contentType,
                                decision.contentId,
                                decision.action,
                                decision.reason?.key,
                                decision.clarification
                        ),
                        ClubChatResultHandler(19),
                        ClubChatResultHandler(20)
                )
            }
            is DeleteAndBan -> {
                // Only club chat messages can be removed here. Any other content type throws
                // before a ban is attempted.
                when (decision.contentType) {
                    ModerationContentType.CLUB_CHAT_MESSAGE ->
                        RequestExecutor.execute(
                                repository.dataStore.apiClient
                                        .sendRequest(EventType.REMOVE_CLUB_CHAT_MESSAGE,
                                                RemoveClubChatMessageParams(club.id, decision.contentId, true), true,
                                                `ClubChatDataStoreImpl$removeClubChatMessage$$inlined$executeRequest$default$1`()),
                                ClubChatResultHandler(23),
                                ClubChatResultHandler(24)
                        )


                    else -> throw IllegalArgumentException("Unsupported moderation decision content type: ${decision.contentType}")
                }
                val deleteAndBanOption = decision.deleteAndBanOption
                val userId = decision.userId
                // BAN_DAY bans for a day. BAN_ALWAYS bans forever. BAN_WITH_COMMENTS bans forever
                // and also asks for all of the user's comments to be removed.
                when (deleteAndBanOption) {
                    DeleteAndBanOption.DELETE_ONLY -> {
                    }
                    DeleteAndBanOption.BAN_DAY -> {
                        banUser(userId, BanPeriod.DAY, false)
                    }
                    DeleteAndBanOption.BAN_ALWAYS -> {
                        banUser(userId, BanPeriod.FOREVER, false)
                    }
                    DeleteAndBanOption.BAN_WITH_COMMENTS -> {
                        banUser(userId, BanPeriod.FOREVER, true)
                    }
                    else -> {
                        DebugLog.unexpectedState()
                    }
                }
            }
            else -> {
                DebugLog.unexpectedState()
            }
        }
    }

    /**
     * Sends the ban through the profile manager, with its own result handlers.
     */
    private fun banUser(userId: String, banPeriod: BanPeriod, removeAllComments: Boolean) {
        RequestExecutor.execute(
                userRepository
                        .banUser(userId, banPeriod, removeAllComments),
                ClubChatResultHandler(21),
                ClubChatResultHandler(22))
    }


    /**
     * Finds the row for highlightId, offset by the adapter's header count, and plays an overlay
     * animation on it. The value rises from 0 to 77 over 150 ms, holds for 300 ms, then falls back
     * over 150 ms. This applies only when the bound view is an OtherClubMessageItemView.
     */
    internal fun highlightQuotedMessage() {
        val quotedMessageId = highlightId
        if (quotedMessageId != null) {
            val oldestValidIndex = messages.indexOfFirst { it.id == quotedMessageId }
            if (oldestValidIndex >= 0) {
                view?.apply {
                    val holder = recyclerView5.E(itemAdapter.headerViewCount + oldestValidIndex)
                    (holder?.itemView as? OtherClubMessageItemView)?.let {
                        // Any running overlay animation on this view is cancelled first, so two
                        // animations do not compete on one row.
                        it.overlayAnimator?.cancel()

                        val animator1 = with(ValueAnimator.ofInt(0, 77)) {
                            interpolator = DecelerateInterpolator()
                            duration = 150L
                            addUpdateListener(OtherClubAnimatorUpdateListener(it, 0))
                            this
                        }
                        val animator2 = with(ValueAnimator.ofInt(77, 0)) {
                            interpolator = AccelerateInterpolator()
                            duration = 150L
                            startDelay = 300L
                            addUpdateListener(OtherClubAnimatorUpdateListener(it, 1))
                            this
                        }

                        it.overlayAnimator = with(AnimatorSet()) {
                            playSequentially(animator1, animator2)
                            addListener(OtherClubAnimatorListener(it, 1))
                            addListener(OtherClubAnimatorListener(it, 0))
                            start()
                            this
                        }
                    }
                }
            }

            // Cleared even when the row is not bound, so each request triggers at most one
            // highlight attempt.
            highlightId = null
        }
    }

    /**
     * Stores the flag before touching the view, so onStart can restore the dialog if the view is
     * absent now.
     */
    private fun showProgress(show: Boolean) {
        isUpdatingProgress = show
        view?.apply {
            if (show) {
                progressDialog = ProgressDialog.show(
                        context,
                        null,
                        getString(R.string.dialog_title_updating_messages)
                )
            } else {
                progressDialog?.dismiss()
            }
        }
    }

    fun updateSendPanelVisibility() {
        view?.apply {
            val userClub = club.userClub
            // The send panel is shown only to club members, and only after the list has loaded.
            sendPanel.visibility = if (userClub != null && userClub.isMember() && loadState == LoadState.LOADED) View.VISIBLE else View.GONE
        }
    }

    /**
     * Stores the quote even when no view is attached. onStart then shows it once the view is
     * bound.
     */
    fun setQuote(quote: MessageQuote?) {
        currentQuote = quote
        view?.apply {
            replyView3.run {
                if (quote == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    bindQuote(quote)
                }
            }
        }
    }

    /**
     * Counts the messages awaiting moderator reaction that are older than the last visible row,
     * and those newer than the first visible row. For example, with visible rows at 12:00 (first)
     * and 11:00 (last), and pending reactions at 10:30 and 12:30, the result is (1, 1).
     */
    fun updateNeedReactionCounts() {
        if (firstVisibleIndex < 0 || lastVisibleIndex < 0 ||
                firstVisibleIndex >= messages.size ||
                needModReactions.isEmpty() ||
                messages.isEmpty()) {
            view?.updateCounters(0, 0)
        } else {
            val before = needModReactions.count {
                it.createDate.before(messages[lastVisibleIndex].created)
            }
            val after = needModReactions.count {
                it.createDate.after(messages[firstVisibleIndex].created)
            }
            view?.updateCounters(before, after)
        }
    }

    /**
     * Every state change redraws the view, so loadState and the screen stay in step.
     */
    private fun setLoadState(state: LoadState) {
        loadState = state
        updateViewState()
    }

    /**
     * Applies the previous pending decision at once, then makes this decision the one waiting. It
     * shows an undo snackbar lifted by the window's bottom inset, and starts a one-shot 3-second
     * timer. The timer runs on the computation scheduler and delivers its result on the main
     * thread.
     */
    private fun showModerationToast(decision: ModerationDecision) {
        moderationSubscription?.unsubscribe()
        moderationDecision?.let {
            handleModerationDecision(it)
        }
        moderationDecision = decision
        view?.apply {
            val insets = WindowInsetsCompat.toWindowInsetsCompat(requireActivity().window.decorView.rootWindowInsets, null).getInsets(519)

            SnackbarHelper.setBottomOffset(SnackbarHelper.create(recyclerView5, ModerationUndoAction(this, decision)), insets.bottom)
        }

        val timerObservable =
                Observable
                        .interval(3000L, 3000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
        val result = ClubChatRetryHandler(this, 7)
        moderationSubscription = timerObservable.subscribe(DelegatingAdapter(8, result))
    }

    /**
     * Cancels any earlier reaction update, then sends the new type with the existing like id, if
     * any, and a likesToAdd value of 10.
     */
    private fun sendReaction(messageId: String, type: ReactionType, reaction: LikeReaction?) {
        reactionSubscription?.unsubscribe()
        reactionSubscription = RequestExecutor.execute(
                markRepository
                        .updateReaction(
                                contentId = messageId,
                                contentType = MarkContentType.CLUB_CHAT_MESSAGE,
                                type = type,
                                likeId = reaction?.id,
                                likesToAdd = 10
                        ),
                ClubChatRetryHandler(this, 9),
                ClubChatRetryHandler(this, 10)
        )
    }

}
