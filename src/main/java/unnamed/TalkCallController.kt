/*
 * Runs one private talk call from construction to finish. The constructor creates the VoIP call
 * through the registry's factory, or refuses if the registry already has an active call. It then
 * sets up holders for call status, video and audio device, and subscribes to VoIP state, VoIP
 * video state, server talk and video-request events, and foreground events. The VoIP layer calls
 * back through the `DataCallback` overrides for audio device changes and call logs, which update
 * the holders or send stage and log requests. Every call-state change goes through
 * `updateCallState`, which locks on the call-state holder and keeps the video holder in step. Log
 * uploads and video requests need `talkStartedEvent.talkId` and do nothing while it is null.
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import android.content.Context
import com.brirelor.android.R
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.data.datastore.`TalkDataStoreImpl$acceptTalkVideoRequest$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`TalkDataStoreImpl$updateTalkVideoStatus$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.TalkVideoParams
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.logs.CallLogCategory
import com.brirelor.wakiex.domain.model.logs.SendCallLogType
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.HangUpReason as CallEndReason
import com.brirelor.wakiex.data.repository.TalkRepository
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.talk.session.TalkSession
import com.brirelor.wakiex.presentation.helper.CallLogSender
import com.brirelor.wakiex.presentation.talk.voip.VoipCall

class TalkCallController(
    val context: Context,
    val talkRepository: TalkRepository,
    dataRepository: DataRepository,
    val tracker: AnalyticsTracker2,
    authRepository: AuthRepository,
    val voipSettings: Navigator,
    appInBackgroundObserver: AppInBackgroundObserver,
    val audioRouter: AudioRouter,
    val callLogger: CallLogSender,
    val talkLogger: RawCallLogSender,
    voipContext: VoipCallRegistry,
    val talkParams: PrivateTalkData,
    voipHost: String,
    val callId: String,
    lostcallTimeout: Long
) : TalkSession, DataCallback {

    /**
     * Created in `init` and also stored in the registry, so while this call is active the next
     * controller's constructor takes the failing branch.
     */
    val voipCall: VoipCallSession

    val callStateStore: AttachmentStateHolder
    /**
     * Assigned from `callStateStore`, so it is the same holder; the other `Ref` fields pair with
     * their stores the same way.
     */
    val callStateRef: AttachmentStateHolder

    val videoStateStore: AttachmentStateHolder
    val videoStateRef: AttachmentStateHolder

    val audioDeviceStore: AttachmentStateHolder
    val audioDeviceRef: AttachmentStateHolder

    /**
     * Built in `init` with this controller as its argument.
     */
    val voipCallListener: TalkCallListener

    var deadline: Long

    /**
     * Holds the talk-started, request-cancelled and three video-request subscriptions so they can
     * be released together. The stage, VoIP-state and video-state subscriptions are kept only in
     * their own fields.
     */
    val subscriptions = DisposableContainer(0)
    val stageSubscription: Subscription
    val voipStateSubscription: Subscription
    val videoStateSubscription: Subscription
    val talkStartedSubscription: Subscription

    /**
     * Source of `talkId` for log uploads and video requests; every such method returns quietly
     * while this or its `talkId` is null.
     */
    var talkStartedEvent: TalkStartedEvent? = null

    /**
     * When false, `updateVideoState` stores `VideoState.Disabled` in `videoState` whatever state
     * comes in.
     */
    var videoEnabled: Boolean = false
    var remoteVideoEnabled: Boolean = false
    var videoState: VideoState = VideoState.Disabled

    /**
     * `onRawCallLog` reads `profile.id`, so calling it before this is assigned throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var profile: Profile

    init {
        val requestFactory = talkRepository.dataStore.requestFactory
        // Passed to `CallParams`; true only for talks whose content type is `USER`.
        val userContentFlag = talkParams.contentType == TalkContentType.USER
        val existingVoipCall = voipContext.voipCall
        // A registry call that exists but is not active is replaced, not reused.
        if (existingVoipCall == null || !existingVoipCall.isActive()) {
            // Each A/B flag is true only when `takeoffStatus` is non-null and contains that group;
            // a null status gives false because `null == true` is false.
            val callParams = CallParams(
                voipHost,
                callId,
                lostcallTimeout,
                false,
                voipContext.takeoffStatus?.containsAbGroup(AbTestGroup.LOSTCALL_LOG) == true,
                voipContext.takeoffStatus?.containsAbGroup(AbTestGroup.TAIL_CALL_LOG) == true,
                R.raw.talk_finished,
                userContentFlag
            )
            val newVoipCall = voipContext.factory.create(callParams, this)
            this.voipCall = newVoipCall
            voipContext.voipCall = newVoipCall
            // Call state starts as `CallWaiting`, video as pending for these talk params, and
            // audio as no device with the microphone not muted.
            this.callStateStore = AttachmentStateHolder.create(
                CallWaiting,
                true
            )
            this.callStateRef = this.callStateStore
            this.videoStateStore = AttachmentStateHolder.create(
                TalkVideoPending(talkParams),
                true
            )
            this.videoStateRef = this.videoStateStore
            this.audioDeviceStore = AttachmentStateHolder.create(
                AudioState(null, false),
                true
            )
            this.audioDeviceRef = this.audioDeviceStore
            this.voipCallListener = TalkCallListener(this)
            // Starts at `Long.MAX_VALUE` and is not changed anywhere in this class.
            this.deadline = Long.MAX_VALUE
            // Loads the profile and, below, the takeoff status asynchronously, handing each result
            // to a `TalkCallAction` with kind 2 or 3.
            RequestExecutor.execute(
                dataRepository.profileStore.profile,
                TalkCallAction(this, 2),
                null,
                null,
                false,
                false,
                true,
                62
            )
            RequestExecutor.execute(
                authRepository.takeoffStatus,
                TalkCallAction(this, 3),
                null,
                null,
                false,
                false,
                true,
                62
            )
            // No `observeOn` here, so `onNewVoipCallState` runs on whatever thread the VoIP state
            // stream emits on, unlike the video states below, which move to the main thread.
            this.voipStateSubscription = voipCall.state.subscribe(
                ConsumerAdapter(
                    6,
                    BoundFunctionReference(
                        1,
                        this,
                        TalkCallController::class.java,
                        "onNewVoipCallState",
                        "onNewVoipCallState(Lcom/brirelor/android/voip/VoipCall\$State;)V",
                        0,
                        2
                    )
                )
            )
            this.videoStateSubscription = voipCall.videoStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerAdapter(
                        7,
                        BoundFunctionReference(
                            1,
                            this,
                            TalkCallController::class.java,
                            "onNewVoipCallVideoState",
                            "onNewVoipCallVideoState(Lcom/brirelor/android/voip/model/VideoState;)V",
                            0,
                            3
                        )
                    )
                )

            // Kept in a field and also added to `subscriptions` below.
            this.talkStartedSubscription = RequestExecutor.execute(
                talkRepository.getTalkStartedEvents(),
                BoundFunctionReference(
                    1,
                    this,
                    TalkCallController::class.java,
                    "onTalkStartedEvent",
                    "onTalkStartedEvent(Lcom/brirelor/wakiex/domain/model/event/TalkStartedEvent;)V",
                    0,
                    4
                ),
                null,
                null,
                false,
                false,
                false,
                126
            )
            val talkRequestCancelledSubscription = RequestExecutor.execute(
                talkRepository.getTalkRequestCancelledEvents(),
                BoundFunctionReference(
                    1,
                    this,
                    TalkCallController::class.java,
                    "onTalkRequestCancelledEvent",
                    "onTalkRequestCancelledEvent(Lcom/brirelor/wakiex/domain/model/event/TalkRequestCancelledEvent;)V",
                    0,
                    5
                ),
                null,
                null,
                false,
                false,
                false,
                126
            )

            // Received and cancelled video-request messages go through `ThrowingDispatcher`
            // mapping before reaching handlers that take a `String`; accepted messages reach their
            // handler unmapped.
            val videoRequestReceivedSubscription = RequestExecutor.execute(
                requestFactory.requestMessages(ApiRequestType.TALK_VIDEO_REQUEST_RECEIVED)
                    .m(ThrowingDispatcher(6)),
                BoundFunctionReference(
                    1,
                    this,
                    TalkCallController::class.java,
                    "onTalkVideoRequestReceivedEvent",
                    "onTalkVideoRequestReceivedEvent(Ljava/lang/String;)V",
                    0,
                    6
                ),
                null,
                null,
                false,
                false,
                false,
                126
            )
            val videoRequestAcceptedSubscription = RequestExecutor.execute(
                requestFactory.requestMessages(ApiRequestType.TALK_VIDEO_REQUEST_ACCEPTED),
                BoundFunctionReference(
                    1,
                    this,
                    TalkCallController::class.java,
                    "onTalkVideoRequestAcceptedEvent",
                    "onTalkVideoRequestAcceptedEvent(Lcom/brirelor/wakiex/domain/model/event/TalkVideoAcceptedEvent;)V",
                    0,
                    7
                ),
                null,
                null,
                false,
                false,
                false,
                126
            )
            this.subscriptions.addAll(
                this.talkStartedSubscription,
                talkRequestCancelledSubscription,
                videoRequestReceivedSubscription,
                videoRequestAcceptedSubscription,
                RequestExecutor.execute(
                    requestFactory.requestMessages(ApiRequestType.TALK_VIDEO_REQUEST_CANCELLED)
                        .m(ThrowingDispatcher(7)),
                    BoundFunctionReference(
                        1,
                        this,
                        TalkCallController::class.java,
                        "onTalkVideoRequestCancelledEvent",
                        "onTalkVideoRequestCancelledEvent(Ljava/lang/String;)V",
                        0,
                        8
                    ),
                    null,
                    null,
                    false,
                    false,
                    false,
                    126
                )
            )
            // Foreground events go to a `TalkCallAction` with kind 4.
            this.stageSubscription = appInBackgroundObserver.foregroundEvents.subscribe(
                ConsumerAdapter(8, TalkCallAction(this, 4))
            )
        } else {
            // Reports the failure and then throws, so a second controller never finishes
            // construction while another call is active.
            ThrowingDispatcher.fail("There is already one active call")
            throw IllegalStateException()
        }
    }

    /**
     * Sends nothing until the talk id is known; after that it needs `profile` to be set.
     */
    override fun onRawCallLog(list: ArrayList<*>?) {
        talkStartedEvent?.talkId?.also { talkId ->
            talkLogger.send(
                RawCallLog(
                    profile.id,
                    talkId,
                    null,
                    SipNames.forCallId(callId),
                    list
                )
            )
        }
    }

    /**
     * A null log is dropped, and a non-null one is still dropped by `sendCallLog` while `talkId`
     * is unknown.
     */
    override fun onTailCallLog(s: String?) {
        if (s != null) {
            sendCallLog(CallLogCategory.TAIL_CALL_LOG, s)
        }
    }

    override fun onAudioDeviceChanged(ul1: AudioDevice) {
        // Replaces only the device and carries over the current mute flag; the holder must hold an
        // `AudioState` or the cast throws.
        audioDeviceStore.update(
            AudioState(
                ul1,
                (audioDeviceStore.current() as AudioState).isMicrophoneMuted
            )
        )
        val audioState = audioDeviceStore.current() as AudioState
        val audioDevice = audioState.currentAudioDevice
        // Headset is true for Bluetooth or wired devices, and speaker is true only for the
        // speaker. For example, `WiredHeadsetDevice` gives `(true, false)`, then sends
        // `HEADPHONES_WIRE_ON` below.
        audioRouter.onAudioRouteChanged(
            (audioDevice is BluetoothHeadsetDevice || audioDevice is WiredHeadsetDevice),
            (audioDevice is SpeakerDevice)
        )
        // Device types not listed here update the holder and route but send no stage change.
        when (ul1) {
            is SpeakerDevice -> sendTalkStageChange(TalkStage.AUDIO_DEVICE_SPEAKER_ON)
            is EarpieceDevice -> sendTalkStageChange(TalkStage.AUDIO_DEVICE_EARSPEAKER_ON)
            is WiredHeadsetDevice -> sendTalkStageChange(TalkStage.AUDIO_DEVICE_HEADPHONES_WIRE_ON)
            is BluetoothHeadsetDevice -> sendTalkStageChange(TalkStage.AUDIO_DEVICE_HEADPHONES_AIR_ON)
            else -> {}
        }
    }

    override fun onLostCallLog(s: String?) {
        if (s != null) {
            sendCallLog(CallLogCategory.LOSTCALL, s)
        }
    }

    override fun getVideoStateStore(): AttachmentStateHolder {
        return this.videoStateRef
    }

    /**
     * Does nothing before a talk id exists. The success callback receives `doEnableVideo`, and
     * errors go to an `ErrorCallback` with kind 27.
     */
    fun acceptTalkVideoRequest(doEnableVideo: Boolean) {
        talkStartedEvent?.talkId?.also { talkId ->
            RequestExecutor.execute(
                talkRepository.dataStore.requestFactory.executeRequest(
                    ApiRequestType.ACCEPT_TALK_VIDEO_REQUEST,
                    TalkVideoParams(talkId, doEnableVideo),
                    true,
                    `TalkDataStoreImpl$acceptTalkVideoRequest$$inlined$executeRequest$default$1`()
                ),
                AcceptTalkVideoRequestCallback(doEnableVideo, this, 19),
                ErrorCallback(27),
                null,
                false,
                false,
                false,
                124
            )
        }
    }

    fun updateVideoState(state: VideoState) {
        // Uses the same lock as `updateCallState`, and the nested `synchronized` on the same
        // object is reentrant.
        synchronized(this.callStateStore) {
            this.videoState = if (this.videoEnabled) {
                state
            } else {
                VideoState.Disabled
            }
            (this.callStateStore.current() as? CallStarted)?.also { callState ->
                updateCallState(callState.copy(videoState = state))
            }
        }
    }

    fun handleStopAction(endReason: CallEndReason) {
        val currentCallState = callStateStore.current()
        // Closed or finished calls ignore stop requests entirely, including `voipCall.stop()`.
        if (!(currentCallState is CallClosed) && !(currentCallState is CallFinished)) {
            // A call that is already stopping only needs its VoIP session ended
            if (currentCallState !is CallStopping) {
                // Ordinals 0, 1 and 3 map to `STOP_BUTTON` and ordinal 2 to `TALK_TIMEOUT`. Any
                // other ordinal logs and returns before the state changes or the call is stopped.
                when (endReason.ordinal) {
                    0 -> TalkStage.STOP_BUTTON
                    1 -> TalkStage.STOP_BUTTON
                    2 -> TalkStage.TALK_TIMEOUT
                    3 -> TalkStage.STOP_BUTTON
                    else -> {
                        DebugLog.unexpectedValue()
                        return
                    }
                }.also {
                    sendTalkStageChange(it)
                }
                updateCallState(CallStopping(endReason))
            }
            // Runs both after a fresh transition to `CallStopping` and when the call was already
            // stopping.
            voipCall.stop()
        }
    }

    fun sendCallLog(category: CallLogCategory, rawLog: String) {
        // The log is dropped if no talk has started.
        talkStartedEvent?.talkId?.also { talkId ->
            callLogger.send(
                CallLogEntry(
                    category,
                    rawLog,
                    SendCallLogType.TALK,
                    talkId
                )
            )
        }
    }

    fun setTalkVideoEnabled(enabled: Boolean) {
        // The local VoIP video toggle happens even before a talk id exists; only the server update
        // below waits for the id.
        voipCall.setVideoEnabled(enabled)
        talkStartedEvent?.talkId?.also { talkId ->
            RequestExecutor.executeQuietly(
                talkRepository.dataStore.requestFactory.executeRequest(
                    ApiRequestType.UPDATE_TALK_VIDEO_STATE,
                    TalkVideoParams(talkId, enabled),
                    true,
                    `TalkDataStoreImpl$updateTalkVideoStatus$$inlined$executeRequest$default$1`()
                )
            )
        }
    }

    fun sendTalkStage(stage: TalkStage) {
        // Sends the stage as a plain stage request, while `sendTalkStageChange` uses the
        // stage-change request; both ignore the result.
        RequestExecutor.executeQuietly(
            talkRepository.talkStageRequest(
                talkParams.contentType,
                talkParams.contentId,
                stage
            )
        )
    }

    fun sendTalkStageChange(stage: TalkStage) {
        RequestExecutor.executeQuietly(
            talkRepository.talkStageChangeRequest(
                talkParams.contentType,
                talkParams.contentId,
                stage
            )
        )
    }

    fun updateCallState(newCallState: CallStatus) {
        synchronized(callStateStore) {
            // The video holder is updated before the call-state holder. For example,
            // `CallFinished` sets `TalkVideoEnded` and then stores `CallFinished`; states other
            // than the three handled here leave video unchanged.
            when (newCallState) {
                is Connected, is CallStarted -> {
                    videoStateStore.update(
                        TalkVideoActive(
                            talkParams,
                            videoState
                        )
                    )
                }

                is CallFinished -> videoStateStore.update(
                    TalkVideoEnded(talkParams)
                )

                else -> {}
            }
            callStateStore.update(newCallState)
        }
    }

    override fun isActive(): Boolean {
        // Every state except CallFinished counts as active, including CallClosed and CallStopping.
        return callStateStore.current() !is CallFinished
    }
}
