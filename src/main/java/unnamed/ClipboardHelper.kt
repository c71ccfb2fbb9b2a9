/*
 * Owns the single current talk session and starts new ones: a VoIP presenter for AI bot talks or a
 * call controller for profile talks. Either start method returns null while the held session is
 * active. Otherwise it builds the session from the injected parameter bundles, subscribes to it
 * and stores it as currentSession. trackSession keeps one subscription that copies the session's
 * message state into stateRelay. endCurrentSession stops whichever kind of session is held but
 * leaves the field set.
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import android.content.Context
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.HangUpReason as CallEndReason
import com.brirelor.wakiex.presentation.talk.session.TalkSession
import rx.Subscription

/**
 * Holds the current [TalkSession] and starts new ones.
 */
class ClipboardHelper (
    context: Context,
    private val config: TalkCallParams,
    private val settings: TalkPresenterParams,
    private val tracker: TalkTracker
){

    /**
     * Seeded with DefaultSettings and overwritten with each message state the tracked session
     * emits.
     */
    private val stateRelay: StateHolder4<TalkMessage> = StateHolder4.create(DefaultSettings, true)
    internal var currentSession: TalkSession? = null
    private var subscription: Subscription? = null

    /**
     * Ends current session if it exists.
     */
    fun endCurrentSession() {
        (currentSession as? TalkCallController)?.handleStopAction(reason = CallEndReason.USER_ACTION)
        (currentSession as? VoipTalkPresenter)?.let { VoipTalkPresenter.stopTalk(it) }
        (currentSession as? TalkPresenter)?.stop()
    }

    fun hasActiveSession(): Boolean {
        // False both when no session exists and when the held one reports itself inactive.
        return currentSession?.isActive() == true
    }

    fun findSessionFor(r: PrivateTalkData): TalkCallController? {
        val activeSession = currentSession as? TalkCallController

        // Returns the held controller only if its talk id equals r.id; a VoIP session or a
        // different talk yields null.
        return if (activeSession?.talkParams?.id == r.id) activeSession else null
    }

    fun startAiBotSession(f: AiTalkData, s: String, s1: String, s2: String): VoipTalkPresenter? {
        // A finished session does not block a new start. Only an active one does, and then the
        // held session is left in place.
        if (currentSession?.isActive() == true) {
            return null
        }

        // The constructor's context is not a property, so context and the other named values here
        // are read from settings.
        return with(settings) {
            VoipTalkPresenter(
                context = context,
                callRepository = callRepository,
                talkSettings = talkSettings,
                callEventSink = callEventSink,
                talkTracker = talkTracker,
                talkId = talkId,
                stageState = stageState,

                aiTalkData = f,
                userId = s,
                userAvatar = s1,
                userName = s2
            )
        }.apply {
            // apply subscribes to the new presenter and also stores it; the presenter itself is
            // what gets returned.
            trackSession(this)
        }.also {
            currentSession = it
        }
    }

    fun startProfileSession(profile: Profile, r: PrivateTalkData, s: String, s1: String, l: Long): TalkCallController? {
        if (currentSession?.isActive() == true) {
            return null
        }

        // Same pattern as startAiBotSession, with every argument except the last four taken from
        // config.
        return with(config) {
            TalkCallController(
                context = context,
                talkRepository = talkRepository,
                tracker = tracker,
                voipSettings = voipSettings,
                audioRouter = audioRouter,
                callLogger = callLogger,
                talkLogger = talkLogger,
                talkParams = talkParams,
                callId = callId,
                voipCall = voipCall,
                callStateStore = callStateStore,

                privateTalkData = r,
                speaker = s,
                listener = s1,
                waitListenerTimeout = l
            )
        }.apply {
            trackSession(this)
        }.also {
            currentSession = it
        }
    }

    fun trackSession (wb: TalkSession) {
        // Only one session's state is mirrored at a time, so the old subscription is dropped
        // before the new one is made.
        subscription?.unsubscribe()

        subscription = wb.getMessageState()
            .subscribe { stateRelay.set(it) }
    }
}
