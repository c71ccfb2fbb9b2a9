/*
 * Drives one chat screen: it finds or creates the chat with a partner, pages its messages in both
 * directions, and sends text, image and voice messages through local placeholder messages that are
 * replaced once the server answers. Messages sit newest-first in `messages`, which backs the
 * view's list. While an older slice is shown (`hasPrev`), newer items collect in `freshMessages`
 * and are swapped in later by showFreshMessages or loadPrevMessages. The screen state lives in
 * `state` and is changed through changeChatState, which also pushes it to the view. Upload,
 * download and playback progress of attachments flows through BehaviorSubjects in
 * `progressSubjects`, keyed by local file path or attachment id. onViewAttached does all one-time
 * setup on the first attach, and onDestroy tears down the subscriptions, receiver, sensor listener
 * and media objects.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder

import com.google.gson.Gson
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetUploadImageUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.attachment.UploadImageUseCase
import com.brirelor.wakiex.domain.interactor.attachment.UploadVoiceMessageUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.chat.AcceptChatInvitationUseCase
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.CloseChatIcebreakersUseCase
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatByIdUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatCleanEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatTypingEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatWithUserUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase
import com.brirelor.wakiex.domain.interactor.chat.NotifyWritingMessageUseCase
import com.brirelor.wakiex.domain.interactor.chat.RemoveChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.RequestChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.SendMessageUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetNewGiftCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatIcebreakerData
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.TalkSessionManager

import java.io.File
import java.util.UUID

import rx.Observable
import rx.Subscription
import rx.subjects.Subject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract
import rx.subscriptions.Subscriptions
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.data.storage.VoiceMessageStorage
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import android.content.ClipData
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.presentation.foundation.NetworkUtils
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.MessagesState
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import android.text.format.DateUtils
import android.widget.Toast
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus.Uploading
import com.brirelor.wakiex.domain.model.chat.Icebreaker
import com.brirelor.wakiex.domain.model.chat.Icebreaker.Type
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState.Loaded
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState.Loader
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState.NotExist
import me.drakeet.support.toast.ToastCompat
import rx.subjects.BehaviorSubject
import timber.log.Timber
import com.brirelor.wakiex.presentation.foundation.Assets
import java.io.IOException
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.presentation.audio.AudioDecoder
import rx.Subscriber
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.attachment.PlayingStatus
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus
import com.brirelor.wakiex.domain.model.chat.message.ReadRecipients
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ChatTypingEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.os.SystemClock
import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers
import com.brirelor.wakiex.domain.model.chat.RecipientStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup

/**
 * Presenter for a single chat. `initialChatId` chooses between loading the chat by id and looking
 * it up by `partner`. `initialMessageId`, when set, makes the first message load open a page
 * around that message instead of the newest page. `partner` is replaced by the chat's recipient
 * once a chat loads. The class is also the proximity SensorEventListener that switches voice
 * playback output.
 */
class ChatPresenter(
    private val gson: Gson,
    private val voiceMessagesDir: File,
    private val mediaRecorder: MediaRecorder,
    internal val voiceMessageStorage: IVoiceMessageStorage,
    private val voiceMessagePlayer: IVoiceMessagePlayer,
    private val notificationHelper: NotificationHelper,
    private val appPreferences: AppPreferences,
    private val audioManager: AudioManager,
    private val sensorManager: SensorManager,
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val requestChatUseCase: RequestChatUseCase,
    private val getChatWithUserUseCase: GetChatWithUserUseCase,
    private val getChatByIdUseCase: GetChatByIdUseCase,
    private val hideChatUseCase: HideChatUseCase,
    private val acceptChatInvitationUseCase: AcceptChatInvitationUseCase,
    private val leaveChatUseCase: LeaveChatUseCase,
    private val reportChatUseCase: ReportChatUseCase,
    private val markChatReadUseCase: MarkChatReadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val notifyWritingMessageUseCase: NotifyWritingMessageUseCase,
    private val getMessageListUseCase: GetMessageListUseCase,
    private val getDirectCallStatusUseCase: GetDirectCallStatusUseCase,
    private val startDirectCallUseCase: StartDirectCallUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val removeChatMessageUseCase: RemoveChatMessageUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val clearChatUseCase: ClearChatUseCase,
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
    private val uploadImageUseCase: UploadImageUseCase,
    private val uploadVoiceMessageUseCase: UploadVoiceMessageUseCase,
    private val getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val closeChatIcebreakersUseCase: CloseChatIcebreakersUseCase,
    private val sendDevicePermissionsUseCase: SendDevicePermissionsUseCase,
    private val likeEntityUseCase: LikeEntityUseCase,
    private val unlikeEntityUseCase: UnlikeEntityUseCase,
    private val getChatMessageUpdatedEventsUseCase: GetChatMessageUpdatedEventsUseCase,
    private val getReactionsUseCase: GetReactionsUseCase,
    private val navigationManager: INavigationManager,
    private val talkSessionManager: TalkSessionManager,
    private val paidFeaturesManager: IPaidFeaturesManager,
    private val clipboardManager: ClipboardManager,
    internal val unsentMessageStatCollector: UnsentMessageStatCollector,
    // параметры чата
    private val initialChatId: String?,
    private var initialMessageId: String?,
    private var partner: User?
) : MvpPresenter<IChatView>(), IChatPresenter, SensorEventListener {

    // Подписки
    private var attachmentProgressInfoSubscription: Subscription? = null
    // Holds the latest-page load. loadMessages cancels the previous one before starting, and the
    // `onNext`/`onError` branches of loadMessages check whether a middle load is still running
    // before hiding the blocker.
    private var loadMessagesSubscription: Subscription? = null
    // While this subscription is active, loadMoreMessages returns at once, so repeated scroll
    // callbacks do not start overlapping loads of older pages.
    private var loadMoreMessagesSubscription: Subscription? = null
    // Guards loadPrevMessages the same way. loadMiddleMessages and showFreshMessages cancel it,
    // because the list they build makes its anchor invalid.
    private var loadPrevMessagesSubscription: Subscription? = null
    // Guards loadMiddleMessages against re-entry. loadMessages also reads it, so that the screen
    // blocker stays up while a jump to a message is still loading.
    private var loadMiddleMessagesSubscription: Subscription? = null
    private var voiceMessagePlayingStatusSubscription: Subscription? = null
    private var voiceMessageStatusSubscription: Subscription? = null
    private var textChangesSubscription: Subscription? = null
    private var voiceChangesSubscription: Subscription? = null
    // Pending one-shot timer that clears the partner's typing indicator; stopTypingTimer cancels
    // it.
    private var typingTimerSubscription: Subscription? = null
    private var paidFeaturesSubscription: Subscription? = null

    // Taken from getUploadImageUpdatesUseCase in onViewAttached before subscribeToProgressUpdates
    // dereferences it with `!!`, so that order must be kept.
    private var attachmentProgressInfoObservable: Observable<AttachmentProgressInfo>? = null

    // текущее состояние Presenter'а
    private var state: ChatState? = null

    // данные юзера
    private lateinit var profile: Profile

    // Updated by headsetStateReceiver and by the sticky intent returned at registration. Together
    // with proximityNear it decides the voice output route.
    private var headsetPlugged = false

    // True while the proximity reading is within the sensor's range. onPause keeps voice playback
    // running in that case.
    private var proximityNear = false

    // Message to highlight once scrolling settles. It is consumed by blinkMessageIfNeeded and
    // dropped when the user starts dragging.
    private var blinkMessageId: String? = null

    // Message to return to after jumping to a quoted message. onDownArrowClick scrolls back to it,
    // and it is cleared automatically once it becomes visible.
    private var returnMessageId: String? = null

    private var typingType: ChatTypingType? = null
    // elapsedRealtime of the last text typing notification, used to throttle those notifications
    // to one per TEXT_CHANGES_DELAY.
    private var textChangesLastTime: Long = 0
    private var newGiftCount = 0
    // Mirrors the last value passed to the view's screen blocker loader.
    private var updatingBlockerVisible = false

    // Filled from getLocalTakeoffStatusUseCase. notifyBytesunGameStatusChanged reads its A/B
    // groups.
    private var takeoffStatus: TakeoffStatus? = null
    // Set when no local profile exists, which makes the first attach open the splash screen
    // instead of loading the chat.
    private var isProfileInvalid = false
    override var chat: Chat? = null
        private set

    // True when the list shows an older slice and newer messages exist beyond it. New and locally
    // created messages then go to freshMessages instead of the visible list.
    internal var hasPrev: Boolean = false
    // True when older messages may still exist, that is, the last older page came back full (20
    // items).
    internal var hasMore: Boolean = false
    private var isResumed: Boolean = false
    // Set while a create-chat request is pending. sendMessage(text, icebreakerId) ignores input
    // until it clears, so a second chat is not requested.
    internal var requestChatIsInProgress: Boolean = false

    // Id of the icebreaker whose gift is being sent. onGiftSentSuccessfully clears the icebreakers
    // only when it is set, and the plain gift buttons reset it.
    private var sendingGiftIcebreakerId: String? = null

    // Reply target for the next text message. It is saved with the draft, restored by
    // showDraftMessage and cleared after sending.
    private var currentMessageQuote: ChatMessageQuote? = null

    // Icebreakers for the current recipient. It stays null when the user disabled icebreakers for
    // that recipient, and it is also cleared once one is used or closed.
    private var icebreakerData: ChatIcebreakerData? = null

    // флаг, что создание директ-колла в процессе
    private var startDirectCallInProgress: Boolean = false

    // Set when a notification permission prompt is started. onNewNotificationsStatus consumes it
    // so the outcome is reported only once per prompt.
    private var notificationPermissionRequested = false

    // Output file of the recording in progress, set by startRecordingVoice. stopRecordingVoice and
    // cancelRecordingVoice dereference it with `!!`.
    private var currentRecordFile: File? = null
    // Created lazily for the incoming message and typing sounds, reused through reset(), and
    // released in onDestroy.
    private var mediaPlayer: MediaPlayer? = null

    // Newest message at index 0. Positions here match the view's item positions, so every change
    // is followed by the matching view notification.
    internal val messages: MutableList<Message> = ArrayList()
    // Newest-first messages that are newer than the displayed older slice. It is filled only while
    // hasPrev is true and never shown directly.
    internal val freshMessages: MutableList<Message> = ArrayList()

    // прогресс загрузки вложений по их id
    internal val progressSubjects: MutableMap<String?, Subject<AttachmentStatus, AttachmentStatus>?> = HashMap()

    // следит за подключением гарнитуры
    private val headsetStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Reads the broadcast's "state" extra; a value of 1 counts as plugged, and anything else,
        // including a missing extra, counts as unplugged.
        override fun onReceive(context: Context, intent: Intent) {
            headsetPlugged = intent.getIntExtra("state", 0) == 1
        }
    }

    // Audio focus callbacks are ignored. The same listener instance must be passed to
    // requestAudioFocus and abandonAudioFocus so the request can be released.
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }

    // Random per presenter instance, so that two chat screens register distinct entries with
    // navigationManager.
    private val screenKey: String = UUID.randomUUID().toString()

    // Cleared once a call's dialer has been opened and set again in onPause, which blocks a second
    // startDirectCall while this screen stays in front.
    private var startCallAvailable = true
    // Distinguishes the first onViewAttached, which performs all setup, from later attaches that
    // only re-bind the view.
    private var firstStart = true

    // Ids of the fully visible messages, rebuilt by onFullyVisibleMessagesRangeChanged. Used to
    // decide whether a jump target is already on screen.
    private val messagesOnScreen: MutableSet<String> = HashSet()

    companion object {
        // Page size for reaction lists; a full page means another page may exist.
        private const val LIKE_MESSAGES_PER_PAGE = 5
        // Minimum gap in ms between two text typing notifications sent to the server.
        private const val TEXT_CHANGES_DELAY = 3_000L
        // The partner's typing indicator is cleared this many ms after their last typing event.
        private const val TYPING_INDICATOR_DELAY = 5_000L
    }

    // Fetches everything newer than the newest server message held locally, for example after a
    // connection reset. Falls back to a full reload of the latest page when no server message is
    // held, when the request fails, or when 1000 new messages come back, because the gap may then
    // be larger than one request.
    private fun loadAllNewMessages() {
        val chatId = chat?.id ?: return
        // The newest messages live in freshMessages while an older slice is shown, so that list
        // supplies the anchor.
        val firstMessage = (if (hasPrev) freshMessages else messages)
                .firstOrNull { it.isValid() } ?: run {
            loadMessages(null)
            return
        }
        // Requests up to 1000 messages after the anchor in ascending order; the anchor itself is
        // not expected in the result.
        getMessageListUseCase.init(chatId, firstMessage.id, null, 1000, Direction.ASC)
        getMessageListUseCase.executeBy(
                onNext = { newMessageList ->
                    if (newMessageList.isNotEmpty()) {
                        // A full page of new messages: reload the list instead of inserting
                        if (newMessageList.size == 1000) {
                            loadMessages(null)
                            return@executeBy
                        }
                        // Ascending server order is reversed to match the newest-first local
                        // lists.
                        newMessageList.reverse()
                        newMessageList.filter { it.attachedVoiceMessage != null }
                                .forEach { initNewVoiceMessageSubject(it) }
                        // New messages go just above the newest server message, below any pending
                        // placeholders at the top. Example: [placeholder, A, B] gives index 1, and
                        // the fetched [D, C] yields [placeholder, D, C, A, B].
                        val localList = if (hasPrev) freshMessages else messages
                        val indexToInsertList = localList.indexOfFirst { it.isValid() }
                                .takeIf { it >= 0 }
                        val localView = view
                        // With hasPrev the view does not show freshMessages, so there is no view
                        // notification and no read mark, only the sound and the notification
                        // removal.
                        if (hasPrev) {
                            // No valid message is left in the list by the time the response
                            // arrives, so the new messages are appended.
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

    // Removes the message from both lists and turns every quote of it into an "unavailable" quote
    // with the localized placeholder text. Events for other chats, or arriving before a chat
    // loads, are ignored.
    internal fun onChatMessageRemovedEvent(event: ChatMessageRemovedEvent) {
        chat?.let {
            if (event.chatId == it.id) {
                // freshMessages is not shown, so it is updated without view notifications.
                freshMessages.removeIf { message -> message.id == event.messageId }
                val localView = view
                val indexToCut = messages.indexOfFirst { message -> event.messageId == message.id }
                if (indexToCut >= 0) {
                    // Removal by index, so the view can be told the exact position.
                    messages.removeAt(indexToCut)
                    localView?.itemRemoved(indexToCut)
                }
                // Quotes are replaced by copies, because the quote object is swapped rather than
                // changed in place.
                freshMessages
                        .filter { message -> message.quote?.id == event.messageId }
                        .forEach { message ->
                            message.quote = message.quote?.copy(
                                    text = App.get().getString(R.string.chat_message_quote_not_available_text),
                                    isAvailable = false)
                        }
                // Visible messages get the same quote change plus an itemChanged per affected row.
                messages.forEachIndexed { index, message ->
                    if (message.quote?.id != event.messageId) {
                        return@forEachIndexed
                    }
                    message.quote = message.quote?.copy(
                            text = App.get().getString(R.string.chat_message_quote_not_available_text),
                            isAvailable = false)
                    localView?.itemChanged(index)
                }

                // A pending reply to the removed message is dropped from the input area as well.
                if (currentMessageQuote?.id == event.messageId) {
                    changeMessageQuote(null)
                }
            }
        }
    }

    // Runs on every attach; the first attach performs the one-time setup and the others only
    // restore the view from the presenter's fields.
    override fun onViewAttached() {
        // A re-created view has no items, so the current list and paging flags are always pushed
        // first.
        view?.setItems(messages, hasMore)
        view?.setHasPrev(hasPrev)

        if (firstStart) {
            firstStart = false

            // The profile is lateinit; most handlers read profile.id, so it must be assigned here
            // before anything else runs.
            getLocalProfileUseCase.executeBy(
                    onNext = {
                        if (it != null) {
                            profile = it
                            view?.init(profile, partner, isRecipientInvitationAccepted())
                        } else {
                            isProfileInvalid = true
                        }
                    }
            )
            // Without a local profile the screen leaves to the splash screen and skips all loading
            // and subscriptions below.
            if (isProfileInvalid) {
                view?.openSplashScreen()
                return
            }
            getLocalTakeoffStatusUseCase.executeBy({ takeoffStatus = it })

            // Must run before subscribeToProgressUpdates, which dereferences this observable with
            // `!!`.
            attachmentProgressInfoObservable = getUploadImageUpdatesUseCase.getObservable()

            // Shows the loader before the chat request; the load methods set it again themselves.
            changeChatState(ChatState.Loader)

            // Without a chat id the chat is looked up by partner, and loadChatWUser throws when
            // partner is null, so one of the two must be supplied.
            if (initialChatId == null) {
                loadChatWUser()
                navigationManager.addScreen(screenKey, screenKey, "new_chat")
            } else {
                loadChatById(initialChatId)
                navigationManager.addScreen(screenKey, screenKey, "chat.$initialChatId")
                // Any pending system notification for this chat is removed as soon as it opens.
                notificationHelper.removeChatNotification(initialChatId)
                view?.setChatId(initialChatId)
            }

            subscribeToProgressUpdates()
            subscribeToVoiceMessageStatusUpdates()
            subscribeToVoiceMessagePlayingStatusUpdates()

            // Server event streams stay subscribed until onDestroy and are dispatched to the
            // internal handlers below.
            getMarkedAsReadEventsUseCase.executeBy(::onMarkedAsReadEvent)
            getMessageCreatedEventsUseCase.executeBy(::onMessageCreatedEvent)
            getChatMessageUpdatedEventsUseCase.executeBy(::onMessageUpdatedEvent)
            getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdatedEvent)
            getChatRemovedEventsUseCase.executeBy(::onChatRemovedEvent)
            getChatUpdatedEventsUseCase.executeBy(::onChatUpdatedEvent)
            getChatTypingEventsUseCase.executeBy(::onChatTypingEvent)
            getDirectCallStatusUpdatedEventsUseCase.executeBy(::onDirectCallStatusUpdated)
            getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)
            getChatMessageRemovedEventsUseCase.executeBy(::onChatMessageRemovedEvent)
            getChatCleanEventsUseCase.executeBy(::onChatCleanEvent)
            getGiftUpdatedEventsUseCase.executeBy(::onGiftUpdatedEvent)
            getNewGiftCounterUpdatedEventsUseCase.executeBy(::onNewGiftCounterUpdatedEvent)

            // Fetches the partner's current direct call status; later changes arrive through
            // onDirectCallStatusUpdated.
            updateDirectCallStatus()

            // Headset and proximity tracking pick the output route for voice messages, see
            // changeVoiceMessagePlayerStream.
            registerHeadsetPlugReceiver()
            subscribeToProximityUpdates()

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe(::onPaidFeaturesUpdated)
        } else {
            // On a later attach, profile is already set (unless the first attach returned early),
            // and the stored state is pushed again without reloading.
            view?.init(profile, partner, isRecipientInvitationAccepted())
            notifyAboutState()
            chat?.id?.let {
                view?.setChatId(it)
            }
        }
        // The gift counter is pushed on every attach so a re-created view shows the latest value.
        notifyAboutNewGiftCount()
    }

    // One-shot highlight: the pending id is cleared even when the message is not in the list, so a
    // missing target does not blink later.
    private fun blinkMessageIfNeeded() {
        blinkMessageId?.let { messageId ->
            val index = messages.indexOfFirst { it.id == messageId }
            if (index >= 0) {
                view?.blinkMessage(index)
            }
            blinkMessageId = null
        }
    }

    // Jumps to a message. If it is already visible it blinks at once. If it is loaded but off
    // screen, the view scrolls and the blink happens when scrolling goes idle. If it is not
    // loaded, a page around it is fetched behind the screen blocker.
    private fun scrollToMessageAndBlink(messageId: String?, returnMessageId: String?) {
        blinkMessageId = messageId
        messageId?.let {
            if (!messagesOnScreen.contains(it)) {
                // try scroll to this message
                var index = -1
                // Linear search by id; the index is the view position because messages backs the
                // list.
                for ((i, message) in messages.withIndex()) {
                    if (message.id == it) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    view?.smoothScrollToItem(index)
                } else {
                    changeBlockerLoaderVisibility(true)
                    // loadMiddleMessages calls back into this method once the target is in the
                    // list, passing the same return id.
                    loadMiddleMessages(it, returnMessageId)
                }
            } else {
                blinkMessageIfNeeded()
            }
        }
        // The return point is kept unchanged only when both ids are given and the target is
        // already on screen. Otherwise it is set to returnMessageId, and a null argument clears
        // it.
        if (returnMessageId == null || messageId == null || !messagesOnScreen.contains(messageId)) this.returnMessageId = returnMessageId
    }

    override fun onStart() {
        // The notification check is only meaningful once the partner is known.
        partner?.let { view?.checkIfNotificationsEnabled() }
    }

    override fun onResume() {
        // Set before markChatRead, which does nothing while the screen is not resumed.
        isResumed = true
        chat?.let { chat ->
            showDraftMessage()
            // Marking read is skipped until at least one message is held.
            if (messages.isNotEmpty()) {
                markChatRead()
            }
        }
    }

    // Restores the saved draft text and quote for this chat and starts forwarding typing
    // notifications. Without a chat id nothing happens.
    private fun showDraftMessage() {
        chat?.id?.let { chatId ->
            view?.setDraftMessage(appPreferences.getChatDraftMessage(chatId))
            changeMessageQuote(appPreferences.getChatDraftMessageQuote(chatId))
            subscribeToTextChanges()
        }
    }

    override fun onPause() {
        isResumed = false
        // Lets a new call start after the user returns from the dialer.
        startCallAvailable = true
        unsubscribeFromTextChanges()
        // Playback keeps running while the phone is near the ear, where output has been switched
        // by the proximity handler.
        if (!proximityNear) voiceMessagePlayer.pauseCurrent()
    }

    // Releases everything acquired in onViewAttached and by recording. The recorder and player are
    // released, so this presenter cannot record or play again afterwards.
    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
        unregisterHeadsetPlugReceiver()
        unsubscribeFromProximityUpdates()
        mediaRecorder.release()
        voiceMessagePlayer.release()
        stopTypingTimer()

        getChatWithUserUseCase.unsubscribe()
        getMarkedAsReadEventsUseCase.unsubscribe()
        getMessageCreatedEventsUseCase.unsubscribe()
        getChatMessageUpdatedEventsUseCase.unsubscribe()
        notifyWritingMessageUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getChatRemovedEventsUseCase.unsubscribe()
        getChatUpdatedEventsUseCase.unsubscribe()
        getChatTypingEventsUseCase.unsubscribe()
        attachmentProgressInfoSubscription?.unsubscribe()
        voiceMessageStatusSubscription?.unsubscribe()
        voiceMessagePlayingStatusSubscription?.unsubscribe()
        getDirectCallStatusUpdatedEventsUseCase.unsubscribe()
        startDirectCallUseCase.unsubscribe()
        getDirectCallStatusUseCase.unsubscribe()
        getChatMessageRemovedEventsUseCase.unsubscribe()
        getChatCleanEventsUseCase.unsubscribe()
        getGiftUpdatedEventsUseCase.unsubscribe()
        getNewGiftCounterUpdatedEventsUseCase.unsubscribe()

        stopMediaPlayerIfNeeded()

        paidFeaturesSubscription?.unsubscribe()
    }

    /**
     * User input
     */
    override fun saveDraftMessage(text: String) {
        chat?.id?.let { chatId ->
            appPreferences.setChatDraftMessage(chatId, text)
            appPreferences.setChatDraftMessageQuote(chatId, currentMessageQuote)
        }
    }

    override fun sendMessage(text: String) {
        sendMessage(text, null)
    }

    // Starts recording to a new file in voiceMessagesDir. Returns false when the directory is
    // missing or recorder setup throws; after a failure the recorder is reset so a later attempt
    // can configure it again.
    override fun startRecordingVoice(): Boolean {
        voiceMessagePlayer.pauseCurrent()
        if (!voiceMessagesDir.exists()) {
            return false
        }
        try {
            // A new file per recording; stopRecordingVoice and cancelRecordingVoice work on this
            // file.
            currentRecordFile = File(voiceMessagesDir, VoiceMessageStorage.generateUploadFileName())
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // AAC in MPEG-4 at 48 * 1024 = 49152 bit/s, 44100 Hz, one channel. The recorder must
            // be configured in this order before prepare() and start().
            mediaRecorder.setAudioEncodingBitRate(48 * 1024)
            mediaRecorder.setAudioSamplingRate(44100)
            mediaRecorder.setAudioChannels(1)
            mediaRecorder.setOutputFile(currentRecordFile!!.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            e.printStackTrace()
            mediaRecorder.reset()
            return false
        }

        voiceChangesSubscription?.unsubscribe()
        // Sends a VOICE typing notification at once and then every 3000 ms until recording stops
        // or is cancelled. onBackpressureLatest drops ticks that the main thread cannot keep up
        // with.
        voiceChangesSubscription = Observable.interval(0, 3000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    notifyMessageWriting(ChatTypingType.VOICE)
                }

        // Transient focus is held for the length of the recording and abandoned in
        // stopRecordingVoice.
        requestAudioFocus()
        return true
    }

    private fun requestAudioFocus() {
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    private fun releaseAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusChangeListener)
    }

    // Order matters: stop the typing ticks, finish the file, release focus, then read the finished
    // file to build the message. Requires an earlier successful startRecordingVoice, since the
    // file is dereferenced with `!!`.
    override fun stopRecordingVoice() {
        voiceChangesSubscription?.unsubscribe()
        stopRecorder()
        releaseAudioFocus()
        createFakeVoiceMessage(currentRecordFile!!)
    }

    // Stops recording and deletes the file without creating a message; the exception from delete
    // is logged only.
    override fun cancelRecordingVoice() {
        voiceChangesSubscription?.unsubscribe()
        stopRecorder()
        try {
            currentRecordFile!!.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // stop() can throw; the exception is logged and reset() still runs, so the recorder returns to
    // its idle state either way.
    private fun stopRecorder() {
        try {
            mediaRecorder.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaRecorder.reset()
    }

    /**
     * Accept/Decline chat invitation
     */
    override fun acceptInvitation() {
        // Requires the Loaded state and a chat, and throws otherwise. The captured state is reused
        // on success to build the ACCEPTED state.
        val state = state as? ChatContract.ChatState.Loaded ?: throw IllegalStateException()
        val chat = chat ?: throw IllegalStateException()

        // The progress indicator is cleared on both success and failure.
        view?.setIsInProgress(true)

        acceptChatInvitationUseCase.init(chat)
        acceptChatInvitationUseCase.executeBy({ success ->
            view?.setIsInProgress(false)
            // update chat status
            changeChatState(state.copy(ChatStatus.ACCEPTED))
            // The chat is marked read once the invitation is accepted.
            markChatRead()
        }, { error ->
            view?.setIsInProgress(false)
        })
    }

    override fun declineInvitation() {
        // Declining an invitation is done by leaving the chat.
        leaveChat()
    }

    override fun declineInvitationAndReport(reportReasonId: String) {
        // Leave and report are started one after the other; neither waits for the other to finish.
        leaveChat()
        reportChat(reportReasonId)
    }

    /**
     * Block user/chat
     */
    override fun blockUserClicked() {
        partner?.let { partner ->
            view?.showBlockUserDialog(partner)
        }
    }

    override fun blockUserAndReportClicked() {
        view?.showBlockUserAndReportDialog()
    }

    // Blocks the partner and closes the screen on success; errors are ignored. Nothing happens
    // when the partner is unknown.
    override fun blockUser() {
        partner?.id?.let { userId ->
            blockUserUseCase.init(userId)
            blockUserUseCase.executeBy({ success ->
                view?.setIsInProgress(false)
                view?.finish()
            }, {})
        }
    }

    override fun blockUserAndReport(reportReasonId: String) {
        blockUser()
        reportChat(reportReasonId)
    }

    /**
     * Leave chat
     */
    private fun leaveChat() {
        chat?.id?.let { chatId ->
            view?.setIsInProgress(true)
            leaveChatUseCase.init(chatId)
            leaveChatUseCase.executeBy({ success ->
                view?.setIsInProgress(false)
                view?.finish()
            }, { error ->
                view?.setIsInProgress(false)
            })
        }
    }

    // Fire-and-forget report; both outcomes are ignored.
    private fun reportChat(reportReasonId: String) {
        chat?.id?.let { chatId ->
            reportChatUseCase.init(chatId, reportReasonId)
            reportChatUseCase.executeBy({}, {})
        }
    }

    override fun onHideChatClick() {
        partner?.let { partner ->
            view?.showHideChatDialog(partner)
        }
    }

    /************************ USER ACTIONS ************************/

    override fun hideChat() {
        // Hides the chat and closes the screen on success; failures are only logged.
        chat?.let {
            val chatId = it.id
            if (chatId != null) {
                hideChatUseCase.init(listOf(chatId))
                hideChatUseCase.executeBy({ view?.finish() }, { it.printStackTrace() })
            }
        }
    }

    override fun onDeleteChatClick() {
        partner?.let { view?.showDeleteChatDialog(it) }
    }

    override fun onBlockChatClick() {
        partner?.let { view?.showBlockChatDialog(it) }
    }

    override fun onBlockAndReportChatClick() {
        view?.showBlockAndReportChatDialog()
    }

    override fun blockChat() {
        // Blocking a chat is done by leaving it.
        leaveChat()
    }

    override fun blockChatAndReport(reportReasonId: String) {
        leaveChat()
        reportChat(reportReasonId)
    }

    override fun deleteChat() {
        // Deletes the chat and closes the screen on success; failures are only logged.
        chat?.let {
            val chatId = it.id
            if (chatId != null) {
                deleteChatUseCase.init(listOf(chatId))
                deleteChatUseCase.executeBy({ view?.finish() }, { it.printStackTrace() })
            }
        }
    }

    // The confirmation dialog appears at most once per install. The flag is saved before the
    // dialog is shown, and later clicks clear the chat directly.
    override fun clearChatClicked() {
        chat?.let {
            val wasClearChatDialogShown = appPreferences.wasClearChatDialogShown()
            if (wasClearChatDialogShown) {
                clearChat()
            } else {
                partner?.let {
                    appPreferences.setWasClearChatDialogShown()
                    view?.showClearChatDialog(it)
                }
            }
        }
    }

    // Clears the chat on the server and, on success, both local lists.
    override fun clearChat() {
        chat?.let {
            val chatId = it.id
            if (chatId != null) {
                clearChatUseCase.init(chatId)
                clearChatUseCase.executeBy({
                    messages.clear()
                    freshMessages.clear()
                }, { it.printStackTrace() })
            }
        }
    }

    override fun declineClicked() {
        partner?.let { view?.showDeclineAlert(it) }
    }

    override fun declineAndReportClicked() {
        view?.showDeclineAndReportChatDialog()
    }

    override fun sendGiftClicked() {
        // Reset so that onGiftSentSuccessfully does not treat this plain gift as an icebreaker
        // gift.
        sendingGiftIcebreakerId = null
        partner?.let { partner ->
            view?.openGiftSender(partner, null, "gifts_by_chat")
        }
    }

    override fun onStartDirectCallClick() {
        view?.checkMicPermissions()
    }

    // Ignored while a call request is pending, after a dialer was opened without a pause since, or
    // when another talk is active.
    override fun startDirectCall() {
        if (startDirectCallInProgress || !startCallAvailable) return

        val hasActiveTalk = talkSessionManager.hasActiveTalk
        if (hasActiveTalk) {
            view?.showAlreadyIsInCallDialog()
            return
        }

        partner?.let { partner ->
            startDirectCallInProgress = true
            startDirectCallUseCase.init(partner.id)
            startDirectCallUseCase.executeBy({ response ->
                startDirectCallInProgress = false
                // The local user calls this partner. The dialer opens only if the talk manager
                // accepts the session, and only then is a repeat call blocked.
                val talkData = PrivateTalkData(TalkRole.CALLER, TalkContentType.USER, profile.id, partner, null)
                val talkModel = talkSessionManager.startPrivateTalk(profile, talkData, response.voipHost, response.callstring, response.lostcallTimeout)
                if (talkModel != null) {
                    startCallAvailable = false
                    view?.openDialer(talkData)
                }
            }, { throwable ->
                startDirectCallInProgress = false
                // handleErrors = false leaves error display to this callback: API errors go to a
                // dialog, other errors to a toast, and errors without a message show nothing.
                if (throwable is ApiErrorException) {
                    throwable.message?.let { view?.showDirectCallErrorDialog(it) }
                } else {
                    throwable.message?.let { view?.showToast(it) }
                }
            }, handleErrors = false)
        }
    }

    /****************** MESSAGE ACTIONS **********************/

    override fun removeMessage(message: Message) {
        // Requires a server message with a chat id. The local lists are not touched here;
        // onChatMessageRemovedEvent removes the item when the server confirms.
        removeChatMessageUseCase.init(message.chatId!!, message.id)
        removeChatMessageUseCase.executeSilently()
    }

    /****************** VIEW ACTIONS **********************/

    override fun retryLoadClicked() {
        // Without a chat the chat request is retried; with a chat the first page is reloaded,
        // which requires the Loaded state.
        if (chat == null) {
            val chatId = initialChatId
            if (chatId == null) loadChatWUser()
            else loadChatById(chatId)
        } else {
            val state = state as? ChatState.Loaded ?: throw IllegalStateException()
            changeChatState(state.copy(messagesState = MessagesState.Loading))
            loadMessages(null)
        }
    }

    override fun onUserClick(user: User) {
        // Boosted users other than the local user open in the carousel; everyone else opens the
        // profile screen.
        if (user.isBoosted && user.id != profile.id) {
            view?.openCarousel(user)
        } else {
            view?.openUserProfileScreen(profile = user, fromProfile = this.profile)
        }
    }

    /****************** MESSAGE ACTIONS **********************/

    override fun onCopyMessageTextClick(messageText: String) {
        // The clip label is "text" and the content is the plain message text.
        val clip = ClipData.newPlainText("text", messageText)
        clipboardManager.primaryClip = clip
    }

    override fun onPhotoClick(message: Message) {
        // Only an image with a full-size URL opens the viewer.
        message.attachedImage?.content?.getFullsizeUrl()?.let { view?.showPhoto(it) }
    }

    /****************** UPLOAD MESSAGES CALLBACK **********************/

    override fun onUploadCancelClick(message: Message) {
        // Cancelling an upload removes the placeholder and its progress subjects; the upload
        // subscription itself is not touched here.
        removeMessageInternal(message)
    }

    /****************** VOICE MESSAGES CALLBACK **********************/

    override fun startDownloadVoiceMessage(message: Message, userConfirmed: Boolean) {
        // Automatic downloads run only on Wi-Fi; a user-confirmed download runs on any connection.
        if (!userConfirmed && !NetworkUtils.isConnectedWifi(App.get())) {
            return
        }
        val voiceMessage = message.attachedVoiceMessage!!
        // The returned storage status is converted and pushed to the subject registered under the
        // attachment id.
        val loadedStatus = voiceMessageStorage.getMessageStatus(voiceMessage.id, voiceMessage.content.url, true)
        notifyProgressChanged(voiceMessage.id, attachmentStatusFromVoiceMessageFileStatus(loadedStatus))
    }

    override fun onDownloadVoiceMessageCancelClick(message: Message) {
        val voiceMessage = message.attachedVoiceMessage!!
        voiceMessageStorage.cancelMessageDownloading(voiceMessage.id)
    }

    override fun onPlayVoiceMessageClick(message: Message, progress: Float) {
        val voiceMessage = message.attachedVoiceMessage!!
        val messageId = voiceMessage.id
        // When the player cannot play the message, a user-confirmed download is started instead.
        if (!voiceMessagePlayer.playMessage(messageId, progress)) {
            startDownloadVoiceMessage(message, userConfirmed = true)
        }
    }

    // Refreshes the gift content in both lists from the event JSON, matching by gift id; events
    // without an id are ignored.
    internal fun onGiftUpdatedEvent(giftUpdated: GiftUpdatedEvent) {
        val json = giftUpdated.jsonObject
        val giftId = json.getId()
        if (giftId != null) {
            messages.filter {
                it.attachedGift?.content?.id == giftId
            }.forEach {
                it.attachedGift?.content?.populateFromJson(json, gson)
            }
            freshMessages.filter {
                it.attachedGift?.content?.id == giftId
            }.forEach {
                it.attachedGift?.content?.populateFromJson(json, gson)
            }
        }
    }

    override fun onPauseVoiceMessageClick(message: Message, progress: Float) {
        voiceMessagePlayer.pauseCurrent()
    }

    override fun onVoiceMessageSeek(message: Message, progress: Float) {
        val voiceMessage = message.attachedVoiceMessage!!
        val messageId = voiceMessage.id
        // When nothing was playing, a Paused status at the new position is pushed so the UI shows
        // the seek.
        val voiceMessageWasPlaying = voiceMessagePlayer.changePlayingProgress(messageId, progress)
        if (!voiceMessageWasPlaying) {
            notifyProgressChanged(messageId, AttachmentStatus.Paused(progress))
        }
    }

    override fun onRemoveMessageClick(message: Message) {
        // Only messages that pass isValid() offer removal, and only once the partner is known.
        if (message.isValid()) {
            partner?.let { view?.showRemoveMessageDialog(message, it) }
        }
    }

    override fun onGiftClick(message: Message) {
        message.attachedGift?.content?.let { gift: Gift ->
            sendingGiftIcebreakerId = null
            // Opens the gift sender for the tapped gift; the icebreaker id is reset so the
            // icebreakers stay.
            view?.openGiftSender(gift, null, "gifts_by_chat_compliment")
        }
    }

    override fun onMessageReply(message: Message) {
        // Unaccepted chat cannot have a quote
        val state = state
        // A reply is allowed when no chat exists yet (NotExist) or the chat is Loaded with status
        // ACCEPTED. For example, Loaded with any other status returns here, and so do the Loader
        // and Error states.
        if (state !is NotExist && (state as? Loaded)?.chatStatus != ChatStatus.ACCEPTED) return
        changeMessageQuote(ChatMessageQuote.createFromMessage(message))
    }

    override fun onQuoteClick(message: Message) {
        if (message.quote?.isAvailable == true) {
            // The replying message becomes the return point only if it passes isValid().
            scrollToMessageAndBlink(message.quote!!.id, if (message.isValid()) message.id else null)
        }
    }

    override fun onNewMessageReaction(message: Message, type: ReactionType?) {
        // A null reaction type removes the local user's reaction.
        if (type != null) {
            likeMessage(message.id, type)
        } else {
            unlikeMessage(message.id)
        }
    }

    // Retries a failed message. An unfinished upload restarts the upload, a message without a chat
    // re-requests the chat, and otherwise the message is sent again. The message is then moved to
    // the top as if it were new. Messages not in the visible list are ignored.
    override fun onRetryFailedMessageClick(message: Message) {
        var position = messages.indexOf(message)
        if (position < 0) return

        message.isSending = true
        // The created time is reset, so the retried message is dated as new.
        message.created = WDateTime.now()

        // An attachment that fails isValid() has not been accepted by the server yet, so the
        // upload must run again.
        val imageUnsent = message.attachedImage != null && !message.attachedImage!!.isValid()
        val voiceUnsent = message.attachedVoiceMessage != null && !message.attachedVoiceMessage!!.isValid()

        if (imageUnsent || voiceUnsent) {
            // Restart previously failed upload
            if (message.attachments!![0].contentType == AttachmentContentType.IMAGE) {
                // A fresh subject is needed because a failed image upload removed the old one from
                // progressSubjects and from the attachment.
                val progressSubject = BehaviorSubject.create<AttachmentStatus>(Uploading(0f))
                message.attachedImage!!.uploadProgressSubject = progressSubject
                addProgressSubject(message.attachedImage!!.content.url, progressSubject)
                message.attachedImage!!.subscription = uploadImageAttachment(message)
            } else if (message.attachments!![0].contentType == AttachmentContentType.VOICE_MESSAGE) {
                // A failed voice upload keeps its subject, so it is only reset to Uploading(0).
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
        // The failure text is shown as-is in a short toast.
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

    // Closes icebreakers in four places: the screen state, analytics, a per-recipient preference
    // read by chatLoadSuccess, and the server when a chat exists. Requires a known partner,
    // because it is dereferenced with `!!`.
    override fun closeIcebreakersClicked() {
        // Hide icebreakers from this chat
        clearIcebreakerData()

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
            closeChatIcebreakersUseCase.executeBy({ }, { })
        }
    }

    override fun icebreakerClicked(icebreaker: Icebreaker) {
        // A TEXT icebreaker sends its text at once, and sendMessage clears the icebreakers. A GIFT
        // icebreaker opens the gift sender and remembers its id for onGiftSentSuccessfully. Other
        // types only send analytics.
        when (icebreaker.type) {
            Type.TEXT -> {
                // Send message from the icebreaker
                sendMessage(icebreaker.text, icebreaker.id)
            }
            Type.GIFT -> {
                // Open the gift chooser screen with preselected gift (icebreaker)
                val partner = partner
                if (partner != null) {
                    sendingGiftIcebreakerId = icebreaker.id

                    view?.openGiftSender(partner, icebreaker.id, "gifts_by_chat")
                }
            }
            else -> {
            }
        }

        // Analytics run for every type; partner is dereferenced with `!!`, so a partner must be
        // known.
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
        // The panel shows when notifications are off and it was last closed more than a day ago.
        // Example: closed 23 hours ago keeps it hidden; closed 25 hours ago shows it.
        partner?.let { partner ->
            view?.showNotificationPanel(partner, !enabled && System.currentTimeMillis() - appPreferences.lastTimeChatNotificationPanelClosed > DateUtils.DAY_IN_MILLIS)

            // The permission result is reported only for a prompt started by
            // enableNotificationsClicked.
            if (notificationPermissionRequested) {
                notificationPermissionRequested = false

                // Send notification permission change event
                sendDevicePermissionsUseCase.init(enabled, 0, listOf("chat", "system"))
                sendDevicePermissionsUseCase.executeSilently()
            }
        }
    }

    // Hides the panel for at least a day, through lastTimeChatNotificationPanelClosed, and reports
    // notifications as declined for the "chat" scope.
    override fun closeNotificationPanelClicked() {
        partner?.let { partner ->
            view?.showNotificationPanel(partner, false)
        }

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

    // Tracks which messages are fully visible so that jumps and the return button can react. A
    // zero count only checks whether the first visible row is the return message.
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
            // The range is clipped to the list. Example: firstVisible 18, visibleCount 5, size 20
            // gives indices 18..19.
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
        // Scroll state 0 is idle and 1 is dragging; other values are ignored.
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
                    // A user drag cancels both the pending blink and the return point.
                    blinkMessageId = null
                    returnMessageId = null
                }
            }
        }
    }

    override fun onDownArrowClick() {
        // Priority: go back to the return point, then swap in cached newer messages, then simply
        // scroll to the newest.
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

    // Cancels any previous reaction request, then loads a page of 5 starting after the given
    // reaction. A full page tells the view more may follow.
    override fun loadLikeReactions(commentId: String, reactionType: ReactionType, reaction: LikeReaction?) {
        getReactionsUseCase.unsubscribe()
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

    // Drops every message that passes isValid() and keeps local placeholders. With hasPrev, the
    // older slice is discarded and the pending fresh placeholders become the visible list. Paging
    // flags are reset because nothing older or newer remains.
    internal fun onChatCleanEvent(chatId: String) {
        if (chat?.id == chatId) {
            if (hasPrev) {
                freshMessages.removeAll { it.isValid() }
                messages.clear()
                messages.addAll(freshMessages)
                freshMessages.clear()
            } else {
                messages.removeAll { it.isValid() }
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
        // The count is stored so later attaches can push it again.
        newGiftCount = event.newCount
        notifyAboutNewGiftCount()
    }

    private fun notifyAboutNewGiftCount() {
        val view = view
        if (view != null) {
            view.newGiftCountUpdated(newGiftCount)
        }
    }

    // Removes a message from both lists and forgets its progress subjects: the file path key for
    // images and voice, and the attachment id key for voice.
    private fun removeMessageInternal(message: Message) {
        message.attachedImage?.let {
            progressSubjects.remove(it.content.url)
        }

        message.attachedVoiceMessage?.let {
            progressSubjects.remove(it.content.url)
            progressSubjects.remove(it.id)
        }

        var index = messages.indexOf(message)
        if (index >= 0) {
            messages.removeAt(index)
            view?.itemRemoved(index)
        }

        index = freshMessages.indexOf(message)
        if (index >= 0) {
            freshMessages.removeAt(index)
        }
    }

    private fun notifyAboutIncomingMessage() {
        // The sound plays only while the screen is resumed and the ringer is in normal mode.
        if (isResumed && audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            playIncomingMessageSound()
        }
    }

    // If MediaPlayer construction throws, the failure is logged and the field stays null, so
    // sounds are skipped.
    private fun createMediaPlayerIfNeeded() {
        if (mediaPlayer == null) {
            try {
                mediaPlayer = MediaPlayer()
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            } catch (e: SecurityException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            }
        }
    }

    private fun playIncomingMessageSound() {
        playSound(R.raw.incoming_message)
    }

    private fun playTypingSound() {
        playSound(R.raw.typing_message)
    }

    // reset() puts the shared player back to idle so it can be given a new source; a prepare
    // failure is only logged.
    private fun playSound(rawResId: Int) {
        createMediaPlayerIfNeeded()

        mediaPlayer?.let {
            try {
                it.reset()
                it.setDataSource(App.get(), Assets.getUriFromRawResId(rawResId))
                it.prepare()
                it.start()
            } catch (e: IOException) {
                Timber.w(e, "Failed to prepare MediaPlayer.")
            }
        }
    }

    // Release before nulling, so createMediaPlayerIfNeeded builds a new player if a sound is
    // requested later.
    private fun stopMediaPlayerIfNeeded() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun loadChatWUser() {
        // Requires a known partner and throws otherwise. handleErrors = false routes all errors to
        // chatLoadFailure.
        val userId = partner?.id ?: throw IllegalStateException()

        changeChatState(ChatContract.ChatState.Loader)

        getChatWithUserUseCase.init(userId)
        getChatWithUserUseCase.executeBy(
                onNext = { chat -> chatLoadSuccess(chat) },
                onError = { chatLoadFailure(it) },
                handleErrors = false
        )
    }

    private fun loadChatById(chatId: String) {
        changeChatState(ChatContract.ChatState.Loader)

        getChatByIdUseCase.init(chatId)
        getChatByIdUseCase.executeBy(
                onNext = { chat -> chat?.let { chatLoadSuccess(it) } },
                onError = { chatLoadFailure(it) },
                handleErrors = false
        )
    }

    // Loads the newest page of 20 and merges it into the current list. When the newest local
    // server message appears in the page, only newer ones are inserted above it. Otherwise the
    // page replaces the list while keeping any placeholders on top. `messageToUpdate` forces a
    // rebuild with that object in place of its server copy; `scrollToBottom` first makes the
    // cached newer list current.
    private fun loadMessages(messageToUpdate: Message?, scrollToBottom: Boolean = false) {
        val chatId = chat?.id ?: return

        loadMessagesSubscription?.unsubscribe()
        getMessageListUseCase.init(chatId, null, null, 20, Direction.DESC)

        loadMessagesSubscription = getMessageListUseCase.executeBy(
                onNext = { newMessages ->
                    if (loadMiddleMessagesSubscription == null || loadMiddleMessagesSubscription!!.isUnsubscribed) {
                        changeBlockerLoaderVisibility(false)
                    }

                    if (messageToUpdate != null) {
                        // The local object (carrying, for example, the local file path) replaces
                        // the server copy at the same position.
                        newMessages.indexOfFirst { it.id == messageToUpdate.id }.takeIf { it >= 0 }
                                ?.let {
                                    newMessages.removeAt(it)
                                    newMessages.add(it, messageToUpdate)
                                }

                        // Clearing both lists makes the merge below rebuild the list from the
                        // page.
                        messages.clear()
                        freshMessages.clear()
                    }

                    if (scrollToBottom) {
                        // The cached newest messages become the visible list, so the merge targets
                        // the list the user will see.
                        messages.clear()
                        messages.addAll(freshMessages)
                        freshMessages.clear()
                        hasPrev = false
                    }

                    val to = if (hasPrev) freshMessages else messages

                    // Set when the loaded page could be merged into the current list
                    var found = false
                    var insertCount = 0
                    var isNewMessageInserted = false
                    var insertPosition = 0

                    if (to.isNotEmpty()) {
                        // The newest server message held locally is the merge anchor; placeholders
                        // above it keep their position.
                        val lastMessage = to.firstOrNull { it.isValid() }

                        if (lastMessage != null) {
                            insertPosition = to.indexOf(lastMessage)

                            var message: Message
                            // Walks the page from oldest to newest, inserting each newer message
                            // at the same index. Example: [P, A, B] with page [D, C, A, Z] finds
                            // A, inserts C and then D at 1, and gives [P, D, C, A, B].
                            for (i in newMessages.lastIndex downTo 0) {
                                message = newMessages[i]
                                if (!found && lastMessage.id == message.id) {
                                    found = true
                                }

                                if (found && lastMessage.id != message.id) {
                                    insertCount++

                                    message.attachedVoiceMessage?.let {
                                        // Every inserted voice message gets its progress subject
                                        // before it is shown.
                                        initNewVoiceMessageSubject(message)
                                    }

                                    to.add(index = insertPosition, element = message)
                                }
                            }

                            if (insertCount > 0) {
                                isNewMessageInserted = true

                                // Insertions into freshMessages are not reported to the view.
                                if (!hasPrev) {
                                    view?.itemRangeInserted(insertPosition, insertCount, hasMore)
                                    view?.setHasPrev(hasPrev)
                                }
                            }
                        } else {
                            // Every local item is a placeholder: insertPosition starts at 0, the
                            // comparison with to.size fails, insertPosition ends as to.size, and
                            // the page replaces the list below all placeholders.
                            isNewMessageInserted = newMessages.isNotEmpty()

                            if (insertPosition == to.size) {
                                for (i in newMessages.lastIndex downTo 0) {
                                    val message = newMessages[i]
                                    message.attachedVoiceMessage?.let {
                                        initNewVoiceMessageSubject(message)
                                    }
                                    to.add(index = insertPosition, element = message)
                                }

                                if (!hasPrev) {
                                    view?.itemRangeInserted(insertPosition, newMessages.size, hasMore)
                                    view?.setHasPrev(hasPrev)
                                }

                                found = true
                            } else {
                                isNewMessageInserted = false
                                insertPosition = to.size
                            }
                        }
                    }

                    if (found) {
                        if (isNewMessageInserted) {
                            notifyAboutIncomingMessage()
                        }
                    } else {
                        // The anchor was not in the page, so the gap may be larger and older pages
                        // are assumed to exist when the page is full.
                        hasMore = newMessages.size == 20

                        // Placeholders above the anchor are copied to the front in their original
                        // order. Example: with insertPosition 2, to[1] is added first and to[0]
                        // second.
                        repeat(insertPosition) { index ->
                            newMessages.add(0, to[insertPosition - index - 1])
                        }

                        newMessages.forEach { message ->
                            message.attachedVoiceMessage?.let {
                                initNewVoiceMessageSubject(message)
                            }
                        }

                        to.clear()
                        to.addAll(newMessages)

                        if (!hasPrev) {
                            view?.itemSetChanged(hasMore)
                            view?.setHasPrev(hasPrev)
                        }

                        // A full replace requires the Loaded state and throws otherwise; it also
                        // shows the icebreakers and reports that they were shown.
                        val loadedState = state as? ChatContract.ChatState.Loaded ?: throw IllegalStateException()
                        changeChatState(loadedState.copy(
                                messagesState = ChatContract.MessagesState.Loaded(icebreakerData)
                        ))

                        icebreakerData?.let {
                            val map = mutableMapOf<String, Any>().apply {
                                put("recipient_id", partner!!.id)
                                chat?.let { put("chat_id", it.id) }
                            }

                            sendIcebreakerAnalytics("show_icebreakers", map)
                        }
                    }

                    if (!hasPrev) {
                        markChatRead()
                        notificationHelper.removeChatNotification(chat!!.id)
                    }

                    if (scrollToBottom) {
                        view?.smoothScrollToBottom()
                    }
                },

                onError = { throwable ->
                    if (loadMiddleMessagesSubscription == null || loadMiddleMessagesSubscription!!.isUnsubscribed) {
                        changeBlockerLoaderVisibility(false)
                    }

                    (state as? ChatContract.ChatState.Loaded)?.let {
                        val messagesState = if (messages.isEmpty()) {
                            ChatContract.MessagesState.Error
                        } else {
                            ChatContract.MessagesState.Loaded(icebreakerData)
                        }
                        changeChatState(it.copy(messagesState = messagesState))
                    }
                            ?: throw IllegalStateException()
                }
        )
    }

    // Appends the next older page after the oldest held message. Calls while a load is running are
    // ignored, and messages must not be empty because last() throws on an empty list.
    private fun loadMoreMessages() {
        val chatId = chat?.id ?: return

        val subscription = loadMoreMessagesSubscription
        if (subscription != null && !subscription.isUnsubscribed) {
            return
        }

        getMessageListUseCase.init(chatId, messages.last().id, null, 20, Direction.DESC)
        loadMoreMessagesSubscription = getMessageListUseCase.executeBy(
                onNext = { newMessages ->
                    newMessages.filter { it.attachedVoiceMessage != null }.forEach { initNewVoiceMessageSubject(it) }

                    val positionStart = messages.size
                    val itemCount = newMessages.size
                    messages.addAll(newMessages)
                    hasMore = itemCount == 20
                    view?.itemRangeInserted(positionStart, itemCount, hasMore)
                },

                onError = { view?.onMoreReady() }
        )
    }

    // Prepends the next newer page above the newest held message. The ascending result is reversed
    // to newest-first. A short page means the newest message is reached; then pending placeholders
    // from freshMessages go on top, the cache is dropped and the chat is marked read. Example: 7
    // loaded plus 2 placeholders reports 9 inserted items.
    private fun loadPrevMessages() {
        val chatId = chat?.id ?: return

        val subscription = loadPrevMessagesSubscription
        if (subscription != null && !subscription.isUnsubscribed) return

        getMessageListUseCase.init(chatId, messages.first().id, null, 20, Direction.ASC)
        loadPrevMessagesSubscription = getMessageListUseCase.executeBy(
            { responseMessageList ->
                val loadedMessages = responseMessageList.reversed()

                val newVoiceMessages = loadedMessages.filter { it.attachedVoiceMessage != null }
                newVoiceMessages.forEach { initNewVoiceMessageSubject(it) }

                val prevItemsCount = loadedMessages.size
                messages.addAll(0, loadedMessages)

                // A full page of 20 means newer messages may still exist.
                hasPrev = loadedMessages.size == 20

                var itemsInserted = prevItemsCount
                if (!hasPrev) {
                    // Only locally created placeholder messages are moved from the fresh list
                    val freshMessagesToPush = freshMessages.filterNot { it.isValid() }
                    freshMessages.clear()
                    messages.addAll(0, freshMessagesToPush)
                    itemsInserted += freshMessagesToPush.size
                    markChatRead()
                }

                view?.setHasPrev(false)
                view?.prevItemRangeInserted(0, itemsInserted, hasPrev)
            },
            {
                view?.onPrevReady()
            }
        )
    }

    // Replaces the list with a page of up to 20 messages around messageId, then jumps to it. Older
    // and newer loads are cancelled because their anchors become invalid, and a second middle load
    // is ignored while one runs.
    private fun loadMiddleMessages(messageId: String, replyId: String?) {
        val chatId = chat?.id ?: return

        val subscription = loadMiddleMessagesSubscription
        if (subscription != null && !subscription.isUnsubscribed) return

        loadPrevMessagesSubscription?.unsubscribe()
        loadMoreMessagesSubscription?.unsubscribe()

        getMessageListUseCase.init(chatId, null, messageId, 20, Direction.DESC)
        loadMiddleMessagesSubscription = getMessageListUseCase.executeBy(
            { messageList ->
                changeBlockerLoaderVisibility(false)
                val newState = (state as? ChatContract.ChatState.Loaded)?.copy(
                    messagesState = ChatContract.MessagesState.Loaded(icebreakerData)
                    ) ?: throw IllegalStateException()
                changeChatState(newState)
                // The pending start message is consumed whether or not it is found.
                initialMessageId = null

                // Check if messageList contains message with id == messageId.
                messageList.firstOrNull { it.id == messageId } ?: run {
                    view?.showQuotedMessageNoExistToast()
                    return@executeBy
                }

                messageList.filter { it.attachedVoiceMessage != null }.forEach { initNewVoiceMessageSubject(it) }

                // The current list is kept as the newest cache only when it was the newest slice;
                // otherwise freshMessages already holds the newest messages.
                if (!hasPrev) {
                    freshMessages.clear()
                    freshMessages.addAll(messages)
                }

                val itemsRemoved = messages.size
                messages.clear()
                view?.setHasPrev(false)
                view?.setHasMore(false)
                view?.itemRangeRemoved(0, itemsRemoved)

                val itemsAdded = messageList.size
                messages.addAll(messageList)
                // The page sits in the middle, so both directions are assumed to have more
                // messages.
                hasMore = true
                hasPrev = true
                view?.prevItemRangeInserted(0, itemsAdded, hasPrev)
                view?.setHasMore(hasMore)

                // The target is now in the list, so this call scrolls to it or blinks it.
                scrollToMessageAndBlink(messageId, replyId)
            },
            { error ->
                changeBlockerLoaderVisibility(false)
                val errorType = (error as? ApiErrorException)?.apiError?.error
                // A missing target cancels the pending start message and blink so they are not
                // retried.
                if (errorType == "middle_id_not_found") {
                    initialMessageId = null
                    blinkMessageId = null
                }
                // The Error state appears only when nothing else can be shown.
                if (messages.isEmpty()) {
                    val newState = (state as? ChatContract.ChatState.Loaded)?.copy(
                        messagesState = ChatContract.MessagesState.Error
                    ) ?: throw IllegalStateException()
                    changeChatState(newState)
                }
            }
        )
    }

    private fun changeBlockerLoaderVisibility(visible: Boolean) {
        updatingBlockerVisible = visible
        view?.showScreenBlockerLoader(visible)
    }

    // Returns to the newest messages. Cached newer messages are swapped in directly; otherwise the
    // newest page is reloaded behind the blocker with scrollToBottom.
    private fun showFreshMessages() {
        if (freshMessages.isNotEmpty()) {
            loadPrevMessagesSubscription?.unsubscribe()
            loadMoreMessagesSubscription?.unsubscribe()
            loadMessagesSubscription?.unsubscribe()

            val itemsRemoved = messages.size
            messages.clear()
            // In-flight loads are cancelled above, and hasMore is assumed because the cache does
            // not say whether older messages follow it.
            hasMore = true
            hasPrev = false
            view?.setHasMore(false)
            view?.setHasPrev(false)
            view?.itemRangeRemoved(0, itemsRemoved)

            messages.addAll(freshMessages)
            view?.itemRangeInserted(0, messages.size, hasMore)
            view?.setHasPrev(hasPrev)

            view?.smoothScrollToBottom()
        } else {
            changeBlockerLoaderVisibility(true)
            loadMessages(null, true)
        }
    }

    // Builds a local placeholder with id "INVALID", authored by the local user and dated now. The
    // chat id is null when no chat exists yet.
    private fun createBaseFakeMessage(): Message {
        val profile = profile

        return Message(
                "INVALID",
                chat?.id,
                created = WDateTime.now(),
                isSending = false,
                type = MessageType.USUAL,
                author = profile,
                attachments = null,
                text = null,
                icebreakerId = null,
                reactions = ReactionMark()
        )
    }

    private fun createFakePhotoMessage(file: File) {
        val attachmentType = AttachmentContentType.IMAGE
        // inJustDecodeBounds reads only the image dimensions, without decoding pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        val attachmentContent = ImageContent(options.outWidth, options.outHeight, file.absolutePath)

        val uploadProgressSubject = BehaviorSubject.create<AttachmentStatus>(AttachmentStatus.Uploading(0f))
        // The subject is keyed by the absolute file path, the same key subscribeToProgressUpdates
        // reports upload progress under.
        addProgressSubject(file.absolutePath, uploadProgressSubject)
        val attachment = Attachment("INVALID", attachmentType, attachmentContent).apply {
            this.uploadProgressSubject = uploadProgressSubject
        }
        val attachments = mutableListOf(attachment)

        val fakeMessage = createBaseFakeMessage().apply { this.attachments = attachments }

        // The upload starts immediately; its subscription is stored so it can be tracked with the
        // attachment.
        attachment.subscription = uploadImageAttachment(fakeMessage)

        // With hasPrev the placeholder is kept in the cache and appears when the user returns to
        // the newest messages.
        if (hasPrev) {
            freshMessages.add(0, fakeMessage)
        } else {
            messages.add(0, fakeMessage)
            view?.itemInserted(0)
        }
    }

    // Builds a voice placeholder from a finished recording. Without a readable duration (in ms) no
    // message is created. The upload needs a waveform, so it starts only after the waveform is
    // built.
    private fun createFakeVoiceMessage(file: File) {
        val metaRetriever = MediaMetadataRetriever()
        val duration = try {
            metaRetriever.setDataSource(file.absolutePath)
            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
        } catch (e: RuntimeException) {
            Timber.w(e, "Failed to create voice message.")
            null
        } finally {
            // The retriever is released on both paths; a null duration then returns from the
            // method.
            metaRetriever.release()
        } ?: return

        val filePath = file.absolutePath
        val attachmentType = AttachmentContentType.VOICE_MESSAGE
        val attachmentContent = VoiceMessageContent(null, duration, filePath)

        val uploadProgressSubject = BehaviorSubject.create<AttachmentStatus>(AttachmentStatus.Uploading(0f))
        addProgressSubject(file.absolutePath, uploadProgressSubject)
        val attachment = Attachment("INVALID", attachmentType, attachmentContent).apply {
            this.uploadProgressSubject = uploadProgressSubject
        }
        val attachments = mutableListOf(attachment)

        val fakeMessage = createBaseFakeMessage().apply { this.attachments = attachments }

        if (hasPrev) {
            freshMessages.add(0, fakeMessage)
        } else {
            messages.add(0, fakeMessage)
            view?.itemInserted(0)
        }

        val audioDecoder = AudioDecoder()
        // The waveform is built off the main thread and delivered on it. A failure removes the
        // placeholder and shows a toast.
        audioDecoder.buildWave(filePath)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<IntArray>() {
                    override fun onCompleted() { }

                    override fun onError(e: Throwable) {
                        view?.showToast("Waveform build failed")
                        removeMessageInternal(fakeMessage)
                    }

                    override fun onNext(waveform: IntArray) {
                        if (hasPrev) {
                            val index = freshMessages.indexOf(fakeMessage)
                            // If the placeholder was removed meanwhile (for example, cancelled),
                            // no upload starts.
                            if (index < 0) return

                            fakeMessage.attachedVoiceMessage!!.content.waveform = waveform
                            attachment.subscription = uploadVoiceAttachment(fakeMessage)
                        } else {
                            val index = messages.indexOf(fakeMessage)
                            if (index < 0) return

                            fakeMessage.attachedVoiceMessage!!.content.waveform = waveform
                            view?.itemChanged(index)
                            attachment.subscription = uploadVoiceAttachment(fakeMessage)
                        }
                    }
                })
    }

    // Replaces any subject already stored under the same key.
    internal fun addProgressSubject(filePath: String?, progressSubject: Subject<AttachmentStatus, AttachmentStatus>?) {
        progressSubjects.put(filePath, progressSubject)
    }

    private fun sendMessage(text: String, icebreakerId: String?) {
        // Input is dropped while a create-chat request is pending. Without a chat, the first
        // message creates the chat.
        if (!requestChatIsInProgress) {
            if (chat == null) {
                requestChat(text, icebreakerId)
            } else {
                createFakeTextMessage(text, icebreakerId)
            }
            if (icebreakerId != null) {
                clearIcebreakerData()
            }
        }
    }

    // Clears the icebreakers and pushes a matching state for Loaded or NotExist; in other states
    // only the field is cleared.
    private fun clearIcebreakerData() {
        if (icebreakerData != null) {
            icebreakerData = null
            val currentState = state
            if (currentState is ChatContract.ChatState.Loaded) {
                changeChatState(currentState.copy(messagesState = ChatContract.MessagesState.Loaded(icebreakerData)))
                return
            }
            if (currentState is ChatContract.ChatState.NotExist) {
                changeChatState(currentState.copy(icebreakerData))
            }
        }
    }

    // Creates a text placeholder with the current quote, sends it, then clears the quote from the
    // input.
    private fun createFakeTextMessage(text: String, icebreakerId: String?) {
        val message = createBaseFakeMessage()
        message.text = text
        message.icebreakerId = icebreakerId
        message.quote = currentMessageQuote
        // While an older page is shown, new messages are kept aside until the list reaches the latest ones
        if (hasPrev) {
            freshMessages.add(0, message)
        } else {
            messages.add(0, message)
            view?.itemInserted(0)
        }
        sendMessage(message)
        changeMessageQuote(null)
    }

    // Sends a message to an existing chat. On success the placeholder in the visible list is
    // replaced by the server copy; a placeholder held in freshMessages only has its sending flag
    // cleared. retryOnError = true is passed to the use case.
    private fun sendMessage(message: Message) {
        val chatId = chat?.id ?: return
        // Only the first attachment is sent; its id is the server id set after upload.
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
            message.isSending = false
            val index = messages.indexOf(message)
            if (index >= 0) {
                view?.itemChanged(index)
            }
        }, retryOnError = true)
    }

    // Uploads the image and, once the server returns its attachment, sends the message or creates
    // the chat. Returns the subscription, which callers store on the attachment.
    private fun uploadImageAttachment(message: Message): Subscription {
        val filePath = message.attachedImage!!.content.url
        val file = File(filePath)
        uploadImageUseCase.init(file)
        return uploadImageUseCase.executeBy({ attachment: Attachment<ImageContent> ->
            // The message may have been removed while the image was uploading
            if (messages.contains(message) || freshMessages.contains(message)) {
                message.attachedImage!!.id = attachment.id
                // Upload progress is shown up to 0.9 (see subscribeToProgressUpdates); 0.98 marks
                // the point where the file is on the server but the message is not sent yet.
                notifyProgressChanged(filePath, AttachmentStatus.Uploading(0.98f))
                if (chat == null) {
                    requestChat(message)
                } else {
                    sendMessage(message)
                }
            }
        }, { error: Throwable ->
            ToastCompat.makeText(App.get(), R.string.image_send_failed, Toast.LENGTH_SHORT).show()
            CrashlyticsUtils.logException(error)
            // The subject is dropped on failure, so a retry must create a new one (see
            // onRetryFailedMessageClick).
            progressSubjects.remove(filePath)
            val attachedImage = message.attachedImage!!
            attachedImage.uploadProgressSubject = null
            attachedImage.subscription = null
            message.isSending = false
            messages.indexOf(message).takeIf { it >= 0 }?.let { view?.itemChanged(it) }
        })
    }

    // Same flow as for images, but the duration and the waveform (required, `!!`) go with the
    // file.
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
            // Unlike images, the subject is kept and set to NotUploaded so the row shows the
            // failed state.
            notifyProgressChanged(filePath, AttachmentStatus.NotUploaded())
            message.attachedVoiceMessage!!.subscription = null
            message.isSending = false
            messages.indexOf(message).takeIf { it >= 0 }?.let { view?.itemChanged(it) }
        })
    }

    // Creates the chat with its first text message. The placeholder always goes to the visible
    // list.
    private fun requestChat(text: String, icebreakerId: String?) {
        val message = createBaseFakeMessage()
        message.text = text
        message.icebreakerId = icebreakerId
        messages.add(0, message)
        view?.itemInserted(0)
        requestChat(message)
    }

    // Creates the chat with this message as its first one. On success the screen switches to the
    // new chat, replaces the placeholder with the chat's lastMessage, and reloads the newest page
    // around it. On failure the placeholder shows as not sent.
    private fun requestChat(message: Message) {
        requestChatIsInProgress = true
        val attachmentId = if (message.attachments != null && message.attachments!!.isNotEmpty()) {
            message.attachments!![0].id
        } else {
            null
        }
        // Requires a known partner; only the first attachment id is sent.
        requestChatUseCase.init(listOf(partner!!.id), message.text, attachmentId, message.icebreakerId)
        requestChatUseCase.executeBy({ chat: Chat ->
            this.chat = chat
            requestChatIsInProgress = false
            navigationManager.changeSubscreen(screenKey, screenKey, "chat." + chat.id, true)
            updateDirectCallStatus()
            view?.onAuthorChanged(partner, isRecipientInvitationAccepted())
            view?.setChatId(chat.id)
            message.isSending = false

            // Captured before the file path entry is removed below, because the voice branch needs
            // this subject again.
            val voiceProgressSubject = message.attachedVoiceMessage?.let { progressSubjects[it.content.url] }
            val attachments = message.attachments
            if (attachments != null && attachments.isNotEmpty()) {
                attachments[0].subscription = null
                attachments[0].uploadProgressSubject = null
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
                // The server copy takes over the local file path and creation time, so the image
                // keeps showing from disk.
                if (lastMessage.attachedImage != null && message.attachedImage != null) {
                    val filePath = message.attachedImage!!.content.url
                    lastMessage.attachedImage!!.content.url = filePath
                    lastMessage.created = message.created
                    progressSubjects.remove(filePath)
                } else if (lastMessage.attachedVoiceMessage != null && message.attachedVoiceMessage != null) {
                    val filePath = message.attachedVoiceMessage!!.content.url
                    // Keep the local file and its progress under the uploaded attachment id
                    val progressSubject = progressSubjects.remove(filePath) ?: voiceProgressSubject
                    addProgressSubject(attachmentId, progressSubject)
                    lastMessage.attachedVoiceMessage!!.uploadProgressSubject = progressSubject
                    notifyProgressChanged(attachmentId, AttachmentStatus.Downloaded())
                    voiceMessageStorage.addMessageToCache(attachmentId!!, File(filePath))
                }
                val index = messages.indexOf(message)
                if (index >= 0) {
                    messages.removeAt(index)
                    messages.add(index, lastMessage)
                }
            }

            // Going straight to Loaded with Loaded messages hides any loader; the icebreakers, if
            // any, are reported as shown for the new chat.
            changeChatState(ChatContract.ChatState.Loaded(chat.status,
                    ChatContract.MessagesState.Loaded(icebreakerData)))
            if (icebreakerData != null) {
                val params = mutableMapOf<String, Any?>("recipient_id" to partner!!.id)
                params["chat_id"] = chat.id
                sendIcebreakerAnalytics("show_icebreakers", params)
            }
            // The list is rebuilt from the newest page with lastMessage kept in place of its
            // server copy.
            loadMessages(lastMessage)
            notifyBytesunGameStatusChanged()
        }, {
            requestChatIsInProgress = false
            message.isSending = false
            val index = messages.indexOf(message)
            if (index >= 0) {
                view?.itemChanged(index)
            }
        }, retryOnError = true)
    }

    // Upload progress for files is scaled to 0..0.9 and pushed to the subject keyed by the file's
    // absolute path. Example: 0.5 is shown as 0.45. Repeated progress values are skipped.
    private fun subscribeToProgressUpdates() {
        attachmentProgressInfoSubscription = attachmentProgressInfoObservable!!
                .distinctUntilChanged { it.progress }
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { attachmentProgressInfo ->
                    Timber.d("attachmentProgressInfo: ${attachmentProgressInfo.progress}")
                    notifyProgressChanged(attachmentProgressInfo.file.absolutePath, AttachmentStatus.Uploading(attachmentProgressInfo.progress * 0.9f))
                }
    }

    // Download status changes from voiceMessageStorage are pushed to the subject keyed by
    // attachment id.
    private fun subscribeToVoiceMessageStatusUpdates() {
        voiceMessageStatusSubscription = voiceMessageStorage.getMessageStatusChanges()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status ->
                    val attachmentStatus = attachmentStatusFromVoiceMessageFileStatus(status)
                    Timber.d("attachmentStatus $attachmentStatus")
                    notifyProgressChanged(status.id, attachmentStatus)
                }
    }

    private fun subscribeToVoiceMessagePlayingStatusUpdates() {
        voiceMessagePlayingStatusSubscription = voiceMessagePlayer.playingStatusUpdates
                .subscribe { status ->
                    Timber.d("playingStatus ${status.progress}")
                    // Paused and Playing statuses are pushed with their progress; other statuses
                    // are ignored.
                    when(status) {
                        is PlayingStatus.Paused -> notifyProgressChanged(status.id, AttachmentStatus.Paused(status.progress))
                        is PlayingStatus.Playing -> notifyProgressChanged(status.id, AttachmentStatus.Playing(status.progress))
                    }
                }
    }

    private fun attachmentStatusFromVoiceMessageFileStatus(status: VoiceMessageFileStatus): AttachmentStatus {
        // Cached maps to Downloaded, InProgress to Downloading with its progress, and Failed to
        // Uploaded. Any other status throws.
        return when(status) {
            is VoiceMessageFileStatus.Cached -> AttachmentStatus.Downloaded()
            is VoiceMessageFileStatus.InProgress -> AttachmentStatus.Downloading(status.progress)
            is VoiceMessageFileStatus.Failed -> AttachmentStatus.Uploaded()
            else -> throw IllegalStateException("")
        }
    }

    // Reuses the subject already stored for this attachment id, so status survives list reloads.
    // Otherwise it creates one seeded with the current storage status.
    private fun initNewVoiceMessageSubject(message: Message) {
        val attachedVoiceMessage = message.attachedVoiceMessage!!
        progressSubjects[attachedVoiceMessage.id]?.let { subject ->
            attachedVoiceMessage.uploadProgressSubject = subject
            return
        }

        val defaultStatus = attachmentStatusFromVoiceMessageFileStatus(voiceMessageStorage.getMessageStatus(attachedVoiceMessage.id, (attachedVoiceMessage.content as VoiceMessageContent).url, false))
        val newSubject = BehaviorSubject.create<AttachmentStatus>(defaultStatus)
        addProgressSubject(attachedVoiceMessage.id, newSubject)
        attachedVoiceMessage.uploadProgressSubject = newSubject
    }

    internal fun notifyProgressChanged(id: String?, status: AttachmentStatus) {
        // A status for a key without a subject is silently dropped.
        progressSubjects[id]?.onNext(status)
    }

    // Adds a pushed message. Messages for other chats, duplicates, and the local user's own USUAL
    // messages are skipped; the send paths add the user's own messages.
    internal fun onMessageCreatedEvent(message: Message) {
        if (message.chatId != chat?.id) return
        if (message.author.id == profile.id && message.type == MessageType.USUAL) return
        if (checkMessageExists(message)) return

        if (message.attachedVoiceMessage != null) {
            initNewVoiceMessageSubject(message)
        }

        // With hasPrev the message is cached and the view is only told that a new message arrived.
        if (hasPrev) {
            freshMessages.add(0, message)
            view?.incomeMessageCreated()
        } else {
            messages.add(0, message)
            view?.itemInserted(0)
        }

        // A new message ends the partner's typing indicator at once.
        stopTypingTimer()
        setTyping(null)
        markChatRead()
        notifyAboutIncomingMessage()
    }

    // Applies a pushed JSON update to every message with the same id; only visible rows are
    // refreshed in the view.
    internal fun onMessageUpdatedEvent(jsonObject: JsonObject) {
        val id = jsonObject.getId() ?: return

        freshMessages.forEach { message ->
            if (message.id == id) {
                message.populateFromJson(jsonObject, gson)
            }
        }

        messages.forEachIndexed { index, message ->
            if (message.id == id) {
                message.populateFromJson(jsonObject, gson)
                view?.itemChanged(index)
            }
        }
    }

    // Marks the local user's messages as read by everyone from lastReadMessageId down to the
    // oldest. Example: [M5, M4, M3] with last read M4 marks M4 and M3 but not M5.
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

            // The displayed older slice is marked in full, whatever its position relative to
            // lastReadMessageId.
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

    // Applies a pushed author update to all messages by that author and to the partner. Updates
    // for the local user, or arriving before a partner is known, are ignored.
    internal fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        if (partner == null) return

        val jsonObject = event.jsonObject
        val id = jsonObject.getId() ?: return
        if (profile.id == id) return

        // update author on each message
        freshMessages.forEach { message ->
            if (message.author.id == id) {
                message.author.populateFromJson(jsonObject, gson)
            }
        }
        messages.forEachIndexed { index, message ->
            if (message.author.id == id) {
                message.author.populateFromJson(jsonObject, gson)
                view?.itemChanged(index)
            }
        }

        // update partner
        if (partner?.id == id) {
            partner?.populateFromJson(jsonObject, gson)
            view?.onAuthorChanged(partner, isRecipientInvitationAccepted())
        }
    }

    internal fun onChatRemovedEvent(chatId: String) {
        if (chat?.id == chatId) {
            view?.finish()
        }
    }

    // Applies a pushed update to the current chat, then refreshes the status, the author panel and
    // the game button.
    internal fun onChatUpdatedEvent(jsonObject: JsonObject) {
        val chat = chat ?: return

        val chatId = jsonObject.getId() ?: return
        if (chat.id != chatId) return

        chat.populateFromJson(jsonObject, gson)

        val loadedState = state as? ChatContract.ChatState.Loaded
        if (loadedState != null) {
            changeChatState(loadedState.copy(chatStatus = chat.status))
        }

        view?.onAuthorChanged(partner, isRecipientInvitationAccepted())
        notifyBytesunGameStatusChanged()
    }

    internal fun onChatTypingEvent(event: ChatTypingEvent) {
        if (chat?.id != event.chatId) return

        // Each typing event restarts the clearing timer, so the indicator stays while events keep
        // coming.
        setTyping(event.type)
        startTypingTimer()
    }

    internal fun onDirectCallStatusUpdated(event: DirectCallStatusUpdatedEvent) {
        if (event.userId == partner?.id) {
            view?.updateDirectCallStatus(event.status)
        }
    }

    // After a reconnect, the messages missed in between are fetched.
    internal fun onConnectionResetEvent(event: ConnectionResetEvent?) {
        if (chat == null) return
        loadAllNewMessages()
    }

    private fun updateDirectCallStatus() {
        partner?.id?.let { partnerId ->
            getDirectCallStatusUseCase.init(partnerId)
            getDirectCallStatusUseCase.executeBy({ status ->
                view?.updateDirectCallStatus(status)
            }, { })
        }
    }

    private fun likeMessage(id: String, type: ReactionType) {
        likeEntityUseCase.init(id, MarkContentType.CHAT_MESSAGE, type)
        likeEntityUseCase.executeBy({ }, { })
    }

    private fun unlikeMessage(id: String) {
        unlikeEntityUseCase.init(id, MarkContentType.CHAT_MESSAGE)
        unlikeEntityUseCase.executeBy({ }, { })
    }

    private fun setTyping(typingType: ChatTypingType?) {
        // The typing sound plays only when the indicator goes from none to some.
        if (this.typingType == null && typingType != null) {
            playTypingSound()
        }

        this.typingType = typingType
        view?.setTyping(this.typingType)
    }

    private fun startTypingTimer() {
        stopTypingTimer()

        // A single tick after TYPING_INDICATOR_DELAY ms clears the indicator.
        typingTimerSubscription = Observable.interval(TYPING_INDICATOR_DELAY, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setTyping(null)
                }
    }

    private fun stopTypingTimer() {
        typingTimerSubscription?.unsubscribe()
    }

    // The chat is marked read only while the screen is resumed and a chat id exists.
    private fun markChatRead() {
        if (!isResumed) return

        chat?.let {
            val chatId = it.id ?: return

            val list = listOf(chatId)
            markChatReadUseCase.init(list)
            markChatReadUseCase.executeSilently()
        }
    }

    private fun subscribeToTextChanges() {
        unsubscribeFromTextChanges()

        // Throttled: a change passes only when at least 3000 ms have passed since the last
        // notification. Example: changes at 0, 1000 and 3500 ms notify at 0 and 3500. Without a
        // view no subscription is made.
        textChangesSubscription = view?.onTextChangedObservable
                ?.filter { SystemClock.elapsedRealtime() - textChangesLastTime >= TEXT_CHANGES_DELAY }
                ?.doOnNext { textChangesLastTime = SystemClock.elapsedRealtime() }
                ?.subscribe { notifyMessageWriting(ChatTypingType.TEXT) }
    }

    private fun unsubscribeFromTextChanges() {
        textChangesSubscription?.unsubscribe()
    }

    private fun notifyMessageWriting(type: ChatTypingType) {
        chat?.id?.let {
            notifyWritingMessageUseCase.init(it, type)
            notifyWritingMessageUseCase.executeSilently()
        }

    }

    // Linear id check over both lists.
    private fun checkMessageExists(message: Message): Boolean {
        for (item in messages) {
            if (message.id == item.id) {
                return true
            }
        }
        for (item in freshMessages) {
            if (message.id == item.id) {
                return true
            }
        }
        return false
    }

    private fun isRecipientInvitationAccepted(): Boolean {
        // True when the local user's recipient entry is CONFIRMED; false when there is no chat or
        // no such entry.
        return chat?.findRecipient(profile.id)?.status == RecipientStatus.CONFIRMED
    }

    //region HEADSET PLUGGING RECEIVER

    private fun registerHeadsetPlugReceiver() {
        // Registering for this sticky broadcast returns its last intent, which gives the current
        // headset state at once.
        val intent = App.get().registerReceiver(headsetStateReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        headsetPlugged = intent != null && intent.getIntExtra("state", 0) == 1
    }

    private fun unregisterHeadsetPlugReceiver() {
        // Failures are logged; the receiver is not registered when the first attach returned early
        // without a profile.
        try {
            App.get().unregisterReceiver(headsetStateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //endregion

    //region PROXIMITY SENSOR

    private fun subscribeToProximityUpdates() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun unsubscribeFromProximityUpdates() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_PROXIMITY) {
            // A reading strictly inside plus or minus maximumRange counts as near. Example: with
            // range 5, a value of 0 is near and 5 is far. Output changes only on transitions.
            if (sensorEvent.values[0] > -sensorEvent.sensor.maximumRange && sensorEvent.values[0] < sensorEvent.sensor.maximumRange) {
                if (!proximityNear) {
                    proximityNear = true
                    changeVoiceMessagePlayerStream()
                }

            } else {
                if (proximityNear) {
                    proximityNear = false
                    changeVoiceMessagePlayerStream()
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {}

    private fun changeVoiceMessagePlayerStream() {
        // The first argument is false only when no headset is plugged and the phone is near.
        voiceMessagePlayer.changeOutput(headsetPlugged || !proximityNear, headsetPlugged)
    }

    //endregion

    internal fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        // A null update is ignored; gifts stay enabled unless the personal gifts feature is
        // DISABLED.
        if (paidFeatures != null) {
            view?.setGiftsEnabled(paidFeatures.personalGifts.status != PaidFeatureStatus.DISABLED)
        }
    }

    override fun itemClicked(entity: Message) {}

    // Applies the chat lookup result. Icebreakers are dropped when the user disabled them for this
    // recipient. Without a chat the NotExist state shows the icebreakers. With a chat it becomes
    // current, the partner is replaced by its recipient, and messages load from the newest page or
    // around initialMessageId.
    internal fun chatLoadSuccess(icebreakers: ChatWithIcebreakers) {
        val recipientId = if (icebreakers.chat == null) {
            partner!!.id
        } else {
            // With a chat, the recipient is required to exist, since it is dereferenced with `!!`.
            icebreakers.chat!!.findRecipientUser(profile.id)!!.id
        }
        icebreakerData = if (appPreferences.isIcebreakersDisabledForUser(recipientId)) {
            null
        } else {
            icebreakers.icebreakerData
        }

        val chat = icebreakers.chat
        if (chat == null) {
            changeChatState(ChatContract.ChatState.NotExist(icebreakerData))
            if (icebreakerData != null) {
                sendIcebreakerAnalytics("show_icebreakers", mutableMapOf(
                        "recipient_id" to partner!!.id
                ))
            }
            return
        }

        this.chat = chat
        navigationManager.changeSubscreen(screenKey, screenKey, "chat.${chat.id}", true)

        partner = chat.findRecipientUser(profile.id)
        updateDirectCallStatus()
        view?.onAuthorChanged(partner, isRecipientInvitationAccepted())
        view?.setChatId(chat.id)

        showDraftMessage()

        notificationHelper.removeChatNotification(chat.id)

        changeChatState(ChatContract.ChatState.Loaded(chat.status, ChatContract.MessagesState.Loading))

        // A start message makes the first load a middle load and blinks the target once scrolling
        // settles.
        initialMessageId.let {
            if (it == null) {
                loadMessages(null)
            } else {
                blinkMessageId = it
                loadMiddleMessages(it, null)
            }
        }

        notifyBytesunGameStatusChanged()
        view?.checkIfNotificationsEnabled()
    }

    internal fun chatLoadFailure(e: Throwable) {
        // The "chat_id_does_not_exist" error is treated as no chat yet, which allows composing the
        // first message. Other errors show the API message, if any, and the Error state.
        if (e is ApiErrorException && e.apiError.error == "chat_id_does_not_exist") {
            changeChatState(ChatContract.ChatState.NotExist(icebreakerData))

            if (icebreakerData != null) {
                val params = mutableMapOf<String, Any?>(
                        "recipient_id" to partner!!.id
                )

                if (chat != null) {
                    params["chat_id"] = chat!!.id
                }

                sendIcebreakerAnalytics("show_icebreakers", params)
            }
            return
        }

        val apiErrorException = e as? ApiErrorException
        apiErrorException?.message?.let {
            view?.showToast(it)
        }

        changeChatState(ChatContract.ChatState.Error)
    }

    private fun changeChatState(state: ChatContract.ChatState) {
        this.state = state
        notifyAboutState()
    }

    private fun notifyAboutState() {
        // Requires a state to be set; the first attach sets Loader before any later attach calls
        // this.
        view?.changeState(state!!)
    }

    private fun sendIcebreakerAnalytics(action: String, params: Map<String, Any?>?) {
        // All icebreaker analytics use the "icebreakers" category with the given action and
        // params.
        sendAnalyticsUseCase.init("icebreakers", action, null, params)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun notifyBytesunGameStatusChanged() {
        // The game is offered only for users in the SHOW_BYTESUN_GAME group, in an ACCEPTED chat,
        // where the local user is not still INVITED.
        val isVisible = takeoffStatus?.containsAbGroup(AbTestGroup.SHOW_BYTESUN_GAME) == true
                && chat?.status == ChatStatus.ACCEPTED
                && (chat?.findRecipient(profile.id)?.status != RecipientStatus.INVITED)

        view?.setIsBytesunGameAvailable(isVisible)
    }

    private fun changeMessageQuote(messageQuote: ChatMessageQuote?) {
        // The stored quote and the input area are kept in step; null removes the reply.
        currentMessageQuote = messageQuote
        view?.setReply(currentMessageQuote)
    }
}
