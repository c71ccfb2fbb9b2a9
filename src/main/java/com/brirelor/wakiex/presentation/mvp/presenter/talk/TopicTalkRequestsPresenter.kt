/*
 * Presenter for one topic's talk-request list that adds a "boost" mode. In boost mode it waits 500
 * ms, asks the server to start a talk for the topic, places a VoIP call with the returned
 * parameters and arms a search timeout. The flags isInBoost, startTalkInProgress and
 * needStopSearching, plus the timestamp lastTimeSearchingAction, are shared by the start and stop
 * paths, the VoIP callback and the accept path. A stop that arrives while the start request is
 * pending only sets needStopSearching, and that pending result is then discarded. Every change to
 * isInBoost goes through setInBoost, which also updates the view and the navigation marks.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import android.media.AudioManager
import android.os.SystemClock
import android.os.Vibrator
import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.mvp.contract.talk.TopicTalkRequestsContract.ITopicTalkRequestsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.TopicTalkRequestsContract.ITopicTalkRequestsView
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import com.brirelor.wakiex.presentation.voip.VoipApi
import com.brirelor.wakiex.presentation.voip.VoipApiCallback
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

/**
 * Most dependencies are passed straight to the base presenter. autoBoost is mutable because it is
 * a one-shot request: onResume clears it before starting boost, and acceptRequestSuccess can set
 * it again.
 */
class TopicTalkRequestsPresenter(
        getTalkRequestsUseCase: GetTalkRequestsUseCase,
        getLocalProfileUseCase: GetLocalProfileUseCase,
        declineTalkRequestUseCase: DeclineTalkRequestUseCase,
        approveTalkRequestUseCase: ApproveTalkRequestUseCase,
        getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        getTalkRequestCreatedEventsUseCase: GetTalkRequestCreatedEventsUseCase,
        getTalkRequestUpdatedEventsUseCase: GetTalkRequestUpdatedEventsUseCase,
        getTalkRequestRemovedEventsUseCase: GetTalkRequestRemovedEventsUseCase,
        getTalkRequestGiverUpdatedEventsUseCase: GetTalkRequestGiverUpdatedEventsUseCase,
        getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        gson: Gson,
        navigationManager: INavigationManager,
        talkRequestsManager: ITalkRequestNotificationManager,
        vibrator: Vibrator,
        audioManager: AudioManager,
        private val updateTalkStageUseCase: UpdateTalkStageUseCase,
        internal val startTalkByTopicUseCase: StartTalkByTopicUseCase,
        private val sendLogUseCase: SendLogUseCase,
        private val appPreferences: AppPreferences,
        private val voipApi: VoipApi,
        private val internalFilesDir: File,
        internal val topic: Topic,
        private var autoBoost: Boolean,

) : BaseTalkRequestsPresenter<ITopicTalkRequestsView>(
    getTalkRequestsUseCase = getTalkRequestsUseCase,
    getLocalProfileUseCase = getLocalProfileUseCase,
    declineTalkRequestUseCase = declineTalkRequestUseCase,
    approveTalkRequestUseCase = approveTalkRequestUseCase,
    getLocalTakeoffStatusUseCase = getLocalTakeoffStatusUseCase,
    getTalkRequestCreatedEventsUseCase = getTalkRequestCreatedEventsUseCase,
    getTalkRequestUpdatedEventsUseCase = getTalkRequestUpdatedEventsUseCase,
    getTalkRequestRemovedEventsUseCase = getTalkRequestRemovedEventsUseCase,
    getTalkRequestGiverUpdatedEventsUseCase = getTalkRequestGiverUpdatedEventsUseCase,
    getConnectionResetEventsUseCase = getConnectionResetEventsUseCase,
    gson = gson,
    navigationManager = navigationManager,
    talkRequestsManager = talkRequestsManager,
    vibrator = vibrator,
    audioManager = audioManager,
    topicId = topic.id,
    checkedRequestId = null
), ITopicTalkRequestsPresenter {

    private var isInBoost: Boolean = false
    // Elapsed-realtime millis of the last start, stop or call end. startBoost and stopBoost ignore
    // actions within 500 ms of it.
    internal var lastTimeSearchingAction: Long = 0
    // Set when a stop arrives while a start request is pending. It is checked both when the 500 ms
    // delay fires and when the use case succeeds. A new startTalkByTopic clears it, so the pending
    // request is used again.
    internal var needStopSearching: Boolean = false
    // True from the moment startTalkByTopic begins until the delayed tick drops the request or the
    // use case returns success or error.
    internal var startTalkInProgress = false
    // Starts empty, so unsubscribe can be called before any call has begun.
    private var searchingTimeoutSubscription: Subscription = Subscriptions.empty()
    // Random 12-character key used as both screen key and subscreen key. It is registered in
    // onFirstStart and removed in onDestroy.
    private val screenKey = StringGenerator(12).nextString()
    // Attached in startCall. It is detached on call end, on search failure and on an accepted
    // request, so its events only affect the current boost call. Each handled event reports a talk
    // stage.
    private val voipApiCallback = object : VoipApiCallback {
        override fun onStatsReady(callStats: List<CallStatData>) { }
        override fun onInstantMessageReceived(message: String?) { }
        override fun onNewCallStats(stat: CallStatData) { }
        override fun onCallStarted() {
            updateTalkStage(TalkStage.CONNECTED)
        }
        override fun onCallFailed(lostCall: Boolean) {
            onSearchingFailed()
            // lostCall chooses the reported stage: LOSTCALL_TIMEOUT when true, SDK_FAILED
            // otherwise.
            updateTalkStage(if (lostCall) TalkStage.LOSTCALL_TIMEOUT else TalkStage.SDK_FAILED)
        }
        override fun onCallDisconnected() {
            onCallFinished()
            updateTalkStage(TalkStage.DISCONNECTED)
        }
        override fun onLogReady(log: String?) {
            log?.let { sendLog(it) }
        }
    }

    // The only place isInBoost is assigned, which keeps the view's boost mode and the navigation
    // marks in step with it.
    internal fun setInBoost(isInBoost: Boolean) {
        this.isInBoost = isInBoost
        view?.setBoostMode(this.isInBoost)
        updateNavigation()
    }

    override fun onViewAttached() {
        super.onViewAttached()

        view?.setBoostMode(isInBoost)
        // The !! throws if the topic has no title.
        view?.setTitle(LinkTextFormatter.decodeLinks(topic.title!!))

        updateNavigation()
    }

    override fun onFirstStart() {
        navigationManager.addScreen(screenKey, screenKey, "topic_request_list.${topic.id}")
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationManager.removeScreen(screenKey)
    }

    override fun helpClicked() {
        view?.showHelpDialog()
    }

    override fun startBoostClicked() {
        view?.checkMicPermissions { startBoost() }
    }

    override fun stopBoostClicked() {
        appPreferences.incrementStoppingBoostCount()
        // The counter is incremented before the check. Stop clicks show the confirmation dialog
        // while the stored count is at most 3, and later clicks stop boost directly.
        if (appPreferences.getStoppingBoostCount() > 3) {
            stopBoost()
        } else {
            view?.showStopBoostDialog()
        }
    }

    override fun stopBoost() {
        // Ignore actions that come too soon after the previous searching action
        if (SystemClock.elapsedRealtime() - lastTimeSearchingAction < 500L) return
        // Example: boost started at t=1000 ms, so a stop at t=1300 is ignored and a stop at t=1600
        // goes through.
        stopBoostImmediately()
    }

    // Skips the 500 ms debounce. It is used where boost must end regardless: leaving the screen
    // and onPause.
    private fun stopBoostImmediately() {
        setInBoost(false)
        lastTimeSearchingAction = SystemClock.elapsedRealtime()

        if (startTalkInProgress) {
            // The pending start request is dropped once it completes
            needStopSearching = true
        } else {
            voipApi.hangUp()
            updateTalkStage(TalkStage.STOP_BUTTON)
        }

        // The search timeout is cancelled in both branches, so a pending start cannot later be
        // hung up by a stale timer.
        searchingTimeoutSubscription.unsubscribe()
    }

    override fun onBackPressed() {
        // Leaving during boost needs confirmation. Confirming stops boost without debounce before
        // finishing.
        if (isInBoost) {
            view?.showLeaveBoostDialog {
                stopBoostImmediately()
                view?.finish()
            }
        } else {
            view?.finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Consumed once, so boost restarts only on the first resume after it was requested.
        if (autoBoost) {
            autoBoost = false
            view?.checkMicPermissions { startBoost() }
        }
    }

    override fun onPause() {
        super.onPause()

        // Boost never survives the screen going to the background.
        if (isInBoost) stopBoostImmediately()
    }

    fun onTopicClick(topic: Topic) {
        // Ignored while a request is being accepted, and for topics with a presetTopic.
        if (acceptingTalkRequestInProgress || topic.presetTopic != null) return

        if (isInBoost) {
            view?.showLeaveBoostDialog {
                stopBoost()
                view?.openTopicScreen(topic)
            }
        } else {
            view?.openTopicScreen(topic)
        }
    }

    override fun userClicked(user: User) {
        if (acceptingTalkRequestInProgress) return

        if (isInBoost) {
            view?.showLeaveBoostDialog {
                stopBoost()
                view?.openUserScreen(user)
            }
        } else {
            view?.openUserScreen(user)
        }
    }

    override fun acceptClicked(talkRequest: TalkRequest) {
        // A call outside boost blocks accepting. During boost the boost call may be replaced by
        // the accepted talk.
        if (voipApi.isInCall() && !isInBoost) {
            view?.showAlreadyIsInCallDialog()
        } else {
            super.acceptClicked(talkRequest)
        }
    }

    override fun acceptRequestSuccess(talkRequest: TalkRequest, response: StartTalkResponse) {
        // Boost is remembered, so it restarts automatically when this screen resumes after the
        // dialer.
        if (isInBoost) autoBoost = true

        setInBoost(false)
        searchingTimeoutSubscription.unsubscribe()

        // The callback is detached before the dialer opens, so events of the hand-off cannot flip
        // boost state or report stages here.
        voipApi.removeCallback(voipApiCallback)

        // The local user joins as ASKER on the request's topic, and its author is the partner.
        val talk = Talk(
                role = TalkRole.ASKER,
                contentType = TalkContentType.TOPIC,
                contentId = talkRequest.topic.id,
                partner = talkRequest.author,
                connectionInfo = response,
                topic = talkRequest.topic
        )
        view?.openDialerScreen(talk)
    }

    private fun startBoost() {
        // Refused outright during any existing VoIP call.
        if (voipApi.isInCall()) {
            view?.showAlreadyIsInCallDialog()
            return
        }

        // Same 500 ms debounce as stopBoost, measured from the last searching action.
        if (SystemClock.elapsedRealtime() - lastTimeSearchingAction < 500L) return

        setInBoost(true)
        lastTimeSearchingAction = SystemClock.elapsedRealtime()

        startTalkByTopic()
    }

    private fun startTalkByTopic() {
        // Re-entry while a request is pending: clearing needStopSearching revives it instead of
        // sending a second request.
        if (startTalkInProgress) {
            needStopSearching = false
            return
        } else {
            startTalkInProgress = true
        }

        // A single tick after 500 ms, delivered on the main thread. It gives a quick stop a chance
        // to cancel before any server request is sent.
        Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Stop arrived during the delay, so the request is never sent.
                    if (needStopSearching) {
                        needStopSearching = false
                        startTalkInProgress = false
                    } else {
                        startTalkByTopicUseCase.init(topic.id)
                        startTalkByTopicUseCase.executeBy(onSuccess@{
                            startTalkInProgress = false

                            // Stop arrived while the server call was in flight, so the response is
                            // discarded and no VoIP call is placed.
                            if (needStopSearching) {
                                needStopSearching = false
                                return@onSuccess
                            }
                            // Refreshes the debounce window, so a stop within 500 ms of the call
                            // starting is ignored.
                            lastTimeSearchingAction = SystemClock.elapsedRealtime()
                            startCall(
                                    voipHost = it.voipHost,
                                    callString = it.callstring,
                                    searchTimeout = it.searchTimeout,
                                    lostcallTimeout = it.lostcallTimeout,
                                    bitrate = it.bitrate
                            )
                        }, {
                            // On error every flag is reset and boost ends without calling
                            // onSearchingFailed.
                            startTalkInProgress = false
                            needStopSearching = false
                            setInBoost(false)
                        })
                    }
                }
    }

    // Fire-and-forget upload under the LOSTCALL category. Results and errors are ignored.
    private fun sendLog(log: String) {
        sendLogUseCase.init(LogCategory.LOSTCALL, log, null, null)
        sendLogUseCase.executeBy({}, {})
    }

    // searchTimeout is in seconds and bounds the whole search. lostcallTimeout and bitrate go to
    // the VoIP layer.
    internal fun startCall(voipHost: String, callString: String, searchTimeout: Long, lostcallTimeout: Long, bitrate: Int?) {
        getLocalTakeoffStatusUseCase.executeBy({
            // Runs asynchronously. Logging is on only when the takeoff status is non-null and
            // includes the LOSTCALL_LOG group.
            voipApi.setNeedLog(it?.containsAbGroup(AbTestGroup.LOSTCALL_LOG) == true)
        })

        voipApi.apply {
            // Clearing all callbacks first leaves this presenter's callback as the only listener
            // for the new call.
            removeAllCallbacks()
            addCallback(voipApiCallback)
            startCall(voipHost, callString, lostcallTimeout, false, bitrate)
        }

        updateTalkStage(TalkStage.CONNECTING)

        // Fires once unless cancelled by stopBoostImmediately, onCallFinished, onSearchingFailed
        // or acceptRequestSuccess. Example: searchTimeout 30 hangs up 30 s after the call starts.
        searchingTimeoutSubscription = Observable.interval(searchTimeout, TimeUnit.SECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    voipApi.hangUp()
                    onCallFinished()
                }
    }

    // Same cleanup as onSearchingFailed, minus the failure notice to the view.
    private fun onCallFinished() {
        lastTimeSearchingAction = SystemClock.elapsedRealtime()
        setInBoost(false)
        searchingTimeoutSubscription.unsubscribe()
        voipApi.removeCallback(voipApiCallback)
    }

    private fun onSearchingFailed() {
        lastTimeSearchingAction = SystemClock.elapsedRealtime()
        view?.onBoostFailed()
        setInBoost(false)
        searchingTimeoutSubscription.unsubscribe()
        voipApi.removeCallback(voipApiCallback)
    }

    // Fire-and-forget stage report for this topic. Results and errors are ignored.
    private fun updateTalkStage(stage: TalkStage) {
        updateTalkStageUseCase.init(TalkContentType.TOPIC, topic.id, stage)
        updateTalkStageUseCase.executeBy({}, {})
    }

    private fun updateNavigation() {
        // Boost adds the topic_asker_mode mark next to the list mark. Outside boost only the list
        // mark remains.
        if (isInBoost) {
            navigationManager.changeSubscreen(
                    screenKey = screenKey,
                    subscreenKey = screenKey,
                    navigationMarks = listOf(
                            "topic_request_list.${topic.id}",
                            "topic_asker_mode"),
                    makeCurrent = true
            )
        } else {
            navigationManager.changeSubscreen(
                    screenKey = screenKey,
                    subscreenKey = screenKey,
                    navigationMark = "topic_request_list.${topic.id}",
                    makeCurrent = true
            )
        }
    }

    override fun playIncomingRequestSound() {
        // During a call the knock sound is played through the VoIP speakerphone from the app's
        // internal files directory. Otherwise the base sound is used.
        if (voipApi.isInCall()) {
            voipApi.playRingtoneInSpeakerphoneIfPossible(File("$internalFilesDir/knocking_door.wav").absolutePath)
        } else {
            super.playIncomingRequestSound()
        }
    }

}
