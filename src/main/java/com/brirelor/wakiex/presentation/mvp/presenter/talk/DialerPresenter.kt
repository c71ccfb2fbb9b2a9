/*
 * Runs a one-to-one call screen from dialing to exit. On the first attach it either starts a new
 * call or attaches to a private talk session that the session manager already holds. A new call
 * goes through the mic permission check, then starts by topic or accepts a direct call, depending
 * on the role. Once a session exists, its talk and audio state streams are mirrored into the view.
 * While no session has reported state, currentTalkState stays None, and every early exit goes
 * through finishNotStartedCall. For user calls it also follows the shared game status and can send
 * a game invitation to the partner.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase
import com.brirelor.wakiex.domain.interactor.talk.AcceptDirectCallUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.domain.model.event.TalkRequestCancelledEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.talk.DialerContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession

import rx.Subscription

/**
 * needStartCall is true when this screen must place or accept the call itself; it is cleared once
 * the start request succeeds or fails.
 */
class DialerPresenter(
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase,
        private val getTalkRequestCancelledEventsUseCase: GetTalkRequestCancelledEventsUseCase,
        private val startTalkByTopicUseCase: StartTalkByTopicUseCase,
        private val acceptDirectCallUseCase: AcceptDirectCallUseCase,
        private val getBytesunGameListUseCase: GetBytesunGameListUseCase,
        private val sendBytesunGameInvitationUseCase: SendBytesunGameInvitationUseCase,
        private val notificationHelper: NotificationHelper,
        private val talkSessionManager: TalkSessionManager,
        private val navigationManager: INavigationManager,
        private val minimizeStateSender: MinimizeStateSender,
        private val bytesunGameStatusManager: BytesunGameStatusManager,
        private val privateTalkData: PrivateTalkData,
        private var needStartCall: Boolean
) : MvpPresenter<DialerContract.IDialerView>(), DialerContract.IDialerPresenter {

    /**
     * Limits the one-time setup in onViewAttached to the first attach; later attaches only refresh
     * the talk info and re-push the cached states.
     */
    private var firstStart = true
    private var talkStateSubscription: Subscription? = null
    private var audioStateSubscription: Subscription? = null
    private var talkSession: PrivateTalkSession? = null
    /**
     * None means no session has reported state yet; detach, hangup and the cancel event all test
     * for None to choose between declining and exiting or leaving a live session alone.
     */
    private var currentTalkState: PrivateTalkSession.TalkState = PrivateTalkSession.TalkState.None
    private var currentAudioState: PrivateTalkSession.AudioState = PrivateTalkSession.AudioState(null, false)
    /**
     * Lets DECLINE go to the server at most once per presenter, since both detach and hangup can
     * reach sendDeclineStage.
     */
    private var sendingDeclineStage = false

    /**
     * Set only in the initProfile callback; updateTalkInfo and onStartTalkResponseSuccess read it,
     * and reading it before assignment throws.
     */
    private lateinit var profile: Profile
    private var takeoffStatus: TakeoffStatus? = null

    /**
     * Set when the user is sent to the system settings, so that onStart re-queries the permission
     * once on return and then clears the flag.
     */
    private var isMicPermissionSettingOpened = false
    /**
     * Keeps repeated game clicks from starting a second list request while one is in flight; both
     * the success and error callbacks reset it.
     */
    private var isLoadingBytesunGameList = false

    private val screenKey = StringGenerator(12).nextString()

    private var bytesunGameStateSubscription: Subscription? = null
    /**
     * Holds Ongoing only when the game partner is this call's partner; any other state is stored
     * as None.
     */
    private var currentBytesunGameState: BytesunGameStatusManager.State = BytesunGameStatusManager.State.None

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            initProfile()
            updateTalkInfo()

            // The game availability check below reads whatever takeoffStatus holds at that point;
            // if it is still null, the game is shown as unavailable.
            getLocalTakeoffStatusUseCase.executeBy({
                takeoffStatus = it
            })

            if (needStartCall) {
                // Cancellation events matter only while this screen is starting the call; the
                // subscription is dropped once the start request returns.
                getTalkRequestCancelledEventsUseCase.executeBy({
                    onTalkRequestCancelledEvent(it)
                })
            }

            // For example, TOPIC content with contentId 42 registers the name "topic_dialer.42";
            // every other content type uses the "directcall_dialer" prefix.
            val contentTypeScreenKey = when (privateTalkData.contentType) {
                TalkContentType.TOPIC -> "topic_dialer"
                else -> "directcall_dialer"
            }
            navigationManager.addScreen(screenKey, screenKey, "$contentTypeScreenKey.${privateTalkData.contentId}")

            if (privateTalkData.contentType == TalkContentType.USER) {
                // A game with another user, or no game, maps to None, so the view only sees games
                // with the partner of this call.
                bytesunGameStatusManager.status.subscribe {
                    currentBytesunGameState = when {
                        (it as? BytesunGameStatusManager.State.Ongoing)?.gameData?.partner?.id == privateTalkData.partner.id ->
                            it
                        else ->
                            BytesunGameStatusManager.State.None
                    }

                    notifyAboutBytesunGameState()
                }.also {
                    bytesunGameStateSubscription = it
                }
            }

            view?.run {
                changeBytesunGameAvailability(
                        isAvailable = privateTalkData.contentType == TalkContentType.USER
                                && takeoffStatus?.containsAbGroup(AbTestGroup.SHOW_BYTESUN_GAME) == true
                )
            }

            if (needStartCall) {
                // An already active talk aborts this new call without telling the server; the
                // return skips the final notify calls, which finishNotStartedCall has partly
                // covered.
                if (talkSessionManager.hasActiveTalk) {
                    finishNotStartedCall(notifiedServer = false)
                    return
                } else {
                    notificationHelper.removeCallNotification()
                    notificationHelper.cancelTimer()
                    // The view answers through onMicPermissionsGranted or onMicPermissionsDenied,
                    // and only the granted path actually starts the call.
                    view?.checkMicPermissions()
                }
            } else {
                // On this path the call was started elsewhere, so the presenter only attaches to
                // the session that the manager already holds for this talk data.
                talkSession = talkSessionManager.getPrivateTalkSession(privateTalkData)
                // A missing or inactive session marks the call finished, and nothing is subscribed.
                if (talkSession?.isActive != true) {
                    finishNotStartedCall(notifiedServer = false)
                    return
                }
                subscribeToTalkEvents()
            }

        } else {
            updateTalkInfo()
        }

        // Runs on every attach, so a re-attached view receives the states cached while it was
        // detached.
        notifyAboutTalkState()
        notifyAboutAudioState()
        notifyAboutBytesunGameState()
    }

    override fun onViewDetached() {
        super.onViewDetached()

        // Leaving the screen before any session state means the call never connected: pending
        // start requests are dropped, DECLINE is sent and the call is marked finished.
        if (currentTalkState == PrivateTalkSession.TalkState.None) {
            startTalkByTopicUseCase.unsubscribe()
            acceptDirectCallUseCase.unsubscribe()

            sendDeclineStage()
            finishNotStartedCall(notifiedServer = false)
        }
    }

    override fun onDestroy() {
        // Releases everything that onViewAttached registered or subscribed; this is safe even if a
        // subscription was never made, thanks to the null-safe calls.
        navigationManager.removeScreen(screenKey)
        getTalkRequestCancelledEventsUseCase.unsubscribe()
        startTalkByTopicUseCase.unsubscribe()
        acceptDirectCallUseCase.unsubscribe()
        bytesunGameStateSubscription?.unsubscribe()

        unsubscribeFromTalkEvents()
    }

    override fun onStart() {
        // Only the return from the permission settings triggers the re-check, not every start.
        if (isMicPermissionSettingOpened) {
            view?.getMicPermissionStatus()
            isMicPermissionSettingOpened = false
        }

        // notify about dialer open and its talk data
        minimizeStateSender.dialerOpened(privateTalkData)
    }

    override fun onStop() {
        // notify about dialer close
        minimizeStateSender.dialerClosed(privateTalkData)
    }

    override fun hangUpClicked() {
        // Before a session exists there is nothing to hang up, so the pending start is cancelled
        // and declined instead; otherwise the session itself ends the call.
        if (currentTalkState == PrivateTalkSession.TalkState.None) {
            startTalkByTopicUseCase.unsubscribe()
            acceptDirectCallUseCase.unsubscribe()

            sendDeclineStage()
            finishNotStartedCall(notifiedServer = false)
            return
        }

        talkSession?.hangUp()
    }

    override fun setMicrophoneMute(muted: Boolean) {
        talkSession?.setMicrophoneMute(muted)
    }

    override fun setSpeakerState(on: Boolean) {
        talkSession?.setSpeakerphoneOn(on)
    }

    override fun onUserClick(user: User) {
        view?.openUserProfileScreen(user)
    }

    override fun onMicPermissionsGranted() {
        getTalkInfo()
    }

    override fun onMicPermissionsDenied() {
        finishNotStartedCall(notifiedServer = false)
    }

    override fun micPermissionSettingsOpened() {
        isMicPermissionSettingOpened = true
    }

    override fun bytesunGameClicked() {
        // With no game in progress with the partner, the chooser opens; with one running, the
        // dialer is left instead.
        if (currentBytesunGameState is BytesunGameStatusManager.State.None) {
            loadBytesunGameList()

        } else {
            view?.openExitDialerScreen()
        }
    }

    override fun bytesunGameSelected(butesunGame: BytesunGame) {
        // The invitation targets the call partner by id; a failure is ignored silently, and only
        // success shows the toast.
        sendBytesunGameInvitationUseCase.init(privateTalkData.partner.id, butesunGame.externalGameId)
        sendBytesunGameInvitationUseCase.executeBy({
            view?.showBytesunGameInvitationSentToast()
        }, {
        })
    }

    private fun loadBytesunGameList() {
        if (!isLoadingBytesunGameList) {
            isLoadingBytesunGameList = true
            getBytesunGameListUseCase.executeBy({
                isLoadingBytesunGameList = false
                view?.showBytesunGameChooser(it)
            }, {
                isLoadingBytesunGameList = false
            })
        }
    }

    private fun finishNotStartedCall(notifiedServer: Boolean) {
        // GIVER_CANCELLED_REQUEST is used only when the server reported the cancellation; every
        // local abort uses UNKNOWN.
        currentTalkState = PrivateTalkSession.TalkState.Finished(
                if (notifiedServer) {
                    PrivateTalkSession.TalkFinishedReason.GIVER_CANCELLED_REQUEST
                } else {
                    PrivateTalkSession.TalkFinishedReason.UNKNOWN
                },
                0
        )
        notifyAboutTalkState()
        view?.openExitDialerScreen()
    }

    private fun initProfile() {
        getLocalProfileUseCase.executeBy({
            profile = it
        })
    }

    private fun updateTalkStageHttp(stage: TalkStage) {
        // Reports the stage for this content type and id; executeSilently gives no result or error
        // back to the presenter.
        updateTalkStageHttpUseCase.init(privateTalkData.contentType, privateTalkData.contentId, stage)
        updateTalkStageHttpUseCase.executeSilently()
    }

    private fun sendDeclineStage() {
        if (sendingDeclineStage) return
        sendingDeclineStage = true
        updateTalkStageHttp(TalkStage.DECLINE)
    }

    private fun updateTalkInfo() {
        view?.showTalkInfo(
                privateTalkData,
                profile
        )
    }

    private fun subscribeToTalkEvents() {
        // A Destroyed state is forwarded to the view like any other state and then also closes the
        // dialer.
        talkStateSubscription = talkSession?.talkState?.subscribe {
            this@DialerPresenter.currentTalkState = it
            notifyAboutTalkState()
            if (it is PrivateTalkSession.TalkState.Destroyed) {
                view?.openExitDialerScreen()
            }
        }
        audioStateSubscription = talkSession?.audioState?.subscribe {
            this@DialerPresenter.currentAudioState = it
            notifyAboutAudioState()
        }
    }

    private fun unsubscribeFromTalkEvents() {
        talkStateSubscription?.unsubscribe()
        audioStateSubscription?.unsubscribe()
    }

    private fun notifyAboutTalkState() {
        view?.talkStateChanged(currentTalkState)
    }

    private fun notifyAboutAudioState() {
        view?.audioStateChanged(currentAudioState)
    }

    private fun notifyAboutBytesunGameState() {
        view?.bytesunGameStateChanged(currentBytesunGameState)
    }

    // region Start call

    private fun onTalkRequestCancelledEvent(event: TalkRequestCancelledEvent) {
        // The event must match both the content id and the partner, and it is ignored once any
        // session state has arrived. For example, topic 7 from user 3 only cancels a dialer
        // showing topic 7 with partner 3.
        if (privateTalkData.contentId == event.topicId
                && privateTalkData.partner.id == event.userId
                && currentTalkState == PrivateTalkSession.TalkState.None) {
            startTalkByTopicUseCase.unsubscribe()
            acceptDirectCallUseCase.unsubscribe()
            finishNotStartedCall(notifiedServer = true)
        }
    }

    private fun getTalkInfo() {
        // RESPONDENT accepts a direct call and SLEEPY starts by topic; any other role throws here,
        // before any request is sent.
        when (privateTalkData.role) {
            TalkRole.RESPONDENT -> acceptDirectCall()
            TalkRole.SLEEPY -> startTalkByTopic()
            else -> throw IllegalStateException("Illeagal role to start a call: role = ${privateTalkData.role}")
        }

        // If a game with this same partner is already running, the dialer exits right after the
        // start request has been issued.
        if (privateTalkData.contentType == TalkContentType.USER) {
            val bytesunGameState = currentBytesunGameState
            val bytesunGamePartnerId = (bytesunGameState as? BytesunGameStatusManager.State.Ongoing)?.gameData?.partner?.id
            if (bytesunGamePartnerId == privateTalkData.partner.id) {
                view?.openExitDialerScreen()
            }
        }
    }

    private fun startTalkByTopic() {
        startTalkByTopicUseCase.init(privateTalkData.contentId)

        startTalkByTopicUseCase.executeBy(
                this::onStartTalkResponseSuccess,
                this::onStartTalkResponseFailed
        )
    }

    private fun acceptDirectCall() {
        acceptDirectCallUseCase.init(privateTalkData.contentId)

        acceptDirectCallUseCase.executeBy(
                this::onStartTalkResponseSuccess,
                this::onStartTalkResponseFailed
        )
    }

    internal fun onStartTalkResponseSuccess(response: StartTalkResponse) {
        // Clearing the flag and the cancel subscription first means a late cancellation event can
        // no longer finish this call.
        needStartCall = false
        getTalkRequestCancelledEventsUseCase.unsubscribe()
        // A null session finishes the call; subscribeToTalkEvents then does nothing, because
        // talkSession is null.
        talkSession = talkSessionManager.startPrivateTalk(
                profile,
                privateTalkData,
                response.voipHost,
                response.callstring,
                response.lostcallTimeout
        ) ?: run {
            finishNotStartedCall(notifiedServer = false)
            null
        }
        subscribeToTalkEvents()
    }

    internal fun onStartTalkResponseFailed(exception: Throwable) {
        // Any start error ends the call as UNKNOWN without sending DECLINE.
        needStartCall = false
        getTalkRequestCancelledEventsUseCase.unsubscribe()
        finishNotStartedCall(notifiedServer = false)
    }

    // endregion

}
