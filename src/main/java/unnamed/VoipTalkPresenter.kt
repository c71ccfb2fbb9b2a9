package unnamed

import android.content.Context

import com.brirelor.android.R
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage

import java.util.ArrayList
import com.brirelor.wakiex.data.repository.TalkRepository
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.talk.voip.VoipCall
import rx.Subscription as SubscriptionHandle

/**
 * Constructing it creates the call and makes it voipCallRegistry's active call.
 */
class VoipTalkPresenter(
    @JvmField val context: Context,
    @JvmField val talkRepository: TalkRepository,
    @JvmField val talkSettings: NotificationHelper,
    appObserver: AppInBackgroundObserver,
    @JvmField val callEventSink: CallEventSink,
    voipCallRegistry: VoipCallRegistry,
    giftsInteractor: GiftsInteractor,
    @JvmField val talkTracker: AiTalkData,
    voipHost: String,
    callParams: String,
    @JvmField val talkId: String
) : StageStatePresenter, DataCallback {

    @JvmField
    var extraSubscription: SubscriptionHandle? = null

    /**
     * Read by getFeatureLimit. Reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paidFeatures: PaidFeatures

    @JvmField
    val stageState = BehaviorSubject.create<TalkState>(ConnectingTalkState, true)
    /**
     * Refers to the same subject as stageState, not a copy. The other Copy fields work the same
     * way.
     */
    @JvmField
    val stageStateCopy = stageState

    @JvmField
    val contentState = BehaviorSubject.create<Any>(InitialContent(talkTracker), true)
    @JvmField
    val contentStateCopy = contentState

    @JvmField
    val talkState = BehaviorSubject.create<ToggleState>(ToggleState(null, false), true)
    @JvmField
    val talkStateCopy = talkState

    /**
     * Receives this before construction finishes.
     */
    @JvmField
    val callbackRelay = TalkTimerController(4, this)

    @JvmField
    val startedAt = DEFAULT_STARTED_AT

    @JvmField
    val voipCall: VoipCall2

    /**
     * Must stay above callStateSubscriptionTwo. Initializers run in declaration order, and that
     * subscription reads voipCall.
     */
    init {
        val activeCall = voipCallRegistry.activeCall
        if (activeCall != null && activeCall.isActive()) {  // only one call may be active at a time
            LogFormatter.raiseError("There is already one active call")
        }

        val voipCallParams = CallParams(voipHost, callParams, 0L, false, false, false, R.raw.talk_finished, false)
        voipCall = voipCallRegistry.callFactory.create(voipCallParams, this)
        voipCallRegistry.activeCall = voipCall
    }

    @JvmField
    val callStateSubscription = giftsInteractor.updates
        .subscribe(ActionAdapter(5, PaidFeaturesCallback(this, 0)))
    @JvmField
    val callStateSubscriptionTwo = voipCall.state
        .subscribe(ActionAdapter(6, MultiEventHandler(1, this, VoipTalkPresenter::class.java,
            "onNewVoipCallState",
            "onNewVoipCallState(Lcom/brirelor/android/voip/VoipCall\$State;)V",
            0,
            9)))
    @JvmField
    val appStateSubscription = appObserver.events
        .subscribe(ActionAdapter(7, PaidFeaturesCallback(this, 1)))

    override fun isTalkActive(): Boolean {
        return stageState.getValue() !is EmptyTalkState
    }

    override fun onListChanged(list: ArrayList<*>) {
        // no-op
    }

    override fun onEvent(event: String) {
        // no-op
    }

    /**
     * Keeps the toggled flag, replaces only the selected item, then tells the sink which controls
     * to hide for that item.
     */
    override fun onItemSelected(id: ItemId) {
        val current = talkState.getValue()
        val toggled = (current as ToggleState).toggled
        talkState.onNext(ToggleState(id, toggled))

        val shouldHideButton = talkState.getValue().current is QuizTalkMessageWithCount ||
            talkState.getValue().current is TalkMessageItem
        val shouldHideReport = talkState.getValue().current is ReportItem

        callEventSink.setAudioState(shouldHideButton, shouldHideReport)
    }

    override fun onNotice(s: String) {
        // no-op
    }

    override fun getContentState() = contentStateCopy

    /**
     * A non-positive limit maps to -1. Example: 0 gives -1 and 5 gives 5.
     */
    fun getFeatureLimit(): Int = paidFeatures.feature.limit.let { if (it > 0) it else -1 }

    fun sendStage(stage: TalkStage) {
        MultiRoleHandler.run(talkRepository.trackStage(TalkContentType.BOT_CONVERSATION, talkId, stage))
    }

    fun setStage(state: TalkState) {
        // Content is emitted before the stage. States other than prepared and empty leave content
        // unchanged.
        val isTalkPrepared = state is ConnectedTalkState

        if (isTalkPrepared) {
            contentState.onNext(VideoContent(talkTracker, VideoState.Disabled))
        } else if (state is EmptyTalkState) {
            contentState.onNext(FinalContent(talkTracker))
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
                presenter.voipCall.stop()
            }
        }
    }
}
