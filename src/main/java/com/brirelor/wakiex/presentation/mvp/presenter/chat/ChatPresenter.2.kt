package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaRecorder
import com.google.gson.Gson
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage
import com.brirelor.wakiex.domain.foundation.StringGenerator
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
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import rx.Subscription
import rx.subjects.Subject
import rx.subscriptions.Subscriptions
import java.io.File

/**
 * Presenter for the chat screen. It is also its own SensorEventListener, so it receives sensor
 * callbacks directly. initialChatId is fixed at construction, while initialMessageId and partner
 * are vars that may be replaced later and may be null.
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

        private val initialChatId: String?,
        private var initialMessageId: String?,
        private var partner: User?

) : MvpPresenter<ChatContract.IChatView>(), ChatContract.IChatPresenter, SensorEventListener {

    // Both lists are plain ArrayLists with no synchronization, so they should only be touched from
    // one thread.
    internal val messages = ArrayList<Message>()
    internal val freshMessages = ArrayList<Message>()

    // Every subscription field starts as Subscriptions.empty() instead of null, so it can be
    // unsubscribed or replaced before anything was ever subscribed, with no null checks.
    private var textChangesSubscription: Subscription = Subscriptions.empty()
    private var voiceChangesSubscription: Subscription = Subscriptions.empty()
    private var typingTimerSubscription: Subscription = Subscriptions.empty()

    // Holds one subject per key. A HashMap put with a key that is already present replaces the
    // earlier subject, and that earlier subject is no longer reachable from here.
    internal val progressSubjects = HashMap<String, Subject<AttachmentStatus?, AttachmentStatus>>()
    private var attachmentProgressInfoSubscription: Subscription = Subscriptions.empty()

    private var voiceMessageStatusSubscription: Subscription = Subscriptions.empty()

    private var voiceMessagePlayingStatusSubscription: Subscription = Subscriptions.empty()

    // This stays false until the receiver gets its first broadcast, so playback is routed as if no
    // headset is plugged in until then.
    private var headsetPlugged: Boolean = false
    // Tracks wired headset plug state and switches the playback stream accordingly
    private val headsetStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only a state of 1 counts as plugged in. A broadcast without the extra falls back to
            // 0 and is treated as unplugged.
            headsetPlugged = intent.getIntExtra("state", 0) == 1
            // This call must follow the flag update, because the stream switch reads
            // headsetPlugged and would otherwise use the previous state.
            changeVoiceMessagePlayerStream()
        }
    }

    // Audio focus changes are deliberately ignored. A single instance is held so the same listener
    // object is available both when focus is requested and when it is abandoned.
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {}

    // Generated once for each presenter instance, so two chat screens open at the same time get
    // different 12-character keys.
    private val screenKey = StringGenerator(12).nextString()

    // Starting a call is allowed by default until something clears this flag.
    private var startCallAvailable = true

    private var paidFeaturesSubscription: Subscription = Subscriptions.empty()
    private var firstStart = true
    // This is a set, so an id recorded twice is kept only once. Removing an id that is not present
    // does nothing.
    private val messagesOnScreen: MutableSet<String> = mutableSetOf()
}
