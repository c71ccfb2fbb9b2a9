/*
 * Drives a talk dialer screen from its first appearance until it closes. On the first onEnter it
 * asynchronously loads the profile, binds the view and either starts a new talk (once microphone
 * permission is granted) or attaches to an existing session. Once a session exists,
 * observeCallStates subscribes to its call-state and audio-device streams and pushes each value to
 * the view. Every failure or cancellation goes through endCall, which records a finished state,
 * shows the matching toast, finishes the activity and opens ExitDialerActivity. reset declines the
 * talk at most once if the call never left the Calling state.
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brirelor.android.R
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.domain.model.event.TalkRequestCancelledEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.ExitDialerActivity
import com.brirelor.wakiex.presentation.ui.widget.dialer.RegularDialerView
import java.util.Objects
import com.brirelor.wakiex.data.repository.TalkRepository
import rx.Subscription

class TalkDialerPresenter constructor(
        private val talkRepository: TalkRepository,
        private val userRepository: DataRepository,
        private val eventStream: AuthRepository,
        private val ringtonePlayer: Navigator,
        private val sessionFactory: SessionController,
        private val analytics: FilterListController,
        private val navigationMinimizer: NavigationMinimizer,
        private val dialerArgs: PrivateTalkData,
        private var needsStart: Boolean,
) : BasePresenter<Any>() {
    /**
     * Assigned inside the asynchronous profile request started by the first onEnter;
     * bindDialerView reads it.
     */
    private lateinit var profile: Profile
    private var currentCall: TalkCallController? = null
    /**
     * Keeps reset from sending the DECLINE stage more than once.
     */
    private var declineSent: Boolean = false
    private var startTalkDisposable: Subscription? = null
    private var cancelEventDisposable: Subscription? = null
    private var localStateDisposable: Subscription? = null
    private var remoteStateDisposable: Subscription? = null
    /**
     * The first onEnter does the full setup; later ones only rebind the view and refresh the UI.
     */
    private var firstResume = true

    /**
     * Stays Calling until a call-state stream emits or endCall runs; reset declines and ends only
     * while it is still Calling.
     */
    private var dialerState: CallStatus = Calling
    private var dialerViewState: AudioState = AudioState(null, false)
    /**
     * Random twelve-character key under which this screen's analytics section is added in onEnter
     * and removed in onDestroy.
     */
    private val analyticsKey = StringUtils.randomString(12)

    /**
     * Clears needsStart, then opens a session with the host, call string and lost-call timeout
     * taken from the server response.
     */
    private fun handleStartTalkResponse(response: StartTalkResponse) {
        needsStart = false;

        val call = sessionFactory.startProfileSession(
                profile,
                dialerArgs,
                response.voipHost,
                response.callstring,
                response.lostcallTimeout
        )
        // A session that could not be created ends the screen with reason UNKNOWN.
        if (call == null) {
            endCall(false)
        }
        currentCall = call
        observeCallStates()
    }

    override fun onEnter() {
        if (firstResume) {
            firstResume = false
            RequestExecutor
                    .execute(
                            userRepository.profileStore.profile, {
                        profile = it
                    },
                            silent = true)
            bindDialerView()
            // The warning appears only when the status is enabled, a dialer activity is attached
            // and the current time falls between startAt and takeoffAt.
            RequestExecutor.execute(eventStream.takeoffStatus(), { takeoffStatus ->
                val dialerActivity = view as DialerActivity?
                if (takeoffStatus.isEnabled &&
                        dialerActivity != null &&
                        DateUtils.isNowBetween(takeoffStatus.startAt, takeoffStatus.takeoffAt,true)) {
                    AppDialogs.showPrematureTalkStartWarning(takeoffStatus, dialerActivity)
                }
            }, silent = true)
            // Cancellation events matter only while a new talk is being started;
            // onStartTalkResponseSuccess stops listening once the talk is accepted.
            if (needsStart) {
                cancelEventDisposable = RequestExecutor.execute(
                        talkRepository.getTalkRequestCancelledEvents(),
                        ::onTalkRequestCancelledEvent)
                SubscriptionRegistry.register(cancelEventDisposable)
            }

            // TOPIC content is tracked under the topic prefix and every other content type under
            // the direct-call prefix; the chosen prefix plus a dot is then joined with the content
            // id.
            val contentSection = if (dialerArgs.contentType == TalkContentType.TOPIC) {
                "topic_dialer"
            } else {
                "directcall_dialer"
            }
            val analyticsSection = StringUtils.concat(contentSection + ".", dialerArgs.contentId)
            analytics.addSingleItem(analyticsKey, analyticsKey, analyticsSection)
            if (needsStart) {
                // If another session is already active, this dialer ends instead of starting a
                // second call.
                if (sessionFactory.hasActiveSession()) {
                    endCall(false)
                    return
                } else {
                    // Stops any incoming ringing and its pending job before the outgoing talk
                    // begins.
                    ringtonePlayer.cancelIncomingCall()
                    ringtonePlayer.pendingJob?.unsubscribe()
                    val activity = view as DialerActivity?
                    if (activity != null) {
                        // The talk starts only once the microphone permission is granted
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            activity.audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        } else {
                            (activity.presenter.presenter as TalkDialerPresenter?)?.startTalk()
                        }
                    }
                }
            } else {
                // Reopening without needing a start: attach to the existing session for these
                // arguments, ending the screen if none exists or it is no longer active.
                val call = sessionFactory.findSessionFor(dialerArgs)
                if (call == null || !call.isActive) {
                    endCall(false)
                }
                currentCall = call
                observeCallStates()
            }
        } else {
            bindDialerView()
        }
        // Runs on every enter, so the view always shows the latest call state and audio controls.
        updateDialerUi()
        val activity = view as DialerActivity?
        (activity?.dialerView as RegularDialerView?)?.updateCallControls(dialerViewState)
    }

    override fun reset() {
        super.reset()
        // Only a call still ringing is declined; a started or finished call is left alone here.
        if (dialerState == Calling) {
            startTalkDisposable?.unsubscribe()
            if (!declineSent) {
                declineSent = true
                RequestExecutor.executeAndForget(talkRepository.updateTalkStage(
                        dialerArgs.contentType,
                        dialerArgs.contentId, TalkStage.DECLINE))
            }
            endCall(false)
        }
    }

    override fun onDestroy() {
        analytics.removeSection(analyticsKey)
        // Stops the start request and both session-state streams so their callbacks no longer
        // reach this presenter.
        startTalkDisposable?.unsubscribe()
        localStateDisposable?.unsubscribe()
        remoteStateDisposable?.unsubscribe()
        super.onDestroy()
    }

    private fun onStartTalkResponseSuccess(startTalkResponse: StartTalkResponse) {
        // The talk was accepted, so a later cancellation by the partner must no longer end the
        // screen.
        cancelEventDisposable?.unsubscribe()
        handleStartTalkResponse(startTalkResponse)
    }

    /**
     * Shows the error's message (empty when it has none) as a long toast when a view is attached,
     * then ends with reason UNKNOWN.
     */
    private fun onStartTalkResponseFailed(error: Throwable) {
        val activity = view as DialerActivity?
        val message = error.message.orEmpty()
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
        endCall(false)
    }

    private fun onTalkRequestCancelledEvent(talkRequestCancelledEvent: TalkRequestCancelledEvent) {
        // Only cancellations from this dialer's partner count; Objects.equals also treats two null
        // ids as a match.
        if (Objects.equals(talkRequestCancelledEvent.userId, dialerArgs.partner.userId)) {
            startTalkDisposable?.unsubscribe()
            val call = currentCall
            // With no live call the pending request is dropped and the screen ends as a giver
            // cancellation.
            if (call == null || !call.isActive) {
                endCall(true)
            }
        }
    }

    /**
     * Records a finished state with reason GIVER_CANCELLED_REQUEST or UNKNOWN and a zero value,
     * shows its toast, then swaps the dialer for ExitDialerActivity, which is kept out of recents
     * and opened without animation. With no view attached, only the state changes.
     */
    private fun endCall(giverCancelled: Boolean) {
        dialerState = CallFinished(if (giverCancelled) FinishReason.GIVER_CANCELLED_REQUEST else FinishReason.UNKNOWN, 0L)
        updateDialerUi()
        val activity = view as DialerActivity?
        activity?.finish()
        activity?.startActivity(
                Intent(activity, ExitDialerActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NO_ANIMATION))
    }

    private fun updateDialerUi() {
        val activity = view as DialerActivity?
        if (activity != null) {
            val dialerView = activity.dialerView as RegularDialerView
            dialerView.setCallState(dialerState)
            // A finished state shows one toast per reason: START_CALL_REJECTED shows none, and an
            // unlisted reason is reported and returns before the dialog check below. CallClosed
            // closes the activity.
            when (dialerState) {
                is CallFinished -> when ((dialerState as CallFinished).reason) {
                    FinishReason.GIVER_CANCELLED_REQUEST -> Toast.makeText(activity,
                            UserNameFormatter.format(activity.partner, activity, R.string.giver_cancelled_request, NameVariant.UNKNOWN),
                            Toast.LENGTH_SHORT).show()
                    FinishReason.SERVER_ERROR, FinishReason.NO_NETWORK -> Toast.makeText(activity,
                            R.string.error_start_call_no_network,
                            Toast.LENGTH_SHORT).show()
                    FinishReason.LOSTCALL_TIMEOUT, FinishReason.UNKNOWN, FinishReason.INSOLVENT, FinishReason.USER_CANNOT_HANDLE_CALL -> Toast.makeText(activity,
                            R.string.call_finished,
                            Toast.LENGTH_SHORT).show()
                    FinishReason.START_CALL_REJECTED -> {
                    }
                    else -> {
                        DebugLog.reportUnhandledState()
                        return
                    }
                }
                is CallClosed -> activity.finish()
                else -> {
                }
            }
            // Once a started call's video state is Transmiting, the call dialog is dismissed.
            if ((dialerState as? CallStarted)?.videoState is VideoState.Transmiting) {
                activity.callDialog?.dismiss()
            }
        }
    }

    private fun startTalk() {
        // The role picks the request: LISTENER starts a talk by topic and GIVER accepts a direct
        // call. Any other role is reported and no request is sent.
        val executionUnit = when (dialerArgs.role) {
            TalkRole.LISTENER -> talkRepository.startTalkByTopic(dialerArgs.contentId)

            TalkRole.GIVER -> talkRepository.acceptDirectCall(dialerArgs.contentId)

            else -> {
                DebugLog.reportIllegalRole(dialerArgs.role, "Illeagal role to start a call: role = ")
                return
            }
        }
        startTalkDisposable = RequestExecutor.execute(
                executionUnit,
                ::onStartTalkResponseSuccess,
                ::onStartTalkResponseFailed
        )
    }


    /**
     * The call-state stream sets dialerState and redraws the screen, while the audio-device stream
     * sets dialerViewState and updates the call controls. With no current call, both subscriptions
     * stay null.
     */
    private fun observeCallStates() {
        localStateDisposable = currentCall?.callStateRef?.subscribe {
            dialerState = it
            updateDialerUi()
        }
        remoteStateDisposable = currentCall?.audioDeviceRef?.subscribe {
            dialerViewState = it
            val activity = view as DialerActivity?
            (activity?.dialerView as RegularDialerView?)?.updateCallControls(dialerViewState)
        }
    }

    /**
     * Does nothing without an attached view; otherwise gives the activity the partner and binds
     * the dialer arguments and profile to the dialer view.
     */
    private fun bindDialerView() {
        val activity = view as DialerActivity?
        if (activity == null) return
        activity.partner = dialerArgs.partner
        (activity.dialerView as RegularDialerView).bind(dialerArgs, profile)
    }
}
