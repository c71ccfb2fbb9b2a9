/*
 * Routes single-argument callbacks to presenters and the call controller, choosing the target by
 * functionId. Each instance is a FunctionReferenceImpl whose invoke casts the stored receiver and
 * the incoming value to the types that branch expects, then forwards the value or updates the
 * receiver's fields directly. The private extensions on TalkCallController move a call through its
 * lifecycle: calling, connected, started or failed, then closed. These extensions share the
 * controller's callStateStore, talkStartedEvent, deadline, videoState and subscriptions.
 * handleTalkStarted must run before the started branch of handleVoipStateChanged, because that
 * branch reads deadline and talkStartedEvent for the duration and for tracking. The closed branch
 * reads the CallFinished state written earlier to decide whether the rating screen opens.
 */
package unnamed

import rx.Subscription
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import com.appsflyer.AppsFlyerLib
import com.brirelor.android.R
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.TalkRequestCancelledEvent
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.event.TalkVideoAcceptedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRequestCounterData
import com.brirelor.wakiex.domain.model.talk.TalkRequestGiverUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.service.TalkService
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.TalkRateActivity
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.HangUpReason as CallEndReason
import unnamed.FinishReason as CallResult
import com.brirelor.wakiex.domain.model.pay.PaidFeaturesUpdater

/**
 * The first six constructor arguments go unchanged to FunctionReferenceImpl, which keeps receiver
 * for invoke to cast; functionId alone picks the branch, so an id paired with the wrong receiver
 * or value type fails with a ClassCastException at the first cast.
 */
class TalkEventHandler(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        @JvmField val functionId: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Every branch except 0 falls through to return Unit; branches cast value as non-null where
     * they rely on it and as nullable where a null emission is tolerated.
     */
    override fun invoke(value: Any?): Any? {
        when (functionId) {
            0 -> {
                val features = value as PaidFeatures
                // Unlike every other id, this branch returns publish's own result rather than
                // Unit.
                return (receiver as PaidFeaturesUpdater).featuresEmitter.publish(features, null)
            }
            1 -> {
                (receiver as PaidFeaturesListener).onPaidFeaturesChanged(value as PaidFeatures?)
            }
            2 -> {
                (receiver as TalkCallController).handleVoipStateChanged(value as CallSignal)
            }
            3 -> {
                (receiver as TalkCallController).updateVideoState(value as VideoState)
            }
            4 -> {
                (receiver as TalkCallController).handleTalkStarted(value as TalkStartedEvent)
            }
            5 -> {
                (receiver as TalkCallController).handleTalkRequestCancelled(value as TalkRequestCancelledEvent)
            }
            6 -> {
                // The cast only checks the type; the string's content is never read.
                value as String
                val controller = receiver as TalkCallController
                controller.changeVideoState(VideoState.RequestReceived)
                // The state change comes first, so listeners of the video state see
                // RequestReceived before the request tone plays.
                controller.voipCall.play(R.raw.video_request_received)
            }
            7 -> {
                value as TalkVideoAcceptedEvent
                val controller = receiver as TalkCallController
                controller.setTalkVideoEnabled(true)
                controller.voipCall.play(R.raw.video_request_accepted)
            }
            8 -> {
                value as String
                val controller = receiver as TalkCallController
                // Only a pending incoming request is promoted; for example Requested or Enabled
                // stay as they are.
                if (controller.videoState is VideoState.RequestReceived) {
                    controller.changeVideoState(VideoState.Enabled)
                }
            }
            9 -> {
                val profile = value as Profile
                val presenter = receiver as ProfileContactsPresenter
                presenter.profile = profile
                (presenter.view as ProfileContactsActivity?)?.showProfile(profile)
            }
            10 -> {
                val features = value as PaidFeatures?
                val presenter = receiver as ProfileFeaturesPresenter
                // A null emission is ignored and leaves the presenter's previous features in
                // place.
                if (features != null) {
                    // A disabled profile feature closes the hosting activity and skips storing the
                    // new features.
                    if (features.profileFeature.status == PaidFeatureStatus.DISABLED) {
                        (presenter.view as ProfileFeaturesFragment?)?.activity?.finish()
                    } else {
                        presenter.paidFeatures = features
                        val pendingAction = presenter.pendingAction
                        if (pendingAction != null) {
                            presenter.applyPendingAction(pendingAction)
                        }
                        // Cleared even when nothing was pending, so a stored action runs at most
                        // once, on the first non-disabled emission.
                        presenter.pendingAction = null
                        presenter.updateView()
                    }
                }
            }
            11 -> {
                val profile = value as Profile?
                val presenter = receiver as ProfileFeaturesPresenter
                // A missing profile only raises the flag; the previously stored profile, contacts,
                // social networks and messengers are kept.
                if (profile == null) {
                    presenter.profileMissing = true
                } else {
                    presenter.profile = profile
                    presenter.contacts = profile.contacts
                    presenter.socialNetworks = profile.socialNetworks
                    presenter.messengers = profile.messengers
                }
            }
            12 -> {
                (receiver as ScreenEventHandler).onScreenEvent(value as ScreenEvent)
            }
            13 -> {
                val features = value as PaidFeatures?
                val presenter = receiver as LimitPopupPresenter
                if (features != null) {
                    presenter.paidFeatures = features
                    val state = presenter.limitState
                    // The popup closes only when all three checks pass: for example
                    // TalksLimitWarning with the current limit feature ENABLED and stage PRE_POPUP
                    // closes it, while the same state at any other stage leaves it open.
                    if ((state is TalksLimitReached || state is TalksLimitWarning || state is TalksLimitExceeded)
                            && presenter.currentLimitFeature().status == PaidFeatureStatus.ENABLED
                            && presenter.popupStage == LimitPopupStage.PRE_POPUP) {
                        presenter.closePopup(LimitPopupResult.LIMIT_INCREASED)
                    }
                }
            }
            14 -> {
                val features = value as PaidFeatures?
                val presenter = receiver as TalkRatePresenter
                if (features != null) {
                    presenter.paidFeatures = features
                    val activity = presenter.view as TalkRateActivity?
                    if (activity != null) {
                        // The coin count both selects the plural form and fills the placeholder,
                        // so 1 picks the singular text and 5 the plural text with 5.
                        val coins = features.coinBalance
                        activity.supportActionBar?.u(activity.resources.getQuantityString(
                                R.plurals.send_gift_screen_subtitle_balance_coins, coins, coins))
                    }
                }
            }
            15 -> {
                (receiver as StateStore).update(value as TalkRequestCounterData?)
            }
            16 -> {
                value as ConnectionResetEvent?
                val presenter = receiver as TalkRequestsPresenter
                // The list is emptied and the adapter's loading flag is cleared before reload,
                // whatever the filter value.
                presenter.requests.clear()
                val view = presenter.view
                if (view != null) {
                    (view.adapter as TalkRequestsAdapter?)?.setLoading(false)
                }
                if (presenter.filter != RequestFilter.EMPTY) {
                    presenter.refreshSubscription?.b()
                }
                presenter.reload()
            }
            17 -> {
                val event = value as AuthorUpdatedEvent
                receiver as TalkRequestsPresenter
                UpdateIds.idOf(event.author)
            }
            18 -> {
                val request = value as TalkRequest
                val presenter = receiver as TalkRequestsPresenter
                // Requests are matched by id, so an emission for a known id replaces that entry in
                // place instead of adding a duplicate.
                val index = presenter.requests.indexOfFirst { it.id == request.id }
                if (index >= 0) {
                    // The old status is kept so that a change of call availability can be routed
                    // to onRequestAvailabilityChanged instead of a plain row redraw.
                    val status = presenter.requests[index].status
                    presenter.requests[index] = request
                    if (request.status.isAvailableForCall != status.isAvailableForCall) {
                        presenter.onRequestAvailabilityChanged(request, index)
                    } else {
                        presenter.view?.updateItem(index)
                    }
                    // Runs for every replaced request, whether or not it is the selected one.
                    presenter.updateSelected(request)
                } else {
                    // An unknown id is inserted at the position insertionIndex returns, not
                    // appended.
                    val position = presenter.insertionIndex(request)
                    presenter.requests.add(position, request)

                    // set the log tag on every tree, then log the request list
                    val tag = LogTag.TalkRequests.tag
                    Timber.tag(tag)
                    val entries = presenter.requests.map {
                        // The creation time is turned into whole seconds by integer division, so
                        // 1500 ms logs as 1.
                        TalkRequestLogEntry(it.status.isAvailableForCall, it.requestText, it.created.toMillis(false) / 1000L)
                    }
                    Timber.d(entries.toTypedArray().joinToString(transform = StringFormatters(21)))

                    val view = presenter.view
                    if (view != null) {
                        (view.adapter as TalkRequestsAdapter?)?.onItemInserted(position)
                    }
                    // The counter is updated only for insertions; a replacement leaves it as it
                    // was.
                    presenter.updateCounter()
                    // Vibration for 300 ms happens only while a view is attached, so a new request
                    // arriving with no screen shown is silent.
                    if (presenter.view != null) {
                        presenter.vibrator.vibrate(300L)
                    }
                }
            }
            19 -> {
                val update = value as TalkRequestUpdate
                val presenter = receiver as TalkRequestsPresenter
                val requests = presenter.requests
                // An update whose id is not in the list is dropped; unlike id 18, nothing is
                // inserted.
                val index = requests.indexOfFirst { it.id == UpdateIds.idOf(update) }
                if (index >= 0) {
                    val request = requests[index]
                    // Read before applyUpdate so the check below compares with the status the
                    // request had beforehand.
                    val status = request.status
                    request.applyUpdate(update, presenter.currentUserId)
                    if (request.status.isAvailableForCall != status.isAvailableForCall) {
                        presenter.onRequestAvailabilityChanged(request, index)
                    } else {
                        presenter.view?.updateItem(index)
                    }
                    // Only the selected request refreshes the selection, unlike id 18, which
                    // refreshes for any match.
                    if (request.id == presenter.selectedRequestId) {
                        presenter.updateSelected(request)
                    }
                }
            }
            20 -> {
                (receiver as TalkRequestsPresenter).removeRequest(value as String)
            }
            21 -> {
                val event = value as TalkRequestGiverUpdatedEvent
                val presenter = receiver as TalkRequestsPresenter
                val requests = presenter.requests
                // filter builds a separate list, so the loop iterates that copy while the writes
                // go through requests itself; every request whose author matches takes the event's
                // status.
                val matching = requests.filter { it.author.id == event.userId }
                for (request in matching) {
                    // indexOf finds the entry by equality, and current is that same list entry, so
                    // the status change applies to the stored request.
                    val index = requests.indexOf(request)
                    val current = requests[index]
                    val status = current.status
                    current.status = event.status
                    if (current.status.isAvailableForCall != status.isAvailableForCall) {
                        presenter.onRequestAvailabilityChanged(current, index)
                    } else {
                        presenter.view?.updateItem(index)
                    }
                    if (request.id == presenter.selectedRequestId) {
                        presenter.updateSelected(request)
                    }
                }
            }
            22 -> {
                (receiver as TakeoffPresenter).takeoffStatus = value as TakeoffStatus
            }
            23 -> {
                (receiver as UserDisplay).showUser(value as User)
            }
            24 -> {
                // Ids 24 and 26 share this target, and ids 25, 27 and 28 share onTopicError.
                TopicPresenter.onTopicLoaded(receiver as TopicPresenter, value as Topic)
            }
            25 -> {
                TopicPresenter.onTopicError(receiver as TopicPresenter, value as Throwable)
            }
            26 -> {
                TopicPresenter.onTopicLoaded(receiver as TopicPresenter, value as Topic)
            }
            27 -> {
                TopicPresenter.onTopicError(receiver as TopicPresenter, value as Throwable)
            }
            28 -> {
                TopicPresenter.onTopicError(receiver as TopicPresenter, value as Throwable)
            }
            else -> {
                (receiver as TopicPresenter).onAlarmUpdated(value as Alarm?)
            }
        }
        return Unit
    }

    /**
     * Each signal sends a TalkStage and writes a new state to callStateStore; the started and
     * failed branches also stop the talk service and cancel the incoming-call notice before
     * finishing the call.
     */
    private fun TalkCallController.handleVoipStateChanged(callStateSignal: CallSignal) {
        val app = appContext as App
        when (callStateSignal) {
            is CallingSignal -> {
                // signal called
                sendTalkStageChange(TalkStage.CONNECTING)
                updateCallState(Ringing)

                speakerPhoneController.cancelIncomingCall()

                // start ongoing talk service
                try {
                    // A failure to start the service is only printed, so the call goes on to the
                    // Ringing state without it.
                    app.startService(Intent(app, TalkService::class.java).putExtra("ARG_TALK", talkParams))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            is ConnectedState -> {
                // The CONNECTED stage is sent even when the state update below is skipped.
                sendTalkStage(TalkStage.CONNECTED)

                // A late connected signal must not move an already started call back to
                // Connected.
                if (callStateStore.value !is CallStarted) {
                    updateCallState(Connected)
                }
            }
            is CallStarted2 -> {
                app.stopTalkService()

                speakerPhoneController.cancelIncomingCall()

                sendTalkStage(TalkStage.DISCONNECTED)

                val lastCallState = callStateStore.value
                // Only a CallStopping state carries a reason; any other last state, or an unmapped
                // reason, counts as SUCCESS.
                val result = when ((lastCallState as? CallStopping)?.reason) {
                    CallEndReason.GIVER_CANCELLED_REQUEST -> CallResult.GIVER_CANCELLED_REQUEST
                    CallEndReason.TALK_TIMEOUT -> CallResult.TALK_TIMEOUT
                    CallEndReason.LOG_OUT -> CallResult.LOG_OUT
                    else -> CallResult.SUCCESS
                }
                // The duration is now minus the start time stored by handleTalkStarted, clamped at
                // zero: a deadline of 10000 and a current time of 70000 give 60000, while a
                // deadline later than now gives 0.
                updateCallState(CallFinished(result, maxOf(SystemClock.elapsedRealtime() - deadline, 0L)))

                // track 'audio channel' event
                val channel = when ((audioDeviceStore.value as AudioDeviceState).currentAudioDevice) {
                    is SpeakerDevice -> "speaker"
                    is BluetoothHeadsetName -> "bluetooth"
                    is HeadphonesDevice -> "headphones"
                    else -> "default"
                }
                // The audio channel is tracked only when a started event with a talk id was
                // recorded.
                talkStartedEvent?.talkId?.let {
                    RequestExecutor.execute(tracker.track("audio_channel",
                            "open", it, mapOf("channel" to channel)))
                }

                // unsubscribe listeners
                (voipCallListener.subscription as Subscription?)?.unsubscribe()
            }
            is FailedResult -> {
                app.stopTalkService()

                speakerPhoneController.cancelIncomingCall()

                // One timedOut flag chooses both the stage and the result; either way the duration
                // is recorded as 0.
                val stage = if (callStateSignal.timedOut) {
                    TalkStage.LOSTCALL_TIMEOUT
                } else {
                    TalkStage.SDK_FAILED
                }
                sendTalkStage(stage)

                val result = if (callStateSignal.timedOut) {
                    CallResult.LOSTCALL_TIMEOUT
                } else {
                    CallResult.ERROR
                }
                updateCallState(CallFinished(result, 0L))

                // unsubscribe listeners
                (voipCallListener.subscription as Subscription?)?.unsubscribe()
            }
            is CallClosedSignal -> {
                // check whether talk should be rated
                val callFinished = callStateStore.value
                // The rating decision must read CallFinished before the CallClosed write below
                // replaces it.
                if (callFinished is CallFinished) {
                    // The rating screen opens only for a SUCCESS or TALK_TIMEOUT result lasting
                    // over 3000 ms in one of the four listed roles; for example 2500 ms of SUCCESS
                    // opens nothing, while 4000 ms does.
                    talkStartedEvent?.talkId
                            ?.takeIf { callFinished.reason in arrayOf(CallResult.SUCCESS, CallResult.TALK_TIMEOUT) }
                            ?.takeIf { callFinished.duration > 3000L }
                            ?.takeIf { talkParams.role in arrayOf(TalkRole.SLEEPY, TalkRole.BRIRELOR, TalkRole.ASKER, TalkRole.GIVER) }
                            ?.let {
                                app.openTalkRateScreen(talkParams.partner, it, true)
                            }
                }

                // After CallClosed is published, the audio router and the controller's remaining
                // subscriptions are released, ending further signal handling.
                updateCallState(CallClosed)
                audioRouter.stop()
                voipStateSubscription?.unsubscribe()
                talkStartedSubscription?.unsubscribe()
                bag?.b()
                stageSubscription?.unsubscribe()
            }
            else -> {
                // Any signal type not matched above is rejected with an exception.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Locks on callStateStore, so concurrent video updates apply one at a time; Enabled is dropped
     * while a request is pending, so a Requested state survives an Enabled update, while any other
     * new state replaces it.
     */
    private fun TalkCallController.updateVideoState(newState: VideoState) {
        synchronized(callStateStore) {
            if (newState is VideoState.Enabled) {
                val currVideoState = videoState
                if (currVideoState is VideoState.RequestReceived
                        || currVideoState is VideoState.Requested) {
                    return@synchronized // video is being requested or received, keep that state
                }
            }
            changeVideoState(newState)
        }
    }

    private fun TalkCallController.handleTalkRequestCancelled(event: TalkRequestCancelledEvent) {
        // Both the topic and the partner must match; a cancellation from the same user on another
        // topic is ignored.
        if (talkParams.contentId == event.topicId && talkParams.partner.id == event.userId) {
            handleStopAction(CallEndReason.GIVER_CANCELLED_REQUEST)
        }
    }

    private fun TalkCallController.handleTalkStarted(event: TalkStartedEvent) {
        // check whether event belongs to talk that's been initiated but not stopped
        if (event.contentId == talkParams.contentId
                && callStateStore.value !is CallStopping
                && callStateStore.value !is CallFinished
                && callStateStore.value !is CallClosed) {

            talkStartedEvent = event

            // A null partner-video flag counts as false.
            videoEnabled = event.isPartnerWithVideo == true

            // Only ASKER and GIVER log a talk event to both analytics services; other roles log
            // nothing.
            when (talkParams.role) {
                TalkRole.ASKER -> {
                    val firebaseTracker = AnalyticsHolder.firebaseTracker
                    val bundle = Bundle()
                    bundle.putString("talk_role", "asker")
                    firebaseTracker.a(bundle, "talk")
                    AppsFlyerLib.getInstance().logEvent(
                            AnalyticsHolder.appContext,
                            "af_talk",
                            mapOf<String, Any>("af_description" to "asker")
                    )
                }
                TalkRole.GIVER -> {
                    val firebaseTracker = AnalyticsHolder.firebaseTracker
                    val bundle = Bundle()
                    bundle.putString("talk_role", "giver")
                    firebaseTracker.a(bundle, "talk")
                    AppsFlyerLib.getInstance().logEvent(
                            AnalyticsHolder.appContext,
                            "af_talk",
                            mapOf<String, Any>("af_description" to "giver")
                    )
                }
                else -> {
                }
            }

            voipCall.stop()

            // save stage
            sendTalkStage(TalkStage.TALKING)

            // unsubscribe not interested
            pendingTalkSubscription?.b()

            // The started state begins with 0 and false and carries the current video state and
            // flag.
            updateCallState(CallStarted(0L, false, videoState, videoEnabled))

            // save start time and init timer
            deadline = SystemClock.elapsedRealtime()
            val listener = voipCallListener
            // startedAt is set from its own clock read, right after deadline.
            listener.startedAt = SystemClock.elapsedRealtime()

            // subscribe for timer
            val ticks = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                    .compose(uq4.a)
                    .observeOn(AndroidSchedulers.mainThread())
            val controller = listener.controller as TalkCallController
            // The subscription is kept on the listener so the started and failed branches of
            // handleVoipStateChanged can unsubscribe it.
            listener.subscription = ticks.subscribe(ActionAdapter(9, CallTimerTick(listener, 5, controller)))

            // play 'talk started' tone
            voipCall.play(R.raw.talk_started)

        }
    }
}
