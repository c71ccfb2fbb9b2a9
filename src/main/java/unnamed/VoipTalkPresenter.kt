/*
 * Runs one private AI voice call and publishes its progress. The constructor starts the call and
 * subscribes to call states, paid-feature updates and app foreground changes. Each call state maps
 * to a TalkStage sent through talkRepository and a TalkState pushed on stageState; the connected
 * and destroyed states also push a Talk on contentState. Connecting starts TalkService, failure or
 * disconnect stops it along with the timer, and the Destroyed state ends every subscription.
 * stopTalk reports the stop button, shows loading and hangs up.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.brirelor.wakiex.presentation.service.TalkService

import com.brirelor.android.R
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage

import java.util.ArrayList
import com.brirelor.wakiex.domain.repository.ITalkRepository
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.talk.voip.VoipCall
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.talk.session.TalkSession
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.twilio.audioswitch.AudioDevice
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.Subscription

/**
 * Constructing it creates the call and makes it voipCallManager's active call.
 */
class VoipTalkPresenter(
    @JvmField val context: Context,
    @JvmField val talkRepository: ITalkRepository,
    @JvmField val notificationHelper: NotificationHelper,
    appObserver: AppInBackgroundObserver,
    @JvmField val proximityManager: ProximityManager,
    voipCallManager: VoipCallManager,
    paidFeaturesRepository: IPaidFeaturesRepository,
    @JvmField val aiTalkData: AiTalkData,
    voipHost: String,
    callParams: String,
    @JvmField val talkId: String
) : TalkSession, VoipCall.Listener {

    @JvmField
    var extraSubscription: Subscription? = null

    /**
     * Set on each paid-features emission; getFeatureLimit before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paidFeatures: PaidFeatures

    /**
     * BehaviorSubject keeps its latest value, so getValue() reads the current stage and a new
     * subscriber gets it at once. The Copy field refers to this same subject.
     */
    @JvmField
    val stageState = BehaviorSubject.create<TalkState>(ConnectingTalkState)
    @JvmField
    val stageStateCopy = stageState

    /**
     * Starts as connecting; setStage moves it to connected or disconnected. The talk property
     * exposes it to observers.
     */
    @JvmField
    val contentState = BehaviorSubject.create<Talk>(Talk.Connecting(aiTalkData))
    @JvmField
    val contentStateCopy = contentState

    /**
     * Holds the audio route and the mute flag, starting with no device and unmuted.
     */
    @JvmField
    val talkState = BehaviorSubject.create<AudioState>(AudioState(null, false))
    @JvmField
    val talkStateCopy = talkState

    /**
     * Its subscription is unsubscribed on failure, disconnect and destroy.
     */
    @JvmField
    val callbackRelay = AiTalkTimer(this)

    /**
     * Fixed at Long.MAX_VALUE; nothing here changes it.
     */
    @JvmField
    val startedAt = DEFAULT_STARTED_AT

    /**
     * Assigned once, in the init block below.
     */
    @JvmField
    val voipCall: VoipCall

    /**
     * Must stay above voipCallStateSubscription. Initializers run in declaration order, and that
     * subscription reads voipCall.
     */
    init {
        // The registry refuses a second active call ("There is already one active call") and
        // keeps the new call as its active one.
        voipCall = voipCallManager.startPrivateCall(voipHost, callParams, 0L, this)
    }

    /**
     * Only a PaidFeaturesState stage is refreshed: price becomes the top-up cost, and
     * isFreeForChatsLeft is true when the coin balance covers it. E.g. balance 10 and cost 10 give
     * true, while balance 9 gives false.
     */
    @JvmField
    val paidFeaturesSubscription = paidFeaturesRepository.getPaidFeaturesUpdatedEvents()
        .subscribe { features ->
            paidFeatures = features
            (stageState.getValue() as? PaidFeaturesState)?.let { state ->
                stageState.onNext(state.copy(price = paidFeatures.aiBotTalk.topupCost,
                        isFreeForChatsLeft = paidFeatures.coinBalance >= paidFeatures.aiBotTalk.topupCost))
            }
        }
    @JvmField
    val voipCallStateSubscription = voipCall.state
        .subscribe { onNewVoipCallState(it) }
    /**
     * Going to the background reports HIDDEN and returning reports EXPANDED, except while the
     * stage is loading, error or empty.
     */
    @JvmField
    val appStateSubscription = appObserver.observe()
        .subscribe { isInBackground ->
            with(stageState.getValue()) {
                if (this !is LoadingTalkState && this !is ErrorTalkState && this !is EmptyTalkState) {
                    if (isInBackground) {
                        sendStage(TalkStage.HIDDEN)
                    } else {
                        sendStage(TalkStage.EXPANDED)
                    }
                }
            }
        }

    /**
     * False only once Destroyed has set EmptyTalkState.
     */
    override val isActive: Boolean
        get() = stageState.getValue() !is EmptyTalkState

    override fun onStatsReady(stats: List<CallStatData>) {
        // no-op
    }

    override fun onLostcallLogReady(atxt: String?) {
        // no-op
    }

    /**
     * Keeps the mute flag and replaces only the device; availableAudioDevices is not used. A
     * Bluetooth or wired headset counts as a headset, the speakerphone as the speaker, and any
     * other or null device as neither before the wake lock is updated.
     */
    override fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice?, availableAudioDevices: List<AudioDevice>?) {
        val current = talkState.getValue()
        val toggled = current.isMicrophoneMuted
        talkState.onNext(AudioState(selectedAudioDevice, toggled))

        val isHeadsetOn = talkState.getValue().currentAudioDevice is AudioDevice.BluetoothHeadset ||
            talkState.getValue().currentAudioDevice is AudioDevice.WiredHeadset
        val isSpeakerOn = talkState.getValue().currentAudioDevice is AudioDevice.Speakerphone

        proximityManager.handleWakeLock(isHeadsetOn, isSpeakerOn)
    }

    override fun onTailLogReady(atxt: String?) {
        // no-op
    }

    override val talk: Observable<Talk> get() = contentStateCopy

    /**
     * Positive amounts pass through; zero or negative become -1. E.g. 3 gives 3 and 0 gives -1.
     */
    fun getFeatureLimit(): Int = paidFeatures.aiBotTalk.currentAmount.let { if (it > 0) it else -1 }

    /**
     * The AI call's states as the private talk session follows them: the ongoing-call service
     * runs from connecting until the call fails or ends.
     */
    fun onNewVoipCallState(state: VoipCall.State) {
        when (state) {
            is VoipCall.State.Connecting -> {
                // The stage is reported to the repository before the local state changes.
                sendStage(TalkStage.CONNECTING)
                setStage(ConnectingTalkState)
                notificationHelper.removeCallNotification()
                // Starting a service can be refused, e.g. from the background; the talk goes on
                // without it.
                try {
                    context.startService(Intent(context, TalkService::class.java).putExtra(TalkService.ARG_AI_TALK_DATA, aiTalkData))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            is VoipCall.State.Connected -> {
                sendStage(TalkStage.CONNECTED)
                // A reconnect during a started talk keeps its timer state.
                if (stageState.getValue() !is PaidFeaturesState) {
                    setStage(ConnectedTalkState)
                }
            }
            is VoipCall.State.Failed -> {
                // A timeout is reported apart from other SDK failures; both end in ErrorTalkState
                // and stop the timer.
                context.stopService(Intent(context, TalkService::class.java))
                notificationHelper.removeCallNotification()
                sendStage(if (state.timedOut) TalkStage.LOSTCALL_TIMEOUT else TalkStage.SDK_FAILED)
                setStage(ErrorTalkState(0L))
                callbackRelay.subscription?.unsubscribe()
            }
            is VoipCall.State.Disconnected -> {
                // A disconnect reports its stage first, then does the same cleanup as a failure.
                sendStage(TalkStage.DISCONNECTED)
                context.stopService(Intent(context, TalkService::class.java))
                notificationHelper.removeCallNotification()
                setStage(ErrorTalkState(0L))
                callbackRelay.subscription?.unsubscribe()
            }
            is VoipCall.State.Destroyed -> {
                // The last state observers see; the call's subscriptions end with it.
                setStage(EmptyTalkState)
                // This unsubscribes the call-state subscription from inside its own callback, so
                // no later call state reaches this presenter.
                paidFeaturesSubscription.unsubscribe()
                voipCallStateSubscription.unsubscribe()
                appStateSubscription.unsubscribe()
                callbackRelay.subscription?.unsubscribe()
            }
        }
    }

    fun sendStage(stage: TalkStage) {
        // Fire-and-forget: both the result and any error are discarded, so a failed stage update
        // never surfaces here.
        talkRepository.updateTalkStage(TalkContentType.BOT_CONVERSATION, talkId, stage).subscribe({}, {})
    }

    fun setStage(state: TalkState) {
        // Only the connected and empty states change the Talk content; other states leave the last
        // Talk in place. contentState is updated before stageState, so a stage observer that reads
        // contentState finds the new Talk.
        val isTalkPrepared = state is ConnectedTalkState

        if (isTalkPrepared) {
            contentState.onNext(Talk.Connected(aiTalkData))
        } else if (state is EmptyTalkState) {
            contentState.onNext(Talk.Disconnected(aiTalkData))
        }

        stageState.onNext(state)
    }

    companion object {
        private const val DEFAULT_STARTED_AT = Long.MAX_VALUE

        @JvmStatic
        fun stopTalk(presenter: VoipTalkPresenter) {
            val stageState = presenter.stageState
            // LoadingTalkState is set before the call stops, so any later stopTalk returns without
            // tracking the stage again.
            if (stageState.getValue() !is LoadingTalkState &&
                stageState.getValue() !is ErrorTalkState &&
                stageState.getValue() !is EmptyTalkState
            ) {
                presenter.sendStage(TalkStage.STOP_BUTTON)
                presenter.setStage(LoadingTalkState)
                // hangUp comes last, after the stop has been reported and the stage shows loading.
                presenter.voipCall.hangUp()
            }
        }
    }
}

/**
 * The AI call's talk timer: the call that owns it and the running tick subscription, which a new
 * timer start replaces.
 */
class AiTalkTimer(
    @JvmField val owner: VoipTalkPresenter
) {
    /**
     * Null until a timer starts. The presenter calls unsubscribe through ?., so a null here is
     * simply skipped.
     */
    @JvmField
    var subscription: Subscription? = null
}
