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

/**
 * Presenter for one chat screen. The chat may be given by initialChatId, by partner, or by both,
 * and each may be null. initialMessageId and partner are vars, so they can change after
 * construction. The presenter is also the sensor event listener.
 */
class ChatPresenter(
    private val gson: Gson,
    private val voiceMessagesDir: File,
    private val mediaRecorder: MediaRecorder,
    private val voiceMessageStorage: IVoiceMessageStorage,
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
    private val unsentMessageStatCollector: UnsentMessageStatCollector,
    // параметры чата
    private val initialChatId: String?,
    private var initialMessageId: String?,
    private var partner: User?
) : MvpPresenter<IChatView>(), IChatPresenter, SensorEventListener {

    // Подписки
    private var attachmentProgressInfoSubscription: Subscription? = null
    // One reference per load, so each paging direction can be unsubscribed on its own without
    // cancelling the others.
    private var loadMessagesSubscription: Subscription? = null
    private var loadMoreMessagesSubscription: Subscription? = null
    private var loadPrevMessagesSubscription: Subscription? = null
    private var loadMiddleMessagesSubscription: Subscription? = null
    private var voiceMessagePlayingStatusSubscription: Subscription? = null
    private var voiceMessageStatusSubscription: Subscription? = null
    private var textChangesSubscription: Subscription? = null
    private var voiceChangesSubscription: Subscription? = null
    private var typingTimerSubscription: Subscription? = null
    private var paidFeaturesSubscription: Subscription? = null

    private var attachmentProgressInfoObservable: Observable<AttachmentProgressInfo>? = null

    // текущее состояние Presenter'а
    private var state: ChatState? = null

    // данные юзера
    private lateinit var profile: Profile

    // Starts false and stays false until a headset broadcast reports state 1.
    private var headsetPlugged = false

    // Starts as not near.
    private var proximityNear = false

    private var blinkMessageId: String? = null

    private var returnMessageId: String? = null

    private var typingType: ChatTypingType? = null
    private var textChangesLastTime: Long = 0
    private var newGiftCount = 0
    private var updatingBlockerVisible = false

    private var takeoffStatus: TakeoffStatus? = null
    private var isProfileInvalid = false
    private var chat: Chat? = null

    // Both start false.
    private var hasPrev: Boolean = false
    private var hasMore: Boolean = false
    private var isResumed: Boolean = false
    private var requestChatIsInProgress: Boolean = false

    private var sendingGiftIcebreakerId: String? = null

    private var currentMessageQuote: ChatMessageQuote? = null

    private var icebreakerData: ChatIcebreakerData? = null

    // флаг, что создание директ-колла в процессе
    private var startDirectCallInProgress: Boolean = false

    // Not persisted. Every new presenter starts with false, so this flag does not survive
    // presenter recreation.
    private var notificationPermissionRequested = false

    private var currentRecordFile: File? = null
    private var mediaPlayer: MediaPlayer? = null

    // Plain ArrayLists with no locking, so both lists must only be changed from one thread.
    private val messages: MutableList<Message> = ArrayList()
    private val freshMessages: MutableList<Message> = ArrayList()

    // прогресс загрузки вложений по их id
    private val progressSubjects: MutableMap<String, Subject<AttachmentStatus, AttachmentStatus>> = HashMap()

    // следит за подключением гарнитуры
    private val headsetStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Overwrites the flag on every broadcast, so the last broadcast received wins.
        override fun onReceive(context: Context, intent: Intent) {
            // ACTION_HEADSET_PLUG reports "state" as 1 when plugged and 0 when unplugged. A
            // missing extra defaults to 0 and so counts as unplugged.
            headsetPlugged = intent.getIntExtra("state", 0) == 1
        }
    }

    // Does nothing on any focus change. Losing audio focus neither pauses playback nor stops
    // recording through this listener.
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }

    // A fresh random key per presenter instance. Two chat screens open at once never share a key,
    // and a recreated presenter gets a new one.
    private val screenKey: String = UUID.randomUUID().toString()

    private var startCallAvailable = false
    // Starts true on every new presenter instance, so each instance begins as a first start.
    private var firstStart = true

    // A set, so an id added twice is held once.
    private val messagesOnScreen: MutableSet<String> = HashSet()

    companion object
}
