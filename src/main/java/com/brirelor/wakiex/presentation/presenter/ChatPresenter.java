/*
 * Drives a chat screen with one other user: it loads the chat by id or by that user, pages its
 * messages into a newest-first list that it shares with the view, and merges server events (new,
 * removed, read, cleared, typing, author and chat updates) into that list. Outgoing text, image
 * and voice messages are first put at the top of the list as local messages with id "INVALID".
 * They are then uploaded and sent, and finally replaced by the server's copy. When no chat exists
 * yet, the first send goes through a chat request instead. Upload, download and playback states of
 * attachments flow through BehaviorSubjects kept in one map. init must run before any other call,
 * and onResume, onPause and onDestroy decide when read marking, sounds, draft tracking and view
 * updates from callbacks take place.
 */
package com.brirelor.wakiex.presentation.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.brirelor.android.R;
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage;
import com.brirelor.wakiex.data.storage.VoiceMessageStorage;
import com.brirelor.wakiex.domain.foundation.StringGenerator;
import com.brirelor.wakiex.domain.interactor.attachment.GetUploadImageUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.UploadImageUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.UploadVoiceMessageUseCase;
import com.brirelor.wakiex.domain.interactor.chat.AcceptChatInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatByIdUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatCleanEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatTypingEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatWithUserUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase;
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase;
import com.brirelor.wakiex.domain.interactor.chat.NotifyWritingMessageUseCase;
import com.brirelor.wakiex.domain.interactor.chat.RemoveChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.chat.RequestChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.SendMessageUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.model.Direction;
import com.brirelor.wakiex.domain.model.attachment.Attachment;
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType;
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo;
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus;
import com.brirelor.wakiex.domain.model.attachment.ImageContent;
import com.brirelor.wakiex.domain.model.attachment.PlayingStatus;
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent;
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus;
import com.brirelor.wakiex.domain.model.chat.Chat;
import com.brirelor.wakiex.domain.model.chat.ChatStatus;
import com.brirelor.wakiex.domain.model.chat.ChatTypingType;
import com.brirelor.wakiex.domain.model.chat.RecipientStatus;
import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.domain.model.chat.message.MessageType;
import com.brirelor.wakiex.domain.model.chat.message.ReadRecipients;
import com.brirelor.wakiex.domain.model.datetime.WDateTime;
import com.brirelor.wakiex.domain.model.errors.ApiError;
import com.brirelor.wakiex.domain.model.errors.ApiErrorException;
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent;
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent;
import com.brirelor.wakiex.domain.model.event.ChatTypingEvent;
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent;
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.pay.UserGift;
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse;
import com.brirelor.wakiex.domain.model.talk.TalkContentType;
import com.brirelor.wakiex.domain.model.talk.TalkRole;
import com.brirelor.wakiex.domain.model.users.DirectCallStatus;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserBlock;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics;
import com.brirelor.wakiex.presentation.audio.AudioDecoder;
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer;
import com.brirelor.wakiex.presentation.foundation.Assets;
import com.brirelor.wakiex.presentation.foundation.NetworkUtils;
import com.brirelor.wakiex.presentation.foundation.images.PhotoViewerUtils;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.model.Talk;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.presenter.chat.IChatPresenter;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity;
import com.brirelor.wakiex.presentation.ui.activity.gifts.SendGiftActivity;
import com.brirelor.wakiex.presentation.ui.activity.gifts.UserGiftActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity;
import com.brirelor.wakiex.presentation.view.chat.IChatView;
import com.brirelor.wakiex.presentation.voip.VoipApi;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Also acts as the proximity sensor listener, registered in init and unregistered in onDestroy, so
 * that voice playback output can follow whether something is close to the screen.
 */
public class ChatPresenter implements IChatPresenter, SensorEventListener {

    /**
     * Set in init and nulled in onDestroy; asynchronous callbacks check viewDestroyed before they
     * use it.
     */
    private IChatView view;
    private Fragment fragment;
    /**
     * The fragment's activity, taken in init; used for toasts, starting activities and registering
     * the headset receiver, and nulled in onDestroy.
     */
    private Context context;
    /**
     * The other user in the chat; replaced by the chat's recipient author whenever a chat is
     * loaded or updated from an event.
     */
    private User author;
    /**
     * Local profile, filled by the callback in init; its id tells own messages from others and
     * selects the recipient entry of the chat.
     */
    private Profile profile;
    private Chat chat;
    /**
     * Chat id passed to init or taken from the initial chat; stays null when the screen was opened
     * only with a user, and onRetryLoadClick uses it to choose how to reload.
     */
    private String id;

    /**
     * Newest message at index 0. Local messages not yet confirmed by the server sit at the front,
     * before the first message whose isValid() is true. Null until the first page loads or the
     * first local message is added.
     */
    private List<Message> messages;
    /**
     * Typing type currently shown for the other side, or null; kept so the typing sound plays only
     * when typing starts, not on every repeated event.
     */
    private ChatTypingType typingType;

    /**
     * True while a chat request is in flight; sendMessage(String) ignores new text during it so
     * that a second chat request is not started.
     */
    private boolean requestChatIsInProgress;

    /**
     * Set at the very start of onDestroy; callbacks that arrive later return early instead of
     * touching the view or the list.
     */
    private boolean viewDestroyed;

    private Subscription textChangesSubscription = Subscriptions.empty();
    /**
     * elapsedRealtime of the last text typing notification sent, used by subscribeToTextChanges to
     * allow at most one per 3000 ms.
     */
    private long textChangesLastTime;
    /**
     * Sends repeated voice typing notifications while a recording runs; ended by stop and cancel.
     */
    private Subscription voiceChangesSubscription = Subscriptions.empty();
    /**
     * One-shot timer that clears the remote typing indicator; restarted by each typing event.
     */
    private Subscription typingTimerSubscription = Subscriptions.empty();

    /**
     * Created lazily for the incoming and typing sounds, reused for each sound, and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Status subjects keyed by the absolute file path of a local upload or by the attachment id of
     * a voice message. notifyProgressChanged looks keys up here, so a status sent for a key that
     * is not present is dropped.
     */
    private Map<String, Subject<AttachmentStatus, AttachmentStatus>> progressSubjects = new HashMap<>();

    private Subscription attachmentProgressInfoSubscription = Subscriptions.empty();
    private Subscription voiceMessageStatusSubscription = Subscriptions.empty();
    private Subscription voiceMessagePlayngStatusSubscription = Subscriptions.empty();
    /**
     * Shared by loadMessages and loadMore, so starting a new page request cancels the one still
     * pending.
     */
    private Subscription loadMessagesSubscription = Subscriptions.empty();

    /**
     * Tracks plugging and unplugging of a wired headset and reroutes voice playback each time.
     */
    private BroadcastReceiver headsetStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // An extra "state" of 1 means plugged; a missing intent or any other value counts as
            // unplugged.
            headsetPlugged = intent != null && intent.getIntExtra("state", 0) == 1;
            changeVoiceMessagePlayerStream();
        }
    };

    /**
     * Does nothing on focus changes; the same instance is passed to requestAudioFocus and
     * abandonAudioFocus, which is what lets the abandon call match the earlier request.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private final Gson gson;

    /**
     * Recordings are written here; startRecordingVoice refuses to record when the directory does
     * not exist.
     */
    private final File voiceMessagesDir;
    /**
     * A single recorder reused for every recording; reset after each one to return it to a
     * configurable state, and released in onDestroy.
     */
    private final MediaRecorder mediaRecorder;
    private final IVoiceMessageStorage voiceMessageStorage;
    private final IVoiceMessagePlayer voiceMessagePlayer;

    private final NotificationHelper notificationHelper;
    private final AppPreferences appPreferences;
    private final AudioManager audioManager;
    private final SensorManager sensorManager;

    /**
     * Current headset state, read once when the receiver is registered and then updated by the
     * receiver.
     */
    private boolean headsetPlugged;
    /**
     * True while the proximity sensor reads a value inside its range; also keeps playback going
     * across onPause.
     */
    private boolean proximityNear;

    // Interactors
    private final GetLocalProfileUseCase getLocalProfileUseCase;

    private final RequestChatUseCase requestChatUseCase;
    private final GetChatWithUserUseCase getChatWithUserUseCase;
    private final GetChatByIdUseCase getChatByIdUseCase;
    private final HideChatUseCase hideChatUseCase;
    private final AcceptChatInvitationUseCase acceptChatInvitationUseCase;
    private final LeaveChatUseCase leaveChatUseCase;
    private final MarkChatReadUseCase markChatReadUseCase;
    private final SendMessageUseCase sendMessageUseCase;
    private final NotifyWritingMessageUseCase notifyWritingMessageUseCase;
    private final GetMessageListUseCase getMessageListUseCase;
    private final GetDirectCallStatusUseCase getDirectCallStatusUseCase;
    private final StartDirectCallUseCase startDirectCallUseCase;
    private final BlockUserUseCase blockUserUseCase;
    private final RemoveChatMessageUseCase removeChatMessageUseCase;
    private final DeleteChatUseCase deleteChatUseCase;
    private final ClearChatUseCase clearChatUseCase;

    private final GetChatCleanEventsUseCase getChatCleanEventsUseCase;
    private final GetChatRemovedEventsUseCase getChatRemovedEventsUseCase;
    private final GetChatUpdatedEventsUseCase getChatUpdatedEventsUseCase;
    private final GetMessageCreatedEventsUseCase getMessageCreatedEventsUseCase;
    private final GetMarkedAsReadEventsUseCase getMarkedAsReadEventsUseCase;
    private final GetChatTypingEventsUseCase getChatTypingEventsUseCase;
    private final GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase;
    private final GetConnectionResetEventsUseCase getConnectionResetEventsUseCase;
    private final GetDirectCallStatusUpdatedEventsUseCase getDirectCallStatusUpdatedEventsUseCase;
    private final GetChatMessageRemovedEventsUseCase getChatMessageRemovedEventsUseCase;

    private final UploadImageUseCase uploadImageUseCase;
    /**
     * Upload progress stream taken once in the constructor and subscribed in init by
     * subscribeToProgressUpdates.
     */
    private final Observable<AttachmentProgressInfo> attachmentProgressInfoObservable;

    private final UploadVoiceMessageUseCase uploadVoiceMessageUseCase;
    /**
     * File of the current recording; stopRecordingVoice builds a message from it and
     * cancelRecordingVoice deletes it.
     */
    private File currentRecordFile;

    /**
     * True between onResume and onPause; marking the chat read and playing the incoming sound both
     * require it.
     */
    private boolean isResumed;

    private final INavigationManager navigationManager;
    private final VoipApi voipApi;
    private final IPaidFeaturesManager paidFeaturesManager;
    @NotNull
    private final String screenKey = new StringGenerator(12).nextString();
    /**
     * Set while a call start request is pending, so repeated clicks don't start a second call.
     */
    private boolean startDirectCallInProgress;
    /**
     * Cleared once the dialer opens and set again in onPause, so a call can't be started twice
     * before the screen is left and shown again.
     */
    private boolean startCallAvailable = true;
    private Subscription paidFeaturesSubscription = Subscriptions.empty();


    /**
     * Only stores its dependencies; nothing is subscribed or loaded until init. The upload updates
     * use case is not kept, only its observable.
     */
    public ChatPresenter(@NonNull Gson gson,
                         @NonNull File voiceMessagesDir,
                         @NonNull MediaRecorder mediaRecorder,
                         @NonNull IVoiceMessageStorage voiceMessageStorage,
                         @NonNull IVoiceMessagePlayer voiceMessagePlayer,
                         @NonNull NotificationHelper notificationHelper,
                         @NonNull AppPreferences appPreferences,
                         @NonNull AudioManager audioManager,
                         @NonNull SensorManager sensorManager,
                         @NonNull GetLocalProfileUseCase getLocalProfileUseCase,
                         @NonNull RequestChatUseCase requestChatUseCase,
                         @NonNull GetChatWithUserUseCase getChatWithUserUseCase,
                         @NonNull GetChatByIdUseCase getChatByIdUseCase,
                         @NonNull HideChatUseCase hideChatUseCase,
                         @NonNull AcceptChatInvitationUseCase acceptChatInvitationUseCase,
                         @NonNull LeaveChatUseCase leaveChatUseCase,
                         @NonNull MarkChatReadUseCase markChatReadUseCase,
                         @NonNull SendMessageUseCase sendMessageUseCase,
                         @NonNull NotifyWritingMessageUseCase notifyWritingMessageUseCase,
                         @NonNull GetMessageListUseCase getMessageListUseCase,
                         @NonNull GetDirectCallStatusUseCase getDirectCallStatusUseCase,
                         @NonNull StartDirectCallUseCase startDirectCallUseCase,
                         @NonNull BlockUserUseCase blockUserUseCase,
                         @NonNull RemoveChatMessageUseCase removeChatMessageUseCase,
                         @NonNull DeleteChatUseCase deleteChatUseCase,
                         @NonNull ClearChatUseCase clearChatUseCase,
                         @NonNull GetChatCleanEventsUseCase getChatCleanEventsUseCase,
                         @NonNull GetChatRemovedEventsUseCase getChatRemovedEventsUseCase,
                         @NonNull GetChatUpdatedEventsUseCase getChatUpdatedEventsUseCase,
                         @NonNull GetMessageCreatedEventsUseCase getMessageCreatedEventsUseCase,
                         @NonNull GetMarkedAsReadEventsUseCase getMarkedAsReadEventsUseCase,
                         @NonNull GetChatTypingEventsUseCase getChatTypingEventsUseCase,
                         @NonNull GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
                         @NonNull GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
                         @NonNull GetUploadImageUpdatesUseCase getUploadImageUpdatesUseCase,
                         @NonNull GetDirectCallStatusUpdatedEventsUseCase getDirectCallStatusUpdatedEventsUseCase,
                         @NonNull GetChatMessageRemovedEventsUseCase getChatMessageRemovedEventsUseCase,
                         @NonNull UploadImageUseCase uploadImageUseCase,
                         @NonNull UploadVoiceMessageUseCase uploadVoiceMessageUseCase,
                         @NotNull INavigationManager navigationManager,
                         @NotNull VoipApi voipApi,
                         @NotNull IPaidFeaturesManager paidFeaturesManager) {
        this.gson = gson;
        this.voiceMessagesDir = voiceMessagesDir;
        this.mediaRecorder = mediaRecorder;
        this.voiceMessageStorage = voiceMessageStorage;
        this.voiceMessagePlayer = voiceMessagePlayer;
        this.notificationHelper = notificationHelper;
        this.appPreferences = appPreferences;
        this.audioManager = audioManager;
        this.sensorManager = sensorManager;
        this.getLocalProfileUseCase = getLocalProfileUseCase;
        this.requestChatUseCase = requestChatUseCase;
        this.getChatWithUserUseCase = getChatWithUserUseCase;
        this.getChatByIdUseCase = getChatByIdUseCase;
        this.hideChatUseCase = hideChatUseCase;
        this.acceptChatInvitationUseCase = acceptChatInvitationUseCase;
        this.leaveChatUseCase = leaveChatUseCase;
        this.markChatReadUseCase = markChatReadUseCase;
        this.sendMessageUseCase = sendMessageUseCase;
        this.notifyWritingMessageUseCase = notifyWritingMessageUseCase;
        this.getMessageListUseCase = getMessageListUseCase;
        this.getDirectCallStatusUseCase = getDirectCallStatusUseCase;
        this.startDirectCallUseCase = startDirectCallUseCase;
        this.blockUserUseCase = blockUserUseCase;
        this.removeChatMessageUseCase = removeChatMessageUseCase;
        this.deleteChatUseCase = deleteChatUseCase;
        this.clearChatUseCase = clearChatUseCase;
        this.getChatCleanEventsUseCase = getChatCleanEventsUseCase;
        this.getChatRemovedEventsUseCase = getChatRemovedEventsUseCase;
        this.getChatUpdatedEventsUseCase = getChatUpdatedEventsUseCase;
        this.getMessageCreatedEventsUseCase = getMessageCreatedEventsUseCase;
        this.getMarkedAsReadEventsUseCase = getMarkedAsReadEventsUseCase;
        this.getChatTypingEventsUseCase = getChatTypingEventsUseCase;
        this.getAuthorUpdatedEventsUseCase = getAuthorUpdatedEventsUseCase;
        this.getConnectionResetEventsUseCase = getConnectionResetEventsUseCase;
        this.getDirectCallStatusUpdatedEventsUseCase = getDirectCallStatusUpdatedEventsUseCase;
        this.getChatMessageRemovedEventsUseCase = getChatMessageRemovedEventsUseCase;
        this.uploadImageUseCase = uploadImageUseCase;
        this.attachmentProgressInfoObservable = getUploadImageUpdatesUseCase.getObservable();
        this.uploadVoiceMessageUseCase = uploadVoiceMessageUseCase;
        this.navigationManager = navigationManager;
        this.voipApi = voipApi;
        this.paidFeaturesManager = paidFeaturesManager;
    }

    /**
     * Entry point of the screen. It fetches the local profile, chooses how to load the chat,
     * registers the screen with navigation, and subscribes to every event stream, sensor and
     * receiver that onDestroy later releases.
     */
    @Override
    public void init(@NonNull Fragment fragment, @NonNull IChatView view, User author, Chat chat, String id) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.view = view;
        this.author = author;
        this.chat = chat;

        // Without a local profile the splash screen is started and the profile field stays null,
        // which stops init at the check below.
        this.getLocalProfileUseCase.execute((profile) -> {
            if (profile == null) {
                SplashActivity.Companion.start(context);
                return;
            }

            this.profile = profile;
            view.initList(profile.getId(), author, isRecipientInvitationAccepted());
        });

        // Continues only if the profile callback has already set the field by the time execute
        // returns; otherwise nothing is loaded or subscribed.
        if (profile == null) return;

        // Three ways in: no chat and no id loads the chat with the user, an id alone loads by id,
        // and a given chat is shown at once with its first page of messages.
        if (chat == null) {
            view.changeState(IChatView.State.LOADING);

            // Registered as "new_chat"; LoadChatSubscriber or requestChat later renames the screen
            // to "chat.<id>" through changeSubscreen.
            if (id == null) {
                loadChatWUser();
                navigationManager.addScreen(
                    screenKey,
                    screenKey,
                    "new_chat"
                );
            } else {
                loadChatById(id);
                navigationManager.addScreen(
                    screenKey,
                    screenKey,
                    "chat." + id
                );
            }
        } else {
            navigationManager.addScreen(
                screenKey,
                screenKey,
                "chat." + chat.getId()
            );

            // ACCEPTED shows the chat, DELETED shows the left state, and any other status shows
            // the request state; LoadChatSubscriber uses the same mapping.
            view.changeState(chat.getStatus() == ChatStatus.ACCEPTED
                    ? IChatView.State.CHAT
                    : chat.getStatus() == ChatStatus.DELETED
                            ? IChatView.State.LEFT
                            : IChatView.State.REQUEST);

            loadMessages(null);
        }

        // Prefers the given chat's id; when both are null, no notification is cleared and the view
        // gets no chat id yet.
        this.id = chat != null ? chat.getId() : id;
        if (this.id != null) {
            notificationHelper.removeChatNotification(this.id);
            view.setChatId(this.id);
        }

        // These three subscriptions feed the status subjects in progressSubjects, so they are set
        // up before any message subject can receive events.
        subscribeToProgressUpdates();
        subscribeToVoiceMessageStatusUpdates();
        subscribeToVoiceMessagePlayingStatusUpdates();

        // Each handler checks the chat id itself, since the streams carry events for every chat;
        // all of these are released in onDestroy.
        getMarkedAsReadEventsUseCase.execute(event -> onMarkedAsReadEvent(event));
        getMessageCreatedEventsUseCase.execute(message -> onMessageCreatedEvent(message));
        getAuthorUpdatedEventsUseCase.execute(event -> onAuthorUpdatedEvent(event));
        getChatRemovedEventsUseCase.execute(chatId -> onChatRemovedEvent(chatId));
        getChatUpdatedEventsUseCase.execute(object -> onChatUpdatedEvent(object));
        getChatTypingEventsUseCase.execute(event -> onChatTypingEvent(event));
        getDirectCallStatusUpdatedEventsUseCase.execute(event -> onDirectCallStatusUpdated(event));
        // After a reconnect, fetches what arrived in the meantime, but only once both the chat and
        // the list exist.
        getConnectionResetEventsUseCase.execute(event -> {
            if (messages != null && this.chat != null) loadAllFreshMessages();
        });
        getChatMessageRemovedEventsUseCase.execute(event -> onChatMessageRemovedEvent(event));
        getChatCleanEventsUseCase.execute(chatId -> onChatCleanEvent(chatId));

        // Asks for the current call status of the other user; does nothing while the author is
        // still unknown.
        getDirectCallStatus();

        registerHeadsetPlugReceiver();
        subscribeToProximityUpdates();

        // Turns the gift feature on or off each time the paid features change; released in
        // onDestroy.
        paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                .subscribe(paidFeatures -> onPaidFeaturesUpdated(paidFeatures));
    }

    /**
     * Fetches messages newer than the newest confirmed one and inserts them just below the local
     * unsent messages. Example: list [localA, localB, M10, M9] gives position 2 and anchor M10;
     * the server returns [M11, M12], which is reversed to [M12, M11] and inserted at 2, giving
     * [localA, localB, M12, M11, M10, M9].
     */
    private void loadAllFreshMessages() {
        Message lastValidMessage = null;
        int firstValidPosition = 0;
        // Walks from the newest end; the first message with isValid() true is the newest confirmed
        // one, and the count of skipped messages is where it stands.
        for (Message message : messages) {
            if (message.isValid()) {
                lastValidMessage = message;
                break;
            } else {
                firstValidPosition++;
            }
        }

        // With no confirmed message to anchor on, the whole first page is reloaded.
        if (lastValidMessage == null) {
            loadMessages(null);
            return;
        }

        // Ascending order from the anchor, so the result starts with the oldest missed message; at
        // most 1000 are asked for.
        getMessageListUseCase.init(chat.getId(), lastValidMessage.getId(), 1000, Direction.ASC);
        final int validPosition = firstValidPosition;
        getMessageListUseCase.execute(new DefaultSubscriber<List<Message>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (viewDestroyed) return;
                loadMessages(null);
            }

            @Override
            public void onNext(List<Message> loadedMessages) {
                super.onNext(loadedMessages);
                if (viewDestroyed || loadedMessages.isEmpty()) return;

                // A full batch of 1000 may not reach up to now, so a fresh first page is loaded
                // instead of merging a partial gap.
                if (loadedMessages.size() == 1000) {
                    loadMessages(null);
                    return;
                }

                // Turns the ascending result into the list's newest-first order before inserting.
                Collections.reverse(loadedMessages);

                int insertPosition = validPosition;

                // Searched again because local messages may have been added at the top while the
                // request was running, which moves the first confirmed message down.
                for (int i = validPosition; i < messages.size(); i++) {
                    if (messages.get(i).isValid()) {
                        insertPosition = i;
                        break;
                    }
                }

                // Voice messages need their status subject attached before the view binds them.
                for (Message message : loadedMessages) {
                    if (message.getAttachedVoiceMessage() != null) {
                        initNewVoiceMessageSubject(message);
                    }
                }

                messages.addAll(insertPosition, loadedMessages);

                view.onMessagesInserted(insertPosition, loadedMessages.size());

                notifyAboutIncomingMessage();
                markChatRead();
                notificationHelper.removeChatNotification(chat.getId());
            }
        });
    }

    /**
     * Restores the draft and marks the chat read; both are skipped while no chat is loaded, and
     * LoadChatSubscriber shows the draft once it is.
     */
    @Override
    public void onResume() {
        isResumed = true;
        if (chat != null) {
            showDraftMessage();
            // markChatRead does nothing while paused, so messages that arrived in the background
            // are marked read here.
            if (messages != null && !messages.isEmpty()) markChatRead();
        }
    }

    /**
     * Puts the saved draft into the input and starts sending typing notifications; requires a
     * loaded chat.
     */
    private void showDraftMessage() {
        view.setDraftMessage(appPreferences.getChatDraftMessage(chat.getId()));
        subscribeToTextChanges();
    }

    /**
     * Stops typing notifications and clears isResumed so read marking and incoming sounds stop.
     */
    @Override
    public void onPause() {
        isResumed = false;
        startCallAvailable = true;
        unsubscribeFromTextChanges();

        // Playback keeps running only while the proximity sensor reads near; otherwise it is
        // paused with the screen.
        if (!proximityNear) {
            voiceMessagePlayer.pauseCurrent();
        }
    }

    /**
     * Releases everything that init and later calls set up. The view and context are nulled last,
     * after the flag that makes pending callbacks return early.
     */
    @Override
    public void onDestroy() {
        viewDestroyed = true;

        navigationManager.removeScreen(screenKey);

        unregisterHeadsetPlugReceiver();
        unsubscribeFromProximityUpdates();
        // Recorder and player are released here, so neither can be used again by this presenter.
        mediaRecorder.release();
        voiceMessagePlayer.release();

        stopTypingTimer();

        getChatWithUserUseCase.unsubscribe();
        getMarkedAsReadEventsUseCase.unsubscribe();
        getMessageCreatedEventsUseCase.unsubscribe();
        notifyWritingMessageUseCase.unsubscribe();
        getAuthorUpdatedEventsUseCase.unsubscribe();
        getConnectionResetEventsUseCase.unsubscribe();
        getChatRemovedEventsUseCase.unsubscribe();
        getChatUpdatedEventsUseCase.unsubscribe();
        getChatTypingEventsUseCase.unsubscribe();

        attachmentProgressInfoSubscription.unsubscribe();
        voiceMessageStatusSubscription.unsubscribe();
        voiceMessagePlayngStatusSubscription.unsubscribe();

        getDirectCallStatusUpdatedEventsUseCase.unsubscribe();
        startDirectCallUseCase.unsubscribe();
        getDirectCallStatusUseCase.unsubscribe();
        getChatMessageRemovedEventsUseCase.unsubscribe();
        getChatCleanEventsUseCase.unsubscribe();

        // Releases the notification sound player if one was created.
        stopMediaPlayerIfNeeded();

        paidFeaturesSubscription.unsubscribe();

        context = null;
        view = null;
    }

    /**
     * Does nothing before a chat exists, so text typed while the chat is still unknown is not
     * saved.
     */
    @Override
    public void saveDraftMessage(String draftMessageText) {
        if (chat != null) appPreferences.setChatDraftMessage(chat.getId(), draftMessageText);
    }

    /**
     * Without a chat, the text starts a chat request that also carries it; otherwise it becomes a
     * local message that is sent at once.
     */
    @Override
    public void sendMessage(String messageText) {
        if (requestChatIsInProgress) return;

        if (chat == null) {
            requestChat(messageText);
        } else {
            createFakeTextMessage(messageText);
        }
    }

    /**
     * Returns true only when the recorder actually started. It pauses playback first, writes a new
     * file into the voice message directory, and begins voice typing notifications and audio
     * focus.
     */
    @Override
    public boolean startRecordingVoice() {
        voiceMessagePlayer.pauseCurrent();

        if (!voiceMessagesDir.exists()) return false;

        try {
            // File name comes from the storage's upload name generator, so the file can later be
            // found under that directory.
            currentRecordFile = new File(voiceMessagesDir, VoiceMessageStorage.Companion.generateUploadFileName());
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 16 * 1024 = 16384 bits per second AAC, 16 kHz mono, in an MPEG-4 container.
            mediaRecorder.setAudioEncodingBitRate(16 * 1024);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(currentRecordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while configuring or starting leaves the recorder reset, so the next
            // attempt can configure it again.
            mediaRecorder.reset();
            return false;
        }

        voiceChangesSubscription.unsubscribe();
        // Emits at once and then every 3000 ms, so a 7 second recording sends voice typing
        // notifications at about 0, 3 and 6 seconds; slow delivery keeps only the latest tick.
        voiceChangesSubscription = Observable.interval(0, 3000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> notifyMessageWriting(ChatTypingType.VOICE));

        requestAudioFocus();

        return true;
    }

    /**
     * Asks for short-lived focus on the music stream while recording.
     */
    private void requestAudioFocus() {
        audioManager.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        );
    }

    private void releaseAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    /**
     * The recorder is stopped before the message is built, so the file is finished when its
     * duration and waveform are read.
     */
    @Override
    public void stopRecordingVoice() {
        voiceChangesSubscription.unsubscribe();
        stopRecorder();
        releaseAudioFocus();
        createFakeVoiceMessage(currentRecordFile);
    }

    /**
     * Stops the recorder and deletes the file; no message is created.
     */
    @Override
    public void cancelRecordingVoice() {
        voiceChangesSubscription.unsubscribe();
        stopRecorder();
        try {
            currentRecordFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stop can throw, for example when almost nothing was recorded; reset runs in every case so
     * the recorder can be configured again.
     */
    private void stopRecorder() {
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaRecorder.reset();
    }

    /**
     * Shows progress, accepts the invitation of the current chat, and switches to the chat state
     * on success; requires a loaded chat.
     */
    @Override
    public void acceptInvitation() {
        view.setIsInProgress(true);

        acceptChatInvitationUseCase.init(chat);
        acceptChatInvitationUseCase.execute(new DefaultSubscriber<Void>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (viewDestroyed) return;
                view.setIsInProgress(false);
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                if (viewDestroyed) return;
                view.setIsInProgress(false);
                view.changeState(IChatView.State.CHAT);
                markChatRead();
            }
        });
    }

    @Override
    public void declineInvitation() {
        // Declining the invitation is the same request as leaving the chat.
        leaveChat();
    }

    @Override
    public void onBlockUserClick() {
        view.showBlockUserDialog(author.getName());
    }

    /**
     * Blocks the other user and closes the screen on success; failures only get the subscriber's
     * default handling.
     */
    @Override
    public void blockUser() {
        blockUserUseCase.init(author.getId());
        blockUserUseCase.execute(new DefaultSubscriber<UserBlock>() {
            @Override
            public void onNext(UserBlock userBlock) {
                super.onNext(userBlock);
                if (viewDestroyed) return;
                view.setIsInProgress(false);
                view.finish();
            }
        });
    }

    /**
     * Leaves the current chat and closes the screen on success; on failure only the progress
     * indicator is hidden. Shared by declining and blocking the chat.
     */
    private void leaveChat() {
        view.setIsInProgress(true);

        leaveChatUseCase.init(chat.getId());
        leaveChatUseCase.execute(new DefaultSubscriber<Void>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (viewDestroyed) return;
                view.setIsInProgress(false);
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                if (viewDestroyed) return;
                view.setIsInProgress(false);
                view.finish();
            }
        });
    }

    /**
     * The dialog names the other participant, looked up from the chat with the local profile id.
     */
    @Override
    public void onHideChatClick() {
        if (chat == null) return;
        view.showHideChatDialog(chat.getRecipientAuthor(profile.getId()).getName());
    }

    /**
     * The hide request takes a list, here holding only this chat's id; the screen closes on
     * success.
     */
    @Override
    public void hideChat() {
        final List<String> chatIds = new ArrayList<String>();
        chatIds.add(chat.getId());

        hideChatUseCase.init(chatIds);
        hideChatUseCase.execute(new DefaultSubscriber<Void>(context) {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                if (viewDestroyed) return;
                view.finish();
            }
        });
    }

    @Override
    public void onDeleteChatClick() {
        if (chat == null) return;
        view.showDeleteChatDialog(chat.getRecipientAuthor(profile.getId()).getName());
    }

    @Override
    public void onBlockChatClick() {
        if (chat == null) return;
        view.showBlockChatDialog(chat.getRecipientAuthor(profile.getId()).getName());
    }

    @Override
    public void blockChat() {
        // Blocking the chat is carried out by leaving it.
        leaveChat();
    }

    /**
     * Same list form as hideChat; the screen closes once the chat is deleted.
     */
    @Override
    public void deleteChat() {
        final List<String> chatIds = new ArrayList<String>();
        chatIds.add(chat.getId());

        deleteChatUseCase.init(chatIds);
        deleteChatUseCase.execute(new DefaultSubscriber<Void>(context) {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                if (viewDestroyed) return;
                view.finish();
            }
        });
    }

    /**
     * The confirmation dialog appears only the first time: the flag is stored before the dialog is
     * shown, so every later click clears the chat without asking.
     */
    @Override
    public void onClearChatClick() {
        if (chat == null) return;

        if (appPreferences.wasClearChatDialogShown()) {
            clearChat();
        } else {
            appPreferences.setWasClearChatDialogShown();
            view.showClearChatDialog(chat.getRecipientAuthor(profile.getId()).getName());
        }
    }

    /**
     * Removes only confirmed messages from the list and keeps local unsent ones, then stops
     * further paging since nothing older remains.
     */
    @Override
    public void clearChat() {
        clearChatUseCase.init(chat.getId());
        clearChatUseCase.execute(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                if (viewDestroyed) return;
                final ListIterator<Message> messagesIterator = messages.listIterator();
                while (messagesIterator.hasNext()) {
                    final Message message = messagesIterator.next();
                    if (message.isValid()) {
                        messagesIterator.remove();
                    }
                }

                view.onMessagesSetChanged();
                view.setHasMore(false);
            }
        });
    }

    @Override
    public void onDeclineClick() {
        view.showDeclineAlert(chat.getRecipientAuthor(profile.getId()).getName());
    }

    /**
     * Opens the cropper library's picker; the result returns through onActivityResult.
     */
    @Override
    public void pickImage() {
        CropImage.startPickImageActivity(context, fragment);
    }

    @Override
    public void sendGift() {
        // Request code 45 is the one handled in onActivityResult for a sent gift.
        SendGiftActivity.Companion.startRegularForResult(fragment, 45, author.getId(), null);
    }

    /**
     * Repeats whichever load init chose: by user, by id, or the first page of messages.
     */
    @Override
    public void onRetryLoadClick() {
        view.showLoader();

        if (chat == null) {
            if (id == null) {
                loadChatWUser();
            } else {
                loadChatById(id);
            }
        } else {
            loadMessages(null);
        }
    }

    @Override
    public void onStartDirectCallClick() {
        // Only asks the view to check microphone permissions; the view is expected to call
        // startDirectCall afterwards.
        view.checkMicPermissions();
    }

    @Override
    public void startDirectCall() {
        // Ignored while a request is pending, after the dialer was already opened (until the next
        // onPause), or while the screen is not resumed.
        if (startDirectCallInProgress || !startCallAvailable || !isResumed) return;

        // A call already in progress shows a dialog instead of starting a new one.
        if (voipApi.isInCall()) {
            view.showAlreadyIsInCallDialog();
            return;
        }

        startDirectCallInProgress = true;

        startDirectCallUseCase.init(author.getId());
        startDirectCallUseCase.execute(new DefaultSubscriber<StartTalkResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                startDirectCallInProgress = false;

                // Errors without a message are silent; API errors get a dialog and any other error
                // a toast.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    if (e instanceof ApiErrorException) {
                        view.showDirectCallErrorDialog(e.getMessage());
                    } else {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNext(StartTalkResponse startTalkResult) {
                super.onNext(startTalkResult);
                startDirectCallInProgress = false;

                // The local user is the caller and the other user is the callee, built around the
                // server's start response.
                final Talk talk = new Talk(TalkRole.CALLER, TalkContentType.USER,
                        profile.getId(), author, startTalkResult, null, null, null);
                startCallAvailable = false;
                DialerActivity.start(context, talk);
            }
        });
    }

    /**
     * Only sends the remove request; the list changes when the removal event comes back through
     * onChatMessageRemovedEvent.
     */
    @Override
    public void removeMessage(Message message) {
        removeChatMessageUseCase.init(message.getChatId(), message.getId());
        removeChatMessageUseCase.execute(new DefaultSubscriber<Void>(context) {});
    }

    @Override
    public void onUserClick(User user) {
        UserProfileActivity.Companion.start(context, user);
    }

    @Override
    public void onCopyMessageTextClick(@NonNull final String textMessage) {

        final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", textMessage));
    }

    @Override
    public void onPhotoClick(@NonNull final Message message) {
        // Opens the full-size URL of the attached image; assumes the message has an image.
        PhotoViewerUtils.showChatPhoto(context, message.getAttachedImage().getContent().getFullsizeUrl(), null);
    }

    @Override
    public void onUploadCancelClick(Message message) {
        // Removing the local message is enough: the upload callbacks check that the message is
        // still in the list before they go on.
        removeMessageInternal(message);
    }

    /**
     * Downloads start on a user click, or by themselves only on Wi-Fi. The storage status, asked
     * for with true where initNewVoiceMessageSubject passes false, is pushed to the subject under
     * the attachment id.
     */
    @Override
    public void startDownload(@NonNull final Message message, final boolean userClick) {
        final App app = App.get();

        if (userClick || NetworkUtils.isConnectedWifi(app)) {
            final Attachment<VoiceMessageContent> voiceMessageAttachment = message.getAttachedVoiceMessage();
            final VoiceMessageFileStatus messageStatus = voiceMessageStorage.getMessageStatus(voiceMessageAttachment.getId(), voiceMessageAttachment.getContent().getUrl(), true);
            notifyProgressChanged(voiceMessageAttachment.getId(), attachmentStatusFromVoiceMessageFileStatus(messageStatus));
        }
    }

    @Override
    public void onDownloadCancelClick(@NonNull final Message message) {
        voiceMessageStorage.cancelMessageDownloading(message.getAttachedVoiceMessage().getId());
    }

    @Override
    public void onPlayVoiceMessageClick(@NonNull final Message voiceMessage, float atProgress) {
        final Attachment<VoiceMessageContent> voiceMessageAttachment = voiceMessage.getAttachedVoiceMessage();
        // When the player can't play the message (false), a download is started as if the user had
        // clicked.
        if (!voiceMessagePlayer.playMessage(voiceMessageAttachment.getId(), atProgress)) {
            startDownload(voiceMessage, true);
        }
    }

    @Override
    public void onPauseVoiceMessageClick(@NonNull Message voiceMessage, float atProgress) {
        voiceMessagePlayer.pauseCurrent();
    }

    @Override
    public void onVoiceMessageSeek(@NonNull Message voiceMessage, float atProgress) {
        final Attachment<VoiceMessageContent> voiceMessageAttachment = voiceMessage.getAttachedVoiceMessage();
        // When the player doesn't take the seek, a Paused status at the new progress is published
        // so the view still shows that position.
        if (!voiceMessagePlayer.changePlayingProgress(voiceMessageAttachment.getId(), atProgress)) {
            notifyProgressChanged(voiceMessageAttachment.getId(), new AttachmentStatus.Paused(atProgress));
        }
    }


    @Override
    public void onRemoveMessageClick(Message message) {
        // Local messages that were never confirmed can't be removed on the server, so no dialog is
        // offered for them.
        if (!message.isValid()) return;
        view.showRemoveMessageDialog(message, chat.getRecipientAuthor(profile.getId()).getName());
    }

    @Override
    public void onGiftClick(@NonNull Message message) {
        // Shows the gift attached to the message as a user gift with a count of 1.
        UserGiftActivity.Companion.startActivity(context,
                new UserGift((Gift) message.getAttachedGift().getContent(), 1),
                author);
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    /**
     * Handles image picking, cropping and the gift sender; returns false for every request code.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri imageUri = CropImage.getPickImageResultUri(context, data);
                    final CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageUri);
                    // A padding ratio of 0 starts the crop window at the image's full size.
                    cropBuilder.setInitialCropWindowPaddingRatio(0);
                    cropBuilder.start(context, fragment);
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                final CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // Logs the cropped file's URI before the path is used to build the photo
                    // message.
                    Timber.tag("image cropper").e("result.getUri() = %s", result.getUri());
                    onImagePicked(new File(result.getUri().getPath()));
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Cancelled crops are ignored; only the cropper's error result shows a
                    // message.
                    onImagePickFailed(result.getError());
                }
                break;

                // A sent gift starts the chat when none existed. If the screen is showing the
                // empty state after a chat was not found, the chat is loaded again with the user;
                // otherwise the returned message is merged like a created event, which skips it if
                // its id is already listed.
                case 45:
                    if (resultCode == Activity.RESULT_OK) {
                        if (chat == null && id == null && messages != null) {
                            view.changeState(IChatView.State.LOADING);
                            loadChatWUser();
                        } else {
                            final Message message = data.getParcelableExtra("RESULT_MESSAGE");
                            onMessageCreatedEvent(message);
                        }
                    }
                    break;

            default:

        }

        return false;
    }

    /**
     * Retries a failed message, moves it to the top and marks it sending with a new creation time.
     * A message whose attachment is not yet valid is uploaded again; any other message is only
     * sent again.
     */
    @Override
    public void onRetryFailedMessageClick(Message message) {
        int position = messages.indexOf(message);
        if (position < 0) return;

        message.setSending(true);
        message.setCreated(WDateTime.now());

        // && binds tighter than ||, so this reads as an invalid image attachment or an invalid
        // voice attachment.
        if (message.getAttachedImage() != null && !message.getAttachedImage().isValid()
                || message.getAttachedVoiceMessage() != null && !message.getAttachedVoiceMessage().isValid()) {

            switch (message.getAttachments().get(0).getContentType()) {
                case IMAGE: {
                    // The failed image upload cleared its subject, so a new one starting at 0 is
                    // created and registered under the file path.
                    Subject<AttachmentStatus, AttachmentStatus> uploadSubject = BehaviorSubject.create(new AttachmentStatus.Uploading(0));
                    message.getAttachedImage().setUploadProgressSubject(uploadSubject);
                    addProgressSubject(message.getAttachedImage().getContent().getUrl(), uploadSubject);
                    message.getAttachedImage().setSubscription(uploadImageAttachment(message));
                    break;
                }
                // A failed voice upload keeps its subject under the file path, so the existing one
                // is reset to 0 before uploading again.
                case VOICE_MESSAGE:
                    notifyProgressChanged(message.getAttachedVoiceMessage().getContent().getUrl(),
                            new AttachmentStatus.Uploading(0));
                    message.getAttachedVoiceMessage().setSubscription(uploadVoiceAttachment(message));
                    break;
            }
        } else {
            if (chat == null) {
                requestChat(message);
            } else {
                sendMessage(message);
            }
        }

        // Example: a failed message at position 3 is moved to 0, and the view is told about the
        // move before the change.
        if (position != 0) {
            messages.remove(position);
            messages.add(0, message);
            view.onMessageMoved(position, 0);
            position = 0;
        }
        view.onMessageChanged(position);
    }

    @Override
    public void onDeleteFailedMessageClick(Message message) {
        removeMessageInternal(message);
    }

    private void onImagePicked(final File imageFile) {
        Timber.i("Image taken: %s", imageFile.getAbsolutePath());
        createFakePhotoMessage(imageFile);
    }

    private void onImagePickFailed(final Throwable error) {
        Toast.makeText(App.get(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes the first message with the event's id from the current chat, if listed.
     */
    private void onChatMessageRemovedEvent(ChatMessageRemovedEvent chatMessageRemovedEvent) {
        if (messages == null || chat == null || !(chatMessageRemovedEvent.getChatId().equals(chat.getId()))) return;

        for (int i = 0; i < messages.size(); i++) {
            if (chatMessageRemovedEvent.getMessageId().equals(messages.get(i).getId())) {
                messages.remove(i);
                view.onMessageRemoved(i);
                return;
            }
        }
    }

    /**
     * Same removal as clearChat, but started by a server event; local unsent messages stay.
     */
    private void onChatCleanEvent(@NonNull String chatId) {
        if (messages == null || chat == null || !(chatId.equals(chat.getId()))) return;

        final ListIterator<Message> messagesIterator = messages.listIterator();
        while (messagesIterator.hasNext()) {
            final Message message = messagesIterator.next();
            if (message.isValid()) {
                messagesIterator.remove();
            }
        }
        view.onMessagesSetChanged();
        view.setHasMore(false);
    }

    /**
     * Drops the status subjects under every key the message may use (image path, voice path, voice
     * attachment id), then removes it from the list if present.
     */
    private void removeMessageInternal(@NonNull Message message) {
        if (message.getAttachedImage() != null) {
            progressSubjects.remove(message.getAttachedImage().getContent().getUrl());
        }
        if (message.getAttachedVoiceMessage() != null) {
            progressSubjects.remove(message.getAttachedVoiceMessage().getContent().getUrl());
            progressSubjects.remove(message.getAttachedVoiceMessage().getId());
        }

        final int messageIndex = messages.indexOf(message);
        if (messageIndex >= 0) {
            messages.remove(messageIndex);
            view.onMessageRemoved(messageIndex);
        }
    }

    /**
     * Plays the incoming sound only while resumed and only when the ringer mode is normal, not
     * silent or vibrate.
     */
    private void notifyAboutIncomingMessage() {
        if (!isResumed) return;

        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            playIncomingMessageSound();
        }
    }

    /**
     * Creation failures are logged and leave the player null, and playSound then does nothing.
     */
    private void createMediaPlayerIfNeeded() {
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
            } catch (IllegalArgumentException | SecurityException e) {
                Timber.w(e, "Failed to create MediaPlayer.");
            }
        }
    }

    private void playIncomingMessageSound() {
        playSound(R.raw.incoming_message);
    }

    private void playTypingSound() {
        playSound(R.raw.typing_message);
    }

    /**
     * Resets the shared player before each sound, so a new sound cuts off the one playing;
     * preparation errors are only logged.
     */
    private void playSound(int res) {
        createMediaPlayerIfNeeded();

        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(context, Assets.getUriFromRawResId(res));
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                Timber.w(e, "Failed to prepare MediaPlayer.");
            }
        }
    }

    private void stopMediaPlayerIfNeeded() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Loads the chat with the other user; a chat not found is handled by LoadChatSubscriber.
     */
    private void loadChatWUser() {
        getChatWithUserUseCase.init(author.getId());
        getChatWithUserUseCase.execute(new LoadChatSubscriber(context));
    }

    private void loadChatById(String id) {
        getChatByIdUseCase.init(id);
        getChatByIdUseCase.execute(new LoadChatSubscriber(context));
    }

    /**
     * Handles the result of either chat load: a missing chat shows an empty chat state, any other
     * error shows the load error, and a loaded chat updates the author, draft, state and first
     * page of messages.
     */
    private class LoadChatSubscriber extends DefaultSubscriber<Chat> {

        private LoadChatSubscriber(Context appContext) {
            super(appContext);
        }

        @Override
        public void onError(Throwable e) {
            if (viewDestroyed) return;

            // A chat not found is not an error here. The view shows an empty chat, messages
            // becomes an empty list and chat stays null, so the first send goes through
            // requestChat.
            if (e instanceof ApiErrorException && ((ApiErrorException) e).getApiError().getError().equals(ApiError.CHAT_ID_NOT_FOUND)) {
                view.changeState(IChatView.State.CHAT);
                messages = new ArrayList<>();
                view.setMessages(messages, false);
            } else {
                super.onError(e);
                view.messagesLoadError(e);
            }
        }

        @Override
        public void onNext(Chat loadedChat) {
            // Default handling runs first, before the check for a destroyed view.
            super.onNext(loadedChat);
            if (viewDestroyed) return;

            chat = loadedChat;

            navigationManager.changeSubscreen(
                screenKey,
                screenKey,
                "chat." + chat.getId(),
                true
            );

            // The author is taken again from the chat, which also covers loading by id without a
            // user.
            author = chat.getRecipientAuthor(profile.getId());
            getDirectCallStatus();

            view.onAuthorChanged(author, isRecipientInvitationAccepted());
            view.setChatId(chat.getId());

            showDraftMessage();
            notificationHelper.removeChatNotification(chat.getId());

            view.changeState(chat.getStatus() == ChatStatus.ACCEPTED ? IChatView.State.CHAT :
                    chat.getStatus() == ChatStatus.DELETED ? IChatView.State.LEFT : IChatView.State.REQUEST);

            loadMessages(null);
        }
    }

    /**
     * Loads the newest 20 messages and merges them. When a page overlaps the confirmed messages,
     * only the newer ones are inserted; otherwise the list is replaced while local unsent messages
     * at the top are kept. A non-null argument replaces the server copy with the same id and
     * clears the list first.
     */
    private void loadMessages(final Message requestedMessage) {
        loadMessagesSubscription.unsubscribe();

        getMessageListUseCase.init(chat.getId(), null, 20, Direction.DESC);
        loadMessagesSubscription = getMessageListUseCase.execute(new DefaultSubscriber<List<Message>>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (viewDestroyed) return;
                view.messagesLoadError(e);
            }

            @Override
            public void onNext(List<Message> loadedMessages) {
                super.onNext(loadedMessages);
                if (viewDestroyed) return;

                // The server copy with the requested id is replaced by the given object, which
                // already holds the local file path and status subject.
                if (requestedMessage != null) {
                    for (int i = 0; i < loadedMessages.size(); i++) {
                        if (loadedMessages.get(i).getId().equals(requestedMessage.getId())) {
                            loadedMessages.remove(i);
                            loadedMessages.add(i, requestedMessage);
                            break;
                        }
                    }

                    // Clearing makes the merge below skip, so the list is replaced by the loaded
                    // page; local messages are not kept in this case.
                    messages.clear();
                }

                boolean connectionReset = false;
                boolean changesApplied = false;

                int firstValidNewPosition = 0;

                if (messages != null && !messages.isEmpty()) {
                    Message lastValidMessage = null;

                    // Counts local messages at the front; the first confirmed message found is the
                    // anchor for the overlap.
                    for (Message message : messages) {
                        if (message.isValid()) {
                            lastValidMessage = message;
                            break;
                        } else {
                            firstValidNewPosition++;
                        }
                    }

                    if (lastValidMessage != null) {
                        int changedPosition = 0;

                        boolean messageFound = false;

                        // Walks the page from oldest to newest and inserts every message newer
                        // than the anchor at the same position. Example: list [M10, M9], page
                        // [M12, M11, M10, ...]: after M10 is matched, M11 then M12 go to position
                        // 0, giving [M12, M11, M10, M9] and two insertions.
                        for (int i = loadedMessages.size() - 1; i >= 0; i--) {
                            Message loadedMessage = loadedMessages.get(i);
                            if (!messageFound && lastValidMessage.getId().equals(loadedMessage.getId())) {
                                messageFound = true;
                            }
                            if (messageFound && !lastValidMessage.getId().equals(loadedMessage.getId())) {
                                changedPosition++;
                                if (loadedMessage.getAttachedVoiceMessage() != null) {
                                    initNewVoiceMessageSubject(loadedMessage);
                                }
                                messages.add(firstValidNewPosition, loadedMessage);
                            }
                        }
                        // An overlap means the page can be merged; without one the list is
                        // replaced below.
                        connectionReset = messageFound;

                        if (changedPosition > 0) {
                            view.onMessagesInserted(firstValidNewPosition, changedPosition);
                            changesApplied = true;
                        }
                    } else {
                        // Only local messages are listed: the whole page goes below them, oldest
                        // first into the same position so the newest ends up on top.
                        if (firstValidNewPosition == messages.size()) {
                            changesApplied = !loadedMessages.isEmpty();
                            connectionReset = true;
                            for (int i = loadedMessages.size() - 1; i >= 0; i--) {
                                Message loadedMessage = loadedMessages.get(i);
                                if (loadedMessage.getAttachedVoiceMessage() != null) {
                                    initNewVoiceMessageSubject(loadedMessage);
                                }
                                messages.add(firstValidNewPosition, loadedMessage);
                            }
                            view.onMessagesInserted(firstValidNewPosition, loadedMessages.size());
                        }
                    }
                }

                // In the merge case, the incoming sound plays only when something was actually
                // added.
                if (connectionReset) {
                    if (changesApplied) notifyAboutIncomingMessage();

                } else {
                    // Local messages from the old list are put in front of the new page so they
                    // stay on top.
                    for (int i = 0; i < firstValidNewPosition; i++) {
                        loadedMessages.add(i, messages.get(i));
                    }

                    for (Message message : loadedMessages) {
                        if (message.getAttachedVoiceMessage() != null) {
                            initNewVoiceMessageSubject(message);
                        }
                    }

                    messages = loadedMessages;
                    // More is assumed to exist when the server part of the page is full: 20 loaded
                    // messages after the local ones gives true.
                    view.setMessages(messages, loadedMessages.size() - firstValidNewPosition >= 20);
                }

                markChatRead();
                notificationHelper.removeChatNotification(chat.getId());
            }
        });
    }

    /**
     * Loads the next 20 older messages, counting back from the oldest listed one, and appends them
     * at the end.
     */
    private void loadMore() {
        loadMessagesSubscription.unsubscribe();

        // The last element is the oldest, so it is the cursor for the next older page; the list
        // must not be empty.
        getMessageListUseCase.init(chat.getId(), messages.get(messages.size() - 1).getId(), 20, Direction.DESC);
        loadMessagesSubscription = getMessageListUseCase.execute(new DefaultSubscriber<List<Message>>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (viewDestroyed) return;
                view.messagesLoadError(e);
            }

            @Override
            public void onNext(List<Message> loadedMessages) {
                super.onNext(loadedMessages);

                for (Message message : loadedMessages) {
                    if (message.getAttachedVoiceMessage() != null) {
                        initNewVoiceMessageSubject(message);
                    }
                }

                final int messagesSize = messages.size();
                final int serverBatchSize = loadedMessages.size();
                // The list is extended before the destroyed check; only the view call is skipped
                // after destruction.
                messages.addAll(loadedMessages);

                if (viewDestroyed) return;
                // A full batch of 20 tells the view that more may follow.
                view.onMessagesInserted(messagesSize, serverBatchSize, serverBatchSize == 20);
                markChatRead();
            }
        });
    }

    /**
     * Common base of every local outgoing message: id "INVALID", the current chat id or null
     * before a chat exists, created now, and authored by the local profile.
     */
    private Message createBaseFakeMessage() {
        return new Message("INVALID",
                chat != null ? chat.getId() : null,
                null,
                WDateTime.now(),
                false,
                null,
                MessageType.USUAL,
                profile,
                true,
                null);
    }

    /**
     * Builds a local image message from the cropped file, starts its upload, and puts it at the
     * top of the list.
     */
    private void createFakePhotoMessage(final File imageFile) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Don't load the actual image, just decode bounds
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // Only the bounds were decoded, so these are the image's pixel dimensions, given to the
        // view before any upload.
        final int width = options.outWidth;
        final int height = options.outHeight;

        ImageContent imageContent = new ImageContent(width, height, imageFile.getAbsolutePath());
        Subject<AttachmentStatus, AttachmentStatus> uploadSubject = BehaviorSubject.create(new AttachmentStatus.Uploading(0));
        // Keyed by the absolute path, which is also the content URL and the path that upload
        // progress reports use.
        addProgressSubject(imageFile.getAbsolutePath(), uploadSubject);

        Attachment<ImageContent> imageAttachment = new Attachment<>("INVALID", AttachmentContentType.IMAGE, imageContent);
        imageAttachment.setUploadProgressSubject(uploadSubject);
        List attachments = new ArrayList<>();
        attachments.add(imageAttachment);

        Message fakeMessage = createBaseFakeMessage();
        fakeMessage.setAttachments(attachments);

        // The upload starts before the message is listed; its callbacks check that the message is
        // in the list before they use it.
        imageAttachment.setSubscription(uploadImageAttachment(fakeMessage));

        // The first message on an empty screen creates the list and hands it to the view; later
        // ones are inserted at the top.
        if (messages == null) {
            messages = new ArrayList<>();
            messages.add(fakeMessage);
            view.setMessages(messages, false);
        } else {
            messages.add(0, fakeMessage);
            view.onMessageInserted(0);
        }
    }

    /**
     * Builds a local voice message from a finished recording. It reads the duration, lists the
     * message, builds the waveform off the main thread, and only then starts the upload.
     */
    private void createFakeVoiceMessage(final File audioFile) {
        try {
            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            int duration;
            try {
                retriever.setDataSource(audioFile.getAbsolutePath());
                // The metadata duration is a string in milliseconds; the retriever is released in
                // any case.
                duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }

            VoiceMessageContent voiceMessageContent = new VoiceMessageContent(null, duration, audioFile.getAbsolutePath());
            Subject<AttachmentStatus, AttachmentStatus> uploadSubject = BehaviorSubject.create(new AttachmentStatus.Uploading(0));
            addProgressSubject(audioFile.getAbsolutePath(), uploadSubject);

            Attachment<VoiceMessageContent> voiceMessageAttachment = new Attachment<>("INVALID", AttachmentContentType.VOICE_MESSAGE, voiceMessageContent);
            voiceMessageAttachment.setUploadProgressSubject(uploadSubject);
            List attachments = new ArrayList<>();
            attachments.add(voiceMessageAttachment);

            final Message fakeMessage = createBaseFakeMessage();
            fakeMessage.setAttachments(attachments);

            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(fakeMessage);
                view.setMessages(messages, false);
            } else {
                messages.add(0, fakeMessage);
                view.onMessageInserted(0);
            }

            // The waveform is built on an I/O thread and delivered on the main thread, where the
            // message is updated.
            new AudioDecoder()
                    .buildWave(audioFile.getAbsolutePath())
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<int[]>() {
                        @Override public void onCompleted() {}
                        @Override public void onError(Throwable e) {
                            if (viewDestroyed) return;
                            Toast.makeText(context, "Waveform build failed", Toast.LENGTH_LONG).show();
                            // Without a waveform the message is removed and nothing is uploaded.
                            removeMessageInternal(fakeMessage);
                        }

                        @Override public void onNext(int[] waveform) {
                            if (viewDestroyed) return;

                            // The message may have been removed while the waveform was being
                            // built; then nothing is uploaded.
                            final int position = messages.indexOf(fakeMessage);
                            if (position >= 0) {
                                fakeMessage.getAttachedVoiceMessage().getContent().setWaveform(waveform);
                                view.onMessageChanged(position);

                                // The upload sends the duration and the waveform just set, so it
                                // has to start after setWaveform.
                                voiceMessageAttachment.setSubscription(uploadVoiceAttachment(fakeMessage));
                            }
                        }
                    });

        } catch (Throwable e) {
            // A recording without readable audio or duration is logged and no message is sent.
            Timber.w(e, "Failed to create voice message.");
        }
    }

    private void addProgressSubject(@NonNull String filePath, @NonNull Subject<AttachmentStatus, AttachmentStatus> subject) {
        progressSubjects.put(filePath, subject);
    }

    /**
     * Lists a local text message at the top and sends it to the current chat; requires a loaded
     * chat.
     */
    private void createFakeTextMessage(@NonNull String messageText) {
        final Message fakeMessage = createBaseFakeMessage();
        fakeMessage.setText(messageText);

        if (messages == null) {
            messages = new ArrayList<>();
            messages.add(fakeMessage);
            view.setMessages(messages, false);
        } else {
            messages.add(0, fakeMessage);
            view.onMessageInserted(0);
        }

        sendMessage(fakeMessage);
    }

    /**
     * Posts the message to the current chat. On success the local message is swapped in place for
     * the server's copy; on failure it stays listed with sending off so it can be retried.
     */
    private void sendMessage(@NonNull final Message fakeMessage) {
        // Only the first attachment's id is sent, which for an uploaded attachment is the server
        // id set by the upload callback.
        final String attachmentId = fakeMessage.getAttachments() == null || fakeMessage.getAttachments().isEmpty() ? null : fakeMessage.getAttachments().get(0).getId();
        sendMessageUseCase.init(chat.getId(), fakeMessage.getText(), attachmentId);
        sendMessageUseCase.execute(new DefaultSubscriber<Message>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // The toast names the failed kind: text when there is no attachment, image, or
                // otherwise voice.
                if (getContext() != null) {
                    Toast.makeText(getContext().getApplicationContext(), fakeMessage.getAttachments() == null || fakeMessage.getAttachments().isEmpty()
                                    ? R.string.message_send_failed
                                    : fakeMessage.getAttachments().get(0).getContentType() == AttachmentContentType.IMAGE
                                    ? R.string.image_send_failed
                                    : R.string.voice_message_send_failed,
                            Toast.LENGTH_SHORT).show();
                }

                if (viewDestroyed) return;
                final int position = messages.indexOf(fakeMessage);
                if (position < 0) return;
                fakeMessage.setSending(false);
                view.onMessageChanged(position);
            }

            @Override
            public void onNext(Message message) {
                super.onNext(message);

                // The analytics event is logged even when the view is already gone.
                BrirelorAnalytics.INSTANCE.logChatMessageSentEvent();

                if (viewDestroyed) return;

                // The server copy keeps the local file path and the local creation time, so the
                // view goes on showing the local image without reloading.
                if (fakeMessage.getAttachedImage() != null) {
                    final String filePath = fakeMessage.getAttachedImage().getContent().getUrl();
                    message.getAttachedImage().getContent().setUrl(filePath);
                    message.setCreated(fakeMessage.getCreated());
                    progressSubjects.remove(filePath);
                } else if (fakeMessage.getAttachedVoiceMessage() != null) {
                    final String filePath = fakeMessage.getAttachedVoiceMessage().getContent().getUrl();
                    // The status subject moves from the file path key to the attachment id key, so
                    // playback and download statuses reach the same subject.
                    Subject<AttachmentStatus, AttachmentStatus> oldSubject = progressSubjects.remove(filePath);
                    addProgressSubject(attachmentId, oldSubject);

                    message.getAttachedVoiceMessage().setUploadProgressSubject(fakeMessage.getAttachedVoiceMessage().getUploadProgressSubject());

                    // The local recording counts as downloaded and is added to the storage cache
                    // under the attachment id.
                    notifyProgressChanged(attachmentId, new AttachmentStatus.Downloaded());

                    // add created file to cache
                    voiceMessageStorage.addMessageToCache(attachmentId, new File(filePath));
                }

                // The server copy takes the exact position of the local message; only a change
                // event is sent.
                int originalPosition = messages.indexOf(fakeMessage);
                if (originalPosition < 0) return;
                int newPosition = originalPosition;
                messages.remove(originalPosition);
                messages.add(newPosition, message);

                if (originalPosition != newPosition) {
                    view.onMessageMoved(originalPosition, newPosition);
                }
                view.onMessageChanged(newPosition);
            }
        });
    }

    /**
     * Uploads the image file of the given local message. On success the attachment gets its server
     * id, progress is set to 0.98, and the message is sent or a chat is requested. Returns the use
     * case's subscription.
     */
    private Subscription uploadImageAttachment(final Message fakeMessage) {
        final String filePath = fakeMessage.getAttachedImage().getContent().getUrl();
        File file = new File(filePath);
        uploadImageUseCase.init(file);
        uploadImageUseCase.execute(new DefaultSubscriber<Attachment<ImageContent>>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (getContext() != null) {
                    Toast.makeText(getContext().getApplicationContext(), R.string.image_send_failed, Toast.LENGTH_SHORT).show();
                }

                if (viewDestroyed) return;
                final int position = messages.indexOf(fakeMessage);
                if (position < 0) return;
                // Subject and subscription are cleared so a retry creates new ones.
                progressSubjects.remove(filePath);
                Attachment<ImageContent> attachment = fakeMessage.getAttachedImage();
                attachment.setUploadProgressSubject(null);
                attachment.setSubscription(null);
                fakeMessage.setSending(false);
                view.onMessageChanged(position);
            }

            @Override
            public void onNext(Attachment<ImageContent> imageAttachment) {
                super.onNext(imageAttachment);

                if (viewDestroyed) return;
                // The message was removed, for example by cancelling the upload, so it is not
                // sent.
                if (!messages.contains(fakeMessage)) return;

                final Attachment<ImageContent> attachment = fakeMessage.getAttachedImage();
                attachment.setId(imageAttachment.getId());

                // Upload progress tops out at 0.9 (see subscribeToProgressUpdates); 0.98 marks the
                // step between upload and send.
                notifyProgressChanged(filePath, new AttachmentStatus.Uploading(.98f));

                if (chat == null) {
                    requestChat(fakeMessage);
                } else {
                    sendMessage(fakeMessage);
                }
            }
        });

        return uploadImageUseCase.getSubscription();
    }

    /**
     * Uploads a local voice recording with its duration and waveform, then sends the message or
     * requests a chat, in the same way as uploadImageAttachment.
     */
    private Subscription uploadVoiceAttachment(final Message fakeMessage) {
        final String filePath = fakeMessage.getAttachedVoiceMessage().getContent().getUrl();
        File file = new File(filePath);
        uploadVoiceMessageUseCase.init(
                file,
                fakeMessage.getAttachedVoiceMessage().getContent().getDuration(),
                fakeMessage.getAttachedVoiceMessage().getContent().getWaveform());
        uploadVoiceMessageUseCase.execute(new DefaultSubscriber<Attachment<VoiceMessageContent>>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (getContext() != null) {
                    Toast.makeText(getContext().getApplicationContext(), R.string.voice_message_send_failed, Toast.LENGTH_SHORT).show();
                }

                if (viewDestroyed) return;

                final int position = messages.indexOf(fakeMessage);
                if (position < 0) return;

                // Unlike images, the subject under the file path is kept and set to NotUploaded,
                // so a retry reuses it.
                notifyProgressChanged(filePath, new AttachmentStatus.NotUploaded());
                fakeMessage.getAttachedVoiceMessage().setSubscription(null);
                fakeMessage.setSending(false);
                view.onMessageChanged(position);
            }

            @Override
            public void onNext(Attachment<VoiceMessageContent> imageAttachment) {
                super.onNext(imageAttachment);

                if (viewDestroyed) return;
                if (!messages.contains(fakeMessage)) return;

                final Attachment<VoiceMessageContent> attachment = fakeMessage.getAttachedVoiceMessage();
                attachment.setId(imageAttachment.getId());

                notifyProgressChanged(filePath, new AttachmentStatus.Uploading(.98f));

                if (chat == null) {
                    requestChat(fakeMessage);
                } else {
                    sendMessage(fakeMessage);
                }
            }
        });

        return uploadVoiceMessageUseCase.getSubscription();
    }

    /**
     * The first message of a new chat: the list is replaced by this single local message before
     * the request is made.
     */
    private void requestChat(@NonNull final String messageText) {
        final Message fakeMessage = createBaseFakeMessage();
        fakeMessage.setText(messageText);

        messages = new ArrayList<>();
        messages.add(fakeMessage);
        view.setMessages(messages, false);

        requestChat(fakeMessage);
    }

    /**
     * Creates the chat with the other user and this message in one request. On success the local
     * message is replaced by the chat's last message and the first page is reloaded around it.
     */
    private void requestChat(@NonNull final Message fakeMessage) {
        requestChatIsInProgress = true;

        final String attachmentId = fakeMessage.getAttachments() == null || fakeMessage.getAttachments().isEmpty() ? null : fakeMessage.getAttachments().get(0).getId();
        requestChatUseCase.init(Collections.singletonList(author.getId()), fakeMessage.getText(), attachmentId);
        requestChatUseCase.execute(new DefaultSubscriber<Chat>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestChatIsInProgress = false;

                if (getContext() != null) {
                    Toast.makeText(getContext().getApplicationContext(), fakeMessage.getAttachments() == null || fakeMessage.getAttachments().isEmpty()
                                    ? R.string.message_send_failed
                                    : fakeMessage.getAttachments().get(0).getContentType() == AttachmentContentType.IMAGE
                                    ? R.string.image_send_failed
                                    : R.string.voice_message_send_failed,
                            Toast.LENGTH_SHORT).show();
                }

                if (viewDestroyed) return;
                final int position = messages.indexOf(fakeMessage);
                if (position < 0) return;
                fakeMessage.setSending(false);
                view.onMessageChanged(position);
            }

            @Override
            public void onNext(Chat receivedChat) {
                super.onNext(receivedChat);
                // The chat and flag are updated even after destruction, before the check, so this
                // presenter's state is consistent.
                chat = receivedChat;
                requestChatIsInProgress = false;

                if (viewDestroyed) return;

                navigationManager.changeSubscreen(
                    screenKey,
                    screenKey,
                    "chat." + chat.getId(),
                    true
                );

                fakeMessage.setSending(false);
                // The attachment's upload subscription and subject are no longer needed once the
                // chat exists.
                if (fakeMessage.getAttachments() != null && !fakeMessage.getAttachments().isEmpty()) {
                    fakeMessage.getAttachments().get(0).setSubscription(null);
                    fakeMessage.getAttachments().get(0).setUploadProgressSubject(null);
                    final String filePath = fakeMessage.getAttachments().get(0).getContentType() == AttachmentContentType.IMAGE
                            ? fakeMessage.getAttachedImage().getContent().getUrl()
                            : fakeMessage.getAttachedVoiceMessage().getContent().getUrl();
                    progressSubjects.remove(filePath);
                }

                // The chat's last message is treated as the server copy of the message just sent.
                final Message message = chat.getLastMessage();
                if (message != null) {

                    if (message.getAttachedImage() != null && fakeMessage.getAttachedImage() != null) {
                        final String filePath = fakeMessage.getAttachedImage().getContent().getUrl();
                        message.getAttachedImage().getContent().setUrl(filePath);
                        message.setCreated(fakeMessage.getCreated());
                        progressSubjects.remove(filePath);
                    } else if (message.getAttachedVoiceMessage() != null && fakeMessage.getAttachedVoiceMessage() != null) {
                        final String filePath = fakeMessage.getAttachedVoiceMessage().getContent().getUrl();
                        Subject<AttachmentStatus, AttachmentStatus> oldSubject = progressSubjects.remove(filePath);
                        addProgressSubject(attachmentId, oldSubject);

                        message.getAttachedVoiceMessage().setUploadProgressSubject(fakeMessage.getAttachedVoiceMessage().getUploadProgressSubject());

                        notifyProgressChanged(attachmentId, new AttachmentStatus.Downloaded());

                        // add created file to cache
                        voiceMessageStorage.addMessageToCache(attachmentId, new File(filePath));
                    }

                    final int position = messages.indexOf(fakeMessage);
                    if (position >= 0) {
                        messages.remove(position);
                        messages.add(position, message);
                    }
                }

                // Reloads with the server copy, which replaces the matching loaded item and
                // rebuilds the list.
                loadMessages(message);

                view.changeState(IChatView.State.CHAT);
            }
        });
    }

    /**
     * Turns upload progress reports into Uploading statuses for the subject under the reported
     * file's absolute path.
     */
    private void subscribeToProgressUpdates() {
        // The key mixes the file's hash with the progress bits, so a repeated report for the same
        // file and progress in a row is dropped.
        attachmentProgressInfoSubscription = attachmentProgressInfoObservable
                .distinctUntilChanged(progressInfo -> Float.intBitsToFloat(31 * progressInfo.getFile().hashCode() + Float.floatToIntBits(progressInfo.getProgress())))
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressInfo -> {
                    Timber.d("attachmentProgressInfo " + progressInfo.getProgress());
                    // Scaled by 0.9, so half done (0.5) shows as 0.45 and the upload callback
                    // later sets 0.98.
                    notifyProgressChanged(progressInfo.getFile().getAbsolutePath(),
                            new AttachmentStatus.Uploading(progressInfo.getProgress() * .9f));
                });
    }

    /**
     * Publishes download and cache statuses from voice storage to the subject under each message
     * id.
     */
    private void subscribeToVoiceMessageStatusUpdates() {
        voiceMessageStatusSubscription = voiceMessageStorage
                .getMessageStatusChanges()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    AttachmentStatus attachmentStatus = attachmentStatusFromVoiceMessageFileStatus(status);
                    Timber.d("attachmentStatus " + attachmentStatus);
                    notifyProgressChanged(status.getId(), attachmentStatus);
                });
    }

    /**
     * Publishes Paused and Playing statuses from the player; any other playing status is ignored.
     */
    private void subscribeToVoiceMessagePlayingStatusUpdates() {
        voiceMessagePlayngStatusSubscription = voiceMessagePlayer.getPlayingStatusUpdates().subscribe(status -> {
            Timber.d("playingStatus " + status.getProgress());
            AttachmentStatus attachmentStatus;
            if (status instanceof PlayingStatus.Paused) {
                attachmentStatus = new AttachmentStatus.Paused(status.getProgress());
                notifyProgressChanged(status.getId(), attachmentStatus);
            } else if (status instanceof PlayingStatus.Playing) {
                attachmentStatus = new AttachmentStatus.Playing(status.getProgress());
                notifyProgressChanged(status.getId(), attachmentStatus);
            }
        });
    }

    /**
     * Cached becomes Downloaded, InProgress becomes Downloading with its progress, and Failed
     * becomes Uploaded; any other status throws.
     */
    private AttachmentStatus attachmentStatusFromVoiceMessageFileStatus(VoiceMessageFileStatus messageStatus) {
        AttachmentStatus attachmentStatus;
        if (messageStatus instanceof VoiceMessageFileStatus.Cached) {
            attachmentStatus = new AttachmentStatus.Downloaded();
        } else if (messageStatus instanceof VoiceMessageFileStatus.InProgress) {
            attachmentStatus = new AttachmentStatus.Downloading(((VoiceMessageFileStatus.InProgress) messageStatus).getProgress());
        } else if (messageStatus instanceof VoiceMessageFileStatus.Failed) {
            attachmentStatus = new AttachmentStatus.Uploaded();
        } else {
            throw new IllegalStateException("");
        }
        return attachmentStatus;
    }

    /**
     * Gives a voice attachment a status subject. An existing subject under its id is reused, so
     * status survives reloads and paging; otherwise a new BehaviorSubject is seeded from the
     * storage status, asked for with false unlike startDownload.
     */
    private void initNewVoiceMessageSubject(@NonNull Message message) {
        final Attachment<VoiceMessageContent> voiceMessageAttachment = message.getAttachedVoiceMessage();

        final Subject<AttachmentStatus, AttachmentStatus> oldSubject = progressSubjects.get(voiceMessageAttachment.getId());
        if (oldSubject != null) {
            voiceMessageAttachment.setUploadProgressSubject(oldSubject);
        } else {
            final VoiceMessageFileStatus messageStatus = voiceMessageStorage.getMessageStatus(voiceMessageAttachment.getId(), voiceMessageAttachment.getContent().getUrl(), false);
            AttachmentStatus attachmentStatus = attachmentStatusFromVoiceMessageFileStatus(messageStatus);
            final Subject<AttachmentStatus, AttachmentStatus> newSubject = BehaviorSubject.create(attachmentStatus);
            addProgressSubject(voiceMessageAttachment.getId(), newSubject);
            voiceMessageAttachment.setUploadProgressSubject(newSubject);
        }
    }

    /**
     * Statuses for keys without a subject are dropped silently.
     */
    private void notifyProgressChanged(@NonNull String filePath, @NonNull AttachmentStatus attachmentStatus) {
        Subject<AttachmentStatus, AttachmentStatus> subject = progressSubjects.get(filePath);
        if (subject != null) subject.onNext(attachmentStatus);
    }

    /**
     * Adds a message from the server at the top. Messages of other chats, messages arriving before
     * the list is loaded, and ids already listed are ignored. Adding a message also clears the
     * typing indicator and marks the chat read.
     */
    private void onMessageCreatedEvent(@NonNull Message newMessage) {
        if (chat == null || messages == null || !newMessage.getChatId().equals(chat.getId())) {
            return;
        }

        // Covers the local user's own message, which sendMessage has already swapped into the
        // list.
        if (newMessage.getAuthor().getId().equals(profile.getId())
                && newMessage.getType() == MessageType.USUAL
                && checkMessageExists(newMessage)) {
            return;
        }

        if (checkMessageExists(newMessage)) {
            return;
        }

        if (newMessage.getAttachedVoiceMessage() != null) {
            initNewVoiceMessageSubject(newMessage);
        }

        int position = insertMessage(newMessage);
        view.onMessageInserted(position);
        stopTypingTimer();
        setTyping(null);
        markChatRead();
        notifyAboutIncomingMessage();
    }

    /**
     * Walks from newest to oldest. From the message with the last read id onwards, every own
     * message not yet read by all is set to ALL. Example: [M5 own, M4 own, M3 other, M2 own] with
     * last read M4 updates M4 and M2 but not M5.
     */
    private void onMarkedAsReadEvent(@NonNull MarkedAsReadEvent event) {
        if (chat != null && messages != null && event.getChatId().equals(chat.getId())) {
            boolean markAsRead = false;
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                if (!markAsRead && event.getLastReadMessageId().equals(message.getId())) {
                    markAsRead = true;
                }
                if (message.getAuthor().getId().equals(profile.getId()) && markAsRead && message.isReadRecipients() != ReadRecipients.ALL) {
                    message.setReadRecipients(ReadRecipients.ALL);
                    view.onMessageChanged(i);
                }
            }
        }
    }

    /**
     * Applies a user update from JSON to the matching message authors and to the chat author;
     * updates of the local profile are ignored.
     */
    private void onAuthorUpdatedEvent(@NonNull AuthorUpdatedEvent event) {
        if (messages == null || author == null) return;

        JsonObject jUser = event.getJsonObject();
        String authorId = getIdFromJsonObject(jUser);
        if (authorId == null || profile.getId().equals(authorId)) return;

        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            if (message.getAuthor().getId().equals(authorId)) {
                message.getAuthor().populateFromJson(jUser, gson);
                view.onMessageChanged(i);
            }
        }

        if (author.getId().equals(authorId)) {
            author.populateFromJson(jUser, gson);
            view.onAuthorChanged(author, isRecipientInvitationAccepted());
        }
    }

    /**
     * The screen closes when its own chat is removed.
     */
    private void onChatRemovedEvent(@NonNull String chatId) {
        if (chat == null || !chat.getId().equals(chatId)) return;
        view.finish();
    }

    /**
     * Applies a chat update from JSON and takes the recipient author again, since the update can
     * change it.
     */
    private void onChatUpdatedEvent(@NonNull JsonObject jChat) {
        if (chat == null) return;
        String chatId = getIdFromJsonObject(jChat);
        if (chatId == null || !chat.getId().equals(chatId)) return;
        chat.populateFromJson(jChat, gson);
        author = chat.getRecipientAuthor(profile.getId());
        view.onAuthorChanged(author, isRecipientInvitationAccepted());
    }

    /**
     * Each typing event for this chat shows the type and restarts the 5 second timer that hides
     * it.
     */
    private void onChatTypingEvent(@NonNull ChatTypingEvent event) {
        if (chat == null || !chat.getId().equals(event.getChatId())) {
            return;
        }

        setTyping(event.getType());
        startTypingTimer();
    }

    private void onDirectCallStatusUpdated(@NonNull DirectCallStatusUpdatedEvent event) {
        if (author == null || !author.getId().equals(event.getUserId())) return;
        view.updateDirectCallStatus(event.getStatus());
    }

    /**
     * Asks once for the other user's call status; later changes come through
     * onDirectCallStatusUpdated.
     */
    private void getDirectCallStatus() {
        if (author == null) return;
        getDirectCallStatusUseCase.init(author.getId());
        getDirectCallStatusUseCase.execute(new DefaultSubscriber<DirectCallStatus>() {
            @Override
            public void onNext(DirectCallStatus directCallStatus) {
                super.onNext(directCallStatus);
                view.updateDirectCallStatus(directCallStatus);
            }
        });
    }

    /**
     * The typing sound plays only on the change from nothing to a typing type.
     */
    private void setTyping(@Nullable ChatTypingType type) {
        if (typingType == null && type != null) {
            playTypingSound();
        }

        typingType = type;
        view.setTyping(type);
    }

    private void startTypingTimer() {
        stopTypingTimer();

        // Fires once 5000 ms after the last typing event, on the main thread, and clears the
        // indicator.
        typingTimerSubscription = Observable.interval(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> setTyping(null));
    }

    private void stopTypingTimer() {
        typingTimerSubscription.unsubscribe();
    }

    /**
     * Does nothing while not resumed; requires a loaded chat. The request takes a list holding
     * only this chat's id.
     */
    private void markChatRead() {
        if (!isResumed) return;

        final List<String> chatIds = new ArrayList<String>();
        chatIds.add(chat.getId());

        markChatReadUseCase.init(chatIds);
        markChatReadUseCase.execute(new DefaultSubscriber<Void>(context) {});
    }

    /**
     * Sends a text typing notification at most once every 3000 ms. Example: changes at 0, 1000 and
     * 3500 ms send at 0 and 3500 only.
     */
    private void subscribeToTextChanges() {
        unsubscribeFromTextChanges();
        textChangesSubscription = view.getOnTextChangedObservable()
                .filter(v -> SystemClock.elapsedRealtime() - textChangesLastTime >= 3000)
                .doOnNext(v -> textChangesLastTime = SystemClock.elapsedRealtime())
                .subscribe(v -> notifyMessageWriting(ChatTypingType.TEXT));
    }

    private void unsubscribeFromTextChanges() {
        textChangesSubscription.unsubscribe();
    }

    /**
     * Does nothing before a chat exists; otherwise notifies the server of the type being written.
     */
    private void notifyMessageWriting(@NonNull ChatTypingType type) {
        if (chat == null) return;
        notifyWritingMessageUseCase.init(chat.getId(), type);
        notifyWritingMessageUseCase.execute(new DefaultSubscriber<Void>() {});
    }

    /**
     * Returns null when the object has no "id", and callers then ignore the event.
     */
    private String getIdFromJsonObject(@NonNull JsonObject jObject) {
        return jObject.has("id") ? jObject.get("id").getAsString() : null;
    }

    /**
     * New messages always go to the top of the newest-first list, so the returned position is 0.
     */
    private int insertMessage(@NonNull Message message) {
        messages.add(0, message);
        return  0;
    }

    /**
     * Compares by id only, so a message object that differs but has the same id counts as present.
     */
    private boolean checkMessageExists(@NonNull Message newMessage) {
        boolean messageExists = false;
        for (Message message : messages) {
            if (newMessage.getId().equals(message.getId())) {
                messageExists = true;
                break;
            }
        }
        return messageExists;
    }

    /**
     * False without a chat; otherwise checks that the recipient entry found by the local profile
     * id is CONFIRMED.
     */
    private boolean isRecipientInvitationAccepted() {
        if (chat == null) return false;
        return chat.getRecipient(profile.getId()).getStatus() == RecipientStatus.CONFIRMED;
    }

    private void registerHeadsetPlugReceiver() {
        // The headset plug broadcast is sticky, so registering returns the last one and gives the
        // current state at once.
        final Intent result = context.registerReceiver(headsetStateReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        headsetPlugged = result != null && result.getIntExtra("state", 0) == 1;
    }

    private void unregisterHeadsetPlugReceiver() {
        // Failures, such as a receiver that was never registered, are only printed.
        try {
            context.unregisterReceiver(headsetStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void subscribeToProximityUpdates() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void unsubscribeFromProximityUpdates() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // Near is a reading strictly inside the sensor's range. Example: with a maximum range
            // of 5, a reading of 0 is near and a reading of 5 is far.
            if (event.values[0] > -event.sensor.getMaximumRange() && event.values[0] < event.sensor.getMaximumRange()) {
                if (!proximityNear) {
                    proximityNear = true;
                    changeVoiceMessagePlayerStream();
                }
            } else {
                if (proximityNear) {
                    proximityNear = false;
                    changeVoiceMessagePlayerStream();
                }
            }
        }
    }

    private void changeVoiceMessagePlayerStream() {
        // The first flag is false only when no headset is plugged and the sensor reads near; the
        // second flag is the headset state.
        voiceMessagePlayer.changeOutput(
                headsetPlugged || !proximityNear,
                headsetPlugged
        );
    }

    /**
     * Gifts stay enabled unless the personal gifts feature is DISABLED; a null update is ignored.
     */
    private void onPaidFeaturesUpdated(PaidFeatures paidFeatures) {
        if (paidFeatures == null) return;

        view.setGiftsEnabled(paidFeatures.getPersonalGifts().getStatus() != PaidFeatureStatus.DISABLED);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
