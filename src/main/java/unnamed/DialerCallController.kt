/*
 * Presenter for an AI call dialer screen. The first onStart subscribes to paid-feature updates,
 * registers the screen with navigationManager, and then either places a new call (a microphone
 * permission check, then startTalk) or takes over an existing AI talk session. Once activeCall is
 * set, subscribeToCallStreams copies the call's stage state into callState and its audio state
 * into audioState, redrawing the view each time. endCall marks the call as errored, finishes the
 * activity and opens ExitDialerActivity. onDestroy unregisters sessionKey and cancels the three
 * stored subscriptions.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.ExitDialerActivity
import com.brirelor.wakiex.domain.repository.IAiBotRepository
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import rx.Subscription

/**
 * isInitialDial picks the path in the first onStart: true places a new call, false takes over a
 * running one.
 */
class DialerCallController(
    @JvmField val talkSessionManager: TalkSessionManager,
    @JvmField val navigationManager: INavigationManager,
    @JvmField val minimizer: MinimizeStateSender,
    @JvmField val paidFeaturesRepository: IPaidFeaturesRepository,
    @JvmField val talkRepository: IAiBotRepository,
    @JvmField val aiTalkData: AiTalkData,
    @JvmField var isInitialDial: Boolean,
) : BasePresenter<Any>() {

    /**
     * One key per presenter instance. The same value starts and stops the session in navigationManager.
     */
    @JvmField val sessionKey: String = StringUtils.randomString(12)
    /**
     * Set from startAiBotTalk or getAiBotTalkSession. While it is null, subscribeToCallStreams
     * subscribes to nothing.
     */
    @JvmField var activeCall: VoipTalkPresenter? = null
    @JvmField var wasPermissionRequested: Boolean = false
    @JvmField var paidFeaturesSubscription: Subscription? = null
    @JvmField var paidFeatures: PaidFeatures? = null
    @JvmField var callStartSubscription: Subscription? = null
    @JvmField var callEndSubscription: Subscription? = null
    /**
     * True until the first onStart runs its one-time setup. That run clears it, so later calls
     * only rebind the user and redraw the state.
     */
    @JvmField var isStarted: Boolean = true
    /**
     * Starts as ConnectingTalkState and is replaced by each stage update, or by ErrorTalkState(0)
     * in endCall. detachView checks it to decide whether to abandon the call.
     */
    @JvmField var callState: TalkState = ConnectingTalkState
    @JvmField var audioState: AudioState = AudioState(null, false)

    override fun onStart() {
        if (this.isStarted) {
            this.isStarted = false
            this.paidFeaturesSubscription = this.paidFeaturesRepository.getPaidFeaturesUpdatedEvents().subscribe(::onPaidFeaturesUpdated)
            (this.view as AiDialerActivity?)?.getDialerView()?.bindUser(this.aiTalkData)
            this.navigationManager.addScreen(this.sessionKey, this.sessionKey, "bot_dialer.${this.aiTalkData.partnerAgent.id}")

            if (this.isInitialDial) {
                // A talk is already running, so this dialer places no second call and closes. The
                // early return skips the redraw at the end.
                if (this.talkSessionManager.hasActiveTalk) {
                    this.endCall()
                    return
                }
                val activity = this.view as AiDialerActivity?
                if (activity != null) {
                    // Without RECORD_AUDIO the launcher asks for it and no talk starts here. With
                    // it, the talk starts through the activity's presenter, and nothing happens if
                    // that presenter is null.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        activity.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    } else {
                        (activity.mvpDelegate.presenter as DialerCallController?)?.startTalk()
                    }
                }
            } else {
                // When reopening, only an AI call whose talk id matches this dialer is
                // adopted. Any other current call is ignored.
                val call: VoipTalkPresenter? = this.talkSessionManager.getAiBotTalkSession(this.aiTalkData)
                // A missing or inactive call closes the screen.
                if (call == null || !call.isActive) {
                    this.endCall()
                    return
                }
                this.activeCall = call
                this.subscribeToCallStreams()
            }
        } else {
            (this.view as AiDialerActivity?)?.getDialerView()?.bindUser(this.aiTalkData)
        }

        // Runs on every onStart that reaches this point, so a view shown again gets the last
        // stored call and audio state.
        this.updateCallStateUi()
        (this.view as AiDialerActivity?)?.getDialerView()?.updateAudioState(this.audioState)
    }

    override fun detachView() {
        super.detachView()
        // Leaving the screen while the call is still connecting abandons it. After any stage
        // update has replaced ConnectingTalkState, the call outlives the view.
        if (this.callState == ConnectingTalkState) {
            this.endCall()
        }
    }

    override fun onDestroy() {
        // Uses the same sessionKey that onStart passed to addScreen.
        this.navigationManager.removeScreen(this.sessionKey)
        this.paidFeaturesSubscription?.unsubscribe()
        this.callStartSubscription?.unsubscribe()
        this.callEndSubscription?.unsubscribe()
        super.onDestroy()
    }

    fun endCall() {
        // ErrorTalkState makes updateCallStateUi show the call-finished toast before the activity
        // is finished.
        this.callState = ErrorTalkState(0L)
        this.updateCallStateUi()
        val activity: AiDialerActivity? = this.view as AiDialerActivity?
        if (activity != null) {
            // The dialer finishes first; the exit activity then opens without animation and is
            // left out of recents.
            activity.finish()
            val intent =
                Intent(activity, ExitDialerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
        }
    }

    fun updateCallStateUi() {
        // With no view attached nothing is drawn, but callState keeps the value for the next
        // onStart.
        val activity: AiDialerActivity = this.view as AiDialerActivity? ?: return
        val state = this.callState
        activity.getDialerView().showCallState(state)
        if (state is ErrorTalkState) {
            Toast.makeText(activity, R.string.call_finished, Toast.LENGTH_SHORT).show()
        } else if (state is EmptyTalkState) {
            activity.finish()
        }
    }

    fun startTalk() {
        val id = this.aiTalkData.partnerAgent.id
        // A success goes to onStartTalkResponseSuccess, a failure to onStartTalkResponseFailed.
        this.talkRepository.startAiTalk(id).subscribe(::onStartTalkResponseSuccess, ::onStartTalkResponseFailed)
    }

    fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures) {
        // The whole PaidFeatures object is kept, but only coinBalance reaches the view.
        this.paidFeatures = paidFeatures
        (this.view as AiDialerActivity?)?.getDialerView()?.setBalance(paidFeatures.coinBalance)
    }

    /**
     * The started AI talk becomes the call session; the dialer then follows its streams. When
     * another session is still active none starts and the dialer closes.
     */
    fun onStartTalkResponseSuccess(response: StartAiTalkResponse) {
        val call = this.talkSessionManager.startAiBotTalk(this.aiTalkData, response.endpointUrl, response.token, response.conversationId)
        if (call == null) {
            this.endCall()
            return
        }
        this.activeCall = call
        this.subscribeToCallStreams()
    }

    fun onStartTalkResponseFailed(error: Throwable) {
        val activity = this.view as AiDialerActivity?
        if (activity != null) {
            // A null error message shows an empty toast; the call is ended either way.
            Toast.makeText(activity, error.message.orEmpty(), Toast.LENGTH_LONG).show()
        }
        this.endCall()
    }

    fun subscribeToCallStreams() {
        // Stage updates replace callState and redraw it; audio updates replace audioState and push
        // it to the view. onDestroy cancels both subscriptions.
        this.callStartSubscription = this.activeCall?.stageStateCopy?.subscribe {
            this.callState = it
            this.updateCallStateUi()
        }
        this.callEndSubscription = this.activeCall?.talkStateCopy?.subscribe {
            this.audioState = it
            (this.view as AiDialerActivity?)?.getDialerView()?.updateAudioState(it)
        }
    }
}
